/*
 * Account cancellation screen: start asks the server for the cancel status and opens the activity
 * only on code 200, passing the returned data as the mobile extra. When the view model delivers
 * the cancel content, the title and HTML body are shown and a one-second coroutine counts down on
 * the confirm button, then enables the agreement checkbox. Checking the box enables the confirm
 * button, which swaps the content panel for a phone verification panel. There, each SMS request
 * restarts a 60-second countdown that shares the same job and counter, and the entered code goes
 * to applyCancel.
 */
package com.sohu.qyx.user.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.databinding.CommonViewHeadTitleBinding
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ext.view.textStringTrim
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.user.data.CancelContent
import com.sohu.qyx.user.databinding.UserActivityCancellationBinding
import com.sohu.qyx.user.viewmodel.CancelViewModel
import app.account.UserApi
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// 注销账号
class CancellationActivity: BaseActivity<CancelViewModel, UserActivityCancellationBinding>() {

    /**
     * An absent extra becomes an empty string, so the masked number below shows nothing.
     */
    private val mobileLazy: String by lazy { intent.getStringExtra("mobile") ?: "" }

    /**
     * Binds the shared header views from the activity's root view, so the layout must contain
     * them.
     */
    private val headBindingLazy: CommonViewHeadTitleBinding by lazy { CommonViewHeadTitleBinding.bind(mViewBind.root) }

    private fun getHeadBinding() = headBindingLazy
    private fun getMobile() = mobileLazy

    /**
     * Only one countdown job is kept, and both the agreement countdown and the SMS countdown store
     * it here.
     */
    private var heartbeatJob: Job? = null
    /**
     * A counter shared by both countdowns; it starts at 5 for the agreement delay and is reset to
     * 60 for SMS.
     */
    private var countdownSeconds = 5

    companion object {
        fun start(context: Context) {
            // The callback keeps the caller's context so it can start the activity after the
            // response arrives.
            UserApi.getCancelStatus(LaunchResponseCallback(context))
        }

        class LaunchResponseCallback(private val context: Context) : ResponseCallback<String>() {
            override fun onResponse(resultBean: ResultBean<String>) {
                if (resultBean.code == 200) {
                    val intent = Intent(context, CancellationActivity::class.java)
                    // Starting an activity from a context that is not an Activity requires a new
                    // task flag.
                    if (context !is Activity) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    intent.putExtra("mobile", resultBean.data)
                    context.startActivity(intent)
                } else {
                    ToastUtils.showMessage(resultBean.message)
                }
            }
        }
    }

    override fun createObserver() {
        mViewModel.fetchCancelContent()
        mViewModel.cancelContent.observe(this) { cancelContent: CancelContent ->
            getHeadBinding().titleTv.text = cancelContent.title
            mViewBind.tvCancellcationContent.text = Html.fromHtml(cancelContent.content)
            // With the counter at 5, the loop runs five ticks, and the label reads 4, 3, 2, 1, 0;
            // at 0 the checkbox is enabled and the label loses its number.
            heartbeatJob = taskLaunch {
                // one tick per second, as many ticks as the countdown held when it started
                repeat(countdownSeconds) {
                    delay(1000L)
                    // The counter and views change only on the main thread, so no tick overlaps
                    // another.
                    withContext(Dispatchers.Main) {
                        countdownSeconds--
                        mViewBind.btnCancellcationConfirm.text = "确定注销（${countdownSeconds}）s"

                        if (countdownSeconds <= 0) {
                            mViewBind.cbCancellcationContent.isEnabled = true
                            mViewBind.btnCancellcationConfirm.text = "确定注销"
                        }
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        getHeadBinding().apply {
            titleTv.text = "注销账号"
            closeIv.clickNoRepeat {
                finish()
            }
        }
        mViewBind.apply {
            // The checkbox stays disabled until the countdown ends, so the confirm button can only
            // be enabled after that.
            cbCancellcationContent.setOnCheckedChangeListener { _, isChecked ->
                btnCancellcationConfirm.isEnabled = isChecked
            }

            val shortMobile = getMobile()
            // For a mobile of at least 7 characters the first 3 and everything from index 7
            // stay visible, so "13812345678" shows as "138****5678"; shorter values show as is.
            tvMobile.text = if (shortMobile.length >= 7) String.format("%s****%s", shortMobile.substring(0, 3), shortMobile.substring(7)) else shortMobile

            // INVISIBLE keeps the content panel's space in the layout while the verification panel
            // is shown.
            btnCancellcationConfirm.clickNoRepeat {
                llCancellationContent.visibility = View.INVISIBLE
                llCancellationVerify.visibility = View.VISIBLE
                getHeadBinding().titleTv.text = "手机验证"
            }

            etMobileCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // A null or empty code disables the submit button.
                    btnConfirm.isEnabled = s != null && s.isNotEmpty()
                }
            })

            tvGainCode.clickNoRepeat {
                // The lambda's argument is cast to TextView, and the new countdown drives that
                // view's label and enabled state.
                mViewModel.sendCancelSmsCode(getMobile()) {
                    // From 60, the ticks label 59 down to 0, and then the view is enabled again
                    // with its default text.
                    countdownSeconds = 60
                    (it as TextView).apply {
                        isEnabled = false
                        text = "重新获取${countdownSeconds}s"
                        // Cancels the running countdown so that two loops never decrement the
                        // shared counter.
                        heartbeatJob?.cancel()
                        heartbeatJob = taskLaunch {
                            repeat(countdownSeconds) {
                                delay(1000L)
                                withContext(Dispatchers.Main) {
                                    countdownSeconds--
                                    text = "重新获取${countdownSeconds}s"

                                    if (countdownSeconds <= 0) {
                                        isEnabled = true
                                        text = "获取验证码"
                                    }
                                }
                            }

                        }
                    }
                }
            }

            btnConfirm.clickNoRepeat {
                // Submits the code text with its surrounding whitespace trimmed.
                mViewModel.applyCancel(etMobileCode.textStringTrim())
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending ticks so they don't update views after the activity is destroyed.
        heartbeatJob?.cancel()
    }

    override fun initImmersionBar() {
        // Adjusts the header view for the status bar height.
        ImmersionBar.with(this)
            .titleBar(getHeadBinding().headViewRl)
            .init()
    }
}
