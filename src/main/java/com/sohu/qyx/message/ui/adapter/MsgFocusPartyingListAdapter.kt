package com.sohu.qyx.message.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.message.R
import com.sohu.qyx.message.data.Focus

/**
 * Desc: 关注室友部列表Adapter
 **/
class MsgFocusPartyingListAdapter(layoutResId: Int) :
    BaseQuickAdapter<Focus, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: Focus) {
        holder.setText(
            R.id.nickname_tv,
            item.nickname
        )
        // The image is loaded only for a non-empty avatar. With an empty one, the view shows the
        // default head.
        if (item.avatar.isNotEmpty()) {
            holder.getView<ImageView>(R.id.mCircleImageView).load(
                item.avatar,
                R.mipmap.common_ic_default_head
            )
        } else {
            holder.getView<ImageView>(R.id.mCircleImageView)
                .setImageResource(R.mipmap.common_ic_default_head)
        }
    }
}
