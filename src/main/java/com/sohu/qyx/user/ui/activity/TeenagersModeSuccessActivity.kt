package com.sohu.qyx.user.ui.activity

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.databinding.CommonViewHeadTitleBinding
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.manager.ActivityManger
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.user.databinding.UserTeenagersModeSuccessBinding
import com.sohu.qyx.user.viewmodel.UserInfoViewModel

@Route(path = "/user/dialog/teenagersModeSuccess")
class TeenagersModeSuccessActivity : BaseActivity<UserInfoViewModel, UserTeenagersModeSuccessBinding>() {

    private var lastBackPressTime = 0L

    @Autowired(name = "showClose")
    @JvmField
    var showClose = true

    /**
     * Binds the shared header views from this screen's root, so the layout must contain them;
     * created on first use in initView or initImmersionBar.
     */
    private val headBinding by lazy {
        CommonViewHeadTitleBinding.bind(mViewBind.root)
    }

    override fun initView(savedInstanceState: Bundle?) {
        headBinding.apply {
            closeIv.visibility = if (showClose) View.VISIBLE else View.GONE
            closeIv.clickNoRepeat {
                finish()
            }
            titleTv.text = "青少年模式"
        }

        mViewBind.serviceTipsTv.text = "如信息设置错误请与示例客服联系\n${CacheUtil.customerServiceQQ}"
    }

    /**
     * When showClose is true nothing happens, because super.onBackPressed is never reached.
     */
    override fun onBackPressed() {
        // Without a close button, pressing back twice within 2 seconds exits the app
        if (!showClose) {
            val uptimeMillis = SystemClock.uptimeMillis()
            // For example, presses at 10000 and 11500 ms differ by 1500, so the app exits; a
            // second press at 12500 instead gives 2500, showing the toast again.
            if (uptimeMillis - lastBackPressTime < 2000) {
                ActivityManger.finishAllActivity()
                System.exit(0)
                super.onBackPressed()
            } else {
                lastBackPressTime = uptimeMillis
                ToastUtils.showMessage("再按一次退出App")
            }
        }
    }

    override fun createObserver() {
    }

    override fun initImmersionBar() {
        // Offsets the header below the status bar.
        ImmersionBar.with(this).titleBar(headBinding.headViewRl).init()
    }
}
