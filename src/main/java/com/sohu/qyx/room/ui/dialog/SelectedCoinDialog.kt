/*
 * Shows a small bottom-right popup listing fixed coin amounts, each paired with a short label, and
 * reports the picked entry through a CoinSelectListener. initView fills coinList, hands it to the
 * adapter and wires the row and "other" clicks. A row click passes coinList[position] to the
 * listener and closes the popup. The "other" button instead opens a CustomInputCoinDialog and
 * closes this popup; a non-empty typed amount is forwarded to the same listener as an entry with
 * an empty label.
 */
package com.sohu.qyx.room.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.util.GravityUtil
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.CoinMeanEntity
import com.sohu.qyx.room.databinding.RoomDialogSelectedCoinBinding
import com.sohu.qyx.room.ui.adapter.CoinMeaningAdapter

class SelectedCoinDialog : BaseDialogFragment<RoomDialogSelectedCoinBinding>() {

    /**
     * Every call goes through ?., so if setClickCallBack was never called, both row picks and
     * typed amounts are silently dropped.
     */
    private var clickCallBack: CoinSelectListener? = null
    /**
     * Created on the first "other" click and kept, so later clicks reuse the same input dialog
     * instance.
     */
    private var inputCoinDialog: CustomInputCoinDialog? = null
    /**
     * Public and mutable, but loadCoinList clears and refills it on every initView, so anything
     * put here before the popup is shown is overwritten.
     */
    var coinList = arrayListOf<CoinMeanEntity>()
    private val adapter = CoinMeaningAdapter(R.layout.room_item_coin_meaning)
        .apply { setOnItemClickListener { adapter, view, position -> onItemClick(adapter, view, position) } }

    override fun initView() {
        loadCoinList()
        adapter.setList(coinList)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = adapter
        mViewBind.otherTv.setOnClickListener { onInputCoinClick(it) }
    }

    private fun loadCoinList() {
        coinList.clear()
        coinList.add(CoinMeanEntity("1314", "一生一世"))
        coinList.add(CoinMeanEntity("520", "我爱你"))
        coinList.add(CoinMeanEntity("383", "我的天使"))
        coinList.add(CoinMeanEntity("188", "要抱抱"))
        coinList.add(CoinMeanEntity("77", "亲亲"))
        coinList.add(CoinMeanEntity("50", "星光"))
        coinList.add(CoinMeanEntity("10", "笑脸"))
        coinList.add(CoinMeanEntity("1", "一心一意"))
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Indexes coinList rather than the adapter, which relies on the rows being shown in the
        // order loadCoinList added them; position 1, for example, yields the "520" entry.
        val entity = coinList[position]
        clickCallBack?.onCoinSelected(entity)
        dismiss()
    }

    private fun onInputCoinClick(view: View) {
        if (inputCoinDialog == null) {
            inputCoinDialog = CustomInputCoinDialog()
        }
        // Returns early while the input dialog is already on screen, so a quick double tap does
        // not try to show it a second time.
        if (inputCoinDialog != null && inputCoinDialog?.dialog?.isShowing == true) {
            return
        }
        inputCoinDialog?.show(parentFragmentManager, "inputCoinDialog")
        inputCoinDialog?.setEditCallBack { onCustomCoinInput(it) }
        dismiss()
    }

    private fun onCustomCoinInput(it: String) {
        // An empty string is ignored; "66", for example, becomes CoinMeanEntity("66", "") with no
        // label.
        if (it.isNotEmpty()) {
            clickCallBack?.onCoinSelected(CoinMeanEntity(it, ""))
        }
    }

    override fun setDialogWindowParams(window: Window) {
        isCancelable = true
        // Anchored bottom-right with no dimming; the x = 20 and y = 200 set below are pixel
        // offsets measured from those edges.
        window.setGravity(Gravity.BOTTOM or Gravity.RIGHT)
        window.setDimAmount(0F)
        window.setWindowAnimations(GravityUtil.setupDisappearAnim(Gravity.END))
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.attributes.x = 20
        window.attributes.y = 200
    }

    override fun setupGravity(): Int = Gravity.BOTTOM

    fun setClickCallBack(clickCallBack: CoinSelectListener) {
        this.clickCallBack = clickCallBack
    }

    fun interface CoinSelectListener {
        fun onCoinSelected(coinEntity: CoinMeanEntity)
    }
}
