/*
 * Lists room members for a moderation tab chosen by tabType, with paging support from
 * LoadMoreModule. Each row gets the nickname, level badges, an age badge styled by sex, the avatar
 * and its frame. tabType then decides whether the operation line and time-range line appear and
 * what they say: nothing for user, the kicking admin and kick period for kick, the blocking admin
 * for black, and the muting admin and mute period for forbid. Taps on the relieve button and the
 * avatar are reported as child clicks.
 */
package com.sohu.qyx.room.ui.adapter

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.util.IconCacheManager
import com.sohu.qyx.common.util.PropPreloadUtil
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.Member
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * tabType must be user, kick, black or forbid for convert to set the operation views. Any other
 * value leaves their visibility and text as the layout or a previous binding left them.
 */
class RoomAdminListAdapter(private val tabType: String) :
    BaseQuickAdapter<Member, BaseViewHolder>(R.layout.room_item_admin_list),
    LoadMoreModule {
    init {
        // Registering both ids routes taps on the relieve button and the avatar to the host's
        // child-click listener, with the row position.
        addChildClickViewIds(R.id.tv_item_admin_relieve)
        addChildClickViewIds(R.id.iv_item_admin_avatar)
    }

    override fun convert(holder: BaseViewHolder, item: Member) {
        holder.setText(R.id.tv_item_admin_nickname, item.nickname)
        val builder = SpannableStringBuilder()
        // Appends badge spans for fortuneLevel and charmLevel into builder, which then becomes the
        // medal text.
        IconCacheManager.buildUserSpanString(builder, 0, item.fortuneLevel, item.charmLevel)
        holder.setText(R.id.tv_item_admin_medal, builder)
        holder.getView<TextView>(R.id.tv_item_admin_age).apply {
            text = "${item.age}"
            setBackgroundResource(
                if (item.sex == 1) {
                    R.mipmap.room_sex_bg_boy
                } else {
                    R.mipmap.room_sex_bg_girl
                }
            )
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (item.sex == 1) {
                    R.mipmap.common_ic_boy
                } else R.mipmap.common_ic_girl, 0, 0, 0
            )
        }
        holder.getView<ImageView>(R.id.iv_item_admin_avatar).load(
            item.avatar, R.mipmap.common_ic_default_head
        )
        val sv=    holder.getView<SVGAImageView>(R.id.iv_item_admin_frame)
        PropPreloadUtil.addHeadImgProp(item.avatarBorder,sv)
        // Each known branch sets both views' visibility because holders are reused across rows and
        // tabs.
        when (tabType) {
            "user" -> {
                holder.getView<View>(R.id.tv_item_admin_operation).visibility = View.GONE
                holder.getView<View>(R.id.tv_item_admin_op_time).visibility = View.GONE
            }
            "kick" -> {
                holder.getView<View>(R.id.tv_item_admin_operation).visibility = View.VISIBLE
                holder.getView<View>(R.id.tv_item_admin_op_time).visibility = View.VISIBLE
                holder.setText(
                    R.id.tv_item_admin_operation,
                    "被 ${item.adminNickname} 踢出"
                )
                // DateFormat.format(Object) takes a Date or a Number; a Number is read as epoch
                // milliseconds in the default time zone. Any other type throws
                // IllegalArgumentException. The line joins start and end in yyyy.MM.dd HH:mm form
                // with a dash.
                holder.setText(
                    R.id.tv_item_admin_op_time,
                    "踢出时间：${SimpleDateFormat(
                        "yyyy.MM.dd HH:mm",
                        Locale.getDefault()
                    ).format(item.startTime)} -" +
                            " ${SimpleDateFormat(
                                "yyyy.MM.dd HH:mm",
                                Locale.getDefault()
                            ).format(item.endTime)}"
                )
            }
            "black" -> {
                holder.getView<View>(R.id.tv_item_admin_operation).visibility = View.VISIBLE
                // Block rows carry no time range, so only the operation line is shown.
                holder.getView<View>(R.id.tv_item_admin_op_time).visibility = View.GONE
                holder.setText(
                    R.id.tv_item_admin_operation,
                    "被 ${item.adminNickname} 拉黑"
                )

            }
            "forbid" -> {
                holder.getView<View>(R.id.tv_item_admin_operation).visibility = View.VISIBLE
                holder.getView<View>(R.id.tv_item_admin_op_time).visibility = View.VISIBLE
                holder.setText(
                    R.id.tv_item_admin_operation,
                    "被 ${item.adminNickname} 禁言"
                )
                // Uses the same date pattern and start-to-end layout as the kick branch, under the
                // mute label.
                holder.setText(
                    R.id.tv_item_admin_op_time,
                    "禁言时间：${SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault())
                        .format(
                            item.startTime
                        )} - ${
                        SimpleDateFormat(
                            "yyyy.MM.dd HH:mm",
                            Locale.getDefault()
                        ).format(item.endTime)
                    }"
                )

            }
        }
    }
}
