/*
 * Shows a paged list of either the followed users (fragmentType 0) or the fans (fragmentType 1) in
 * a swipe-refresh list with load-more paging. Pull-to-refresh resets the page number to 1 and
 * load-more increments it. Both then call loadData, which asks the view model for that page.
 * Results come back through LiveData observers that replace or append adapter rows and tell the
 * load-more module whether more pages remain. The inner adapter binds each row: its follow and
 * unfollow buttons send a request through the view model, update the item's isFocus locally and
 * rebind the row, and tapping a row opens a detail screen through ARouter.
 */
package com.sohu.qyx.message.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.databinding.CommonLayoutListEmptyBinding
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.socket.entity.User
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.ui.view.CustomLoadMoreView
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout
import com.sohu.qyx.common.util.IconCacheManager
import com.sohu.qyx.common.util.LogUploader
import com.sohu.qyx.message.R
import com.sohu.qyx.message.data.FansDataEntity
import com.sohu.qyx.message.data.FocusDataEntity
import com.sohu.qyx.message.data.FocusFans
import com.sohu.qyx.message.databinding.MessageFragmentFollowFansBinding
import com.sohu.qyx.message.veiwModel.MessageListViewModel
import com.alibaba.android.arouter.launcher.ARouter

class MsgFollowFansFragment(private val fragmentType: Int = 0) : BaseFragment<MessageListViewModel, MessageFragmentFollowFansBinding>(),
    SuperSwipeRefreshLayout.OnPullRefreshListener, OnLoadMoreListener {

    private val pageSize = 20
    /**
     * Next page to request; onRefresh and onLoadMore change it before loadData reads it, while the
     * handlers rely on the page number echoed back in the response instead.
     */
    private var page = 1
    private val followAdapter = MsgFollowFansAdapter(R.layout.message_item_contact_collection_list)


    /**
     * 处理关注列表的数据
     * @param entity 关注列表的数据
     * @return Unit
     */
    private fun handleFocusList(entity: FocusDataEntity?) {
        entity ?: return
        mViewBind.swipeRefreshLayout.isRefreshing = false
        // A response for page 1 replaces every row, so a refresh drops stale entries; any later
        // page is appended after the rows already shown.
        if (entity.page == 1) {
            followAdapter.setList(entity.focusList)
        } else {
            followAdapter.addData(entity.focusList)
        }
        // With size 20 and total 45, page 2 gives 40 < 45 so load-more stays enabled, while page 3
        // gives 60 ≥ 45 and ends it; with total 40, page 2 gives 40, which is not below 40, so it
        // also ends.
        if (entity.page * entity.size < entity.total) {
            followAdapter.loadMoreModule.loadMoreComplete()
        } else {
            followAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * 处理粉丝列表的数据
     * @param entity 粉丝列表的数据
     * @return Unit
     */
    private fun handleFansList(entity: FansDataEntity?) {
        entity ?: return
        // Stops the spinner that initView or a pull started, for whichever request produced this
        // response.
        mViewBind.swipeRefreshLayout.isRefreshing = false
        if (entity.page == 1) {
            followAdapter.setList(entity.fansList)
        } else {
            followAdapter.addData(entity.fansList)
        }
        if (entity.page * entity.size < entity.total) {
            followAdapter.loadMoreModule.loadMoreComplete()
        } else {
            followAdapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * 创建观察者
     */
    override fun createObserver() {
        // Both observers are tied to the view lifecycle and feed the same adapter, which suits a
        // fragment instance that only ever requests one of the two lists.
        mViewModel.focusData.observe(viewLifecycleOwner, ::handleFocusList)
        mViewModel.fansData.observe(viewLifecycleOwner, ::handleFansList)
    }

    /**
     * 初始化视图
     * @param savedInstanceState Bundle?
     */
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.apply{
            recyclerView.adapter = followAdapter
            // The spinner is shown immediately and is only cleared when a focus or fans response
            // reaches a handler.
            swipeRefreshLayout.isRefreshing = true
            swipeRefreshLayout.setOnPullRefreshListener(this@MsgFollowFansFragment)
        }
        followAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        followAdapter.loadMoreModule.setOnLoadMoreListener(this)
        // The empty view is chosen once here: type 1 gets the no-fans message, and every other
        // type gets the no-follows message.
        followAdapter.setEmptyView(CommonLayoutListEmptyBinding.inflate(layoutInflater).apply {
            tvTips.text = if (fragmentType == 1) "你还没有粉丝哦~" else "你还没有关注的人哦，快去派对看看吧~"
        }.root)
    }

    override fun onLoadMore() {
        // Advancing the page before the request means a load-more asks for the page after the last
        // one requested.
        page += 1
        loadData()
    }

    override fun onRefresh() {
       page = 1
        loadData()
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        if (fragmentType == 0) {
            mViewModel.loadMyFocusList(page, pageSize)
        } else if (fragmentType == 1) {
            mViewModel.loadMyFansList(page, pageSize)
        }
    }

    /**
     * Declared inner so row handlers can reach the fragment's mViewModel when sending follow
     * requests.
     */
    inner class MsgFollowFansAdapter(@LayoutRes layoutId: Int) : BaseQuickAdapter<FocusFans, BaseViewHolder>(layoutId), LoadMoreModule {

        /**
         * 关注
         */
        private fun onFollowClick(item: FocusFans, holder: BaseViewHolder, view: View) {
            mViewModel.reqFocus(item.uid, true, LogUploader.TYPE_QYX_MSG)
            // The row is marked followed without waiting for the request result, and
            // notifyItemChanged rebinds it so convert swaps in the followed button.
            item.isFocus = 1
            notifyItemChanged(holder.layoutPosition)
        }

        /**
         * 取消关注
         */
        private fun onUnfollowClick(item: FocusFans, holder: BaseViewHolder, view: View) {
            // Unfollowing is guarded by a confirmation dialog: the left button only dismisses it,
            // and the right one sends the request, sets isFocus to 0 and rebinds before
            // dismissing.
            val dialog = CustomDialog(context, "确定取消对【${item.nickname}】\n的关注吗？", R.string.common_cacel, R.string.common_confirm)
            dialog.setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
                override fun onLeftClickListener() {
                    dialog.disMiss()
                }

                override fun onRightClickListener() {
                    mViewModel.reqFocus(item.uid, false, LogUploader.TYPE_QYX_MSG)
                    item.isFocus = 0
                    notifyItemChanged(holder.layoutPosition)
                    dialog.disMiss()
                }
            })
            dialog.show()
        }

        private fun openPersonalDetail(item: FocusFans, view: View) {
            // Only the avatar, nickname and uid come from the item; every other constructor
            // argument is a fixed value passed through unchanged.
            val user = User(item.avatar, "", 0L, 0, item.nickname, 0, item.uid, 1, 1, 0, -1)
            ARouter.getInstance().build("/message/ui/activity/personalDetail").withParcelable("user", user).navigation()
        }

        override fun convert(holder: BaseViewHolder, item: FocusFans) {
            holder.setText(R.id.name_tv, item.nickname)
                    .setText(R.id.gender_tv, item.age.toString())
            holder.setBackgroundResource(R.id.gender_ll, if (item.sex == 1) R.mipmap.main_item_tips_male_icon else R.mipmap.main_item_tips_female_icon)
            holder.setImageResource(R.id.gender_iv, if (item.sex == 1) R.mipmap.common_ic_boy else R.mipmap.common_ic_girl)

            // The level icon is found by resource name, so a charmLevel of 5 looks up
            // "charm_level_5", and the same pattern is used for fortune levels on the next line.
            holder.setImageResource(R.id.charm_level_iv, with(IconCacheManager) { context.getIdentifier("charm_level_${item.charmLevel}") })
            holder.setImageResource(R.id.fortune_level_iv, with(IconCacheManager) { context.getIdentifier("fortune_level_${item.fortuneLevel}") })
            // 显示用户头像
            if (item.avatar.isNotEmpty()) {
                // 用户头像
                holder.getView<ImageView>(R.id.head_iv)
                        .load(item.avatar, R.mipmap.common_ic_default_head)
            } else {
                // An empty avatar URL skips image loading and shows the default head directly.
                holder.setImageResource(R.id.head_iv, R.mipmap.common_ic_default_head)
            }
            // A value of 0 shows only the follow button, and 1 or 2 show the followed button
            // labelled by that value. Listeners are reattached on every bind because recycled
            // holders would otherwise keep handlers that point at a previous item.
            when (item.isFocus) {
                // 未关注
                0 -> {
                    holder.setGone(R.id.focused_btn, true)
                    holder.setVisible(R.id.add_focused_btn, true)
                    holder.getView<TextView>(R.id.add_focused_btn).setOnClickListener { view ->
                        this.onFollowClick(item, holder, view)
                    }
                }
                // 互相关注
                2,
                // 已关注
                1 -> {
                    holder.setGone(R.id.add_focused_btn, true)
                    holder.setVisible(R.id.focused_btn, true)
                    holder.setText(R.id.focused_btn, if (item.isFocus == 1) "已关注" else "互相关注")
                    holder.getView<TextView>(R.id.focused_btn).setOnClickListener { view ->
                        this.onUnfollowClick(item, holder, view)
                    }
                }
            }
            // Tapping anywhere on the row container opens the detail screen for the item currently
            // bound to it.
            holder.getView<RelativeLayout>(R.id.container_rl).setOnClickListener { view ->
                this.openPersonalDetail(item, view)
            }
        }
    }
}
