/*
 * Payment-method popup that turns a chosen recharge Good into an order and starts either the
 * Alipay or the WeChat payment flow. Before showing it, the caller supplies setGood,
 * setRechargeGoods and the listeners. initView lists rechargeGoods.showPayWays and shows the coin
 * count and the amount divided by 100. Tapping a row disables it and calls startTrade, which asks
 * RoomApi.trade for order data. Alipay data goes to startPay, which runs PayTask on a new thread
 * and posts the result to payHandler. WeChat data becomes a PayReq sent through wxApi.
 */
package com.sohu.qyx.room.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.base.eventViewModel
import com.sohu.qyx.common.data.Good
import com.sohu.qyx.common.data.PayResult
import com.sohu.qyx.common.data.RechargeGoodsEntity
import com.sohu.qyx.common.data.ShowPayWay
import com.sohu.qyx.common.data.WechatPayEntity
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.util.GravityUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.statistics.Statistics
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.AlipayEntity
import com.sohu.qyx.room.databinding.RoomDialogSelectedPaymentModeBinding
import com.sohu.qyx.room.ui.adapter.PaymentTypeAdapter
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.room.RoomApi
import config.AppConfig
import com.sohu.qyx.common.net.ResultBean
import com.sohu.qyx.common.net.ResponseCallback as ResultCallback
import org.json.JSONObject

class SelectedPaymentTypeDialog : BaseDialogFragment<RoomDialogSelectedPaymentModeBinding>() {

