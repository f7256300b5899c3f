/*
 * Shows one tab of a room's member list, loaded page by page through the view model with
 * pull-to-refresh, load-more and retry. Pull-to-refresh, load-more and the retry button all end in
 * lazyLoadData, which sends tab, roomId and the current cursor. onDataLoaded replaces the list
 * when cursor is 0 and appends otherwise, then stores bean.l as the next cursor or ends paging.
 * Errors go to onLoadError, which shows a full-page error only on the first page. Tapping the
 * relieve button unblocks that member and reloads from the first page; tapping the avatar opens
 * the member's info dialog.
 */
package com.sohu.qyx.room.ui.fragment

import android.os.Bundle
import android.view.View
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.ext.view.addScrollListenner
import com.sohu.qyx.common.ui.view.CustomLoadMoreView
import com.sohu.qyx.common.ui.view.MultiStateView
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.Member
import com.sohu.qyx.room.data.RoomAdminListBean
import com.sohu.qyx.room.databinding.RoomFragmentAdminListBinding
import com.sohu.qyx.room.ui.adapter.RoomAdminListAdapter
import com.sohu.qyx.room.ui.dialog.UserInfoDialog
import com.sohu.qyx.room.viewModel.AdminViewModel

class RoomAdminListFragment() : BaseFragment<AdminViewModel, RoomFragmentAdminListBinding>(),
    SuperSwipeRefreshLayout.OnPullRefreshListener {
    /**
     * Puts tab and roomId into the arguments bundle so the lazy properties below can read them
     * back.
     */
    constructor(tab: String, roomId: Int) : this() {
        arguments = Bundle().apply {
            putString("tab", tab)
            putInt("roomId", roomId)
        }
    }

    /**
     * Read from the arguments, which the system keeps when it re-creates this fragment.
     */
    private val tab by lazy { arguments?.getString("tab") ?: "user" }
    /**
     * The fallback of 0 applies only when arguments is null, because getInt already returns 0 for
     * a missing key.
     */
    val roomId by lazy { arguments?.getInt("roomId") ?: 0 }

    private val adapter by lazy {
        RoomAdminListAdapter(tab).apply {
            loadMoreModule.apply {
                loadMoreView = CustomLoadMoreView()
                setOnLoadMoreListener {
                    onLoadMore()
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                val member = adapter.data[position] as Member
                when (view.id) {
                    R.id.tv_item_admin_relieve -> {
                        //解除屏蔽或禁言
                        mViewModel.unblockUser(
                            tab,
                            roomId,
                            member.uid
                        ) {
                            //操作完成后刷新列表
                            onRefresh()
                        }
                    }
                    R.id.iv_item_admin_avatar -> {
                        UserInfoDialog.newInstance(member.uid)
                            .show(childFragmentManager, "UserInfoDialog")
                    }
                }
            }
        }
    }

    /**
     * Paging cursor sent with every request; 0 means the first page, and each non-final page
     * replaces it with bean.l.
     */
    var cursor = 0L

    private fun onDataLoaded(bean: RoomAdminListBean?) {
        bean ?: return
        mViewBind.swipeLayout.isRefreshing = false
        // An empty page shows the empty state only when it is the first page; a later empty page
        // just ends load-more.
        if (bean.list.isEmpty()) {
            if (cursor == 0L) {
                mViewBind.root.setViewState(MultiStateView.ViewState.EMPTY)
            }
            adapter.loadMoreModule.loadMoreEnd()
        } else {
            mViewBind.root.setViewState(MultiStateView.ViewState.CONTENT)
            if (cursor == 0L) {
                adapter.setList(bean.list)
            } else {
                adapter.addData(bean.list)
            }
            // A negative bean.l marks the last page, and the cursor is then left unchanged; for
            // example cursor 0 with bean.l 20 sets the list and moves cursor to 20, and the next
            // page appends.
            if (bean.l < 0) {
                adapter.loadMoreModule.loadMoreEnd()
            } else {
                adapter.loadMoreModule.loadMoreComplete()
                cursor = bean.l
            }
        }
    }

    private fun onLoadError(it: String?) {
        ToastUtils.showMessage(it)
        mViewBind.swipeLayout.isRefreshing = false
        // A first-page failure swaps the whole view to the error state; later failures only mark
        // load-more as failed, so it can be retried.
        if (cursor == 0L) {
            mViewBind.root.setViewState(MultiStateView.ViewState.ERROR)
        } else {
            adapter.loadMoreModule.loadMoreFail()
        }
    }

    override fun createObserver() {
        // Both observers are tied to the fragment's lifecycle, so results are not delivered while
        // it is gone.
        mViewModel.getAdminList().observe(this, ::onDataLoaded)
        mViewModel.loadingChange.showError.observe(this, ::onLoadError)
    }

    override fun initView(bundle: Bundle?) {
        // Shows the refresh spinner at once; only onDataLoaded and onLoadError turn it off.
        mViewBind.swipeLayout.isRefreshing = true
        mViewBind.swipeLayout.setOnPullRefreshListener(this)
        mViewBind.adminList.run {
            //增加适配器
            this@RoomAdminListFragment.adapter.onAttachedToRecyclerView(this)
            this.adapter = this@RoomAdminListFragment.adapter
        }
        mViewBind.adminList.addScrollListenner { }
        mViewBind.root.getView(MultiStateView.ViewState.ERROR)
            ?.setOnClickListener(::onRetryClick)
    }

    override fun onRefresh() {
        // Resetting to 0 makes the next result replace the list rather than append to it.
        cursor = 0L
        lazyLoadData()
    }

    private fun onLoadMore() {
        lazyLoadData()
    }

    //错误信息自带的重试按钮
    private fun onRetryClick(view: View) {
        lazyLoadData()
    }

    override fun lazyLoadData() {
        mViewModel.applyAdminAction(
            tab,
            roomId,
            cursor
        )
    }

}
