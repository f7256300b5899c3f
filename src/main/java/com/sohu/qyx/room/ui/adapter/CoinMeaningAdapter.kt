/*
 * Binds each CoinMeanEntity row in a caller-supplied layout: coinNum is turned into text by a
 * string template for num_coin_tv, and meaning goes to meaning_tv.
 */
package com.sohu.qyx.room.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.CoinMeanEntity

class CoinMeaningAdapter(layoutResId: Int) :
    BaseQuickAdapter<CoinMeanEntity, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: CoinMeanEntity) {
        holder.setText(R.id.num_coin_tv, "${item.coinNum}")
            .setText(R.id.meaning_tv, item.meaning)
    }
}
