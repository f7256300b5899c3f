/*
 * Shows the recharge screen, where the user picks a preset coin package from a grid or types a
 * custom amount, agrees to the terms and opens a payment-method dialog. The view model loads the
 * package list and the balance, and observers fill the adapter and the balance text. The grid
 * click listener and the amount input both write the one shared selectedGood field. The submit
 * button and the WeChat payment result both read it, and the result is reported to Statistics.
 */
package com.sohu.qyx.user.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.base.eventViewModel
import com.sohu.qyx.common.data.Good
import com.sohu.qyx.common.data.RechargeGoodsEntity
import com.sohu.qyx.common.databinding.CommonViewHeadTitleBinding
import com.sohu.qyx.common.ext.util.addHomeLog
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.ui.view.webapp.QFWebViewConfig
import com.sohu.qyx.common.ui.view.webapp.QFWebViewDialog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.GridSpaceDecoration
import com.sohu.qyx.common.util.InputFilterMinMax
import com.sohu.qyx.common.util.LogUploader
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.statistics.Statistics
import com.sohu.qyx.user.R
import com.sohu.qyx.user.databinding.UserActivityRechargeCenterBinding
import com.sohu.qyx.user.ui.adapter.RechargeCenterItemAdapter
import com.sohu.qyx.user.ui.dialog.SelectedPaymentDialog
import com.sohu.qyx.user.viewmodel.UserInfoViewModel
import kotlin.jvm.JvmField
import org.json.JSONObject
import com.sohu.qyx.common.util.DensityUtils

@Route(path = "/user/activity/rechargeCenter")
class RechargeCenterActivity : BaseActivity<UserInfoViewModel, UserActivityRechargeCenterBinding>() {

    /**
     * Holds the last loaded package list. While it is null, submit only retries loading, and typed
     * amounts cannot be converted because rateTimes comes from here.
     */
    private var rechargeGoods: RechargeGoodsEntity? = null
    /**
     * The current choice, shared by grid clicks and the typed amount, whichever happened last.
     * Null means nothing is chosen, and submit then shows a prompt.
     */
    private var selectedGood: Good? = null
    // 1: opened from the "me" page, otherwise from a room
    @JvmField
    @Autowired(name = "whereInto")
    var whereInto = 1

    /**
     * Binds the header views from the activity's root view. It is lazy so that it runs only after
     * mViewBind exists.
     */
    private val headBinding by lazy { CommonViewHeadTitleBinding.bind(mViewBind.root) }

