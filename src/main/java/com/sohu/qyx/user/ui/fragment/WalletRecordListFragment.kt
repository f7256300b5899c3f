/*
 * Shows one month of wallet records in a pull-to-refresh list that loads more pages as the user
 * scrolls, with the kind of record chosen by an int argument. initView binds the adapter for that
 * kind, asks for page 1 and shows the refresh spinner. Pull-to-refresh resets the page and
 * load-more advances it; both end in requestRecords, which builds the year-and-month query and
 * calls the matching view model loader. Results come back through the LiveData observers to a
 * handler that replaces or appends rows, sets the load-more state and resizes the swipe layout.
 * The shared page field tells each handler whether to replace or append.
 */
package com.sohu.qyx.user.ui.fragment

import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.ui.view.CustomLoadMoreView
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout
import com.sohu.qyx.common.util.UIHelper
import com.sohu.qyx.user.R
import com.sohu.qyx.user.data.ConsumptionRecordData
import com.sohu.qyx.user.data.ConsumptionRecordEntity
import com.sohu.qyx.user.data.MyReceiveRecordData
import com.sohu.qyx.user.data.MyReceiveRecordEntity
import com.sohu.qyx.user.data.RechargeRecordData
import com.sohu.qyx.user.data.RechargeRecordEntity
import com.sohu.qyx.user.databinding.UserFragmentWalletRecordListBinding
import com.sohu.qyx.user.viewmodel.UserInfoViewModel
import util.DateUtil.getMonth
import util.DateUtil.getYear
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Acts as its own refresh and load-more listener, so onRefresh and onLoadMore on this class drive
 * all paging.
 */
