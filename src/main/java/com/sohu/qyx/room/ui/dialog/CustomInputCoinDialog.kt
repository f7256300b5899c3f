/*
 * Shows a bottom-anchored sheet for typing a coin amount, opens the soft keyboard soon after
 * setup, and closes itself when it sees the keyboard hide. initView wires the confirm button,
 * schedules showSoftKeyboard, and registers a global-layout listener on the activity's decor view.
 * That listener feeds checkKeyboardHeight, and onDestroyView removes it again. Confirming passes
 * the raw text to the EditCallBack given through setEditCallBack, then dismisses.
 */
package com.sohu.qyx.room.ui.dialog

import android.app.Activity
import android.graphics.Rect
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.util.GravityUtil
import com.sohu.qyx.common.util.InputFilterMinMax
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.room.databinding.RoomDailogCustomInputCoinBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomInputCoinDialog : BaseDialogFragment<RoomDailogCustomInputCoinBinding>() {

    var maxCoin = 750

    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun initView() {
        mViewBind.inputEt.filters = arrayOf<InputFilter>(InputFilterMinMax("1", "99999"))
        mViewBind.commitBtn.setOnClickListener {
            onConfirmClick(it)
        }

        // showSoftKeyboard focuses and touches views, so it is switched onto Dispatchers.Main even
        // though it is started from taskLaunch with 300L.
        taskLaunch(300L) {
            withContext(Dispatchers.Main) {
                // 弹软键盘
                showSoftKeyboard()
            }
        }

        activity?.let { act ->
            act.observeKeyboardChange { isShow ->
                YLog.e("========MyTag", if (isShow) "show" else "hide")
                // Only the hide transition closes the dialog, so dropping the keyboard also
                // dismisses the sheet; a show is only logged.
                if (!isShow) {
                    dismiss()
                }
            }
        }
    }

    private fun Activity.observeKeyboardChange(onChange: (isShow: Boolean) -> Unit) {
        val rootView = window.decorView

        val rect = Rect()

        // Zero means there is no baseline yet, so the first layout pass only stores the visible
        // height and reports nothing.
        var lastHeight = 0

        // Runs on every global layout of the decor view until this dialog's view is destroyed.
        // lastHeight carries the baseline from one call to the next.
        keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
            lastHeight = checkKeyboardHeight(rootView, rect, lastHeight, onChange)
        }
        rootView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
    }

    override fun onDestroyView() {
        // The listener lives on the activity's decor view, which outlives this dialog, so leaving
        // it attached would keep calling dismiss and keep this fragment reachable.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
        super.onDestroyView()
    }

    /**
     * Returns the baseline for the next call. Example: with a baseline of 1920, the keyboard opens
     * and the visible frame drops to 1100, so diff is 820 > 200, onChange(true) fires and 1100
     * becomes the baseline. When the frame returns to 1920, diff is -820 and false is reported.
     */
    private fun checkKeyboardHeight(
        rootView: View,
        r: Rect,
        lastHeight: Int,
        onChange: (isShow: Boolean) -> Unit,
    ): Int {
        // 计算可视区域高度
        rootView.getWindowVisibleDisplayFrame(r)
        val temp = r.height()
        if (lastHeight == 0) {
            return temp
        }
        // 计算上次可视区域高度与当前可视区域高度差
        val diff = lastHeight - temp
        // 可视区域减少超过200像素视为键盘弹出
        if (diff > 200) {
            onChange(true)
            return temp
        } else if (diff < -200) {
            // 可视区域增加超过200像素视为键盘收起
            onChange(false)
            return temp
        }
        // A change within 200 pixels keeps the old baseline, so several small shifts are all
        // measured against it until their sum passes 200.
        return lastHeight
    }

    private fun showSoftKeyboard() {
        mViewBind.inputEt.requestFocus()
        val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mViewBind.inputEt, 0)
    }

    override fun setDialogWindowParams(window: Window) {
        // The sheet is bottom-anchored, full width and undimmed; ADJUST_PAN pans the window so the
        // focused field stays above the keyboard instead of resizing the layout.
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

    private fun onConfirmClick(view: View) {
        // editCallBack is lateinit, so setEditCallBack must be called before the user can confirm,
        // or this access throws.
        editCallBack.onInputConfirmed(mViewBind.inputEt.text.toString())
        dismiss()
    }

    private lateinit var editCallBack: EditCallBack

    fun setEditCallBack(callBack: EditCallBack) {
        editCallBack = callBack
    }

    fun interface EditCallBack {
        fun onInputConfirmed(inputContent: String)
    }
}
