/*
 * Shows a bottom-sheet list of the pay ways in rechargeGoods, keeps the chosen one in payWay and
 * labels the commit button with the good's price. The commit button calls startTrade, which checks
 * good and then calls UserApi.trade with a TradeCallback. That callback calls back into
 * startAlipayPay or wxApi. The Alipay result comes back through handler, which maps the status to
 * eventViewModel.aliPayResult, shows a toast and logs a statistics event. good and rechargeGoods
 * must be set before the view is built, because initView reads them only once.
 */
package com.sohu.qyx.user.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.UserApi
import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.base.eventViewModel
import com.sohu.qyx.common.data.Good
import com.sohu.qyx.common.data.PayResult
import com.sohu.qyx.common.data.RechargeGoodsEntity
import com.sohu.qyx.common.data.ShowPayWay
import com.sohu.qyx.common.ext.util.addHomeLog
import com.sohu.qyx.common.util.StringUtils
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.statistics.Statistics
import com.sohu.qyx.user.R
import com.sohu.qyx.user.databinding.UserDialogSelectePaymentToPayBinding
import com.sohu.qyx.user.ui.adapter.SelectedPaymentAdapter
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import config.AppConfig
import org.json.JSONObject

/**
 * A whereInto of 1 reports statistics under ME and PAY_RESULT; any other value reports under ROOM
 * and GIFT_PAY_RESULT.
 */
