/*
 * A settings screen that sends taps on its rows to other screens and asks for confirmation before
 * two actions, clearing the cache and logging out. initView fills in the cache size and the
 * real-name label and makes the activity itself the click listener for every row. onClick then
 * branches on the view id. The auth row reads the same userInfo flag as the label, so both agree
 * on which page a user reaches. The cache clear runs inside taskLaunch and posts its toast and the
 * new size back to the UI thread. Logout goes through the ILoginService implementation that
 * ARouter returns.
 */
package com.sohu.qyx.user.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.base.getAppViewModel
import com.sohu.qyx.common.databinding.CommonViewHeadTitleBinding
import com.sohu.qyx.common.services.ILoginService
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.util.CacheDataManager
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.user.R
import com.sohu.qyx.user.databinding.UserActivitySettingBinding
import com.sohu.qyx.user.viewmodel.UserInfoViewModel
import com.alibaba.android.arouter.launcher.ARouter

/**
 *  个人中心 相关设置
 */
class SettingActivity :
    BaseActivity<UserInfoViewModel, UserActivitySettingBinding>(),
    View.OnClickListener {

    /**
     * Binds the shared header views inside this screen's root layout, created on first access.
     */
    private val headBinding by lazy { CommonViewHeadTitleBinding.bind(mViewBind.root) }

    /**
     * titleBar makes the header view the title bar, which ImmersionBar pads so it sits below the
     * status bar.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(headBinding.headViewRl)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        headBinding.closeIv.setOnClickListener { finish() }
        headBinding.titleTv.text = "系统设置"
        // getTotalCacheSize returns ready-to-show text, which goes straight into the view.
        mViewBind.cacheTv.text = CacheDataManager.getTotalCacheSize(this)
        mViewBind.bindRl.setOnClickListener(this)
        mViewBind.authRl.setOnClickListener(this)
        mViewBind.clearRl.setOnClickListener(this)
        mViewBind.teenagersRl.setOnClickListener(this)

        mViewBind.logoutBtn.setOnClickListener(this)
        mViewBind.cacheTv.text = CacheDataManager.getTotalCacheSize(this)
        mViewBind.bindRl.setOnClickListener(this)
        mViewBind.authRl.setOnClickListener(this)
        mViewBind.clearRl.setOnClickListener(this)
        mViewBind.teenagersRl.setOnClickListener(this)
        //  退出登录
        mViewBind.logoutBtn.setOnClickListener(this)
        // userInfo.value is null until user info is loaded, and comparing with == true counts that
        // case as not verified.
        mViewBind.authTv.text = if (getAppViewModel().userInfo.value?.isRealName == true) {
            "已认证"
        } else {
            "未认证"
        }
    }

    /**
     * A null view gives a null id, which matches no branch, so nothing happens.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.bind_rl -> { //  账号绑定设置
                val intent = Intent(this, AccountBindSettingActivity::class.java)
                startActivity(intent)
            }
            R.id.auth_rl -> { //  认证中心
                // Verified users see the success page, and everyone else, including those with no
                // loaded user info, goes to the auth form.
                if (getAppViewModel().userInfo.value?.isRealName == true) {
                    val intent = Intent(this, AuthSuccessActivity::class.java)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, UserAuthActivity::class.java)
                    startActivity(intent)
                }
            }
            R.id.teenagers_rl -> { //  青少年设置
                val intent = Intent(this, TeenagersModeActivity::class.java)
                startActivity(intent)
            }
            R.id.clear_rl -> { //  清除缓存
                // The left button shows the cancel string and the right button the confirm string.
                // Only the right one acts.
                val dialog = CustomDialog(
                    this@SettingActivity,
                    "确定要清理缓存吗？",
                    R.string.common_cacel,
                    R.string.common_confirm
                )
                dialog.setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
                    override fun onRightClickListener() {
                        // The clear runs in the launched task. The toast and the size refresh wait
                        // until it has finished.
                        taskLaunch {
                            CacheDataManager.clearAllCache(this@SettingActivity)
                            // 提示清理完成并刷新缓存大小
                            // The toast and the text view must be touched on the main thread, so
                            // both are posted there from the task.
                            runOnUiThread {
                                ToastUtils.showMessage("清理完成")
                                // The size is measured again rather than set to zero, so any cache
                                // left after clearing still shows.
                                mViewBind.cacheTv.text = CacheDataManager.getTotalCacheSize(this@SettingActivity)
                            }
                        }
                        // The dialog closes at once, without waiting for the task, so the toast
                        // can appear after the dialog is gone.
                        dialog.disMiss()
                    }

                    override fun onLeftClickListener() {
                        dialog.disMiss()
                    }

                })
                dialog.show()
            }
            R.id.logut_btn -> { //  退出登录
                val dialog = CustomDialog(
                    this@SettingActivity,
                    "确定要退出账号吗？",
                    R.string.common_cacel,
                    R.string.common_confirm
                )
                dialog.setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
                    // The login service is looked up through ARouter at the moment of the click,
                    // and this activity does not finish itself afterwards.
                    override fun onRightClickListener() {
                        //  退出
                        ARouter.getInstance().navigation(ILoginService::class.java).logout()
                        dialog.disMiss()
                    }

                    override fun onLeftClickListener() {
                        dialog.disMiss()
                    }

                })
                dialog.show()
            }
        }
    }
}
