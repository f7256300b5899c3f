package com.sohu.qyx.common.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A vertical wheel of texts. The selected item sits in the middle; dragging moves the wheel and,
 * on release, the item nearest the middle becomes selected and the listener gets its index.
 */
class PickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface PickerItem {
        val text: String
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, resources.displayMetrics)
    private val itemHeight = textSize * 2
    private var items: List<PickerItem> = emptyList()
    private var listener: ((Int) -> Unit)? = null
    private var selectedPosition = 0
    private var dragOffset = 0f
    private var lastY = 0f

    /** Keeps the selected index where it is (clamped to the new items) and does not report it. */
    fun setItems(items: List<PickerItem>, listener: (position: Int) -> Unit) {
        this.items = items
        this.listener = listener
        selectedPosition = selectedPosition.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        invalidate()
    }

    /** Moves the wheel without telling the listener. */
    fun setSelectedItemPosition(position: Int) {
        selectedPosition = position.coerceIn(0, (items.size - 1).coerceAtLeast(0))
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = event.y
            MotionEvent.ACTION_MOVE -> {
                dragOffset += event.y - lastY
                lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val previous = selectedPosition
                // Dragging down by one item height selects the item above.
                setSelectedItemPosition(selectedPosition - (dragOffset / itemHeight).roundToInt())
                dragOffset = 0f
                if (selectedPosition != previous) listener?.invoke(selectedPosition)
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val centerY = height / 2f
        items.forEachIndexed { index, item ->
            val y = centerY + (index - selectedPosition) * itemHeight + dragOffset
            // Items fade with their distance from the middle.
            val distance = (abs(y - centerY) / (height / 2f + itemHeight)).coerceAtMost(1f)
            paint.textSize = textSize
            paint.color = Color.argb((255 * (1 - distance)).toInt(), 0x33, 0x33, 0x33)
            canvas.drawText(item.text, width / 2f, y - (paint.ascent() + paint.descent()) / 2, paint)
        }
    }
}
