/*
 * Shows the home party screen: a five-page ViewPager of party lists under a tab indicator, plus
 * buttons for the activity popup and the user's own room. initView builds the tab data, the pages
 * and the navigator, and createObserver turns MainViewModel LiveData results into dialogs or
 * ARouter navigation. Room creation runs as house click, then loadMyRoom, then myRoomStatus, which
 * either enters the existing room or opens ChoosePartyTypeDialog, then CreatePartyDialog, then
 * createRoom, then roomCreated. onResume asks for the user center until a 200 reply, then picks
 * the teenager or new-user flow. Skin settings from the cache, and later from eventViewModel,
 * apply the navigation style and gray mode.
 */
package com.sohu.qyx.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.sohu.qyx.common.util.AppContext
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.base.eventViewModel
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.services.IRoomService
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.PropertiesHelper
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.UIHelper
import com.sohu.qyx.common.util.statistics.Statistics
import com.sohu.qyx.main.R
import com.sohu.qyx.main.databinding.MainFragmentPartyBinding
import com.sohu.qyx.main.ui.MainActivity
import com.sohu.qyx.main.ui.dialog.CertificationTipsDialog
import com.sohu.qyx.main.ui.dialog.ChoosePartyTypeDialog
import com.sohu.qyx.main.ui.dialog.CreatePartyDialog
import com.sohu.qyx.main.ui.dialog.IndexPartyActivityDialog
import com.sohu.qyx.main.ui.dialog.TeenagersRemindDialog
import com.sohu.qyx.main.viewmodel.MainViewModel
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.json.JSONObject
import com.sohu.qyx.main.ui.adapter.PartyTabAdapter

@Route(path = "/main/fragment/main_party")
class MainPartyFragment : BaseFragment<MainViewModel, MainFragmentPartyBinding>() {

    /**
     * The dialog tags are passed to childFragmentManager, and the four tab keys are handed to
     * PartyListFragment to pick which list each page loads.
     */
    companion object {
        /**
         * Used both when showing the create dialog and in initView to find a restored instance by
         * tag.
         */
        const val CREATE_PARTY_TAG = "create_party"
        const val TEENAGERS_REMIND_TAG = "teenagersRemind"
        const val COLLECT_TAB = "collect"
        const val HOT_TAB = "hot"
        const val FEMALE_TAB = "female"
        const val MALE_TAB = "male"

        const val CERTIFICATION_TIPS_TAG = "certificationTips"
        const val EDIT_CHOOSE_TYPE_TAG = "edit_choose_type"
    }

    /**
     * The cached create dialog is tied to createPartyType; showCreatePartyDialog builds a new one
     * when the requested type differs.
     */
    private var createPartyDialog: CreatePartyDialog? = null
    private var createPartyType: Int? = null
    private var choosePartyTypeDialog: ChoosePartyTypeDialog? = null
    private var indexPartyActivityDialog: IndexPartyActivityDialog? = null
    private var teenagersRemindDialog: TeenagersRemindDialog? = null
    /**
     * fragments, tabNames and tabIcons are parallel by index, and both the pager adapter and
     * PartyTabAdapter read them by position.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabNames = ArrayList<String>()
    private val tabIcons = ArrayList<Int>()
    /**
     * Stays true until a reqUserCenter callback reports code 200, so a failed request is retried
     * on the next onResume.
     */
    private var userCenterReqEnabled = true

    /**
     * Activity-scoped MainViewModel instance, used here only to report that the teenager reminder
     * step is finished.
     */
    private val activityViewModel: MainViewModel by activityViewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // A create dialog the system restored gets its listener back.
        (childFragmentManager.findFragmentByTag(CREATE_PARTY_TAG) as? CreatePartyDialog)?.setListener { title, cover, labelId ->
            createParty(title, cover, labelId)
        }

