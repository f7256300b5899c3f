/*
 * Bottom recharge sheet that shows the coin balance and a two-column grid of goods loaded through
 * the activity-scoped RoomViewModel. selectedGood is set in one of three ways: by default from the
 * loaded list, by tapping a grid item, or by a custom amount entered in CustomInputMoneyDialog.
 * The payment button passes selectedGood and goodsEntity to SelectedPaymentTypeDialog. WeChat pay
 * results arriving on eventViewModel reload the balance, show a toast and report a statistic. A
 * null goodsEntity means the goods are not loaded yet, so both buttons just request them again.
 */
package com.sohu.qyx.room.ui.dialog

import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.base.eventViewModel
import com.sohu.qyx.common.data.Good
import com.sohu.qyx.common.data.RechargeGoodsEntity
import com.sohu.qyx.common.ext.util.addRoomLog
import com.sohu.qyx.common.util.GravityUtil
import com.sohu.qyx.common.util.GridSpaceDecoration
import com.sohu.qyx.common.util.LogUploader
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.UIHelper
import com.sohu.qyx.common.util.statistics.Statistics
import com.sohu.qyx.room.R
import com.sohu.qyx.room.databinding.RoomDialogRechargeCoinsBinding
import com.sohu.qyx.room.ui.adapter.RechargeCoinListAdapter
import com.sohu.qyx.room.viewModel.RoomViewModel
import org.json.JSONObject

class RechargeCoinDialog : BaseDialogFragment<RoomDialogRechargeCoinsBinding>() {

    private val viewModel: RoomViewModel by activityViewModels()
    private val adapter = RechargeCoinListAdapter(R.layout.room_item_recharge_icon)

    private var selectedGood: Good? = null
    private var goodsEntity: RechargeGoodsEntity? = null
    private var customInputDialog: CustomInputMoneyDialog? = null

