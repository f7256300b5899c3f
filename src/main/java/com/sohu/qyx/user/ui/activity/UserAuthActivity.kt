/*
 * Drives a real-name verification form with four text fields, a send-code button and a commit
 * button. Watchers on the fields call isFormFilled after each edit, keeping commit enabled only
 * while no field is blank. Sending a code disables its button and asks the view model; the
 * codeStatus observer then starts a 60-second countdown in taskJob or re-enables the button.
 * createObserver also loads a stored phone number into the phone field.
 */
package com.sohu.qyx.user.ui.activity

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.databinding.CommonViewHeadTitleBinding
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.user.databinding.UserAcitvityAuthBinding
import com.sohu.qyx.user.viewmodel.UserInfoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@Route(path = "/user/activity/userAuth")
class UserAuthActivity : BaseActivity<UserInfoViewModel, UserAcitvityAuthBinding>() {

    /**
     * Binds the shared header views found inside this screen's root layout; lazy defers the lookup
     * until the first access.
     */
    private val titleBinding by lazy {
        CommonViewHeadTitleBinding.bind(mViewBind.root)
    }


    /**
     * Holds the running countdown job, if any; stays null until the first successful send.
     */
    var taskJob: Job? = null


    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(titleBinding.headViewRl)
            .init()
    }

    override fun createObserver() {
        mViewModel.loadMobile()
        mViewModel.mobile.observe(this) { onPhoneFilled(this, it) }

        mViewModel.codeStatus.observe(this) { onSendCodeResult(this, it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBinding.apply {
            closeIv.clickNoRepeat {
                finish()
            }

            titleTv.text = "实名认证"
        }


        //获取验证码
        mViewBind.getcodeTv.clickNoRepeat { onSendCodeClicked(this) }

        //提交认证
        mViewBind.commitBtn.clickNoRepeat { onCommitClicked(this) }

        //文本输入框
        mViewBind.nameEt.addTextChangedListener(NameTextWatcher(mViewBind, this))
        mViewBind.cardnumEt.addTextChangedListener(CardNumTextWatcher(mViewBind, this))
        mViewBind.photoEt.addTextChangedListener(PhotoTextWatcher(mViewBind, this))
        mViewBind.codeEt.addTextChangedListener(CodeTextWatcher(mViewBind, this))

        mViewBind.serviceTipsTv.text = "如信息设置错误请与云帆客服联系\n" + CacheUtil.customerServiceQQ
    }

    //检查是否可以提交
    private fun checkFormFilled(): Boolean {
        // Checks run in field order and stop at the first blank one; whitespace-only text counts
        // as blank because of trim.
        var isFilled = mViewBind.nameEt.text.toString().trim().isNotEmpty()

        if (isFilled) isFilled = mViewBind.cardnumEt.text.toString().trim().isNotEmpty()

        if (isFilled) isFilled = mViewBind.photoEt.text.toString().trim().isNotEmpty()

        if (isFilled) isFilled = mViewBind.codeEt.text.toString().trim().isNotEmpty()

        return isFilled
    }


    private fun submitAuth() {
        // Validation follows checkFormFilled's order but names the first blank field in a toast,
        // so an empty name stops here even if the other fields are blank too.
        if (mViewBind.nameEt.text.toString().trim().isEmpty()) {
            ToastUtils.showMessage("请输入本人姓名")
            return
        }

        if (mViewBind.cardnumEt.text.toString().trim().isEmpty()) {
            ToastUtils.showMessage("请输入身份证号")
            return
        }

        if (mViewBind.photoEt.text.toString().trim().isEmpty()) {
            ToastUtils.showMessage("请输入手机号")
            return
        }

        if (mViewBind.codeEt.text.toString().trim().isEmpty()) {
            ToastUtils.showMessage("请输入手机验证码")
            return
        }

        val name = mViewBind.nameEt.text.toString().trim()
        val cardNum = mViewBind.cardnumEt.text.toString().trim()
        val code = mViewBind.codeEt.text.toString().trim()

        mViewModel.commitAuth(name, cardNum, code, this)
    }


    private fun requestSmsCode() {
        if (mViewBind.photoEt.text.toString().trim().isEmpty()) {
            ToastUtils.showMessage("请输入手机号")
            return
        }
        // Disabled before the request so repeated taps cannot send several codes; onSendCodeResult
        // re-enables it on failure or when the countdown ends.
        mViewBind.getcodeTv.isEnabled = false
        val phone = mViewBind.photoEt.text.toString().trim()
        mViewModel.getCode(phone)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops a countdown still waiting in delay, so it never updates views of a
        // destroyed activity.
        taskJob?.cancel()
    }

    /**
     * 提交认证
     */
    fun onCommitClicked(activity: UserAuthActivity) {
        activity.submitAuth()
    }

    /**
     * 点击发送验证码
     */
    fun onSendCodeClicked(activity: UserAuthActivity) {
        activity.requestSmsCode()
    }

    /**
     * Called by the four watchers; each of them passes this same activity.
     */
    fun isFormFilled(activity: UserAuthActivity): Boolean {
        return activity.checkFormFilled()
    }

    fun onPhoneFilled(activity: UserAuthActivity, phone: String?) {
        // A null value leaves the field untouched; setText on the phone field fires
        // PhotoTextWatcher, which refreshes the commit button.
        phone?.let {
            activity.mViewBind.photoEt.setText(phone)
        }
    }

    //发送验证码结果
    fun onSendCodeResult(activity: UserAuthActivity, code: Int?) {
        code?.let {
            // Only status 200 starts the countdown; any other non-null status re-enables the
            // button so the user can retry, and null is ignored.
            if (code == 200) {
                activity.mViewBind.getcodeTv.isEnabled = false
                var sum = 60
                val view = activity.mViewBind.getcodeTv
                view.text = "重新获取${sum}s"
                // Cancels any earlier countdown so only one loop writes to the button at a time.
                activity.taskJob?.cancel()
                activity.taskJob = taskLaunch {
                    //每秒在主线程刷新一次倒计时
                    for (i in 0 until sum) {
                        delay(1000)

                        withContext(Dispatchers.Main) {
                            sum -= 1
                            view.text = "重新获取${sum}s"
                            if (sum <= 0) {
                                view.isEnabled = true
                                view.text = "获取验证码"
                            }
                        }

                    }
                }
            } else {
                activity.mViewBind.getcodeTv.isEnabled = true
            }
        }
    }


}
