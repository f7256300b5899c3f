/*
 * Binds each Seat in a party row's avatar strip to mic_head_iv, passing the default head mipmap to
 * the load extension.
 */
package com.sohu.qyx.main.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.main.R
import com.sohu.qyx.main.data.Seat

class PartySeatImageAdapter(layoutResId: Int):
    BaseQuickAdapter<Seat, BaseViewHolder>(layoutResId){
    override fun convert(holder: BaseViewHolder, item: Seat) {
        // An empty avatar skips the load, so the image view keeps its current image.
        if(item.avatar.isNotEmpty()) {
            holder.getView<ImageView>(R.id.mic_head_iv).load(item.avatar, R.mipmap.common_ic_default_head)
        }
    }
}
