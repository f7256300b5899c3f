/*
 * Binds each ShowPayWay row. The icon is chosen by getPaymentIcon from the way's name. The label
 * is StringUtils.getPaymentStr(name), with tips appended in parentheses when tips is non-empty;
 * for example, tips "Promo" gives the label followed by "(Promo)".
 */
package com.sohu.qyx.room.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.data.ShowPayWay
import com.sohu.qyx.common.util.StringUtils
import com.sohu.qyx.room.R

class PaymentTypeAdapter(layoutResId: Int) :
    BaseQuickAdapter<ShowPayWay, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: ShowPayWay) {
        holder.setImageResource(R.id.payment_icon_iv, getPaymentIcon(item.name))
            .setText(
                R.id.payment_name_tv,
                StringUtils.getPaymentStr(item.name) +
                        if (item.tips.isNotEmpty()) "(${item.tips})" else ""

            )
    }

    /**
     * Maps the four known names to their icons. Any other name, including an empty one, returns 0,
     * the null resource id, so no icon resource is chosen.
     */
    private fun getPaymentIcon(type: String): Int {
        return when (type) {
            "alipay" -> {
                R.mipmap.room_payment_ali_icon
            }
            "weixin" -> {
                R.mipmap.room_payment_wechat_icon
            }
            "unionpay" -> {
                R.mipmap.room_payment_yinlian_icon
            }
            "jdpay" -> {
                R.mipmap.room_payment_jd_icon
            }
            else -> {
                0
            }
        }
    }
}
