/*
 * Renders wallet record tab titles, each row holding the same title in both un_seletced_tv and
 * seletced_tv. convert shows exactly one of the two, depending on whether the row's layoutPosition
 * equals selectedPosition. setSelectedPosition changes the selected tab and redraws all rows, and
 * position 0 stays selected until it is called.
 */
package com.sohu.qyx.user.ui.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.user.R

class WalletRecordTabAdapter(layoutResId: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.un_seletced_tv, item)
            .setText(R.id.seletced_tv, item)

        if (holder.layoutPosition == selectedPosition) {
            holder.getView<View>(R.id.un_seletced_tv).visibility = View.GONE
            holder.getView<View>(R.id.seletced_tv).visibility = View.VISIBLE
        } else {
            holder.getView<View>(R.id.un_seletced_tv).visibility = View.VISIBLE
            holder.getView<View>(R.id.seletced_tv).visibility = View.GONE
        }
    }

}
