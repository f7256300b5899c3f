/*
 * Shows a bottom-anchored dialog with a swipeable pager of RoomAdminListFragment pages, one per
 * list kind, each given the room id from the dialog arguments. initView fills the fragments and
 * titles lists in matching order. It then hands fragments to the inner FragmentPagerAdapter and
 * titles to a CommonNavigator tab strip, and ViewPagerHelper links the strip to the pager. An
 * extra "user" page is added first only when the room is not of type 1 and the shared
 * activity-scoped RoomViewModel reports ifHost equal to 1. setDialogWindowParams sets the window's
 * size, gravity, dim and animation.
 */
package com.sohu.qyx.room.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.util.GravityUtil
import com.sohu.qyx.room.R
import com.sohu.qyx.room.databinding.RoomAdminTopTitleLayoutBinding
import com.sohu.qyx.room.databinding.RoomDialogAdminBinding
import com.sohu.qyx.room.ui.fragment.RoomAdminListFragment
import com.sohu.qyx.room.viewModel.RoomViewModel
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import com.sohu.qyx.common.util.DensityUtils

class RoomAdminDialog : BaseDialogFragment<RoomDialogAdminBinding>() {

    /**
     * fragments and titles must stay the same length and order, because the adapter indexes
     * fragments and the tab strip indexes titles by the same position.
     */
    val fragments = arrayListOf<Fragment>()
    /**
     * The single empty entry never shows, since initView clears the list before filling it.
     */
    var titles = mutableListOf<String>("")
    /**
     * Falls back to -1 only when no arguments bundle exists; a bundle without the key gives
     * getInt's default of 0.
     */
    private val roomId: Int by lazy {
        arguments?.getInt("roomId") ?: -1
    }

    private val viewModel: RoomViewModel by activityViewModels()

    companion object {
        const val TAG = "RoomAdminDialog"
        // Stores the id under "roomId", the key the lazy roomId reads.
        fun newInstance(roomId: Int): RoomAdminDialog {
            val fragment = RoomAdminDialog()
            val args = Bundle()
            args.putInt("roomId", roomId)
            fragment.arguments = args
            return fragment
        }
    }


    override fun initView() {

        // Clearing first keeps a repeated initView from appending duplicate pages and titles.
        fragments.clear()
        titles.clear()

        titles.add(getString(R.string.room_admin_forbid))
        titles.add(getString(R.string.room_admin_black))
        titles.add(getString(R.string.room_admin_kick))

        // Reads the current LiveData values once without observing, so later changes do not
        // rebuild the tabs; a null roomInfo counts as a non-PK room.
        val roomInfo = viewModel.roomInfoLiveData.value
        val isPkRoom =
            roomInfo != null && roomInfo.room?.roomType == 1
        if (!isPkRoom) {

            val ifHost = viewModel.userBeanLiveData.value
            // Example: a host in a room whose type is not 1 gets titles people, forbid, black,
            // kick against fragments user, forbid, black, kick; anyone else gets the last three of
            // each.
            if (ifHost?.ifHost == 1) {
                fragments.add(RoomAdminListFragment("user", roomId))
                // Inserting at index 0 keeps this title aligned with the "user" fragment, which is
                // added before the other three.
                titles.add(0, getString(R.string.room_admin_people))
            }
        }
        fragments.add(RoomAdminListFragment("forbid", roomId))
        fragments.add(RoomAdminListFragment("black", roomId))
        fragments.add(RoomAdminListFragment("kick", roomId))

        // 设置数据
        mViewBind.viewPager.adapter = RoomAdminTabPagerAdapter(childFragmentManager)
        // A limit of 3 keeps up to three pages alive on each side of the current one, so even with
        // four pages none is destroyed while swiping.
        mViewBind.viewPager.offscreenPageLimit = 3
        // 初始化
        initIndicator()
    }


    /**
     * 初始化标题栏
     */
    private fun initIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.isAdjustMode = true // 自适应标题栏填充
        // 适配器
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = titles.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = CommonPagerTitleView(context)
                // 自定义布局
                val customView = RoomAdminTopTitleLayoutBinding.inflate(
                    LayoutInflater.from(context),
                    null,
                    false
                )
                customView.tvTitle.text = titles[index]
                titleView.setContentView(customView.root)

                // 自定义效果
                titleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                            // enterPercent runs from 0 to 1 and scales the title from 0.8 to 1.2;
                            // for example, 0.5 gives 1.0. onLeave runs the same range in reverse.
                            customView.tvTitle.scaleX = 0.8f + 0.4f * enterPercent
                            customView.tvTitle.scaleY = 0.8f + 0.4f * enterPercent
                        }

                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                            customView.tvTitle.scaleX = 1.2f + (-0.4f) * leavePercent
                            customView.tvTitle.scaleY = 1.2f + (-0.4f) * leavePercent
                        }

                        override fun onSelected(index: Int, totalCount: Int) {
                            customView.tvTitle.setTextColor(resources.getColor(R.color.common_34f4e1))
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            customView.tvTitle.setTextColor(resources.getColor(R.color.common_7d9db4))
                        }

                    }
                // The title index equals the page index, so tapping a tab selects its matching
                // page.
                titleView.setOnClickListener {
                    // 设置点击事件
                    mViewBind.viewPager.currentItem = index
                }

                return titleView
            }

            // Returning null draws no indicator line, so the current tab is shown only through
            // scale and colour.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        mViewBind.magicIndicator.navigator = commonNavigator
        // bind forwards the pager's scroll and selection events to the strip, which drives
        // onEnter, onLeave, onSelected and onDeselected.
        ViewPagerHelper.bind(mViewBind.magicIndicator, mViewBind.viewPager)
    }


    override fun setDialogWindowParams(window: Window) {
        isCancelable = true
        window.setGravity(Gravity.BOTTOM)
        // A dim amount of 0 leaves the content behind the dialog undarkened.
        window.setDimAmount(0.0f)
        // The exit animation is chosen from setupGravity, which returns BOTTOM, matching the
        // window gravity set above.
        window.setWindowAnimations(GravityUtil.setupDisappearAnim(setupGravity()))
        window.setBackgroundDrawableResource(R.drawable.common_dialog_bg)
        //填充宽度
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(375f))
    }

    override fun setupGravity(): Int = Gravity.BOTTOM

    inner class RoomAdminTabPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {

        /**
         * Returns the prebuilt instances from initView; the pager creates no new fragments itself.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }


        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }

}
