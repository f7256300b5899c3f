/*
 * Hosts the backpack screen as three tabs, each backed by a fragment kept in container_fl under a
 * fixed tag. Tab clicks go through onClick, which shows the chosen fragment, hides the other two
 * and recolors the tab labels. Fragments are created on first show and then reused, so their state
 * survives tab switches. initView selects the all tab with a synthetic click, so that fragment
 * exists first. The sort button flips sortType between 0 and 1 and pushes it as a string to
 * whichever fragments already exist.
 */
package com.sohu.qyx.user.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.user.R
import com.sohu.qyx.user.databinding.UserActivityMyBackpackBinding
import com.sohu.qyx.user.ui.fragment.BackpackListFragment
import com.sohu.qyx.user.ui.fragment.DressUpListFragment
import com.sohu.qyx.user.viewmodel.UserInfoViewModel

@Route(path = "/user/activity/MyBackpackActivity")
class MyBackpackActivity :
    BaseActivity<UserInfoViewModel, UserActivityMyBackpackBinding>(),
    View.OnClickListener {

    /**
     * Holds 0 or 1; it is toggled by rightBtnIv and passed to the fragments as "0" or "1".
     */
    private var sortType = 0
    /**
     * Tab index as set by updateTabColors: 0 is all, 1 is dress-up and 2 is props.
     */
    private var currentTab = 0

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.closeIv.setOnClickListener { onBackClick(it) }

        mViewBind.allTv.setOnClickListener(this)
        mViewBind.dressupTv.setOnClickListener(this)
        mViewBind.propTv.setOnClickListener(this)
        // Must come after the listeners are set; otherwise the click would do nothing and no
        // fragment would be shown at start.
        mViewBind.allTv.performClick()

        mViewBind.rightBtnIv.clickNoRepeat {
            sortType = if (sortType == 0) 1 else 0
            // The icon follows the new value: the time icon for 0 and the sort icon for 1.
            mViewBind.rightBtnIv.setImageResource(
                if (sortType == 0) R.mipmap.user_time_icon else R.mipmap.user_sort_cart_icon
            )
            val oldFragment =
                supportFragmentManager.findFragmentByTag(ALL_FRAGMENT)
            // Only fragments already created get the new sort. The all list also reloads at once,
            // while the dress-up and props lists only store the value.
            if (oldFragment != null) {
                oldFragment as BackpackListFragment
                oldFragment.applySortType(sortType.toString())
                oldFragment.onRefresh()
            }
            for (tag in listOf(DRESSUP_FRAGMENT, PROP_FRAGMENT)) {
                val oldDressUpFragment = supportFragmentManager.findFragmentByTag(tag)
                if (oldDressUpFragment != null) {
                    (oldDressUpFragment as DressUpListFragment).applySortType(sortType.toString())
                }
            }
        }
    }

    private fun updateTabColors(tabId: Int) {
        mViewBind.propTv.setTextColor(
            resources.getColor(
                if (tabId == 2) R.color.main_34f4e1
                else R.color.user_2b2b5c
            )
        )
        mViewBind.dressupTv.setTextColor(
            resources.getColor(
                if (tabId == 1) R.color.main_34f4e1
                else R.color.user_2b2b5c
            )
        )
        mViewBind.allTv.setTextColor(
            resources.getColor(
                if (tabId == 0) R.color.main_34f4e1
                else R.color.user_2b2b5c
            )
        )
        currentTab = tabId
    }

    /**
     * Commits its own transaction, and only when the fragment exists; a tab that was never opened
     * has nothing to hide.
     */
    private fun hideFragment(tag: String) {
        val fg = supportFragmentManager.beginTransaction()
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        fragment?.let {
            fg.hide(it)
            fg.commitAllowingStateLoss()
        }
    }

    private fun showFragment(tag: String) {
        val ft = supportFragmentManager.beginTransaction()
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        // On the first visit to a tab, the fragment is built and added under its tag, which is
        // what later findFragmentByTag lookups rely on. The dress-up and props lists share a class
        // and differ only in the type string "1" or "2".
        if (fragment == null) {
            val newFragment = when (tag) {
                ALL_FRAGMENT -> BackpackListFragment()
                DRESSUP_FRAGMENT -> DressUpListFragment("1")
                PROP_FRAGMENT -> DressUpListFragment("2")
                else -> null
            }
            newFragment?.let {
                ft.add(R.id.container_fl, it, tag)
            }
        } else {
            ft.show(fragment)
            // On reshow, only the dress-up tab asks its fragment to load if empty; the props tab
            // is shown as it is.
            if (tag == DRESSUP_FRAGMENT) {
                (fragment as DressUpListFragment).loadPropsIfEmpty()
            }
        }
        ft.commitAllowingStateLoss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.all_tv -> {
                showFragment(ALL_FRAGMENT)
                hideFragment(DRESSUP_FRAGMENT)
                hideFragment(PROP_FRAGMENT)
                updateTabColors(0)
            }
            R.id.dressup_tv -> {
                showFragment(DRESSUP_FRAGMENT)
                hideFragment(ALL_FRAGMENT)
                hideFragment(PROP_FRAGMENT)
                updateTabColors(1)
            }
            R.id.prop_tv -> {
                showFragment(PROP_FRAGMENT)
                hideFragment(ALL_FRAGMENT)
                hideFragment(DRESSUP_FRAGMENT)
                updateTabColors(2)
            }
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    override fun createObserver() {

    }

    companion object {
        const val DRESSUP_FRAGMENT = "DRESSUP_FRAGMENT"
        const val ALL_FRAGMENT = "ALL_FRAGMENT"
        const val PROP_FRAGMENT = "PROP_FRAGMENT"

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(mViewBind.headViewRl)
            .init()
    }
}