        // Must run before the pager and navigator are set up, because offscreenPageLimit and
        // PartyTabAdapter read tabNames.
        initTabData()
        // Clearing keeps the list at five pages if initView runs again on the same fragment
        // instance.
        fragments.clear()
        // The page order must match the tabNames order: collect, hot, female, male, then the
        // expand column.
        fragments.add(PartyListFragment(COLLECT_TAB))
        fragments.add(PartyListFragment(HOT_TAB))
        fragments.add(PartyListFragment(FEMALE_TAB))
        fragments.add(PartyListFragment(MALE_TAB))
        fragments.add(ExpandColumnListFragment())
        val adapter = MainTopTabPagerAdapter(childFragmentManager)
        mViewBind.viewPager.adapter = adapter
        // With five tabs the limit is 5, so every page stays alive once it has been created.
        mViewBind.viewPager.offscreenPageLimit = tabNames.size
        initTabNavigator()
        // The screen opens on page 1, the hot tab, instead of the collect tab.
        mViewBind.viewPager.currentItem = 1

        mViewBind.activityIv.clickNoRepeat {
            // Only logged-in users load index data, and the activityData observer decides whether
            // a popup appears.
            if (CacheUtil.isLogin()) {
                //活动弹窗
                mViewModel.loadIndexData()
            }
        }