    /**
     * Built on first use with requireContext, which throws when the fragment is detached; the
     * WeChat branch checks context before touching it for that reason. The API is registered with
     * the configured app id before use.
     */
    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(requireContext(), null).also { it.registerApp(AppConfig.getWXAppId()) }
    }

    private var statusListener: PayStatusListener? = null

    private var dismissListener: DialogInterface.OnDismissListener? = null

    private var rechargeGoods: RechargeGoodsEntity? = null

    /**
     * The row click passes the typed adapter itself, so onPayWayClick can read ShowPayWay items
     * from its data.
     */
    private val adapter = PaymentTypeAdapter(R.layout.room_item_payment_type)
        .apply { setOnItemClickListener { adapter, view, position -> onPayWayClick(this, adapter, view, position) } }

    private var good: Good? = null

    /**
     * The tapped row, disabled while its order request runs and re-enabled on a non-200 response
     * or a network failure, so one tap requests at most one order.
     */
    private var payWayView: View? = null

    /**
     * Captured in startTrade and used by runAlipay as PayTask's host, falling back to the current
     * activity when unset.
     */
    private var payActivity: Activity? = null

    override fun initView() {
        mViewBind.closeIv.setOnClickListener { onCancelClick(it) }
        adapter.setList(rechargeGoods?.showPayWays)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = adapter
        // If no Good was set, toString on the null coin shows the text "null".
        mViewBind.coinNumTv.text = good?.coin.toString()
        // Shows the stored amount divided by 100, so amount is kept in hundredths of the displayed
        // unit.
        mViewBind.moneyTv.text = "${(good?.amount?.div(100)).toString()}"
    }

    override fun setDialogWindowParams(window: Window) {
        isCancelable = true
        window.setGravity(setupGravity())
        window.setDimAmount(0.5f)
        window.setWindowAnimations(GravityUtil.setupDisappearAnim(setupGravity()))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun setupGravity(): Int = Gravity.CENTER

    private fun onCancelClick(view: View) {
        dismiss()
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
    }

    /**
     * Runs the fragment's own dismiss handling first, then the externally set listener, if any.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    @SuppressLint("HandlerLeak")
    private val payHandler: Handler = object : Handler() {
        @Suppress("UNCHECKED_CAST")
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                alipayMsgWhat -> {
                    try {
                        // Closes the popup before the result is read, which also notifies
                        // statusListener with false through the overridden dismiss.
                        dismiss()
                        // msg.obj is the map returned by payV2; a different type throws here, and
                        // the catch below only logs it.
                        val payResult = PayResult(msg.obj as Map<String, String>)
                        addRoomLog("user trade alipay callback $payResult")
                        // synchronous result info returned by the SDK, must not be null
                        val resultInfo: String = payResult.result
                        val resultStatus: String = payResult.resultStatus
                        // Status "9000" sets aliPayResult to 1 and shows a success toast with the
                        // coin count. "6001" sets it to 0 with a cancel toast. Any other status
                        // sets it to 2 with a failure toast.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            eventViewModel.aliPayResult.value = 1
                            ToastUtils.showMessage("成功充值${good?.coin}音符")
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            eventViewModel.aliPayResult.value = 0
                            ToastUtils.showMessage("用户取消支付")
                        } else {
                            eventViewModel.aliPayResult.value = 2
                            ToastUtils.showMessage("支付失败")
                        }
                        // Reports status 1 only for "9000" and 0 otherwise, together with the
                        // amount divided by 100 and the pay type.
                        Statistics.statistics(
                            Statistics.LTYPE.ACITON,
                            Statistics.MODULE.ROOM,
                            Statistics.STATID.MONEY_NO_ENOUGH_PAY_RESULT,
                            JSONObject()
                                .put("status", if (TextUtils.equals(resultStatus, "9000")) 1 else 0)
                                .put("num", good?.amount?.div(100))
                                .put("paytype", "alipay")
                                .toString()
                        )
                    } catch (e: Exception) {
                        // Any exception is only logged, so aliPayResult is left unchanged in that
                        // case.
                        addRoomLog("user trade alipay callback error:${e.message}")
                    }
                }
            }
        }
    }

    private fun onPayWayClick(payAdapter: PaymentTypeAdapter, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Disabling the row blocks repeated taps until the request fails or succeeds.
        view.isEnabled = false
        payWayView = view
        // Names other than "alipay" and "weixin" start no trade, and the row stays disabled.
        val item = payAdapter.data[position] as ShowPayWay
        val name = item.name
        if (name == "alipay") {
            startTrade("alipay")
        } else if (name == "weixin") {
            startTrade("weixin")
        }
    }

    fun setStatusListener(dialogStatusListener: PayStatusListener) {
        statusListener = dialogStatusListener
    }

    fun setRechargeGoods(rechargeGoodsEntity: RechargeGoodsEntity) {
        rechargeGoods = rechargeGoodsEntity
    }

    /**
     * Every dismissal path, including the payment callbacks, reports false to statusListener
     * before the dialog closes.
     */
    override fun dismiss() {
        statusListener?.onStatusChanged(false)
        super.dismiss()
    }

    interface PayStatusListener {
        fun onStatusChanged(status: Boolean)
    }

    /**
     * Declared after payHandler, but it is read only when a message arrives, by which time it has
     * been initialized.
     */
    private val alipayMsgWhat = 1

    fun setGood(good: Good) {
        this.good = good
    }

    fun startPay(orderInfo: String) {
        // An empty order string shows an error toast, and no payment starts.
        if (orderInfo.isEmpty()) {
            ToastUtils.showMessage("支付失败，参数有误")
            return
        }
        val alipayRunnable = Runnable { runAlipay(orderInfo) }

        // 必须异步调用
        val alipayThread = Thread(alipayRunnable)
        alipayThread.start()
    }

    private fun runAlipay(orderInfo: String) {
        // 构造PayTask 对象
        val alipay = PayTask(payActivity ?: activity)
        // 调用支付接口，获取支付结果
        val result = alipay.payV2(orderInfo, true)
        // Hands the result map to payHandler, which processes it on its own looper.
        val msg = Message()
        msg.what = alipayMsgWhat
        msg.obj = result
        payHandler.sendMessage(msg)
    }

    /**
     * 购买音币
     */
    fun startTrade(payType: String) {

        addRoomLog("user click trade by $payType")
        payActivity = activity

        // A missing Good, or an amount of 0 or less, shows an error toast and stops before any
        // server call.
        val money = good ?: kotlin.run {
            ToastUtils.showMessage("支付参数有误")
            return
        }
        if (money.amount <= 0) {
            ToastUtils.showMessage("支付参数有误")
            return
        }

        addRoomLog("user trade ${money.amount}")

        RoomApi.trade(payType, money.amount.toString(),
            object : ResultCallback<String>() {
                override fun onResponse(resultBean: ResultBean<String>) {
                    addRoomLog("trade onResponse--> ${resultBean.rawData()}")
                    // Only code 200 goes on to start a payment. Any other code shows the server's
                    // message and re-enables the tapped row.
                    if (resultBean.code() == 200) {
                        when(payType) {
                            "alipay" -> {
                                // The Alipay response is parsed, and its result string is used as
                                // the order info for startPay.
                                val resultBean = Gson().fromJson(resultBean.data(), AlipayEntity::class.java)
                                startPay(resultBean.result)
                            }
                            "weixin" -> {
                                // Each field of the WeChat response is copied one to one into a
                                // PayReq.
                                val resultBean = Gson().fromJson(resultBean.data(), WechatPayEntity::class.java)
                                val req = PayReq()
                                req.appId = resultBean.appid
                                req.partnerId = resultBean.partnerid
                                req.prepayId = resultBean.prepayid
                                req.packageValue = resultBean.`package`
                                req.nonceStr = resultBean.noncestr
                                req.timeStamp = resultBean.timestamp
                                req.sign = resultBean.sign
                                if (context != null) wxApi.sendReq(req)
                            }
                        }


                        // The popup closes right after the payment hand-off, without waiting for
                        // the outcome. The Alipay outcome still arrives through payHandler, which
                        // belongs to this object.
                        dismiss()
                    } else {
                        ToastUtils.showMessage(resultBean.message())
                        payWayView?.isEnabled = true
                    }
                }

                override fun onFail(error: Throwable) {
                    payWayView?.isEnabled = true
                }
            })
    }
}
