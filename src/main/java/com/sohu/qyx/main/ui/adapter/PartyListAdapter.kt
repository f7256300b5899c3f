/*
 * Binds one party list row per Anchor. Each row shows the recommendation text, hot count, title
 * and ID label, plus a type tag icon and the cover image. Below them is a horizontal strip of at
 * most three seat avatars. That strip is a nested RecyclerView that gets a fresh
 * PartySeatImageAdapter and LinearLayoutManager on every bind, so a reused row shows this anchor's
 * seats rather than the previous one's. Implementing LoadMoreModule turns on the base adapter's
 * load-more support.
 */
package com.sohu.qyx.main.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.util.PropertiesHelper
import com.sohu.qyx.main.R
import com.sohu.qyx.main.data.Anchor
import com.sohu.qyx.main.data.Seat

class PartyListAdapter(layout: Int) :
    BaseQuickAdapter<Anchor, BaseViewHolder>(layout),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: Anchor) {

        // Both branches set visibility, because a recycled holder may still carry the other state
        // from an earlier row.
        if (item.rec.isEmpty()) {
            holder.getView<TextView>(R.id.copywriting_tv).visibility = View.GONE
        } else {
            holder.setText(R.id.copywriting_tv, item.rec)
            holder.getView<TextView>(R.id.copywriting_tv).visibility = View.VISIBLE
        }

        holder.setText(R.id.hot_tv, item.hot.toString())
            .setText(R.id.title_tv, item.title)
            .setText(R.id.anchor_id_tv, "ID:${item.rid}")

        // Types 1, 2 and 3 each pick a tag icon. For 2 and 3, PropertiesHelper.isHauWei() switches
        // between two icon sets. Any other type sets no image here.
        when (item.type) {
            1 -> {
                holder.setImageResource(R.id.type_iv, R.mipmap.main_tag_expand_icon)
            }
            2 -> {
                holder.setImageResource(
                    R.id.type_iv,
                    if (PropertiesHelper.isHauWei()) R.mipmap.main_tag_hongyan_icon else R.mipmap.main_tag_female_icon
                )
            }
            3 -> {
                holder.setImageResource(
                    R.id.type_iv,
                    if (PropertiesHelper.isHauWei()) R.mipmap.main_tag_lanyan_icon else R.mipmap.main_tag_male_icon
                )
            }
            else -> {}
        }
        (holder.getView(R.id.cover_iv) as ImageView).load(item.cover, R.mipmap.common_default_cover)
        val recyclerView = holder.getView(R.id.headImgRecyclerView) as RecyclerView
        // Null or empty seats hide the strip with INVISIBLE rather than GONE, so it keeps its
        // layout space.
        if (item.seats != null && item.seats!!.isNotEmpty()) {
            recyclerView.visibility = View.VISIBLE

            val headImageGroupAdapter = PartySeatImageAdapter(R.layout.main_item_seat_head_img)
            val seats: List<Seat> = item.seats!!

            // At most three seat avatars are shown
            val shownSeats: List<Seat>
            // For example, five seats give subList(0, 3), the first three. Three or fewer are
            // shown as they are.
            if (seats.size > 3) {
                shownSeats = seats.subList(0, 3)
            } else {
                shownSeats = seats
            }
            headImageGroupAdapter.setList(shownSeats)


            // The context here is the adapter's own context from BaseQuickAdapter.
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.HORIZONTAL
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = headImageGroupAdapter
        } else {
            recyclerView.visibility = View.INVISIBLE
        }
    }

}
