/*
 * Shows the room's audience in a bottom sheet and opens a user's info dialog when one is tapped.
 * The list is fed by RoomViewModel.audiencesLiveData: each delivery replaces the adapter's data
 * and switches the root MultiStateView between its empty and content states. Each row shows an
 * avatar with an optional animated frame, a shortened nickname, an age badge styled by sex, and
 * level and admin icons.
 */
package com.sohu.qyx.room.ui.dialog

import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.util.subNickName
import com.sohu.qyx.common.ext.view.addScrollListenner
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.ui.view.MultiStateView
import com.sohu.qyx.common.util.IconCacheManager
import com.sohu.qyx.common.util.PropPreloadUtil
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.Audience
import com.sohu.qyx.room.databinding.RoomDialogAudienceBinding
import com.sohu.qyx.room.viewModel.RoomViewModel
import com.sohu.qyx.common.util.DensityUtils

open class AudienceDialog : BaseDialogFragment<RoomDialogAudienceBinding>() {
    private val roomViewModel: RoomViewModel by activityViewModels()

    companion object {
        const val TAG = "AudienceDialog"
    }

    /**
     * This is lazy because it reads mViewBind, so it must not be touched before the binding
     * exists; initView is its first use. Tapping a row opens UserInfoDialog in the child fragment
     * manager, keyed by that audience member's uid.
     */
    private val audienceAdapter: ItemAdapter by lazy {
        ItemAdapter().also {
            it.onAttachedToRecyclerView(mViewBind.rvAudienceList)
            it.setOnItemClickListener { adapter, _, position ->
                val item = adapter.data[position] as Audience
                UserInfoDialog.newInstance(item.uid).show(childFragmentManager, "UserInfoDialog")
            }
        }
    }

    override fun initView() {
        with(mViewBind.rvAudienceList) {
            // Every item, including the first, gets a 15dp gap above it.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.top = DensityUtils.dp2px(15f)
                }
            })
            adapter = audienceAdapter
            addScrollListenner { }
        }
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        // The window spans the full width and is fixed at 375dp tall, which pairs with the bottom
        // gravity below to form a sheet.
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.dp2px(375f)
        )
    }

    override fun createObserver() {
        // The fragment itself is the lifecycle owner here. An empty audience list shows the empty
        // state, but setList still runs, so any old rows are cleared.
        roomViewModel.audiencesLiveData.observe(this) {
            mViewBind.root.setViewState(
                if (it.audiences.isEmpty())
                    MultiStateView.ViewState.EMPTY
                else MultiStateView.ViewState.CONTENT
            )
            audienceAdapter.setList(it.audiences)
        }
    }

    override fun setupGravity(): Int {
        return Gravity.BOTTOM
    }

    inner class ItemAdapter : BaseQuickAdapter<Audience, BaseViewHolder>(R.layout.room_item_dialog_audience) {
        override fun convert(holder: BaseViewHolder, item: Audience) {
            holder.getView<ImageView>(R.id.iv_user_avatar).load(item.avatar, R.mipmap.common_ic_default_head)
            PropPreloadUtil.addHeadImgProp(item.avatarBorder, holder.getView<SVGAImageView>(R.id.iv_user_frame))
            holder.setText(R.id.tv_user_nickname, item.nickname.subNickName(8))
            holder.getView<TextView>(R.id.tv_user_age).apply {
                text = item.age.toString()
                setBackgroundResource(
                    when (item.sex) {
                        1 -> R.mipmap.room_sex_bg_boy
                        else -> R.mipmap.room_sex_bg_girl
                    }
                )
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    when (item.sex) {
                        1 -> R.mipmap.common_ic_boy
                        else -> R.mipmap.common_ic_girl
                    }, 0, 0, 0
                )
            }
            // A fresh builder is filled by IconCacheManager from the admin flag and the fortune
            // and charm levels, so no spans carry over from a recycled row.
            holder.setText(
                R.id.tv_user_medal, SpannableStringBuilder().apply {
                    IconCacheManager.buildUserSpanString(
                        this,
                        item.ifAdmin,
                        item.fortuneLevel,
                        item.charmLevel
                    )
                }
            )
        }
    }

}
