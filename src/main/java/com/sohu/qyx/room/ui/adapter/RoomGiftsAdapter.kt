/*
 * Shows gift entries in a list row with their name and coin price, and highlights at most one
 * selected gift. The selected id lives in a one-entry map under selectionKey. convert compares
 * each item's id against it: the selected row shows bg_view and its previewImg, and every other
 * row shows its icon. setSelectedValue replaces the id and rebinds every row so the highlight
 * moves.
 */
package com.sohu.qyx.room.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.data.GiftDetailsEntity
import com.sohu.qyx.room.R

class RoomGiftsAdapter(@LayoutRes layoutId:Int) :
    BaseQuickAdapter<GiftDetailsEntity, BaseViewHolder>(layoutId) {

    val selectionKey = "selectedKey"
    /**
     * Starting at Int.MAX_VALUE means no row matches until setSelectedValue is called, unless a
     * gift's id is itself that value.
     */
    private val selectedValues = hashMapOf<String,Int>(
        Pair(selectionKey,Int.MAX_VALUE)
    )
    override fun convert(holder: BaseViewHolder, item: GiftDetailsEntity) {
        holder.setText(R.id.gift_name_tv,item.subject)
            .setText(R.id.coin_tv,item.coin.toString())
        // With one key in the map, containsValue amounts to comparing item.id with the selected
        // id.
        if(selectedValues.containsValue(item.id)) {
            holder.getView<View>(R.id.bg_view).visibility = View.VISIBLE
            if(item.previewImg.isNotEmpty()) {
                val centerInside = CenterInside()
                // CenterInside is applied to static images and, through
                // WebpDrawableTransformation, to animated WebP drawables, so either kind of
                // preview is scaled the same way.
                Glide.with(context)
                    .load(item.previewImg)
                    .optionalTransform(centerInside)
                    .optionalTransform(WebpDrawable::class.java,WebpDrawableTransformation(centerInside))
                    .into(holder.getView<ImageView>(R.id.gifts_iv))
            }
        } else {
            holder.getView<View>(R.id.bg_view).visibility = View.GONE
            // With an empty icon no load is started and the view keeps whatever image it held
            // before.
            if(item.icon.isNotEmpty()) {
                Glide.with(context)
                    .load(item.icon)
                    .into(holder.getView<ImageView>(R.id.gifts_iv))
            }
        }
    }

    fun setSelectedValue(id: Int) {
        // Overwriting the single key keeps selection to one gift, and the full refresh clears the
        // highlight from the previously selected row.
        selectedValues[selectionKey] = id
        notifyDataSetChanged()
    }

}
