/*
 * Bottom-sheet dialog for editing the nickname. It shares UserInfoViewModel with its host
 * activity, so it prefills from the activity's current user info and reacts to its update state. A
 * non-empty entry is handed to the NicknameCallback, and the dialog itself neither saves nor
 * dismisses on submit.
 */
package com.sohu.qyx.user.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.view.textString
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.user.R
import com.sohu.qyx.user.databinding.UserDialogEditNicknameBinding
import com.sohu.qyx.user.viewmodel.UserInfoViewModel

class EditNicknameDialog : BaseDialogFragment<UserDialogEditNicknameBinding>() {

    private val viewModel: UserInfoViewModel by activityViewModels()

    private var nicknameCallback: NicknameCallback? = null

    override fun createObserver() {
        // Fills the field with the current nickname and places the cursor after its last
        // character; a null value leaves the field untouched.
        viewModel.userInfo.observe(this) {
            it?.let { entity ->
                mViewBind.nameTv.let { view ->
                    view.setText(entity.nickname)
                    view.setSelection(view.textString().length)
                }
            }
        }
        viewModel.userInfoUpdated.observe(this){
            it?.let {loading->
                if (loading) {
                    // Only a true value shows the tip; false or null leaves its visibility
                    // unchanged.
                    mViewBind.tipsTv.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun initView() {
        mViewBind.cancelBtn.setOnClickListener {
            dismiss()
        }
        mViewBind.commitBtn.setOnClickListener {
            // The empty check runs on the raw text, so input made only of spaces still reaches the
            // callback.
            if (mViewBind.nameTv.text.isEmpty()) {
                ToastUtils.showMessage("请输入昵称")
                return@setOnClickListener
            }
            nicknameCallback?.onSubmit(mViewBind.nameTv.text.toString())
        }
    }

    override fun setDialogWindowParams(window: Window) {
        setCancelable(true)
        window.setGravity(Gravity.BOTTOM)
        window.setDimAmount(0.3f)
        window.setWindowAnimations(R.style.user_bottom_to_top_anim)
        window.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    }

    fun setNicknameCallback(editTextCallBack: NicknameCallback) {
        this.nicknameCallback = editTextCallBack
    }

    fun interface NicknameCallback {
        fun onSubmit(text: String)
    }
}
