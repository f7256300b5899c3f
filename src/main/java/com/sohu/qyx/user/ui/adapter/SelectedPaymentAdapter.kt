/*
 * Lists payment ways by the name from StringUtils.getPaymentStr, followed by the tips in
 * parentheses when tips is not empty, and puts a checked icon on one selected row. Selection is a
 * single stored position that starts at 0, and every change redraws all rows.
 */
package com.sohu.qyx.user.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.data.ShowPayWay
import com.sohu.qyx.common.util.StringUtils
import com.sohu.qyx.user.R

class SelectedPaymentAdapter(layoutResId: Int) :
    BaseQuickAdapter<ShowPayWay, BaseViewHolder>(layoutResId) {

    private val selectedKey = "selectedKey"
    private val selectedMap = mutableMapOf(selectedKey to 0)

    override fun convert(holder: BaseViewHolder, item: ShowPayWay) {
        // Example: a tips value of "x" appends "(x)" to the payment name, and an empty tips value
        // appends nothing.
        holder.setText(
            R.id.payment_name_tv,
            "${StringUtils.getPaymentStr(item.name)}${if (item.tips.isNotEmpty()) "(${item.tips})" else ""}"
        )

        if (selectedMap.containsValue(holder.layoutPosition)) {
            holder.setImageResource(R.id.check_iv, R.mipmap.user_pay_center_checked_icon)
        } else {
            holder.setImageResource(R.id.check_iv, R.mipmap.user_pay_center_uncheck_icon)
        }
    }

    fun setSelectedPosition(position: Int) {
        selectedMap[selectedKey] = position
        notifyDataSetChanged()
    }

}
