/*
 * Shows coin packages, each row with its coin count and its amount divided by 100, and highlights
 * one selected position with white text and a blue background. setSelectedPosition stores that
 * position and redraws every row. convert then compares the stored position with each holder's
 * layoutPosition.
 */
package com.sohu.qyx.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.data.Good
import com.sohu.qyx.user.R

class RechargeCenterItemAdapter(layoutResId: Int) :
    BaseQuickAdapter<Good, BaseViewHolder>(layoutResId) {

    private val selectedKey = "selectedKey"
    /**
     * The map only ever holds this one key, so containsValue checks against a single stored
     * position. That position starts at 0, so the first row is highlighted until a selection is
     * made.
     */
    private val selectedMap = mutableMapOf(selectedKey to 0)

    override fun convert(holder: BaseViewHolder, item: Good) {
        // Example: an amount of 600 shows as 6.
        holder.setText(R.id.coin_num_tv, "${item.coin}")
            .setText(R.id.money_tv, "${item.amount / 100}")

        if (selectedMap.containsValue(holder.layoutPosition)) {
            holder.setTextColor(R.id.money_tv, context.getColor(R.color.user_ffffff))
                .setTextColor(R.id.money_tips_tv, context.getColor(R.color.user_ffffff))
                .setBackgroundResource(R.id.item_cl, R.mipmap.user_payment_blue_bg)
        } else {
            holder.setTextColor(R.id.money_tv, context.getColor(R.color.user_2dd4e8))
                .setTextColor(R.id.money_tips_tv, context.getColor(R.color.user_2dd4e8))
                .setBackgroundResource(R.id.item_cl, R.mipmap.user_payment_white_bg)
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedMap[selectedKey] = position
        notifyDataSetChanged()
    }

}
