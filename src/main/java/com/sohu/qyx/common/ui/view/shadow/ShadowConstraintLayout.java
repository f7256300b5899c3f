/*
 * Hands its attributes, layout results and drawing to a ShadowUtil that paints a shadowed
 * background for the layout. The util is called after super.onLayout, so it sees the new bounds,
 * and before super.onDraw.
 */
package com.sohu.qyx.common.ui.view.shadow;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout painted by ShadowUtil: a background with a shadow behind the children, styled
 * by the common_ShadowLayout attributes.
 */
public class ShadowConstraintLayout extends ConstraintLayout {

    /**
     * Built with this view before the constructor body runs; the two-argument constructor, which
     * the one-argument one delegates to, then calls init(attrs).
     */
    private final ShadowUtil shadowUtil = new ShadowUtil(this);

    public ShadowConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    public ShadowConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        shadowUtil.init(attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        shadowUtil.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs first so whatever super.onDraw paints lands over the shadow.
        shadowUtil.onDraw(canvas);
        super.onDraw(canvas);
    }
}
