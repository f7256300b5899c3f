/*
 * Fills a party type grid in which each item is a drawable resource id, set directly into type_iv.
 */
package com.sohu.qyx.main.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.main.R

class PartyTypeListAdapter(layoutResId: Int):
    BaseQuickAdapter<Any, BaseViewHolder>(layoutResId){
    override fun convert(holder: BaseViewHolder, item: Any) {
        // Items must be Numbers; anything else throws ClassCastException.
        holder.setTypeIcon((item as Number).toInt())
    }

     fun BaseViewHolder.setTypeIcon(type: Int) {
        this.setImageResource(R.id.type_iv,type)
    }
}
