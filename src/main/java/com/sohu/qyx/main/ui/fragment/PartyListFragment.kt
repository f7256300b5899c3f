/*
 * Shows a two-column grid of party anchors for one tab ("hot", "collect" or any other tab string),
 * loading pages through MainViewModel and drawing them with PartyListAdapter. Pull-to-refresh sets
 * the page back to 1 and load-more moves it forward. Results come back through LiveData observers,
 * which replace the list on page 1 and append on later pages. On the hot tab, a second result
 * becomes a header list and decides which item decoration the grid uses. Collect requests are sent
 * only when the user is logged in, and tapping an item in either list enters that anchor's room.
 */
package com.sohu.qyx.main.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.databinding.CommonLayoutListEmptyBinding
import com.sohu.qyx.common.ext.util.addHomeLog
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.services.IRoomService
import com.sohu.qyx.common.ui.view.CustomLoadMoreView
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.GridSpaceDecoration
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.main.R
import com.sohu.qyx.main.data.Anchor
import com.sohu.qyx.main.data.IndexPartyEntity
import com.sohu.qyx.main.databinding.MainLayoutHeadviewPartyingListBinding
import com.sohu.qyx.main.databinding.MainPartyListBinding
import com.sohu.qyx.main.ui.adapter.PartyListAdapter
import com.sohu.qyx.main.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PartyListFragment() : BaseFragment<MainViewModel, MainPartyListBinding>(),
    SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener, SuperSwipeRefreshLayout.OnPullRefreshListener {
    /**
     * Stores the tab in the arguments so that the no-argument constructor can rebuild the same tab
     * later.
     */
    constructor(tab: String) : this() {
        arguments = Bundle().apply { putString("tab", tab) }
    }

    /**
     * Read from the arguments, which the system keeps when it re-creates this fragment.
     */
    private val tab by lazy { arguments?.getString("tab") ?: TAB_HOT }
    /**
     * pageSize is sent with every request. page holds the last page asked for: onRefresh sets it
     * to 1 and onLoadMore raises it before each request.
     */
    private val pageSize = 20;
    private var page = 1
    /**
     * These flags record which of the two decorations is attached now, so onHotEntity adds each
     * one only once. initView clears them because a new view starts with no decorations.
     */
    private var usingEmptyDecoration = false
    private var usingListDecoration = false
    /**
     * listDecoration is used while the hot tab shows a header. emptyDecoration is used on other
     * tabs, and on the hot tab when the header result is empty.
     */
    private val listDecoration: GridSpaceDecoration = GridSpaceDecoration(2, 30, 0, 0);
    private val emptyDecoration: GridSpaceDecoration = GridSpaceDecoration(2, 10, 0, 20);

    companion object {
        const val TAB_HOT = "hot"
        const val TAB_COLLECT = "collect"

        /**
         * Acts only on the hot tab. A non-empty result rebuilds the header and switches to
         * listDecoration, and an empty one removes the headers and switches to emptyDecoration.
         * For example, 3 anchors and then 0 anchors swap the decorations once each way.
         */
        private fun onHotEntity(fragment: PartyListFragment, entity: IndexPartyEntity?) {
            entity ?: return
            if (TAB_HOT != fragment.tab) {
                return
            }
            if (entity.anchors.isNotEmpty()) {
                fragment.addHeadView(entity.anchors)
                val recyclerView = fragment.mViewBind.mRecyclerView
                if (!fragment.usingListDecoration) {
                    recyclerView.removeItemDecoration(fragment.emptyDecoration)
                    recyclerView.addItemDecoration(fragment.listDecoration)
                    fragment.usingListDecoration = true
                    fragment.usingEmptyDecoration = false
                }
            } else {
                fragment.adapter.removeAllHeaderView()
                val recyclerView = fragment.mViewBind.mRecyclerView
                if (!fragment.usingEmptyDecoration) {
                    recyclerView.removeItemDecoration(fragment.listDecoration)
                    recyclerView.addItemDecoration(fragment.emptyDecoration)
                    fragment.usingEmptyDecoration = true
                    fragment.usingListDecoration = false
                }
            }
        }


        /**
         * Uses the page in the entity, not the fragment's own page. For example, page 1 with size
         * 20 and total 35 gives 20 < 35, so load-more stays open. Page 2 gives 40 ≥ 35, so
         * load-more ends.
         */
        private fun onAnchorPageLoaded(fragment: PartyListFragment, entity: IndexPartyEntity?) {
            entity ?: return
            fragment.mViewBind.swipeLayout.setRefreshing(false)
            if (entity.page == 1) {
                fragment.adapter.setList(entity.anchors)
            } else {
                fragment.adapter.addData(entity.anchors)
            }
            if (entity.page * entity.size >= entity.total) {
                fragment.adapter.loadMoreModule.loadMoreEnd(false)
            } else {
                fragment.adapter.loadMoreModule.loadMoreComplete()
            }
        }

        /**
         * Handles collect-tab results with the same replace-or-append and end-of-list rule as
         * onAnchorPageLoaded.
         */
        private fun onAnchorListLoaded(fragment: PartyListFragment, entity: IndexPartyEntity?) {
            entity ?: return
            fragment.mViewBind.swipeLayout.setRefreshing(false)
            if (entity.page == 1) {
                fragment.adapter.setList(entity.anchors)
            } else {
                fragment.adapter.addData(entity.anchors)
            }
            if (entity.page * entity.size >= entity.total) {
                fragment.adapter.loadMoreModule.loadMoreEnd(false)
            } else {
                fragment.adapter.loadMoreModule.loadMoreComplete()
            }
        }

        /**
         * The position indexes this adapter's own data, which here is the header's list of
         * anchors.
         */
        private fun onHeadItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val anchor = adapter.data[position] as Anchor
            val roomService = ARouter.getInstance().navigation(IRoomService::class.java)
            roomService.enterRoom(anchor.rid.toInt())
        }

        private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val anchor = adapter.data[position] as Anchor
            val roomService = ARouter.getInstance().navigation(IRoomService::class.java)
            roomService.enterRoom(anchor.rid.toInt())
        }
    }

    /**
     * The adapters are created with the fragment, not the view, so they outlive a view rebuild.
     * Their click handlers are set only once, here.
     */
    private var adapter = PartyListAdapter(R.layout.main_item_index_party).apply {
        setOnItemClickListener(::onItemClick)
    }
    /**
     * The same header adapter is refilled each time a new header layout is inflated.
     */
    private val headAdapter = HeadViewPartyingListAdapter(R.layout.main_item_headview_partying)
        .apply { setOnItemClickListener(::onHeadItemClick) }

    inner class HeadViewPartyingListAdapter(layoutRes: Int) :
        BaseQuickAdapter<Anchor, BaseViewHolder>(layoutRes) {
        override fun convert(holder: BaseViewHolder, item: Anchor) {
            holder.setText(R.id.room_name_tv, item.title)
            // An empty cover shows the default image at once. Otherwise the default is passed to
            // load along with the cover.
            if (item.cover.isNotEmpty()) {
                holder.getView<ImageView>(R.id.mCircleImageView).load(item.cover,R.mipmap.common_default_cover)
            } else {
                holder.getView<ImageView>(R.id.mCircleImageView).setImageResource(R.mipmap.common_default_cover)
            }
        }

    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed. Each
     * LiveData feeds exactly one handler.
     */
    override fun createObserver() {
        mViewModel.partyListData.observe(viewLifecycleOwner) { entity ->
            onAnchorPageLoaded(this, entity)
        }
        mViewModel.myCollect.observe(viewLifecycleOwner) { entity ->
            onAnchorListLoaded(this, entity)
        }
        mViewModel.myCollectInHot.observe(viewLifecycleOwner) { entity ->
            onHotEntity(this, entity)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        usingEmptyDecoration = false
        usingListDecoration = false
        mViewBind.apply {
            // The spinner starts on. The result handlers turn it off, and so do the checks in
            // onRefresh.
            swipeLayout.isRefreshing = true
            swipeLayout.setOnPullRefreshListener(this@PartyListFragment)
            //列表
            mRecyclerView.layoutManager = GridLayoutManager(context, 2)
            // Tabs other than hot get emptyDecoration right away. The hot tab waits for
            // onHotEntity to pick one.
            if (TAB_HOT != tab) {
                mRecyclerView.addItemDecoration(emptyDecoration)
            }
            mRecyclerView.adapter = adapter
            //加载更多、空态
            adapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
            adapter.loadMoreModule.setOnLoadMoreListener(this@PartyListFragment)
            val emptyViewBind = CommonLayoutListEmptyBinding.inflate(layoutInflater)
            // Only the collect tab changes the empty-view text, to tell the user they have no
            // collected parties yet.
            if (TAB_COLLECT == tab) {
                emptyViewBind.tvTips.text = "你还没有收藏的派对哦，快去看看更多派对吧~"
            }
            val emptyView = emptyViewBind.root
            adapter.setEmptyView(emptyView)
        }
    }

    /**
     * page is raised even when a collect-tab request is skipped because the user is not logged in.
     * On the hot tab, each load-more also asks for the collected-in-hot list again, which rebuilds
     * the header.
     */
    override fun onLoadMore() {
        addHomeLog("PartyListFragment onLoadMore->")
        page++
        if (tab == TAB_COLLECT) {
            if (CacheUtil.isLoginNoNavigation()) {
                mViewModel.loadMyCollect(page, pageSize)
            }
        } else if (tab == TAB_HOT) {
            mViewModel.loadPartyList(tab, page, pageSize)
            if (CacheUtil.isLoginNoNavigation()) {
                mViewModel.loadMyCollectInHot()
            }
        } else {
            mViewModel.loadPartyList(tab, page, pageSize)
        }
    }


    /**
     * Resets to page 1 so that the result replaces the list instead of adding to it.
     */
    override fun onRefresh() {
        addHomeLog("PartyListFragment onRefresh->")
        page = 1
        if (tab == TAB_COLLECT) {
            if (CacheUtil.isLoginNoNavigation()) {
                mViewModel.loadMyCollect(page, pageSize)
            } else {
                // No request is sent here, so no result will arrive to stop the spinner. It is
                // stopped directly.
                mViewBind.swipeLayout.isRefreshing = false
            }
        } else if (tab == TAB_HOT) {
            mViewModel.loadPartyList(tab, page, pageSize)
            if (CacheUtil.isLoginNoNavigation()) {
                mViewModel.loadMyCollectInHot()
            }
        } else {
            mViewModel.loadPartyList(tab, page, pageSize)
        }
        // Stop the refresh indicator after 10 seconds if no result has arrived
        taskLaunch(10000) {
            // The view is changed on the main thread, and only while the fragment is visible.
            withContext(Dispatchers.Main) {
                if (isVisible) {
                    mViewBind.swipeLayout.isRefreshing = false
                }
            }
        }

    }


    /**
     * Each call inflates a new header layout and puts it in place with setHeaderView, reusing
     * headAdapter for its list.
     */
    private fun addHeadView(anchors: List<Anchor>) {
        val view = MainLayoutHeadviewPartyingListBinding.inflate(layoutInflater)
        headAdapter.setList(anchors)
        view.mRecyclerView.adapter = headAdapter
        adapter.setHeaderView(view.root)
    }

}
