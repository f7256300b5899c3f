/*
 * Shows the signed-in user's profile page: name, ID, level, avatar with prop frame, follow and fan
 * counts, and coin balance. It also holds a set of entries that open activities, routed screens or
 * web dialogs. Data arrives through LiveData observers registered in createObserver on the shared
 * app and event view models and on this fragment's UserInfoViewModel. Each observer hands its
 * value to a bind or show method that writes into the view binding. initView wires the click
 * listeners and sets the first-charge and invite entries from CacheUtil, initData requests the
 * unread fan count, and onResume refreshes the user center and then the wealth data.
 */
package com.sohu.qyx.user.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.base.eventViewModel
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.data.FirstChargeEntity
import com.sohu.qyx.common.data.UserAllLevelEntity
import com.sohu.qyx.common.data.UserInfo
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.services.IMainService
import com.sohu.qyx.common.ui.view.webapp.QFWebViewConfig
import com.sohu.qyx.common.ui.view.webapp.QFWebViewDialog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.PropPreloadUtil
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.user.R
import com.sohu.qyx.user.databinding.UserFragmentMeBinding
import com.sohu.qyx.user.ui.activity.JoinTheGuildActivity
import com.sohu.qyx.user.ui.activity.JoinTheGuildStatusActivity
import com.sohu.qyx.user.ui.activity.MyBackpackActivity
import com.sohu.qyx.user.ui.activity.MyWalletActivity
import com.sohu.qyx.user.ui.activity.SettingActivity
import com.sohu.qyx.user.ui.activity.UserInfoActivity
import com.sohu.qyx.user.viewmodel.UserInfoViewModel
import version.AppVersion
import java.util.HashMap

/**
 * Registered with ARouter under this path so other modules can build it by path.
 */
@Route(path = "/user/fragment/MeFragment")
class MeFragment : BaseFragment<UserInfoViewModel, UserFragmentMeBinding>() {