        mViewBind.houseIv.clickNoRepeat {
            //我的房间
            onHouseClick()
        }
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
                if (position == 0) {
                    if (CacheUtil.isLogin()) {

                    }
                }
                //统计
                Statistics.statistics(
                        Statistics.LTYPE.ACITON,
                        Statistics.MODULE.INDEX,
                        Statistics.STATID.INDEX_PARTY_TAB_CLICK,
                        JSONObject().put("tab", getStatisticsTabId(position)).toString()
                )
            }

        })
        // Reported once each time initView builds the view.
        Statistics.statistics(
                Statistics.LTYPE.ACITON,
                Statistics.MODULE.INDEX,
                Statistics.STATID.INDEX_SHOW
        )

        // Applies the skin settings cached at startup; the eventViewModel observer repeats the
        // same checks when new settings arrive.
        CacheUtil.skinSwitch?.let {
            if (it.homeNavigation == 1) {
                applyNavigationStyle()
            }

            if (it.homeblack == 1) {
                UIHelper.setViewGray(view)
                // 首页置灰时同步通知 MainActivity
                (activity as? MainActivity)?.grayOutPartyTab()
            }
        }
    }

    /**
     * Maps a page position to its statistics tab id, for example position 1 (hot) to 5 and
     * position 2 to 2; any position outside 0 to 4 gives 6.
     */
    private fun getStatisticsTabId(position: Int): Int {
        return when (position) {
            0 -> 1
            1 -> 5
            2 -> 2
            3 -> 3
            4 -> 4
            else -> 6
        }
    }

    /**
     * Overridden with no body, so this fragment sets no immersion bar state here.
     */
    override fun initImmersionBar() {
    }

    override fun createObserver() {
        mViewModel.run {
            // The popup shows when there are events or the cached first-charge type is 1 or 2, so
            // with type 2 and no events it still opens with an empty event list.
            activityData.observe(this@MainPartyFragment) {
                it ?: return@observe
                val activityEntity = CacheUtil.firstChargeEntity
                val hasFirst = activityEntity?.type == 1 || activityEntity?.type == 2
                if (it.events.isNotEmpty() || hasFirst) {
                    //弹窗
                    if (indexPartyActivityDialog == null) {
                        // Created once and then reused for later loads.
                        indexPartyActivityDialog = IndexPartyActivityDialog(requireActivity())
                    }
                    // A second result while the popup is on screen is ignored instead of showing
                    // it twice.
                    if (indexPartyActivityDialog?.dialog?.isShowing == true) {
                        return@observe
                    }
                    indexPartyActivityDialog?.updateEvents(it.events)
                    indexPartyActivityDialog?.show(childFragmentManager, "indexPartyActivity")
                }

            }
            // createStatus 1 means the user already has a room, which is entered by roomId; any
            // other status starts the create flow.
            myRoomStatus.observe(this@MainPartyFragment) {
                it ?: return@observe
                if (it.createStatus == 1) {
                    ARouter.getInstance().navigation(IRoomService::class.java).enterRoom(it.roomId)
                } else {
                    showChoosePartyType()
                }

            }

            // 200 opens the teenager mode screen without a close button; 201 shows the reminder
            // only when the cached flag is true, otherwise it reports the step finished at once;
            // other codes do nothing.
            teenagersMode.observe(this@MainPartyFragment) {
                it ?: return@observe
                if (it == 200) {
                    ARouter.getInstance().build("/user/activity/teenagersMode")
                        .withBoolean("showClose", false)
                        .navigation()
                } else if (it == 201) {
                    if (CacheUtil.showTeenagersRemind == true) {
                        showTeenagersRemindDialog()
                    } else {
                        activityViewModel.afterTeenagersRemind()
                    }
                }
            }

            roomCreated.observe(this@MainPartyFragment) {
                it ?: return@observe
                if (it == true) {
                    ToastUtils.showMessage("创建派对成功")
                    // Nulling the dialog makes the next showCreatePartyDialog build a new one.
                    // Until then the existing instance is reused while the chosen type stays the same.
                    createPartyDialog?.dismiss()
                    createPartyDialog = null
                }
            }
        }

        // Neither branch undoes a style when a value is not 1, so once applied, navigation style
        // and gray mode stay for this view.
        eventViewModel.skinSwitchEntity.observe(this) {
            it?.let { skinSwitch ->
                if (skinSwitch.homeNavigation == 1) {
                    applyNavigationStyle()
                }

                if (skinSwitch.homeblack == 1) {
                    UIHelper.setViewGray(view)
                    // 首页置灰时同步通知 MainActivity
                    (activity as? MainActivity)?.grayOutPartyTab()
                }
            }
        }
        // Bound to the view lifecycle; a value of 1 follows the new-user edit dialog opened in
        // onResume and resumes the teenager mode check.
        appViewModel.newUserEditStatus.observe(viewLifecycleOwner) {
            it ?: return@observe
            if (it == 1) {//资料修改完了
                mViewModel.loadTeenagersMode()
            }
        }
    }

    /**
     * The dialog is built once through ARouter and cast, and it is not shown again while already
     * visible.
     */
    private fun showTeenagersRemindDialog() {
        if (teenagersRemindDialog == null) {
            teenagersRemindDialog = ARouter.getInstance()
                .build("/main/dialog/teenagersRemindDialog").navigation() as TeenagersRemindDialog
        }
        if (teenagersRemindDialog?.dialog?.isShowing == true) {
            return
        }
        teenagersRemindDialog?.show(childFragmentManager, TEENAGERS_REMIND_TAG)
        // The "know" click reports the reminder step finished to the activity-scoped model and
        // then closes the dialog.
        teenagersRemindDialog?.bindKnowClickCallback {
            activityViewModel.afterTeenagersRemind()
            teenagersRemindDialog?.dismiss()
        }
    }

    /**
     * Shows the navigation background and recolors the status bar strip and the top bar, then
     * sizes the strip to the status bar height.
     */
    private fun applyNavigationStyle() {
        mViewBind.navigationBgFl.visibility = View.VISIBLE
        mViewBind.statusBarFl.setBackgroundResource(R.color.main_a40f0f)
        mViewBind.topLl.setBackgroundResource(R.mipmap.main_navigation__bg)
        // 状态栏高度取不到时按 44dp 处理
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        mViewBind.statusBarFl.layoutParams.height =
            if (statusBarHeight == 0) UIHelper.dip2px(44f) else statusBarHeight
    }

    override fun onResume() {
        super.onResume()
        // Requests the user center only while the user is logged in and no 200 reply has been seen
        // yet.
        if (CacheUtil.isLoginNoNavigation() && userCenterReqEnabled) {
            // After the reply, a logged-in juvenile gets the teenager mode success dialog, a new
            // user (isNew 1) gets the edit dialog, and anyone else goes straight to
            // loadTeenagersMode.
            mViewModel.reqUserCenter { code, _ ->
                if (CacheUtil.isLogin()) {
                    val userInfo = appViewModel.userInfo.value
                    if (userInfo?.isJuvenile == true) {
                        ARouter.getInstance().build("/user/dialog/teenagersModeSuccess")
                            .withBoolean("showClose", false)
                            .navigation()
                    } else {
                        if (appViewModel.userInfo.value?.isNew == 1) {
                            (ARouter.getInstance().build("/user/dialog/edit").navigation() as? DialogFragment)?.show(childFragmentManager, "EditSimpleDialog")
                        } else {
                            mViewModel.loadTeenagersMode()
                        }
                    }
                }
                // For example, code 200 sets the flag false and stops further requests; any other
                // code leaves it true.
                userCenterReqEnabled = code != 200
            }
        }

    }

    /**
     * Logged-out clicks do nothing; the result arrives through the myRoomStatus observer.
     */
    private fun onHouseClick() {
        if (CacheUtil.isLogin()) {
            mViewModel.loadMyRoom()
        }
    }

    /**
     * Forwards the dialog input to the view model; success comes back through the roomCreated
     * observer.
     */
    private fun createParty(name: String, bgWall: String, labelId: Int) {
        mViewModel.createRoom(name, bgWall, labelId)
    }

    private fun showChoosePartyType() {
        // Only an explicit false sends the user to certification, so a null user info or null flag
        // passes through to the type chooser.
        if (appViewModel.userInfo.value?.isRealName == false) {
            //跳转去认证
            CertificationTipsDialog().show(childFragmentManager, CERTIFICATION_TIPS_TAG)
            return
        }
        if (choosePartyTypeDialog == null) {
            choosePartyTypeDialog = ChoosePartyTypeDialog()
        }
        if (choosePartyTypeDialog?.dialog?.isShowing == true) {
            return
        }
        choosePartyTypeDialog?.show(childFragmentManager, EDIT_CHOOSE_TYPE_TAG)
        // The chosen type opens the create dialog, which also dismisses this chooser once it is
        // shown.
        choosePartyTypeDialog?.setTypeClickCallback {
            showCreatePartyDialog(it)
        }
    }

    private fun showCreatePartyDialog(type: Int) {
        // For example, choosing type 1 and then type 2 builds a new dialog for type 2, while
        // choosing type 1 twice reuses the first dialog.
        if (createPartyDialog == null || createPartyType != type) {
            createPartyDialog = CreatePartyDialog(type)
            createPartyType = type
        }
        if (createPartyDialog?.dialog?.isShowing == true) {
            return
        }
        createPartyDialog?.show(childFragmentManager, CREATE_PARTY_TAG)
        // The chooser is dismissed only after the create dialog has been shown, and not when the
        // create dialog is already visible.
        choosePartyTypeDialog?.dismiss()
        // The listener is attached again each time so that the reused or new instance always
        // forwards to createParty.
        createPartyDialog?.setListener { title, cover, labelId ->
            createParty(title, cover, labelId)
        }
    }

    /**
     * Returns the prebuilt page fragments and tab names by position, so the count follows the
     * fragments list.
     */
    inner class MainTopTabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabNames[position]
        }
    }

    private fun initTabNavigator() {
        val commonNavigator = CommonNavigator(context)
        // Adjust mode spreads the tabs evenly across the indicator width.
        commonNavigator.isAdjustMode = true
        val adapter = PartyTabAdapter(tabNames, tabIcons, mViewBind.viewPager)
        commonNavigator.adapter = adapter
        mViewBind.magicIndicator.navigator = commonNavigator
        // Binds the indicator to the pager so that page scrolling moves the indicator.
        ViewPagerHelper.bind(mViewBind.magicIndicator, mViewBind.viewPager)
    }

    private fun initTabData() {
        tabNames.clear()
        tabIcons.clear()
        // A partner number containing "huawei", in any case, gets different labels and icons for
        // the third and fourth tabs; the other three tabs are the same in both branches.
        if (PropertiesHelper.getRealPartnerNo(AppContext.getAppContext()).contains("huawei", ignoreCase = true)) {
            // Each branch adds exactly five names and five icons, matching the five page fragments
            // in order.
            tabNames.addAll(listOf("收藏", "热门", "红颜", "蓝颜", "扩列"))
            tabIcons.addAll(
                    listOf(
                            R.mipmap.main_collection_icon,
                            R.mipmap.main_hot_icon,
                            R.mipmap.main_hongyan_icon,
                            R.mipmap.main_lanyan_icon,
                            R.mipmap.main_expand_icon,
                    )
            )
        } else {
            tabNames.addAll(listOf("收藏", "热门", "女神", "男神", "扩列"))
            tabIcons.addAll(
                    listOf(
                            R.mipmap.main_collection_icon,
                            R.mipmap.main_hot_icon,
                            R.mipmap.main_goddess_icon,
                            R.mipmap.main_maledeity_icon,
                            R.mipmap.main_expand_icon,
                    )
            )
        }
    }
}
