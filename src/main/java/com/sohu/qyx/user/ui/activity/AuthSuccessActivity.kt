/*
 * Shows the real-name verification page. It binds the shared head-title views inside its own root
 * layout, sets the title and closes on the close icon. The same header is also passed to the
 * immersion bar as its title bar.
 */
package com.sohu.qyx.user.ui.activity

import android.os.Bundle
import com.gyf.immersionbar.ktx.immersionBar
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.databinding.CommonViewHeadTitleBinding
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.user.databinding.UserActivityAuthSuccessBinding
import com.sohu.qyx.user.viewmodel.UserInfoViewModel

/**
 * 实名认证页面
 */
class AuthSuccessActivity : BaseActivity<UserInfoViewModel, UserActivityAuthSuccessBinding>() {

    /**
     * Lazy, so the header is bound on first use by initView or initImmersionBar rather than at
     * construction.
     */
    private val headBinding: CommonViewHeadTitleBinding by lazy {
        CommonViewHeadTitleBinding.bind(mViewBind.root)
    }

    override fun initView(savedInstanceState: Bundle?) {

        headBinding.apply {
            this.titleTv.text = "实名认证"
            closeIv.clickNoRepeat{
                finish()
            }
        }
    }

    override fun initImmersionBar() = immersionBar {
        titleBar(headBinding.headViewRl)
    }

}
