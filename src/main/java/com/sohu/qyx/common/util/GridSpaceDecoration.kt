package com.sohu.qyx.common.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a grid of spanCount columns, in pixels: rowSpacing between rows, columnSpacing
 * between columns (split so every column keeps the same width) and topSpacing above the first row.
 */
class GridSpaceDecoration(
    private val spanCount: Int,
    private val rowSpacing: Int,
    private val columnSpacing: Int,
    private val topSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // Column c gets c/n of the spacing on its left and the rest of its share on its right,
        // e.g. 3 columns, spacing 30: 0|20, 10|10, 20|0.
        outRect.left = column * columnSpacing / spanCount
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount
        outRect.top = if (position < spanCount) topSpacing else rowSpacing
    }
}