    override fun createObserver() {
        // Both loads start here, before the observers below are attached.
        mViewModel.loadGoodsList()
        mViewModel.loadWealth()
        mViewModel.userAllLevel.observe(this) {
            it?.let { mViewBind.coinNumTv.text = "账户余额：${it.user.coin}音符" }
        }

        mViewModel.rechargeGoods.observe(this) {
            it?.let {
                rechargeGoods = it
                // getOrNull means an empty or missing goods list leaves selectedGood null instead
                // of throwing.
                selectedGood = it.goods?.getOrNull(0)  //未选择默认选取，第一个
                coinAdapter.setList(it.goods)
                addHomeLog("user default selectedGood ${selectedGood?.toString()}")
            }
        }

        // A result of 0 means success, -1 means failure and any other value means cancelled. Only
        // success refreshes the balance.
        eventViewModel.wxPayResult.observe(this) {
            it?.run {
                when (this) {
                    0 -> {
                        mViewModel.loadWealth()
                        ToastUtils.showMessage("成功充值" + selectedGood?.coin + "音符")
                    }
                    -1 -> ToastUtils.showMessage("支付失败")
                    else -> ToastUtils.showMessage("取消支付")
                }
                Statistics.statistics(
                    Statistics.LTYPE.ACITON,
                    if (whereInto == 1) Statistics.MODULE.ME else Statistics.MODULE.ROOM,
                    if (whereInto == 1) Statistics.STATID.PAY_RESULT else Statistics.STATID.GIFT_PAY_RESULT,
                    JSONObject()
                        .put("status", if (this == 0) 1 else 0)
                        .put("num", selectedGood?.amount?.let { it / 100 })
                        .put("paytype", "wxpay").toString()
                )
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        headBinding.titleTv.text = "充值中心"
        headBinding.rightBtnTv.text = "联系客服"
        headBinding.rightBtnTv.clickNoRepeat {
            CustomDialog(headBinding.rightBtnTv.context, "如需帮助请联系四更客服\n\n电话：000–00000000\n${CacheUtil.customerServiceQQ}").show()
        }
        headBinding.closeIv.clickNoRepeat { finish() }

        Statistics.statistics(Statistics.LTYPE.ACITON, Statistics.MODULE.ME, Statistics.STATID.PAY_SHOW)
        mViewBind.recyclerView.addItemDecoration(
            GridSpaceDecoration(3, 0, DensityUtils.dp2px(50f), DensityUtils.dp2px(50f))
        )
        mViewBind.recyclerView.adapter = coinAdapter

        // Applies the style for the checkbox's starting state, because the listener below fires
        // only on later changes.
        updateSubmitButton(mViewBind.payAgreecCb.isChecked)
        mViewBind.payAgreecCb.setOnCheckedChangeListener { _, isChecked ->
            updateSubmitButton(isChecked)
        }
        // The button stays clickable even when it looks unchecked. This handler checks, in order,
        // agreement, then loaded packages, then a selection.
        mViewBind.commitBtn.setOnClickListener {
            if (mViewBind.payAgreecCb.isChecked.not()) {
                ToastUtils.showMessage("请同意《四更充值消费协议》")
                return@setOnClickListener
            }
            val rechargeGoodsOrNul = rechargeGoods
            if (rechargeGoodsOrNul == null) {
                mViewModel.loadGoodsList()
                return@setOnClickListener
            }
            val selectedGoodOrNull = selectedGood
            if (selectedGoodOrNull == null) {
                ToastUtils.showMessage("请选择或输入充值金额")
                return@setOnClickListener
            }

            // Stays disabled while the payment dialog is up. This blocks repeated taps until the
            // dismiss listener set below turns it back on.
            mViewBind.commitBtn.isEnabled = false

            val dialog = SelectedPaymentDialog(whereInto)
            if (dialog.dialog?.isShowing == true) return@setOnClickListener
            dialog.good = selectedGoodOrNull
            dialog.rechargeGoods = rechargeGoodsOrNul
            dialog.show(supportFragmentManager, "selectedPayment")
            addHomeLog("user click goto rechargeBtn ${selectedGood?.toString()}")
            dialog.setOnDismissListener { mViewBind.commitBtn.isEnabled = true }
        }

        // Limits input to 1 through 999999, so parseInt below gets at most six digits and fits in
        // an Int.
        mViewBind.inputEt.filters = arrayOf(InputFilterMinMax("1", "999999"))
        mViewBind.inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the field also clears the selection, even if a grid item had been
                // chosen earlier.
                if (s.isNullOrEmpty()) {
                    mViewBind.moneyToCoinTv.visibility = View.GONE
                    selectedGood = null
                } else {
                    addHomeLog("user inputMoney ${mViewBind.inputEt.text}")
                    val money = Integer.parseInt(s.toString())
                    mViewBind.moneyToCoinTv.visibility = View.VISIBLE
                    val rate = rechargeGoods?.rateTimes
                    if (rate != null) {
                        // For example, with a rate of 10, typing 5 shows 50 coins and builds
                        // Good(500, 50): 500 cents paid for 50 coins.
                        val coin = money * rate
                        mViewBind.moneyToCoinTv.text = "将获得${coin}音符"
                        selectedGood = Good(money * 100, coin)
                        // deselect the preset items
                        coinAdapter.setSelectedPosition(Int.MAX_VALUE)
                    }
                }
            }
        })

        mViewBind.consumeAgreementTv.setOnClickListener {
            val config = QFWebViewConfig()
            config.showTitleBar = false
            config.refresh = false
            QFWebViewDialog.startWebAction(this, "https://h5.example/fev/h5/center/index.html#/agreement_recharge", config)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(headBinding.headViewRl)
            .init()
    }

    private fun updateSubmitButton(checked: Boolean) {
        if (checked) {
            // Only the colour and background change here; whether the click is allowed is checked
            // in the click handler.
            mViewBind.commitBtn.setTextColor(resources.getColor(R.color.user_333333))
            mViewBind.commitBtn.setBackgroundResource(R.drawable.user_commit_btn_checked_bg)
        } else {
            mViewBind.commitBtn.setTextColor(resources.getColor(R.color.user_ffffff))
            mViewBind.commitBtn.setBackgroundResource(R.drawable.user_commit_btn_unchecked_bg)
        }
    }

    /**
     * A property initialiser, so it is built when the activity is constructed, before initView
     * attaches it. The click lambda reads the activity's current rechargeGoods.
     */
    private var coinAdapter = RechargeCenterItemAdapter(R.layout.user_item_recharge_center_coins).apply {
        setOnItemClickListener { adapter, view, position ->
            setSelectedPosition(position)
            rechargeGoods?.let {
                // A grid choice overrides any typed amount, but the text field keeps its text.
                selectedGood = it.goods?.get(position)
                addHomeLog("user selectedGood ${selectedGood?.toString()}")
            }
        }
    }

    override fun onDestroy() {
        // Uploads the collected home logs, including the selection entries written above, before
        // the normal teardown.
        LogUploader.upload(LogUploader.TYPE_QYX_HOME)
        super.onDestroy()
    }

}