    /**
     * Registered at construction, before any view exists. The grid highlight always moves on a
     * tap, but selectedGood only changes once goods have arrived.
     */
    init {
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelectedPosition(position)
            goodsEntity?.let {
                selectedGood = it.goods?.get(position)
                addRoomLog("user selectedGood ${selectedGood}")
            }
        }
    }



    override fun createObserver() {
        viewModel.coinLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                mViewBind.coinNumTv.text = it.toString()
            }
        }
        viewModel.rechargeGoodsLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                goodsEntity = it
                // Every goods delivery resets the choice to the first item, or to null for an
                // empty list. This discards any custom amount entered earlier.
                selectedGood = it.goods?.getOrNull(0)
                adapter.setList(it.goods)
                addRoomLog("user default selectedGood ${selectedGood}")
            }
        }
        eventViewModel.wxPayResult.observe(viewLifecycleOwner) {
            it?.let {
                // 0 means paid, -1 means failed, and any other code is treated as a cancel.
                when(it) {
                    0 -> {
                        // 刷新余额
                        viewModel.loadMyWealth()
                        ToastUtils.showMessage("成功充值${selectedGood?.coin}音符")
                    }
                    -1 -> ToastUtils.showMessage("支付失败")
                    else -> ToastUtils.showMessage("取消支付")
                }
                Statistics.statistics(
                    Statistics.LTYPE.ACITON,
                    Statistics.MODULE.ROOM,
                    Statistics.STATID.MONEY_NO_ENOUGH_PAY_RESULT,
                    JSONObject()
                        .put("status", if (it == 0) 1 else 0)
                        .put("num", selectedGood?.amount?.div(100))
                        .put("paytype", "wxpay")
                        .toString()
                )
            }
        }
    }

    override fun initView() {
        mViewBind.emptyView.setOnClickListener {
            dismiss()
        }
        mViewBind.recyclerView.layoutManager = GridLayoutManager(context, 2)
        mViewBind.recyclerView.addItemDecoration(
            GridSpaceDecoration(
                2,
                0,
                UIHelper.px2dip(20.0f),
                UIHelper.px2dip(50.0f)
            )
        )
        mViewBind.recyclerView.adapter = adapter
        // Requested on every initView, so reopening the sheet fetches a fresh goods list.
        viewModel.loadGoods()
        mViewBind.paymentBtn.setOnClickListener {
            if (goodsEntity == null) {
                viewModel.loadGoods()
                return@setOnClickListener
            }
            if (selectedGood == null) {
                ToastUtils.showMessage("请选择充值金额")
                return@setOnClickListener
            }

            // Stays disabled until the payment dialog is dismissed, so quick repeated taps cannot
            // stack several payment dialogs.
            mViewBind.paymentBtn.isEnabled = false

            addRoomLog("user click goto rechargeBtn ${selectedGood?.toString()}")
            val dialog = SelectedPaymentTypeDialog()

            dialog.dialog?.let {
                if (it.isShowing) {
                    return@setOnClickListener
                }
            }
            // goodsEntity and selectedGood were both null-checked at the top of this listener.
            dialog.setRechargeGoods(goodsEntity!!)
            dialog.setGood(selectedGood!!)
            dialog.show(childFragmentManager, "selectedPaymentType")
            // Re-enables the payment button when the payment dialog closes.
            dialog.setOnDismissListener {
                mViewBind.paymentBtn.isEnabled = true
            }
        }

        mViewBind.moneyNumTv.setOnClickListener {
            if (goodsEntity == null) {
                viewModel.loadGoods()
                return@setOnClickListener
            }
            // One input dialog is kept and reused across taps. The showing check below stops it
            // from being shown a second time.
            if (customInputDialog == null) {
                customInputDialog = CustomInputMoneyDialog()
            }
            if (customInputDialog?.dialog?.isShowing == true) {
                return@setOnClickListener
            }
            customInputDialog?.show(parentFragmentManager, "customInputMoney")
            goodsEntity?.let {
                // The unit price comes from rateTimes on the loaded goods.
                customInputDialog?.setUnitPrice(it.rateTimes)
            }
            customInputDialog?.setEditCallBack(object : CustomInputMoneyDialog.EditCallBack { override fun onInputConfirmed(money: String, coin: String) {
                if (money.isNotEmpty() && coin.isNotEmpty()) {
                    mViewBind.moneyNumTv.text = money
                    // money is multiplied by 100, so an input of "6" builds Good(600, coin).
                    selectedGood = Good(money.toInt() * 100, coin.toInt())
                    // This is an index no grid row has, so no preset stays highlighted once a
                    // custom amount is chosen.
                    adapter.setSelectedPosition(Int.MAX_VALUE)
                    addRoomLog("user inputMoney $money")
                }
            } })
            customInputDialog?.setInputDialogListener(object : CustomInputMoneyDialog.InputDialogListener { override fun onVisibilityChanged(visible: Boolean) {
                if (!visible) {
                    // Brings this sheet back once the input dialog goes away. The sheet was hidden
                    // below rather than dismissed, so its state and selection survive.
                    dialog?.show()
                }
            } })
            // Hidden last, after both listeners are set, so the input dialog shows alone.
            dialog?.hide()
        }

    }

    override fun onDestroy() {
        // Uploads the room logs before the fragment is torn down.
        LogUploader.upload(LogUploader.TYPE_QYX_ROOM)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the balance every time the sheet resumes.
        viewModel.loadMyWealth()
    }

    /**
     * Does not call super. All window settings are made here: gravity, a light 0.1 dim, an exit
     * animation matching the gravity, full width and content height.
     */
    override fun setDialogWindowParams(window: Window) {
        isCancelable = true
        window.setGravity(setupGravity())
        window.setDimAmount(0.1f)
        window.setWindowAnimations(GravityUtil.setupDisappearAnim(setupGravity()))
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setupGravity(): Int {
        return Gravity.BOTTOM
    }

    companion object {

        /**
         * Plain factory; unlike MusicPanelDialog, no instance is cached.
         */
        fun create() = RechargeCoinDialog()

    }
}
