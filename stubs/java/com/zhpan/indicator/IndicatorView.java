// Stand-in for zhpan's IndicatorView (com.zhpan.indicator, not served): a row of sliders, one per
// page of a ViewPager, the current one drawn wider in the checked colour. The setters keep the
// minified names the app calls: d = indicator style, f = slide mode, g = slider colours, h = gap,
// i = slider height, k = slider widths. Styles drawn: 4 (round rect), any other as a plain rect;
// slide mode: only NORMAL (the checked slider moves when the page is selected).
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class IndicatorView extends View {

    private static final int ROUND_RECT = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF slider = new RectF();
    private int indicatorStyle;
    private int normalColor;
    private int checkedColor;
    private float sliderGap;
    private float sliderHeight;
    private float normalSliderWidth;
    private float checkedSliderWidth;
    private int pageSize;
    private int currentPosition;

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void d(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public void f(int slideMode) {
    }

    public void g(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
    }

    public void h(float sliderGap) {
        this.sliderGap = sliderGap;
    }

    public void i(float sliderHeight) {
        this.sliderHeight = sliderHeight;
    }

    public void k(float normalSliderWidth, float checkedSliderWidth) {
        this.normalSliderWidth = normalSliderWidth;
        this.checkedSliderWidth = checkedSliderWidth;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        pageSize = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        currentPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = pageSize == 0 ? 0 : (pageSize - 1) * (normalSliderWidth + sliderGap) + checkedSliderWidth;
        setMeasuredDimension(resolveSize((int) Math.ceil(width), widthMeasureSpec),
                resolveSize((int) Math.ceil(sliderHeight), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = indicatorStyle == ROUND_RECT ? sliderHeight / 2 : 0;
        float left = 0;
        for (int page = 0; page < pageSize; page++) {
            float width = page == currentPosition ? checkedSliderWidth : normalSliderWidth;
            paint.setColor(page == currentPosition ? checkedColor : normalColor);
            slider.set(left, 0, left + width, sliderHeight);
            canvas.drawRoundRect(slider, radius, radius, paint);
            left += width + sliderGap;
        }
    }
}
