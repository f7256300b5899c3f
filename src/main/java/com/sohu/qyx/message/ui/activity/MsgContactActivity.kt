/*
 * Shows two swipeable tabs, "关注" and "粉丝", each a MsgFollowFansFragment built with 0 or 1. Opening
 * the page zeroes the cached unread-fans count and tells the view model to clear the new-fans
 * number. A CommonNavigator indicator is bound to the ViewPager. The page starts on the tab given
 * by the currentTab route extra. Leaving the page uploads TYPE_QYX_MSG logs before the normal
 * teardown.
 */
package com.sohu.qyx.message.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.LogUploader
import com.sohu.qyx.message.databinding.MessageActivityContactBinding
import com.sohu.qyx.message.ui.fragment.MsgFollowFansFragment
import com.sohu.qyx.message.veiwModel.MessageListViewModel
import prisaTro.ContactTabAdapter
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import kotlin.jvm.JvmField

@Route(path = "/message/ui/activity/contact")
class MsgContactActivity : BaseActivity<MessageListViewModel, MessageActivityContactBinding>() {

    /**
     * Injected from the route extra "currentTab", default 0. It is used as the pager index, so 0
     * is "关注" and 1 is "粉丝".
     */
    @JvmField
    @Autowired(name = "currentTab")
    var currentTab = 0

    private val titles = listOf("关注", "粉丝")
    private val fragments: ArrayList<Fragment> = arrayListOf()

    override fun initView(savedInstanceState: Bundle?) {

        CacheUtil.unReadFansCount = 0
        mViewModel.clearNewFansNum()


        // Cleared first so the list holds exactly two fragments even if initView runs again.
        fragments.clear()
        fragments.add(MsgFollowFansFragment(0))
        fragments.add(MsgFollowFansFragment(1))
        mViewBind.viewPager.adapter = MsgTabPagerAdapter(supportFragmentManager)

        // A limit of 2 keeps both tab fragments alive instead of rebuilding them on swipe.
        mViewBind.viewPager.offscreenPageLimit = titles.size

        initIndicator()
        mViewBind.imBack.setOnClickListener {
            finish()
        }

        mViewBind.viewPager.currentItem = currentTab
    }

    /**
     * The page count comes from fragments and the titles from titles, so both lists must keep the
     * same length and order.
     */
    inner class MsgTabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = ContactTabAdapter(titles, mViewBind.viewPager)
        mViewBind.magicIndicator.navigator = commonNavigator
        // Keeps the indicator's selection and scroll in step with the pager.
        ViewPagerHelper.bind(mViewBind.magicIndicator, mViewBind.viewPager)
    }

    override fun onDestroy() {
        LogUploader.upload(LogUploader.TYPE_QYX_MSG)
        super.onDestroy()
    }
}