class WalletRecordListFragment() : BaseFragment<UserInfoViewModel, UserFragmentWalletRecordListBinding>(),
    SuperSwipeRefreshLayout.OnPullRefreshListener,
    OnLoadMoreListener {
    /**
     * Stores the type in the arguments rather than a field, so the no-argument constructor still
     * finds it when the system re-creates the fragment.
     */
    constructor(recordType: Int) : this() {
        arguments = Bundle().apply { putInt("recordType", recordType) }
    }

    /**
     * Read from the arguments, which the system keeps when it re-creates this fragment.
     */
    private val recordType by lazy { arguments?.getInt("recordType") ?: 0 }
    /**
     * One-based page number. onRefresh resets it to 1 and onLoadMore increments it. The handlers
     * read it after a response arrives, so page 1 replaces the list and any later page appends.
     */
    private var page: Int = 1
    private var pageSize: Int = 20

    /**
     * Rebuilt on every request from month and the current year. It holds the year followed by a
     * two-digit month.
     */
    var queryDate: String = ""

    /**
     * All three adapters share one item layout, but initView binds only the one that matches
     * recordType.
     */
    private val rechargeAdapter: RechargeRecordAdapter
    private val consumptionAdapter: ConsumptionRecordAdapter
    private val myReceiveAdapter: MyReceiveRecordAdapter

    /**
     * Defaults to the current month. It is public, so callers can set it before a request, and
     * requestRecords compares it with the current month to choose the year.
     */
    var month: Int = Calendar.getInstance().getMonth()

    /**
     * The adapters are built when the fragment is constructed, so they exist before initView binds
     * one and before any observer fires.
     */
    init {
        rechargeAdapter = RechargeRecordAdapter(R.layout.user_item_wallet_record_list)
        consumptionAdapter = ConsumptionRecordAdapter(R.layout.user_item_wallet_record_list)
        myReceiveAdapter = MyReceiveRecordAdapter(R.layout.user_item_wallet_record_list)
    }

    /**
     * Observing with viewLifecycleOwner stops the callbacks when the view is destroyed, so the
     * handlers only touch mViewBind while the view exists.
     */
    override fun createObserver() {
        mViewModel.rechargeRecord.observe(viewLifecycleOwner) {
            handleRechargeData(it)
        }
        mViewModel.consumptionRecord.observe(viewLifecycleOwner) {
            handleConsumptionData(it)
        }
        mViewModel.receiveRecord.observe(viewLifecycleOwner) {
            handleMyReceiveData(it)
        }
    }

    /**
     * Upper limit for the swipe layout's height: the screen height minus dip2px(165F). initView
     * computes it again when the view is created.
     */
    private var maxListHeight = UIHelper.screenHeight - UIHelper.dip2px(165F)

    override fun initView(savedInstanceState: Bundle?) {
        maxListHeight = UIHelper.screenHeight - UIHelper.dip2px(165F)
        // The first request goes out right away. The spinner set next stays on until a non-null
        // response reaches a handler.
        requestRecords()
        mViewBind.swipeLayout.isRefreshing = true
        mViewBind.swipeLayout.setOnPullRefreshListener(this)
        // Types 2 and 3 share the receive adapter. Any other value binds no adapter, and
        // requestRecords sends nothing for it.
        when (recordType) {
            0 -> {
                mViewBind.mRecyclerView.adapter = rechargeAdapter
                val loadMoreModule = rechargeAdapter.loadMoreModule
                loadMoreModule.loadMoreView = CustomLoadMoreView()
                loadMoreModule.setOnLoadMoreListener(this)
                rechargeAdapter.setEmptyView(R.layout.common_layout_list_empty_nomargin)
            }
            1 -> {
                mViewBind.mRecyclerView.adapter = consumptionAdapter
                val loadMoreModule = consumptionAdapter.loadMoreModule
                loadMoreModule.loadMoreView = CustomLoadMoreView()
                loadMoreModule.setOnLoadMoreListener(this)
                consumptionAdapter.setEmptyView(R.layout.common_layout_list_empty_nomargin)
            }
            2, 3 -> {
                mViewBind.mRecyclerView.adapter = myReceiveAdapter
                val loadMoreModule = myReceiveAdapter.loadMoreModule
                loadMoreModule.loadMoreView = CustomLoadMoreView()
                loadMoreModule.setOnLoadMoreListener(this)
                myReceiveAdapter.setEmptyView(R.layout.common_layout_list_empty_nomargin)
            }
        }
    }

    /**
     * The page is incremented before the request, so the response handler sees a page above 1 and
     * appends.
     */
    override fun onLoadMore() {
        page += 1
        requestRecords()
    }

    /**
     * Setting the page back to 1 makes the handler replace the whole list with the fresh first
     * page.
     */
    override fun onRefresh() {
        page = 1
        requestRecords()
    }

    private fun requestRecords() {
        // Example: if the current month is 2 and month is 11, requestYear is the current year
        // minus one.
        val nowYear = Calendar.getInstance().getYear()
        val nowMonth = Calendar.getInstance().getMonth()
        // A month later than the current one belongs to the previous year
        val requestYear = if (month > nowMonth) nowYear - 1 else nowYear
        // Months below 10 get a leading zero, so 3 becomes "03" and 11 stays "11".
        queryDate =
            requestYear.toString() + (if (month < 10) "0" + month else month.toString())
        // Types 2 and 3 call the same loader and differ only in the last argument, 2 or 1.
        when (recordType) {
            0 -> {
                mViewModel.loadRechargeRecord(page, pageSize, queryDate)
            }
            1 -> {
                mViewModel.loadConsumptionRecord(page, pageSize, queryDate)
            }
            2 -> {
                mViewModel.loadReceiveRecord(page, pageSize, queryDate, 2)
            }
            3 -> {
                mViewModel.loadReceiveRecord(page, pageSize, queryDate, 1)
            }
        }
    }

    /**
     * A null response is ignored, so the spinner keeps running. isNext decides whether load-more
     * stays open or shows its end state. The height is the row count times dip2px(50F), capped at
     * maxListHeight. An empty list gets dip2px(200F) so the empty view still shows. Example: with
     * dip2px(50F) = 150 and a cap of 1800, 4 rows give 600 and 20 rows give 3000, which is capped
     * to 1800.
     */
    private fun handleRechargeData(data: RechargeRecordData?) {
        if (data != null) {
            mViewBind.swipeLayout.isRefreshing = false
            if (page == 1) {
                rechargeAdapter.setList(data.list)
            } else {
                rechargeAdapter.addData(data.list)
            }
            if (data.isNext) {
                rechargeAdapter.loadMoreModule.loadMoreComplete()
            } else {
                rechargeAdapter.loadMoreModule.loadMoreEnd()
            }
            val count = rechargeAdapter.data.size * UIHelper.dip2px(50F)
            if (count == 0) {
                mViewBind.swipeLayout.layoutParams.height = UIHelper.dip2px(200F)
            } else if (count > maxListHeight) {
                mViewBind.swipeLayout.layoutParams.height = maxListHeight
            } else {
                mViewBind.swipeLayout.layoutParams.height = count
            }
        }
    }

    /**
     * Same flow as handleRechargeData, but for the consumption adapter.
     */
    private fun handleConsumptionData(data: ConsumptionRecordData?) {
        if (data != null) {
            mViewBind.swipeLayout.isRefreshing = false
            if (page == 1) {
                consumptionAdapter.setList(data.list)
            } else {
                consumptionAdapter.addData(data.list)
            }
            if (data.isNext) {
                consumptionAdapter.loadMoreModule.loadMoreComplete()
            } else {
                consumptionAdapter.loadMoreModule.loadMoreEnd()
            }
            val count = consumptionAdapter.data.size * UIHelper.dip2px(50F)
            if (count == 0) {
                mViewBind.swipeLayout.layoutParams.height = UIHelper.dip2px(200F)
            } else if (count > maxListHeight) {
                mViewBind.swipeLayout.layoutParams.height = maxListHeight
            } else {
                mViewBind.swipeLayout.layoutParams.height = count
            }
        }
    }

    /**
     * Same flow as handleRechargeData. It serves both record types 2 and 3, since they share this
     * adapter.
     */
    private fun handleMyReceiveData(data: MyReceiveRecordData?) {
        if (data != null) {
            mViewBind.swipeLayout.isRefreshing = false
            if (page == 1) {
                myReceiveAdapter.setList(data.list)
            } else {
                myReceiveAdapter.addData(data.list)
            }
            if (data.isNext) {
                myReceiveAdapter.loadMoreModule.loadMoreComplete()
            } else {
                myReceiveAdapter.loadMoreModule.loadMoreEnd()
            }
            val count = myReceiveAdapter.data.size * UIHelper.dip2px(50F)
            if (count == 0) {
                mViewBind.swipeLayout.layoutParams.height = UIHelper.dip2px(200F)
            } else if (count > maxListHeight) {
                mViewBind.swipeLayout.layoutParams.height = maxListHeight
            } else {
                mViewBind.swipeLayout.layoutParams.height = count
            }
        }
    }


    /**
     * Implementing LoadMoreModule is what makes loadMoreModule available on this adapter.
     * createTime is multiplied by 1000 because SimpleDateFormat formats a number as epoch
     * milliseconds.
     */
    inner class RechargeRecordAdapter(layoutResId: Int) : BaseQuickAdapter<RechargeRecordEntity, BaseViewHolder>(layoutResId),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: RechargeRecordEntity) {
            holder.setText(R.id.tips_tv, "音符  ${item.coin}个")
                .setText(R.id.total_count_tv, "${(item.rmb / 100)}元")
                .setText(R.id.time_tv, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(item.createTime * 1000))
        }
    }

    /**
     * An act of 1 shows the gift label and any other value shows the purchase label. The coin
     * total is shown with a minus sign.
     */
    inner class ConsumptionRecordAdapter(layoutResId: Int) : BaseQuickAdapter<ConsumptionRecordEntity, BaseViewHolder>(layoutResId),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: ConsumptionRecordEntity) {
            holder.setText(R.id.tips_tv, "${if (item.act == 1) "赠送" else "购买"} ${item.toNickname}  ${item.subject}*${item.num}个")
                .setText(R.id.total_count_tv, "-${item.coin}音符")
                .setText(R.id.time_tv, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(item.createTime * 1000))
        }
    }

    /**
     * total_count_tv is hidden on every bind because this adapter fills no amount into the shared
     * layout.
     */
    inner class MyReceiveRecordAdapter(layoutResId: Int) : BaseQuickAdapter<MyReceiveRecordEntity, BaseViewHolder>(layoutResId),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: MyReceiveRecordEntity) {
            holder.setGone(R.id.total_count_tv, true)
            holder.setText(R.id.tips_tv, "${item.fromNickname} 送出  ${item.subject}*${item.num}")
                .setText(R.id.time_tv, SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(item.createTime * 1000))
        }
    }

}
