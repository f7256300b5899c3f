/*
 * Bottom music panel that pages between a mine-music list and a recommended-music list, with a tab
 * strip of titles bound to the pager. initView fills the fragments list, which TopTabPagerAdapter
 * serves by position. TabTitleAdapter builds one clickable title per titles entry, so the two
 * lists must stay the same length. Whenever the panel's window appears, a MusicControlDialog is
 * shown on the activity's fragment manager. The companion keeps one cached panel, which show
 * replaces and release clears.
 */
package com.sohu.qyx.room.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.room.databinding.RoomDialogMusicPanelBinding
import com.sohu.qyx.room.ui.fragment.MineMusicFragment
import com.sohu.qyx.room.ui.fragment.RecommendMusicFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 音乐面板
 * 1、查看我的音乐
 * 2、查看推荐音乐
 */
class MusicPanelDialog: BaseDialogFragment<RoomDialogMusicPanelBinding>() {

    private val fragments = ArrayList<Fragment>()
    private val titles = arrayOf("我的", "推荐音乐")

    override fun initView() {
        // Runs each time this dialog's window appears. If the fragment has no activity, the
        // listener returns without showing the control dialog.
        dialog?.setOnShowListener{
            MusicControlDialog.showDialog(activity?.supportFragmentManager ?: return@setOnShowListener)
        }

        // Tapping topView closes the panel; dismissAllowingStateLoss still works after the host
        // has saved its state.
        mViewBind.topView.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Order must match titles: index 0 is "我的", index 1 is "推荐音乐". Both adapters look up these
        // lists by position. The cached panel runs initView again each time it is shown, so the
        // pages are cleared first.
        fragments.clear()
        fragments.add(MineMusicFragment())
        fragments.add(RecommendMusicFragment())

        mViewBind.viewPager.adapter = TopTabPagerAdapter(childFragmentManager)
        // With a limit of titles.size (2), both pages stay created while swiping, so neither is
        // rebuilt when its tab is revisited.
        mViewBind.viewPager.offscreenPageLimit = titles.size

        setupIndicator()
    }

    private fun setupIndicator() {
        val commonNavigatorAdapter = TabTitleAdapter()
        val commonNavigator = CommonNavigator(context)
        commonNavigator.adapter = commonNavigatorAdapter
        // Adjust mode spreads the titles across the full navigator width instead of sizing each
        // one to its text.
        commonNavigator.isAdjustMode = true
        mViewBind.magicIndicator.navigator = commonNavigator
        // Links pager scrolls and selections to the indicator, so the title colors follow the
        // current page.
        ViewPagerHelper.bind(mViewBind.magicIndicator, mViewBind.viewPager)
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        isCancelable = true
        // Applied after super, so a dim amount of 0 wins and leaves whatever is behind the panel
        // undimmed.
        window.setDimAmount(0f)
    }

    override fun setupGravity(): Int = Gravity.BOTTOM

    inner class TopTabPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }

    inner class TabTitleAdapter : CommonNavigatorAdapter() {

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            return ColorTransitionPagerTitleView(context).apply {
                text = titles[index]
                normalColor = Color.parseColor("#7D9DB4")
                selectedColor = Color.parseColor("#34F4E1")
                setOnClickListener {
                    mViewBind.viewPager.currentItem = index
                }
            }
        }

        override fun getCount(): Int {
            return titles.size
        }

        /**
         * Returning null draws no underline or marker; the selected tab is shown only by its title
         * color.
         */
        override fun getIndicator(context: Context): IPagerIndicator? {
            return null
        }
    }

    companion object{

        const val TAG = "MusicPanelDialog"
        /**
         * Holds at most one panel. getInstance fills it lazily, and show empties it before
         * building the next one.
         */
        private var instance: MusicPanelDialog? = null

        /**
         * Synchronized so that two threads calling at once cannot each create and store a separate
         * panel.
         */
        @Synchronized
        fun getInstance() = instance ?: MusicPanelDialog().also {
            instance = it
        }

        /**
         * Only drops the reference; a panel that is showing is not dismissed here.
         */
        fun release() {
            instance = null
        }

        fun show(ft: FragmentTransaction) {
            // Dismissing any showing cached panel and then clearing the cache means show always shows
            // a newly built dialog, which then becomes the cached instance.
            instance?.let {
                if (it.dialog?.isShowing == true) {
                    it.dismiss()
                }
            }
            instance = null
            getInstance().show(ft, TAG)
        }
    }

}
