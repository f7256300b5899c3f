/*
 * Shows a full-width bottom sheet where the user edits their signature text. It observes the
 * activity-scoped UserInfoViewModel: userInfo fills the edit field, and a true userInfoUpdated
 * reveals tipsTv. The commit button checks for empty text and otherwise hands the text to the
 * callback registered through setCallback. submitSignature sends text to UserApi.updateField and
 * branches on the response code. On code 200 it calls the same callback, shows a toast and
 * dismisses.
 */
package com.sohu.qyx.user.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import app.account.UserApi
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.view.textString
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.user.R
import com.sohu.qyx.user.databinding.UserDialogUserinfoSignatureBinding
import com.sohu.qyx.user.viewmodel.UserInfoViewModel
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean

class UserSignatureDialog : BaseDialogFragment<UserDialogUserinfoSignatureBinding>() {

    /**
     * Scoped to the host activity, so this dialog reads the same userInfo and userInfoUpdated
     * values as any other fragment that gets this view model from that activity.
     */
    private val userViewModel : UserInfoViewModel by activityViewModels()
    /**
     * Null until setCallback runs; both submit paths use ?.run, so without a callback the text is
     * silently dropped.
     */
    private var callback: EditTextCallBack? = null

    override fun createObserver() {
        userViewModel.userInfo.observe(this, {
            it?.run {
                mViewBind.signEt.setText(signature)
                // Setting the selection to the text length puts the cursor after the loaded
                // signature.
                mViewBind.signEt.setSelection(mViewBind.signEt.textString().length)
            }
        })
        userViewModel.userInfoUpdated.observe(this, {
            it?.let { update ->
                if (update) {
                    mViewBind.tipsTv.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun initView() {
        mViewBind.cancelBtn.setOnClickListener {
            dismiss()
        }

        mViewBind.commitBtn.setOnClickListener {
            // isNullOrEmpty only rejects zero-length text, so a signature made of spaces passes.
            if (mViewBind.signEt.text.isNullOrEmpty()) {
                ToastUtils.showMessage("签名不能为空")
            } else {
                callback?.run {
                    onTextSubmitted(mViewBind.signEt.text.toString())
                }
            }
        }
    }


    override fun setDialogWindowParams(window: Window) {
        window.let {
            // isCancelable lets the back press dismiss the dialog.
            isCancelable = true
            it.setGravity(Gravity.BOTTOM)
            it.setDimAmount(0.30f)
            it.setWindowAnimations(R.style.user_bottom_to_top_anim)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Declared as a fun interface so setCallback can take a lambda.
     */
    fun interface EditTextCallBack {
        fun onTextSubmitted(chars: String)
    }

    fun setCallback(cb: EditTextCallBack) {
        callback = cb
    }

    fun submitSignature(string: String, propId: String) {
        UserApi.updateField(string, propId, object : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                when (resultBean.code) {
                    // These two codes keep the dialog open and only reveal tipsTv.
                    113, 114 -> {
                        mViewBind.tipsTv.visibility = View.VISIBLE
                    }
                    200 -> {
                        callback?.run {
                            // Sends the field's current text, not the string argument, so edits
                            // made while the request was pending are what the callback receives.
                            onTextSubmitted(mViewBind.signEt.text.toString())
                        }
                        ToastUtils.showMessage("设置成功")
                        dismiss()
                    }
                    else -> {
                        // For any other code the server's message is shown and the dialog stays
                        // open.
                        ToastUtils.showMessage(resultBean.message)
                    }
                }
            }

        })
    }
}
