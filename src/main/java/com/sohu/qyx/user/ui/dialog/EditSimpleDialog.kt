/*
 * Full-screen, non-cancelable profile dialog, reachable through its router path, that asks for a
 * nickname and sex and prefills both from the cached user info. Submitting calls
 * UserApi.updateProfile with only those two fields set. On success the cached user is marked as
 * not new, updated and written back, and the app-wide newUserEditStatus is set to 1 before the
 * dialog closes. The enter button is enabled only while the nickname field is non-empty.
 */
package com.sohu.qyx.user.ui.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.Window
import android.widget.LinearLayout
import app.account.UserApi
import com.alibaba.android.arouter.facade.annotation.Route
import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.util.addLoginLog
import com.sohu.qyx.common.ext.view.textString
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.user.R
import com.sohu.qyx.user.databinding.UserDialogEditSimpleBinding
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean

@Route(path ="/user/dialog/edit")
class EditSimpleDialog : BaseDialogFragment<UserDialogEditSimpleBinding>() {

    override fun createObserver() {
    }

    override fun initView() {
        val etNickname = mViewBind.etNickname
        val userInfo = CacheUtil.userInfo
        userInfo?.let {
            etNickname.setText(it.nickname)
            etNickname.setSelection(etNickname.textString().length)
            val rgSex = mViewBind.rgSex
            // Any sex value other than 1, including 0, selects the girl button.
            if (it.sex == 1) {
                rgSex.check(R.id.rb_sex_boy)
            } else {
                rgSex.check(R.id.rb_sex_girl)
            }
        }

        val tvTitle = mViewBind.tvTitle
        val ssb = SpannableStringBuilder("完善资料\n让大家更好地认识你")
        // The newline is at index 4, so both spans cover only the four-character first line,
        // making it 22 dp and bold. The second line keeps the view's default style.
        val index = ssb.toString().indexOf("\n")
        ssb.setSpan(AbsoluteSizeSpan(22, true), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(StyleSpan(Typeface.BOLD), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTitle.text = ssb

        etNickname.addTextChangedListener(NicknameTextWatcher(mViewBind))
        val btnEnter = mViewBind.btnEnter
        // The starting state comes from the cached nickname; after that, the watcher follows the
        // field's text.
        btnEnter.isEnabled = !userInfo?.nickname.isNullOrEmpty()
        btnEnter.setOnClickListener {
            val nickname = etNickname.textString()
            // Sent as 1 when the boy button is checked and 2 otherwise.
            val sex = if (mViewBind.rgSex.checkedRadioButtonId == R.id.rb_sex_boy) 1 else 2
            UserApi.updateProfile(nickname, sex,
                null, null, null,
                null, null, null,
                null, object : ResponseCallback<String>() {
                    override fun onResponse(resultBean: ResultBean<String>) {
                        addLoginLog("updateUserInfo response  -> " + resultBean.data())
                        // Code 200 updates the cache and closes. Codes 104 and 114 show the server
                        // message and close without touching the cache. Any other code shows the
                        // message and keeps the dialog open for another try.
                        when (resultBean.code()) {
                            200 -> {
                                userInfo?.isNew = 0
                                userInfo?.nickname = nickname
                                userInfo?.sex = sex
                                CacheUtil.userInfo = userInfo
                                appViewModel.newUserEditStatus.value = 1 // 新用户完善资料弹窗
                                // The state-loss variant avoids an exception when the network
                                // reply arrives after the host has already saved its state.
                                dismissAllowingStateLoss()
                            }
                            104, 114 -> {
                                ToastUtils.showMessage(resultBean.message())
                                dismissAllowingStateLoss()
                            }
                            else -> ToastUtils.showMessage(resultBean.message())
                        }
                    }
                })
        }
    }

    override fun setDialogWindowParams(window: Window) {
        // Back presses and outside taps do not close it, so here it closes only through the
        // response branches that dismiss it.
        setCancelable(false)
        window.setDimAmount(0.5f)
        window.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    class NicknameTextWatcher(
        private val binding: UserDialogEditSimpleBinding
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Re-evaluated after every edit, so clearing the field disables submission.
         */
        override fun afterTextChanged(s: Editable?) {
            binding.btnEnter.isEnabled = !s.isNullOrEmpty()
        }
    }
}