    /**
     * A null user leaves the previous texts in place; the level text is the fortuneLv value alone,
     * and the avatar falls back to the default head image.
     */
    private fun bindUserInfo(user: UserInfo?) {
        user?.let {
            mViewBind.run {
                nameTv.text = it.nickname
                idTv.text = "ID:${it.luckyId}"
                gradeTv.text = "${it.fortuneLv}"
                avatarIv.load(it.avatar, R.mipmap.common_ic_default_head)
                //关注
                val ss = SpannableStringBuilder("${it.focusCount} 关注").apply {
                    // The spans cover the last two characters, the label, so the count keeps the
                    // default style while the label is recoloured and set to 11dp; for focusCount
                    // 12 the text "12 关注" has length 5 and the spans run from 3 to 5.
                    setSpan(ForegroundColorSpan(0xffcbced6.toInt()), length - 2, length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(AbsoluteSizeSpan(11, true), length - 2, length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                focusCountTv.text = ss

                //粉丝
                val msum = SpannableStringBuilder("${it.fansCount} 粉丝").apply {
                    // Same styling as the follow text: only the two-character label after the
                    // count is recoloured and shrunk.
                    setSpan(ForegroundColorSpan(0xffcbced6.toInt()), length - 2, length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    setSpan(AbsoluteSizeSpan(11, true), length - 2, length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                fansCountTv.text = msum
            }
        }
    }

    private fun bindDressProp(map: HashMap<String, Int>?) {
        // The frame prop is loaded into avatarSvgaiv; the plain cover image is hidden only when
        // the frame entry exists and is not -1, so a missing key or -1 shows the cover.
        map?.let {
            // 头像框
            PropPreloadUtil.addHeadImgProp(it, mViewBind.avatarSvgaiv)

            //判断头像框是不是为空，为空显示头像遮罩
            val frameId = it[PropPreloadUtil.PropType.FRAME.type] as Int?
            mViewBind.headImgCoverIv.visibility =
                if (frameId != null && frameId != -1) View.GONE else View.VISIBLE
        }
    }

    /**
     * Stores the count in CacheUtil and updates the badge; zero or a negative count hides it with
     * INVISIBLE so it keeps its space, and values above 999 are capped, e.g. 1500 shows "999+".
     */
    private fun showUnReadFansCount(fansCount: Int?) {
        fansCount?.let {
            CacheUtil.unReadFansCount = it
            mViewBind.fansCountAddTv.apply {
                visibility = if (fansCount <= 0) View.INVISIBLE else View.VISIBLE
                text = if (fansCount > 999) "999+" else fansCount.toString()
            }

        }
    }

    /**
     * Unlike showUnReadFansCount, this hides the badge with GONE, leaves CacheUtil untouched and
     * catches any exception from the update; both write fansCountAddTv, so whichever observer
     * fires last sets the badge.
     */
    private fun showNewFansCount(fansCount: Int?) {
        fansCount?.let {
            try {
                if (fansCount > 0) {
                    mViewBind.fansCountAddTv.apply {
                        visibility = View.VISIBLE
                        text = if (fansCount > 999) "999+" else fansCount.toString()
                    }
                } else {
                    mViewBind.fansCountAddTv.visibility = View.GONE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Reads cached values only; when firstChargeEntity or skinSwitch is null, the matching views
     * keep their layout state.
     */
    private fun refreshEntryVisibility() {
        CacheUtil.firstChargeEntity?.let {
            when (it.type) {
                // Types 1 and 2 show the banner text and make the whole rechargeLl row open the
                // entity's URL; the listener is attached only here, so other types leave
                // rechargeLl without one.
                1, 2 -> {
                    mViewBind.let { vbd ->
                        vbd.firstRechargeTv.text = it.bannerText
                        vbd.firstRechargeTv.visibility = View.VISIBLE
                        vbd.rechargeLl.setOnClickListener { view ->
                            openFirstChargeWeb(it, view)
                        }
                    }
                }
                else -> mViewBind.firstRechargeTv.visibility = View.GONE
            }
        }

        CacheUtil.skinSwitch?.let {
            // The invite entry shows only when Invitation equals 1.
            mViewBind.inviteTv.visibility =
                if (it.Invitation == 1) View.VISIBLE else View.GONE
        }


    }

    /**
     * Observers use viewLifecycleOwner so they stop when the view is destroyed and attach again
     * when the view is recreated.
     */
    override fun createObserver() {
        appViewModel.userInfo.observe(viewLifecycleOwner) {
            bindUserInfo(it)
        }
        appViewModel.myDressProp.observe(viewLifecycleOwner) {
            bindDressProp(it)
        }
        mViewModel.userAllLevel.observe(viewLifecycleOwner) {
            bindCoinCount(it)
        }
        // Delivers the initial unread count requested by initData through fetchNewFansNum.
        mViewModel.newFansNum.observe(viewLifecycleOwner) {
            showUnReadFansCount(it)
        }
        // 新粉丝数量
        eventViewModel.newFansNum.observe(viewLifecycleOwner) {
            // Pushed updates from the shared event model go through showNewFansCount, which does
            // not change CacheUtil.unReadFansCount.
            showNewFansCount(it)
        }
    }

    /**
     * refreshEntryVisibility runs only here, so cache changes made after the view is created show
     * up only when the view is created again.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initClickListeners()
        refreshEntryVisibility()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume; wealth is loaded only after the user-center request reports code
        // 200, and any other code skips it.
        mViewModel.reqUserCenter { code, _ ->
            if (code == 200) {
                mViewModel.loadWealth()
            }
        }
    }

    /**
     * Shows only the coin field of the nested user object; a null entity is ignored.
     */
    private fun bindCoinCount(userAllLevelEntity: UserAllLevelEntity?) {
        userAllLevelEntity?.let {
            mViewBind.coinNumTv.text = it.user.coin.toString()
        }

    }

    private fun initClickListeners() {
        // This one config, with no title bar and the common background, is shared by every web
        // entry below; the first-charge dialog builds its own.
        val config = QFWebViewConfig().apply {
            showTitleBar = false
            backgroundResource = R.mipmap.common_bg
        }
        mViewBind.run {
            myRoomLl.setOnClickListener { openParty(it) }

            // 设置
            settingLl.setOnClickListener { openSettings(it) }

            // 充值中心
            rechargeBtn.setOnClickListener {
                openRechargeCenter(it)
            }
            toUserinfoIv.setOnClickListener { openUserInfo(it) }

            privilegeTv.setOnClickListener { openRank(config, it) }

            mallTv.setOnClickListener { openMall(config, it) }

            exchangeTv.setOnClickListener { openExchange(config, it) }

            helpLl.setOnClickListener { openHelp(config, it) }

            adviceLl.setOnClickListener { openFeedback(config, it) }
        }

        mViewBind.aboutLl.setOnClickListener { openAbout(config, it) }
        mViewBind.sociatyLl.setOnClickListener { openJoinGuild(it) }
        mViewBind.walletTv.setOnClickListener { openWallet(it) }
        mViewBind.focusCountTv.setOnClickListener { openChatContacts(it) }
        mViewBind.fansCountTv.setOnClickListener { openFansList(it) }
        mViewBind.myBackpackTv.setOnClickListener { openBackpack(it) }
        mViewBind.inviteTv.setOnClickListener { openComeOnActivity(config, it) }


    }

    /**
     * Each web entry opens the same H5 center page under a different hash route, in a dialog over
     * the host activity.
     */
    private fun openRank(config: QFWebViewConfig, view: View) {
        QFWebViewDialog.startWebAction(
            requireActivity(),
            "https://h5.example/fev/h5/center/index.html#/rank?tab=",
            config
        )
    }

    private fun openMall(config: QFWebViewConfig, view: View) {
        QFWebViewDialog.startWebAction(
            requireActivity(),
            "https://h5.example/fev/h5/center/index.html#/mall",
            config
        )
    }

    private fun openExchange(config: QFWebViewConfig, view: View) {
        QFWebViewDialog.startWebAction(
            requireActivity(),
            "https://h5.example/fev/h5/center/index.html#/exchange",
            config
        )
    }

    private fun openHelp(config: QFWebViewConfig, view: View) {
        QFWebViewDialog.startWebAction(
            requireActivity(),
            "https://h5.example/fev/h5/center/index.html#/help",
            config
        )
    }

    private fun openUserInfo(view: View) {
        startActivity(
            Intent(
                context,
                UserInfoActivity::class.java
            )
        )
    }

    /**
     * Routes by path and passes whereInto as 1 for the target screen to read.
     */
    private fun openRechargeCenter(view: View) {
        ARouter
            .getInstance()
            .build("/user/activity/rechargeCenter")
            .withInt("whereInto", 1)
            .navigation()

    }

    private fun openSettings(view: View) {
        startActivity(
            Intent(
                context,
                SettingActivity::class.java
            )
        )
    }

    /**
     * Looks up the IMainService implementation through ARouter and lets it open the party screen.
     */
    private fun openParty(view: View) {
        ARouter.getInstance()
            .navigation(IMainService::class.java)
            .gotoPartyAction()

    }

    private fun openFeedback(config: QFWebViewConfig, view: View) {
        QFWebViewDialog.startWebAction(
            requireActivity(),
            "https://h5.example/fev/h5/center/index.html#/feedback",
            config
        )
    }

    /**
     * Appends the app's version name to the about page query.
     */
    private fun openAbout(config: QFWebViewConfig, view: View) {
        QFWebViewDialog.startWebAction(
            requireActivity(),
            "https://h5.example/fev/h5/center/index.html#/about?version=${AppVersion.getVersionName()}",
            config
        )

    }

    private fun openComeOnActivity(config: QFWebViewConfig, view: View) {
        QFWebViewDialog.startWebAction(
            requireActivity(),
            "https://h5.example/fev/h5/sp/2023/comeon/index.html",
            config
        )

    }

    private fun openBackpack(view: View) {
        startActivity(
            Intent(
                context,
                MyBackpackActivity::class.java
            )
        )
    }

    /**
     * Opens the contact screen on tab 0; the fans entry uses the same route with tab 1.
     */
    private fun openChatContacts(view: View) {
        RouterPath.routerNavigation(
            "/message/ui/activity/contact",
            mapOf("currentTab" to 0)
        )

    }

    private fun openWallet(view: View) {
        startActivity(
            Intent(
                context,
                MyWalletActivity::class.java
            )
        )

    }

    /**
     * Hides the badge with INVISIBLE before opening tab 1 of the contact screen; the cached unread
     * count is not reset here.
     */
    private fun openFansList(view: View) {
        mViewBind.fansCountAddTv.visibility = View.INVISIBLE
        RouterPath.routerNavigation(
            "/message/ui/activity/contact",
            mapOf("currentTab" to 1)
        )

    }

    /**
     * Status 0 or 3 opens the join screen; any other value, including a null myGuild, opens the
     * status screen.
     */
    private fun openJoinGuild(view: View) {
        val isGuild = CacheUtil.myGuild?.status
        val clazz = if (isGuild == 0 || isGuild == 3) JoinTheGuildActivity::class.java
        else JoinTheGuildStatusActivity::class.java
        startActivity(
            Intent(context, clazz)
        )

    }

    /**
     * Requests the unread fan count; the result reaches the badge through the
     * mViewModel.newFansNum observer.
     */
    override fun initData() {
        mViewModel.fetchNewFansNum()
    }

    private fun openFirstChargeWeb(firstChargeEntity: FirstChargeEntity, v: View) {
        // Opens only while attached to an activity, using a fresh default config rather than the
        // shared one from initClickListeners.
        activity?.let {
            val mConfig = QFWebViewConfig()
            QFWebViewDialog.startWebAction(
                it,
                firstChargeEntity.url, mConfig)
        }

    }

    /**
     * Marks contentLayout as the title bar so ImmersionBar offsets it below the status bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(mViewBind.contentLayout)
            .init()
    }
}
