/*
 * Shows the account security screen, with a header, the user's mobile number, a passport center
 * entry and a cancellation entry. createObserver asks the view model to load the mobile number.
 * The LiveData observer writes each non-null value into tvMobile, and a null value leaves the text
 * as it was. Tapping the mobile row opens the Passport SDK's H5 center in a web dialog. The
 * cancellation row starts CancellationActivity.
 */
package com.sohu.qyx.user.ui.activity

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.sohu.passport.sdk.PassportSDKUtil
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.databinding.CommonViewHeadTitleBinding
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ui.view.webapp.QFWebViewConfig
import com.sohu.qyx.common.ui.view.webapp.QFWebViewDialog
import com.sohu.qyx.user.databinding.UserActivityAccountBindingBinding
import com.sohu.qyx.user.viewmodel.UserInfoViewModel

class AccountBindSettingActivity :
    BaseActivity<UserInfoViewModel, UserActivityAccountBindingBinding>() {

    /**
     * Binds the shared header view inside this layout's root; lazy, so it is bound once, on first
     * use in initView or initImmersionBar.
     */
    private val headTitleBinding by lazy { CommonViewHeadTitleBinding.bind(mViewBind.root) }

    override fun initView(savedInstanceState: Bundle?) {
        headTitleBinding.run {
            titleTv.text = "账号安全"
            closeIv.clickNoRepeat {
                finish()
            }
        }
        mViewBind.run {
            tvMobile.clickNoRepeat {
                QFWebViewDialog.startWebAction(
                    this@AccountBindSettingActivity,
                    PassportSDKUtil.getInstance().getH5Url(PassportSDKUtil.H5URL.H5_CENTER),
                    QFWebViewConfig().apply { title = "搜狐通行证" }
                )
            }
            tvCancellation.clickNoRepeat {
                CancellationActivity.start(it.context)
            }
        }
    }

    override fun createObserver() {
        mViewModel.loadMobile()
        // The observer is tied to this activity's lifecycle.
        mViewModel.mobile.observe(this) { it?.run { showMobile(mViewBind, this) } }
    }

    private fun showMobile(mViewBind: UserActivityAccountBindingBinding, it: String) {
        mViewBind.tvMobile.text = it
    }

    override fun initImmersionBar() {
        // ImmersionBar treats headViewRl as the title bar so it sits clear of the status bar.
        ImmersionBar.with(this)
            .titleBar(headTitleBinding.headViewRl)
            .init()
    }

}
