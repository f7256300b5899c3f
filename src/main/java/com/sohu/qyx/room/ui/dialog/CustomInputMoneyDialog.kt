/*
 * Shows a bottom sheet where the user types a count and sees it multiplied by a unit price as a
 * coin total, with cancel and confirm buttons. initView opens the soft keyboard shortly after
 * setup. It also registers a keyboard observer from the common view extensions and stores the
 * returned listener, so onDestroyView can detach it from the decor view; a keyboard hide closes
 * the sheet. Every close path goes through the overridden dismiss, which notifies the
 * InputDialogListener. Confirm hands both the typed count and the displayed total to EditCallBack.
 */
package com.sohu.qyx.room.ui.dialog

import android.app.Activity
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.view.afterTextChange
import com.sohu.qyx.common.ext.view.observeKeyboardChange
import com.sohu.qyx.common.util.GravityUtil
import com.sohu.qyx.common.util.InputFilterMinMax
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.room.databinding.RoomDialogCustomInputMoneyBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomInputMoneyDialog : BaseDialogFragment<RoomDialogCustomInputMoneyBinding>() {

    private var inputDialogListener: InputDialogListener? = null

    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * This is the price per unit, 100 by default. Call setUnitPrice before typing starts, because
     * the shown total only refreshes when the text changes.
     */
    private var unitPrice = 100

    /**
     * Cancel, confirm and keyboard-hide all route here, so the listener hears false on each close;
     * this class never sends true.
     */
    override fun dismiss() {
        inputDialogListener?.onVisibilityChanged(false)
        super.dismiss()
    }

    override fun onDestroyView() {
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
        super.onDestroyView()
    }

    override fun initView() {
        mViewBind.cancelBtn.setOnClickListener {
            onCancelClick(it)
        }

        mViewBind.commitBtn.setOnClickListener {
            onConfirmClick(it)
        }

        taskLaunch(300L) {
            withContext(Dispatchers.Main) {
                // 弹软键盘
                showSoftKeyboard()
            }
        }

        activity?.let { act ->
            keyboardListener = act.observeKeyboardChange { isShow ->
                YLog.e("========MyTag", if (isShow) "show" else "hide")
                if (!isShow) {
                    dismiss()
                }
            }
        }
        mViewBind.inputEt.filters = arrayOf<InputFilter>(InputFilterMinMax("1", "999999"))

        mViewBind.inputEt.afterTextChange {
            // An empty field clears the total instead of calling toInt on an empty string.
            // Example: unitPrice 100 and input 12 shows 1200. At the filter's upper bound, 999999
            // × 100 = 99999900, which still fits in an Int.
            if (it.isEmpty()) {
                mViewBind.coinNumTv.text = ""
            } else {
                mViewBind.coinNumTv.text = (unitPrice * it.toInt()).toString()
            }
        }
    }

    override fun setDialogWindowParams(window: Window) {
        isCancelable = true
        window.let {
            it.setGravity(Gravity.BOTTOM)
            it.setDimAmount(0f)
            it.setWindowAnimations(GravityUtil.setupDisappearAnim(Gravity.BOTTOM))
            setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
    }

    private fun showSoftKeyboard() {
        mViewBind.inputEt.requestFocus()
        val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mViewBind.inputEt, 0)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Both values are sent as the displayed text, so coinNum is the last computed total (empty
        // if the input was empty); editCallBack must be set first or this throws.
        editCallBack.onInputConfirmed(mViewBind.inputEt.text.toString(), mViewBind.coinNumTv.text.toString())
        dismiss()
    }

    private lateinit var editCallBack: EditCallBack

    fun setEditCallBack(callBack: EditCallBack) {
        editCallBack = callBack
    }

    interface EditCallBack {
        fun onInputConfirmed(count: String, coinNum: String)
    }

    fun setInputDialogListener(inputDialogListener: InputDialogListener) {
        this.inputDialogListener = inputDialogListener
    }

    public interface InputDialogListener {
        fun onVisibilityChanged(visible: Boolean)
    }

    public fun setUnitPrice(int: Int) {
        unitPrice = int
    }
}
