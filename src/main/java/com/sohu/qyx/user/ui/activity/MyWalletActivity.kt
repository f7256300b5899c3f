/*
 * Shows the user's wallet balances and links to exchange, recharge and the wallet record. initView
 * asks UserInfoViewModel to load wealth and pea data, and createObserver binds the two LiveData
 * results to the count views through updateBalances and updatePea. Both update methods ignore a
 * null value, so the previous numbers stay on screen.
 */
package com.sohu.qyx.user.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.data.UserAllLevelEntity
import com.sohu.qyx.common.databinding.CommonViewHeadTitleBinding
import com.sohu.qyx.common.ui.view.webapp.QFWebViewConfig
import com.sohu.qyx.common.ui.view.webapp.QFWebViewDialog
import com.sohu.qyx.user.data.MyPeaEntity
import com.sohu.qyx.user.databinding.UserActivityMyWalletBinding
import com.sohu.qyx.user.viewmodel.UserInfoViewModel

class MyWalletActivity : BaseActivity<UserInfoViewModel, UserActivityMyWalletBinding>() {

    private val headBinding by lazy { CommonViewHeadTitleBinding.bind(mViewBind.root) }

    /**
     * Fills two counts from one UserAllLevelEntity: user.coin goes to musicalCountTv and user.bean
     * goes to yinbaoCountTv.
     */
    private fun updateBalances(bag: UserAllLevelEntity?) {
        val data = bag ?: return
        mViewBind.musicalCountTv.text = data.user.coin.toString()
        mViewBind.yinbaoCountTv.text = data.user.bean.toString()
    }

    fun onExchangeClick(view: View) {
        // Opens the exchange page in a web dialog with its own title bar hidden and refresh turned
        // off.
        QFWebViewDialog.Companion.startWebAction(
            this,
            "https://wallet.example/fev/h5/center/index.html#/exchange",
            QFWebViewConfig().apply {
                showTitleBar = false
                refresh = false
            }
        )
    }

    override fun createObserver() {
        mViewModel.userAllLevel.observe(this) {
            updateBalances(it)
        }
        mViewModel.myPea.observe(this) {
            updatePea(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both loads start here, and their results arrive only through the observers registered in
        // createObserver.
        mViewModel.loadWealth()
        mViewModel.loadMyPea()
        headBinding.apply {
            closeIv.setOnClickListener { onCloseClick(it) }
            titleTv.text = "我的钱包"
            rightBtnTv.text = "钱包记录"
            rightBtnTv.setOnClickListener { onRecordClick(it) }
        }
        mViewBind.exchangeBtn.setOnClickListener { onExchangeClick(it) }
        mViewBind.chargeBtn.setOnClickListener { onRechargeClick(it) }
    }

    /**
     * Fills the third count, xiudouCountTv, from data.pea.
     */
    private fun updatePea(data: MyPeaEntity?) {
        data ?: return
        mViewBind.xiudouCountTv.text = data.pea.toString()
    }

    fun onCloseClick(view: View) {
        finish()
    }

    fun onRecordClick(view: View) {
        startActivity(Intent(this, MyWalletRecordActivity::class.java))
    }

    fun onRechargeClick(view: View) {
        // Navigates by route path rather than by class, passing whereInto set to 1 as an int
        // extra.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/activity/rechargeCenter").withInt(
            "whereInto", 1
        ).navigation()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(headBinding.headViewRl)
            .init()
    }
}
