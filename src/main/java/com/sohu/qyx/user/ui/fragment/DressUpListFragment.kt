/*
 * Shows a tabbed pager with one BackpackListFragment page per prop type tab. initView requests
 * page 1 for the category, and loadPropsIfEmpty repeats that request only while no pages exist.
 * When propList returns tabs, the observer rebuilds tabNames and fragments, installs a new
 * TopTabPagerAdapter, binds the indicator and selects the first tab. With no tabs it shows the
 * empty view instead. applySortType pushes a sort order into every child page and reloads each
 * one.
 */
package com.sohu.qyx.user.ui.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.user.databinding.UserFragmentDressupListBinding
import com.sohu.qyx.user.viewmodel.UserInfoViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import prisaTro.ContactTabAdapter

class DressUpListFragment() :
    BaseFragment<UserInfoViewModel, UserFragmentDressupListBinding>() {
    constructor(category: String) : this() {
        arguments = Bundle().apply { putString("category", category) }
    }

    /**
     * Read from the arguments, which the system keeps when it re-creates this fragment.
     */
    private val category by lazy { arguments?.getString("category") ?: "1" }

    var sortType: String = "0"
    /**
     * tabNames and fragments share indices: entry i of each holds one tab's title and its page.
     */
    val tabNames = ArrayList<String>()
    val fragments = ArrayList<BackpackListFragment>()

    override fun createObserver() {
        mViewModel.propList.observe(viewLifecycleOwner, {
            it?.let { entity ->
                YLog.v("======myPropList2=", entity.propTypeTabs.toString())
                if (entity.propTypeTabs.isNotEmpty()) {
                    // Both lists are cleared before refilling, so a repeated result does not
                    // duplicate tabs.
                    tabNames.clear()
                    fragments.clear()
                    mViewBind.emptyLl.root.visibility = View.GONE
                    entity.propTypeTabs.forEach { item ->
                        tabNames.add(item.name)
                        // Each page gets the tab's propType as a string plus this fragment's
                        // category.
                        fragments.add(BackpackListFragment(item.propType.toString(), category))
                    }
                    // A new adapter on each result makes the pager read the rebuilt lists; it must
                    // be set only after both lists are filled.
                    mViewBind.viewPager.adapter = TopTabPagerAdapter(childFragmentManager)
                    // Keeping every page off screen alive means switching tabs does not destroy
                    // any page's view or loaded data.
                    mViewBind.viewPager.offscreenPageLimit = tabNames.size
                    setupTabs()
                    mViewBind.viewPager.currentItem = 0
                }else{
                    mViewBind.emptyLl.root.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun initView(view: Bundle?) {
        mViewModel.loadPropList(1, category, sortType)
    }

    override fun initImmersionBar() {
    }

    private fun setupTabs() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = ContactTabAdapter(tabNames, mViewBind.viewPager)
        mViewBind.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(mViewBind.magicIndicator, mViewBind.viewPager)
    }

    inner class TopTabPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The FragmentManager may hand back an already existing fragment instead of the one
            // getItem built. Storing it keeps fragments pointing at the pages actually shown, so
            // applySortType reaches them.
            val fragment = super.instantiateItem(container, position)
            if (fragment is BackpackListFragment) fragments[position] = fragment
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabNames[position]
        }
    }

    fun loadPropsIfEmpty() {
        // Once tabs have been built this does nothing; only an empty fragments list triggers a
        // request.
        if(fragments.size ==  0)
            mViewModel.loadPropList(1, category, sortType)
    }

    fun applySortType(type: String = "0") {
        // Each page gets the new order and reloads from page 1, so each one shows the sort toast
        // on its next result.
        fragments.forEach {
            it.applySortType(type)
            it.onRefresh()
        }

    }

}
