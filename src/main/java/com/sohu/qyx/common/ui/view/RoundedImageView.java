/*
 * Draws the image clipped to a rounded rectangle the size of the view. When at least two border
 * colours are set, it then strokes a vertical gradient border on top. onDraw rebuilds the clip
 * path from the current width and height on each pass. The one rect serves first the clip and then
 * the inset border, so it is reset at the start of every draw. The setter only stores the colours
 * and invalidates; the gradient itself is built at draw time.
 */
package com.sohu.qyx.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image clipped to a rectangle with 8dp corners, optionally ringed by a border whose colour runs
 * top to bottom through the colours given to setMBoderShadeColor.
 */
public class RoundedImageView extends AppCompatImageView {

    private final float cornerRadius;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private int[] mBoderShadeColor;

    public RoundedImageView(@NonNull Context context) {
        this(context, null);
    }

    public RoundedImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Fixed at construction from the density at that time, e.g. density 3 gives 24px.
        cornerRadius = 8 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    @Nullable
    public int[] getMBoderShadeColor() {
        return mBoderShadeColor;
    }

    /**
     * Two or more colours; null removes the border.
     */
    public void setMBoderShadeColor(@Nullable int[] colors) {
        mBoderShadeColor = colors;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The border step below insets this rect, so it must be set back to full size here or the
        // insets would pile up from frame to frame.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring drops the clip before the border is drawn, so the stroke's antialiased edge is
        // not cut by the clip path.
        canvas.restore();
        if (mBoderShadeColor != null && mBoderShadeColor.length >= 2) {
            float half = borderPaint.getStrokeWidth() / 2;
            // A stroke straddles its path, so insetting by half its width keeps it inside the
            // view: at density 3 the stroke is 6px and the rect shrinks 3px on each side.
            rect.inset(half, half);
            // A null positions array spreads the colours evenly from y 0 to the view height; one
            // colour is skipped by the check above because this gradient needs two or more.
            borderPaint.setShader(new LinearGradient(0, 0, 0, getHeight(), mBoderShadeColor, null,
                    Shader.TileMode.CLAMP));
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
        }
    }
}
