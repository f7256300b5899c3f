/*
 * Lays out radio buttons in rows that wrap. onMeasure and onLayout walk the visible children with
 * the same rule: a child starts a new line when it would overflow the inner width and the current
 * line already holds something. The height is the sum of each line's tallest child, and the width
 * is the widest line. Children marked GONE take no space.
 */
package com.sohu.qyx.room.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RadioGroup

/**
 * A RadioGroup whose buttons flow left to right and wrap onto further lines when a line is full.
 */
class MultiLineRadioGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Padding is excluded. If the spec size is 0, every child after the first wraps, so each
        // child sits on its own line.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var lineHeight = 0
        var height = 0
        var widest = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The x > 0 check keeps a child wider than maxWidth on the current line, so no empty
            // line is made before it. With maxWidth 300 and children 120, 120 and 120, the third
            // gives 240 + 120 = 360 > 300 and wraps, so the lines are 240 and 120 wide.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                height += lineHeight
                x = 0
                lineHeight = 0
            }
            x += child.measuredWidth
            widest = maxOf(widest, x)
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
        // Adds the last line, which the loop never closes.
        height += lineHeight
        // resolveSize returns the content size under UNSPECIFIED, caps it under AT_MOST and uses
        // the given size under EXACTLY.
        setMeasuredDimension(
            resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // This is the same wrap test as onMeasure, here against the width the group was
            // actually given.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                y += lineHeight
                x = 0
                lineHeight = 0
            }
            child.layout(paddingLeft + x, paddingTop + y, paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
            x += child.measuredWidth
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