class SelectedPaymentDialog(val whereInto: Int = 1)
    : BaseDialogFragment<UserDialogSelectePaymentToPayBinding>() {

    /**
     * Only initView sets this, with integer division, so an amount of 1999 gives 19. It is sent as
     * "num" in the pay-result statistics.
     */
    private var yuanAmount = 0
    var good: Good? = null
    var rechargeGoods: RechargeGoodsEntity? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Built on first access; requireContext throws once the dialog is detached, so TradeCallback
     * checks context before using this.
     */
    val wxApi: IWXAPI by lazy {
        val wx = WXAPIFactory.createWXAPI(requireContext(), null)
        wx.registerApp(AppConfig.getWXAppId())
        wx
    }

    fun setOnDismissListener(l: DialogInterface.OnDismissListener?) {
        dismissListener = l
    }

    fun setRechargeGoodsEntity(rechargeGoodsEntity: RechargeGoodsEntity) {
        rechargeGoods = rechargeGoodsEntity
    }

    fun setSelectedGood(good: Good) {
        this.good = good
    }

    /**
     * Empty until initView picks the first pay way or the user taps one; startTrade gets whatever
     * value is held at click time.
     */
    private var payWay: String = ""

    /**
     * Captured in startTrade so runAlipayPay still has an Activity after TradeCallback dismisses
     * the dialog, when activity may already be null.
     */
    private var payActivity: Activity? = null

    private val adapter: SelectedPaymentAdapter = SelectedPaymentAdapter(R.layout.user_item_payment_to_pay)
        .apply {
            setOnItemClickListener { adapter, view, position ->
                onPayWaySelected(this, adapter, view, position)
            }
        }

    private fun onPayWaySelected(
        baseQuickAdapter: SelectedPaymentAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        baseQuickAdapter.setSelectedPosition(position)
        val name = (baseQuickAdapter.data)[position].name
        // Only "alipay" and "weixin" change payWay; any other name keeps the previous value, while
        // the button label below still uses the tapped name.
        when (name) {
            "alipay" -> {
                payWay = "alipay"
            }
            "weixin" -> {
                payWay = "weixin"
            }
        }
        addHomeLog("user selected payWay $payWay")
        if (good != null) {
            val paymentStr = StringUtils.getPaymentStr((baseQuickAdapter.data)[position].name)
            // Integer division drops the fraction, so an amount of 1050 shows as 10元.
            mViewBind.payCommitBtn.text = "${paymentStr}支付${good!!.amount / 100}元"

        }
    }

    override fun initView() {
        val payWays = rechargeGoods?.showPayWays ?: ArrayList()
        adapter.setList(payWays)
        mViewBind.mRecyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.mRecyclerView.adapter = adapter

        rechargeGoods?.apply {
            if (showPayWays?.size != 0 && null != good) {
                // The first listed pay way becomes the default, so a click without tapping still
                // has a pay way.
                payWay = showPayWays[0].name
                val paymentStr = StringUtils.getPaymentStr(showPayWays[0].name)
                mViewBind.payCommitBtn.text = "${paymentStr}支付${good!!.amount / 100}元"
                yuanAmount = good!!.amount / 100
            }
        }

        mViewBind.payCommitBtn.setOnClickListener(this::onPayClick)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The outside listener runs after the base class has done its own dismiss handling.
        dismissListener?.onDismiss(dialog)
    }

    override fun setDialogWindowParams(window: Window) {
        isCancelable = true
        window.setGravity(Gravity.BOTTOM)
        window.setDimAmount(0.5f)
        window.setWindowAnimations(R.style.user_bottom_to_top_anim)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    //alipay
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        // Handler() binds to the looper of the thread that builds the dialog, so results sent from
        // the Alipay thread are handled there and not on that thread.
        override fun handleMessage(msg: Message) {
            if (msg.what == alipayMsgWhat) {
                try {
                    // An unchecked cast; if it fails, the catch below only logs the error.
                    val resultMap = msg.obj as Map<String, String>
                    val payResult = PayResult(resultMap)
                    addHomeLog("user trade alipay callback $payResult")
                    val resultInfo: String = payResult.result
                    val resultStatus: String = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    when {
                        TextUtils.equals(resultStatus, "9000") -> {
                            eventViewModel.aliPayResult.value = 1
                            ToastUtils.showMessage("成功充值${good?.coin.toString()}音符")
                        }
                        TextUtils.equals(resultStatus, "6001") -> {
                            eventViewModel.aliPayResult.value = 0
                            ToastUtils.showMessage("用户取消支付")
                        }
                        else -> {
                            eventViewModel.aliPayResult.value = 2
                            ToastUtils.showMessage("支付失败")
                        }
                    }
                    Statistics.statistics(
                        Statistics.LTYPE.ACITON,
                        if (whereInto == 1) Statistics.MODULE.ME else Statistics.MODULE.ROOM,
                        if (whereInto == 1) Statistics.STATID.PAY_RESULT else Statistics.STATID.GIFT_PAY_RESULT,
                        JSONObject()
                            .put("status", if (TextUtils.equals(resultStatus, "9000")) 1 else 0)
                            .put("num", yuanAmount)
                            .put("paytype", "alipay").toString()
                    )
                } catch (e: Exception) {
                    addHomeLog("user trade alipay callback error:${e.message}")
                }
            }
        }
    }

    /**
     * Declared after handler but read only when a message arrives, so it holds 1 by then.
     */
    private val alipayMsgWhat = 1
    private fun runAlipayPay(orderInfo: String) {
        val alipay = PayTask(payActivity ?: activity)
        // payV2 blocks until the user leaves the Alipay flow, which is why startAlipayPay runs
        // this on its own thread.
        val result = alipay.payV2(orderInfo, true)
        val msg = Message()
        msg.what = alipayMsgWhat
        msg.obj = result
        handler.sendMessage(msg)
    }

    fun startAlipayPay(alipayInfo: String) {
        // An empty order string never reaches the SDK.
        if (alipayInfo.isEmpty()) {
            ToastUtils.showMessage("支付失败，参数有误")
            return
        }
        val alipayThread = Thread { runAlipayPay(alipayInfo) }
        alipayThread.start()
    }

    fun startTrade(payType: String) {
        addHomeLog("user click trade by $payType")
        payActivity = activity
        // A null good or an amount of zero or less stops here with a toast, and no request is
        // sent.
        if (null == good) {
            ToastUtils.showMessage("支付金额有误，请返回重新选择或输入")
            return
        }
        if (good!!.amount <= 0) {
            ToastUtils.showMessage("支付参数有误")
            return
        }
        addHomeLog("user trade ${good?.amount.toString()}")
        // The amount goes out as a string of the raw value, for example 1999 becomes "1999", not
        // the divided yuan figure.
        UserApi.trade(payType, good?.amount.toString(), TradeCallback(payType, this))
    }

    private fun onPayClick(view: View) {
        startTrade(payWay)
    }
}
