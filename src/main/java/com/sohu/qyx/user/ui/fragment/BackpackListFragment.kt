/*
 * Shows a paged grid of backpack items for one propType and category, with pull-to-refresh and
 * load-more. onRefresh and onLoadMore set pageIndex and call requestList, which asks the view
 * model for that page with the current sortType. The propList observer then replaces the list on
 * page 1 or appends on later pages, and sets the load-more state from pageTotal. applySortType
 * only records the order and flags a toast; a refresh is needed for it to apply. Tapping an item
 * opens PropUsageDialog, and propStatus changes either patch one item or reload the list.
 */
package com.sohu.qyx.user.ui.fragment

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.databinding.CommonLayoutListEmptyBinding
import com.sohu.qyx.common.ui.view.CustomLoadMoreView
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout
import com.sohu.qyx.common.util.GridSpaceDecoration
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.user.R
import com.sohu.qyx.user.data.PropEntity
import com.sohu.qyx.user.databinding.UserFragmentBackpackListBinding
import com.sohu.qyx.user.ui.adapter.BackPackListAdapter
import com.sohu.qyx.user.ui.dialog.PropUsageDialog
import com.sohu.qyx.user.viewmodel.UserInfoViewModel

class BackpackListFragment() :
    BaseFragment<UserInfoViewModel, UserFragmentBackpackListBinding>(),
    SuperSwipeRefreshLayout.OnPullRefreshListener, OnLoadMoreListener {
    /**
     * This constructor only fills arguments; re-creation goes through the no-arg primary
     * constructor, which then reads them back lazily.
     */
    constructor(propType: String, category: String) : this() {
        arguments = Bundle().apply {
            putString("propType", propType)
            putString("category", category)
        }
    }

    /**
     * Read from the arguments, which the system keeps when it re-creates this fragment.
     */
    val propType by lazy { arguments?.getString("propType") ?: "0" }
    private val category by lazy { arguments?.getString("category") ?: "0" }

    /**
     * Set by applySortType and cleared on the next list result, so the sort toast appears once per
     * sort change.
     */
    var sortPending: Boolean = false
    /**
     * One-based; page 1 replaces the adapter data and any higher page appends to it.
     */
    var pageIndex: Int = 1
    /**
     * Sent with every request; the observer only tells "1" apart from other values when picking
     * the toast text.
     */
    var sortType: String = "0"
    val userViewModel: UserInfoViewModel by activityViewModels()
    private val adapter =
        BackPackListAdapter(R.layout.user_item_mybackpack_list).apply {
            setOnItemClickListener { adapter, view, i ->
                val p = adapter.data[i] as PropEntity
                PropUsageDialog.newInstance(p).show(childFragmentManager, "PropUsageDialog")
            }
        }

    override fun createObserver() {
        mViewModel.propList.observe(viewLifecycleOwner, {
            it?.let { entity ->
                if(sortPending) {
                    ToastUtils.showMessage(if (sortType == "1") "已按过期时间排序" else "已按拥有时间排序")
                    sortPending = false
                }
                // Any result ends the refresh spinner, whether it was started in initView or by a
                // pull.
                mViewBind.swipeLayout.setRefreshing(false)
                if (pageIndex == 1) {
                    adapter.setList(entity.list)
                } else {
                    adapter.addData(entity.list)
                }
                // Example: with pageTotal 3, pages 1 and 2 call loadMoreComplete, and page 3 calls
                // loadMoreEnd, which marks the list as finished.
                if (pageIndex < entity.pageTotal) {
                    adapter.loadMoreModule.loadMoreComplete()
                } else {
                    adapter.loadMoreModule.loadMoreEnd(false)
                }
            }
        })
        userViewModel.propStatus.observe(viewLifecycleOwner, {
            it?.let { s ->
                if(s.propType != 7 && s.propType != 8) {
                    adapter.updateUseStatus(s.id, s.status, s.propType)
                } else {
                    onRefresh()
                }
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.run {
            // This method sends no request itself; the spinner stays until the next propList
            // result clears it.
            swipeLayout.setRefreshing(true)
            swipeLayout.setOnPullRefreshListener(this@BackpackListFragment)
            recyclerView.addItemDecoration(GridSpaceDecoration(3, 0, 20, 0))
            recyclerView.adapter = adapter
            adapter.run {
                loadMoreModule.loadMoreView = CustomLoadMoreView()
                loadMoreModule.setOnLoadMoreListener(this@BackpackListFragment)
                setEmptyView(CommonLayoutListEmptyBinding.inflate(layoutInflater).root)
            }
        }
    }

    override fun onLoadMore() {
        // pageIndex advances before the request, so the observer treats the result as a later page
        // and appends it.
        pageIndex++
        requestList()
    }

    override fun onRefresh() {
        pageIndex = 1
        requestList()
    }

    private fun requestList() {
        mViewModel.loadPropList(pageIndex, category, propType, sortType)
    }

    /**
     * This does not reload anything; DressUpListFragment.applySortType calls onRefresh right after
     * it.
     */
    fun applySortType(type: String) {
        sortType = type
        sortPending = true
    }

    override fun initImmersionBar() {
    }
}
