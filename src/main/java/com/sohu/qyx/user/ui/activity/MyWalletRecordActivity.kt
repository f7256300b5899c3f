/*
 * Shows a tabbed wallet history screen. A horizontal tab list and a ViewPager of
 * WalletRecordListFragment pages are kept in step, with each one selecting the other's position.
 * initView builds the tab names and creates one fragment per name. The pager adapter reads both
 * shared lists by index, so they must stay the same length and order. A month label above the
 * pages opens a popup list, and picking a month writes it into every fragment and refreshes it.
 */
package com.sohu.qyx.user.ui.activity

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.databinding.CommonViewHeadTitleBinding
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.user.R
import com.sohu.qyx.user.databinding.UserActivityMyWalletRecordBinding
import com.sohu.qyx.user.databinding.UserLayoutWalletRecordMonthSelectedBinding
import com.sohu.qyx.user.ui.adapter.WalletRecordTabAdapter
import com.sohu.qyx.user.ui.fragment.WalletRecordListFragment
import com.sohu.qyx.user.viewmodel.UserInfoViewModel
import util.DateUtil
import util.DateUtil.getMonth
import java.util.Calendar

/**
 * 钱包记录页面
 */
class MyWalletRecordActivity :
    BaseActivity<UserInfoViewModel, UserActivityMyWalletRecordBinding>() {

    /**
     * Filled in initView with one fragment per tab index. The pager adapter and the month picker
     * both read it, and the picker casts each entry to WalletRecordListFragment.
     */
    private val fragments = arrayListOf<Fragment>()
    private val tabNames = arrayListOf<String>()
    /**
     * Tab clicks drive the pager, and the pager's onPageSelected drives the tabs back, so both
     * paths update the highlight and the scroll position. mViewBind is only reached inside the
     * click lambda, when a tab is clicked.
     */
    private val tabAdapter = WalletRecordTabAdapter(R.layout.user_item_tab_wallet_record).apply {
        setOnItemClickListener { _, _, position ->
            setSelectedPosition(position)
            mViewBind.recyclerView.smoothScrollToPosition(position)
            mViewBind.viewPager.currentItem = position
        }
    }

    /**
     * Binds the shared header views from the activity root. It is lazy so that it runs only after
     * mViewBind exists.
     */
    val headBinding: CommonViewHeadTitleBinding by lazy {
        CommonViewHeadTitleBinding.bind(
            mViewBind.root
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        headBinding.closeIv.setOnClickListener { finish() }
        headBinding.titleTv.text = "我的钱包"
        headBinding.rightBtnIv.setImageResource(R.mipmap.service_icon)
        headBinding.rightBtnIv.clickNoRepeat {
            val contentStr = StringBuilder().append("如需帮助请联系示例客服").append("\n\n")
                .append("电话：000–00000000").append("\n").append(CacheUtil.customerServiceQQ)
                .toString()
            CustomDialog(this, contentStr).show()
        }

        tabNames.add("充值记录")
        tabNames.add("消费记录")
        tabNames.add("我收到的")
        // The fourth tab is added only when the cached user info has isAnchor equal to 1. If that
        // value is null, the page shows three tabs.
        if (appViewModel.userInfo.value?.isAnchor == 1)
            tabNames.add("主播收益")

        val month = Calendar.getInstance()
        // The first label uses the current month from the getMonth extension. The fragments are
        // not given this month here.
        mViewBind.monthTv.text = month.getMonth().toString() + "月"

        tabNames.run {
            tabAdapter.setList(this)
            mViewBind.recyclerView.adapter = tabAdapter
            fragments.clear()
            // Each fragment's index matches its tab's index; for example, index 3 is the anchor
            // earnings tab when it is present.
            for (index in indices) {
                fragments.add(WalletRecordListFragment(index))
            }

            mViewBind.viewPager.adapter = WalletRecordPagerAdapter(supportFragmentManager)
            // Setting the limit to the tab count keeps every page alive, so a month change
            // refreshes all fragments, not only the pages next to the current one.
            mViewBind.viewPager.offscreenPageLimit = tabNames.size
            mViewBind.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    tabAdapter.setSelectedPosition(position)
                    mViewBind.recyclerView.smoothScrollToPosition(position)
                    // Asks the pager to measure itself again after the page changes.
                    mViewBind.viewPager.requestLayout()
                }
            })
            mViewBind.monthLl.setOnClickListener {
                showMonthPicker(mViewBind.monthTv)
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(headBinding.headViewRl)
            .init()
    }

    private fun showMonthPicker(anchor: View) {
        val recyclerView: RecyclerView
        val bind = UserLayoutWalletRecordMonthSelectedBinding.inflate(layoutInflater)
        // Being focusable and outside-touchable, with a background drawable set, lets a touch
        // outside the popup dismiss it.
        val popupWindow = PopupWindow(bind.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isFocusable = true//可聚焦
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.showAsDropDown(anchor)
        recyclerView = bind.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val adapter = MonthListAdapter(R.layout.user_item_month)
        recyclerView.adapter = adapter
        adapter.setList(DateUtil.getMonthList())
        adapter.setOnItemClickListener { _, _, position ->
            mViewBind.monthTv.text = adapter.data[position].toString() + "月"
            fragments.forEach {
                val fragment = it as WalletRecordListFragment
                fragment.month = adapter.data[position] as Int
                fragment.onRefresh()
            }
            popupWindow.dismiss()
        }
    }

    inner class WalletRecordPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        /**
         * Returns the instance built in initView, so the pager never creates fragments of its own.
         */
        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getPageTitle(position: Int): CharSequence = tabNames[position]

        override fun getCount(): Int = fragments.size
    }

    inner class MonthListAdapter(layoutResId: Int) :
        BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {
        /**
         * Items are held as Any and read back as Int here.
         */
        override fun convert(holder: BaseViewHolder, item: Any) {
            setMonthText(holder, item as Int)
        }

        fun setMonthText(holder: BaseViewHolder, month: Int) {
            holder.setText(R.id.month_tv, "$month" + "月")
        }
    }
}
