/*
 * Binds each backpack prop into a list row with its name, remaining time, image, an in-use badge
 * when status is 1, a count when category is 2, and a rounded background built from a
 * comma-separated color string. It then applies a rounded white shadow to the row's container.
 * LoadMoreModule lets the list page in more items. updateUseStatus edits status directly on the
 * adapter's own data and refreshes only the rows it changed, so the next convert call redraws the
 * badge from that status.
 */
package com.sohu.qyx.user.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.util.UIHelper
import com.sohu.qyx.user.R
import com.sohu.qyx.user.data.PropEntity
import com.sohu.qyx.common.ui.view.shadow.ShadowDrawable

class BackPackListAdapter(layoutResId: Int) :
    BaseQuickAdapter<PropEntity, BaseViewHolder>(layoutResId), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: PropEntity) {
        holder.setText(R.id.name_tv, item.name)
            .setText(R.id.leave_time_tv, item.remainingTime)

        holder.getView<ImageView>(R.id.dress_iv).load(
            item.img,
            R.mipmap.common_default_cover
        )

        // Each branch both shows and hides the badge, because a recycled holder keeps whatever
        // visibility it had for an earlier item.
        if (item.status == 1) {
            holder.getView<TextView>(R.id.is_use_tv).run {
                visibility = View.VISIBLE
                text = "使用中"
            }
        } else {
            holder.getView<View>(R.id.is_use_tv).visibility = View.GONE
        }
        //类型 2：数量装扮
        if (item.category == 2) {
            holder.setVisible(R.id.num_tv, true)
            holder.setText(R.id.num_tv, item.num.toString())
        } else {
            holder.setGone(R.id.num_tv, true)
        }

        //设置背景色
        if (!TextUtils.isEmpty(item.background)) {
            // Example: "#FF0000,#00FF00" splits into two entries and gives a two-stop gradient,
            // while "#FF0000" gives one entry and a solid fill. With three or more entries only
            // the first two are used. Color.parseColor throws IllegalArgumentException on any
            // entry it cannot parse.
            val bgColorList = item.background.split(",")
            val background = holder.getView<ConstraintLayout>(R.id.item_content_cl)

            if (bgColorList.size >= 2) {
                background.background = DrawableCreator.Builder()
                    .setCornersRadius(UIHelper.dip2px(15f).toFloat())
                    .setGradientColor(
                        Color.parseColor(bgColorList[0]),
                        Color.parseColor(bgColorList[1])
                    )
                    .build()
            } else if (bgColorList.size == 1) {
                background.background = DrawableCreator.Builder()
                    .setCornersRadius(UIHelper.dip2px(15f).toFloat())
                    .setSolidColor(Color.parseColor(bgColorList[0])).build()
            }

        } else {
            // Setting the background to null keeps a recycled row from showing the previous item's
            // colors.
            holder.getView<ConstraintLayout>(R.id.item_content_cl).background = null
        }
        // The shadow is set again on every bind with fixed values: white fill, 15dp corner radius,
        // a separate shadow color, 10dp shadow radius and zero x and y offset.
        ShadowDrawable.setShadowDrawable(
            holder.getView<View>(R.id.container_ll), ShadowDrawable.SHAPE_ROUND,
            Color.parseColor("#ffffff"),
            UIHelper.dip2px(15f),
            Color.parseColor("#1a6071da"),
            UIHelper.dip2px(10f),
            0, 0
        )

    }

    /**
     * 更新道具使用状态；设为使用中时，同类型中其他使用中的道具改为未使用
     */
    fun updateUseStatus(id: Int, status: Int, propType: Int) {
        // When status is 1, every other in-use item with the same propType is set to 0, and the
        // item whose id matches then takes the new status. Example: A(id 1, type 3, status 1) and
        // B(id 2, type 3, status 0); updateUseStatus(2, 1, 3) sets A to 0 and B to 1 and notifies
        // both rows. A status of 0 only touches the matching id. If no item has that id, only the
        // resets happen.
        data.forEachIndexed { position, propEntity ->
            if (status == 1 && propEntity.status == 1 && propEntity.id != id && propType == propEntity.propType) {
                propEntity.status = 0
                notifyItemChanged(position)
            }
            if (propEntity.id == id) {
                propEntity.status = status
                notifyItemChanged(position)
            }
        }
    }
}
