/*
 * Shows recharge packages and highlights one row. The selected position lives in a one-entry map,
 * and its initial value of 0 highlights the first row. convert compares each holder's
 * layoutPosition with that value to pick the checked or plain background. setSelectedPosition
 * stores a new position and rebinds every row so the old highlight clears.
 */
package com.sohu.qyx.room.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.data.Good
import com.sohu.qyx.room.R

class RechargeCoinListAdapter(layoutResId: Int) :
    BaseQuickAdapter<Good, BaseViewHolder>(layoutResId) {
    private var selectedKey = "selectedKey"
    private var selectedMap = mutableMapOf<String, Int>(selectedKey to 0)

    override fun convert(holder: BaseViewHolder, item: Good) {
        holder.setText(R.id.coin_num_tv, "${item.coin}")
            .setText(R.id.monty_tv, "¥ ${item.amount / 100}")
        if (selectedMap.containsValue(holder.layoutPosition)) {
            holder.setBackgroundResource(R.id.item_cl, R.drawable.room_recharge_item_checked_bg)
        } else {
            holder.setBackgroundResource(R.id.item_cl, R.drawable.room_recharge_coin_input_bg)
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedMap[selectedKey] = position
        notifyDataSetChanged()
    }
}
