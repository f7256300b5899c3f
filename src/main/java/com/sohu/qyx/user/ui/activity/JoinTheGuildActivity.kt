/*
 * Gates the guild-joining flow on real-name verification, using the shared user info held in
 * appViewModel. initView seeds the screen from whatever user info is already loaded, and
 * createObserver keeps it in step with later changes; both paths end in updateAuthViews. A
 * verified user sees only the next button, which opens JoinTheGuildAuthActivity. An unverified
 * user instead gets a button that opens UserAuthActivity and a second button that only shows a
 * toast.
 */
package com.sohu.qyx.user.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.data.UserInfo
import com.sohu.qyx.common.databinding.CommonViewHeadTitleBinding
import com.sohu.qyx.common.ext.util.addLoginLog
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.user.databinding.UserActivityJoinTheGuildBinding
import com.sohu.qyx.user.viewmodel.UserInfoViewModel

@Route(path = "/user/activity/joinTheGuild")
class JoinTheGuildActivity :
    BaseActivity<UserInfoViewModel, UserActivityJoinTheGuildBinding>() {

    private val headBinding by lazy { CommonViewHeadTitleBinding.bind(mViewBind.root) }

    override fun initView(savedInstanceState: Bundle?) {
        headBinding.closeIv.setOnClickListener { onCloseClick(it) }
        headBinding.titleTv.text = "加入公会"
        // Skipped while no user info is loaded yet, which leaves the layout's default visibility
        // in place until the observer fires.
        appViewModel.userInfo.value?.let {
            updateAuthViews(it.isRealName)
        }

        mViewBind.goToBtn.setOnClickListener { onGoToClick(it) }
        mViewBind.nextBtn.setOnClickListener { onNextClick(it) }
        mViewBind.unableBtn.setOnClickListener { onUnableClick(it) }
    }

    /**
     * Toggles two mutually exclusive groups: when isReal is true only authTv and nextBtn are
     * visible, otherwise only unAuthTv, goToBtn and unableBtn are.
     */
    private fun updateAuthViews(isReal: Boolean) {
        if (isReal){
            mViewBind.unAuthTv.isVisible = false
            mViewBind.authTv.isVisible = true

            mViewBind.goToBtn.isVisible = false
            mViewBind.unableBtn.isVisible = false
            mViewBind.nextBtn.isVisible = true
        } else {
            mViewBind.unAuthTv.isVisible = true
            mViewBind.authTv.isVisible = false

            mViewBind.goToBtn.isVisible = true
            mViewBind.unableBtn.isVisible = true

            mViewBind.nextBtn.isVisible = false
        }
    }

    fun onCloseClick(view: View) {
        finish()
    }

    fun onGoToClick(view: View) {
        startActivity(Intent(this, UserAuthActivity::class.java))
    }

    fun onNextClick(view: View) {
        startActivity(Intent(this, JoinTheGuildAuthActivity::class.java))
    }

    fun onUnableClick(view: View) {
        ToastUtils.showMessage("请先完成实名认证")
    }

    override fun createObserver() {
        appViewModel.userInfo.observe(this) {
            updateAuthStatus(it)
        }
    }

    /**
     * A null user is treated the same as an unverified one, so the screen falls back to the
     * verification prompt; the log line then records a null uid.
     */
    private fun updateAuthStatus(userInfo: UserInfo?) {
        addLoginLog("auth status update -> uid:" + userInfo?.uid)
        updateAuthViews(userInfo != null && userInfo.isRealName)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(headBinding.headViewRl)
            .init()
    }
}
