/*
 * Holds MusicSheet items for a caller-supplied row layout. convert sets nothing, so each row shows
 * only what its layout declares.
 */
package com.sohu.qyx.room.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.room.data.MusicSheet

class MusicSheetListAdapter(layoutResId: Int) :
    BaseQuickAdapter<MusicSheet, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: MusicSheet) {

    }
}
