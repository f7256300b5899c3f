/*
 * A screen that either turns teenager mode on by setting a new password or turns it off with the
 * existing one. initView asks the view model for the current state, and createObserver reacts to
 * the answer. A state of 201 starts a two-step flow: the first entry is stored in password, the
 * second must match it, and then setJuvenilePwd is called. A state of 200 shows the close flow:
 * the entry is stored in pinCode and checked with checkTeenagersModePsd. Only a 200 status from
 * that check then calls closeTeenagersMode with the same pinCode. When showClose is false, there
 * is no close button and pressing back twice exits the app.
 */
package com.sohu.qyx.user.ui.activity

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.databinding.CommonViewHeadTitleBinding
import com.sohu.qyx.common.manager.ActivityManger
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.KeyboardUtils
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.user.R
import com.sohu.qyx.user.databinding.UserActivityTeenagersModeBinding
import com.sohu.qyx.user.ui.view.VerificationCodeEditText
import com.sohu.qyx.user.viewmodel.UserInfoViewModel
import kotlin.jvm.JvmField

/**
 *  青少年模式设置
 */
@Route(path = "/user/activity/teenagersMode")
class TeenagersModeActivity : BaseActivity<UserInfoViewModel, UserActivityTeenagersModeBinding>() {

    private val headBinding by lazy { CommonViewHeadTitleBinding.bind(mViewBind.root) }

    /**
     * This is filled from the intent extra "showClose" by the generated syringe. JvmField makes it
     * a plain field that the generated code can assign.
     */
    @Autowired(name = "showClose")
    @JvmField
    var showClose: Boolean = true

    /**
     * 当前步骤
     */
    private var currentStep: Int = 1

    /**
     * 密码设置结果
     */
    private var password = ""

    /**
     * 关闭时输入的密码
     */
    private var pinCode = ""

    /**
     * 最后一次按下回退键的时间
     */
    private var lastBackPressTime: Long = 0

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(headBinding.headViewRl)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If showClose is false, the close icon is removed, so leaving the screen is only possible
        // through back.
        if (!showClose) {
            headBinding.closeIv.visibility = View.GONE
        }
        headBinding.closeIv.setOnClickListener { finish() }
        headBinding.titleTv.text = "青少年模式"

        // Opens the soft keyboard on the code input straight away so the user can type.
        KeyboardUtils.showSoftInput(mViewBind.verificationCodeEt)
        //  获取最新开启状态
        mViewModel.loadTeenagersModeInfo()
        //  客服QQ
        mViewBind.serviceTipsTv.text = "如忘记密码请与四更客服联系\n" + CacheUtil.customerServiceQQ
    }

    /**
     * teenagersModeStatus carries the result of a password check, and teenagersModeState carries
     * the mode state loaded in initView.
     */
    override fun createObserver() {
        // 密码校验结果
        mViewModel.teenagersModeStatus.observe(this) {
            when (it) {
                // 密码错误
                105 -> {
                    // A wrong password disables and restyles the button, shows the error, and
                    // empties the input, so a new full entry is needed before another check.
                    commitButtonStyle(false)
                    mViewBind.apply {
                        errorTv.text = "密码错误请重新输入"
                        errorTv.visibility = View.VISIBLE
                        commitBtn.isEnabled = false
                        verificationCodeEt.setText("")
                    }
                }
                // 校验通过
                200 -> {
                    // 关闭
                    mViewModel.closeTeenagersMode(pinCode, this@TeenagersModeActivity)
                }
                else ->{
                }
            }
        }

        // 开启模式状态  201：未设置过  200:已开启
        mViewModel.teenagersModeState.observe(this) {
            // Any value other than 201 or 200 changes nothing on screen.
            when (it) {
                201 -> {
                    // 设置密码
                    initSettingPwd()
                }
                200 -> {
                    // 显示关闭青少年模式页面
                    showCloseModeView()
                }
            }
        }
    }

    override fun onBackPressed() {
        if (!showClose) {
            val currentTime = SystemClock.uptimeMillis()
            // uptimeMillis does not change when the wall clock is reset. For example, a first
            // press at 10000 ms records the time and shows the toast. A second press at 11500 is
            // only 1500 ms later, below 2000, so the app exits. A second press at 12500 instead
            // counts as a new first press.
            if (currentTime - lastBackPressTime >= 2000) {
                lastBackPressTime = currentTime
                ToastUtils.showMessage("再按一次退出App")
            } else {
                // Every tracked activity is finished before the process is ended.
                ActivityManger.finishAllActivity()
                System.exit(0)
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 根据输入状态改变确定按钮样式
     */
    private fun commitButtonStyle(isChecked: Boolean) {
        // true means the input is complete, giving dark text on the checked background. false
        // gives white text on the unchecked background.
        if (isChecked) {
            mViewBind.commitBtn.setTextColor(resources.getColor(R.color.user_333333))
            mViewBind.commitBtn.setBackgroundResource(R.drawable.user_commit_btn_checked_bg)
        } else {
            mViewBind.commitBtn.setTextColor(resources.getColor(R.color.user_ffffff))
            mViewBind.commitBtn.setBackgroundResource(R.drawable.user_commit_btn_unchecked_bg)
        }
    }

    /**
     * 设置密码
     */
    private fun initSettingPwd() {
        // Starts from step 1, which also sets the step-1 prompt and button text.
        setStep(1)
        mViewBind.verificationCodeEt.setOnInputTextListener(object :
            VerificationCodeEditText.OnInputTextListener {
            override fun onInputChanged(text: CharSequence) {
                // Any edit disables the button and hides the error, so an old mismatch message
                // goes away while the user retypes.
                mViewBind.commitBtn.isEnabled = false
                commitButtonStyle(false)
                mViewBind.errorTv.visibility = View.GONE
            }

            override fun onInputComplete(text: CharSequence) {
                mViewBind.commitBtn.isEnabled = true
                commitButtonStyle(true)
                // In step 1 the complete entry becomes the candidate password. In step 2, an entry
                // that does not match it disables the button again and shows the error.
                when (currentStep) {
                    1 -> {
                        password = text.toString()
                    }
                    2 -> {
                        if (password != text.toString()) {
                            mViewBind.commitBtn.isEnabled = false
                            mViewBind.errorTv.visibility = View.VISIBLE
                            commitButtonStyle(false)
                        }
                    }
                    else -> {
                    }
                }
            }
        })

        // The button is only enabled for a complete entry, and in step 2 only for one that
        // matches. So setJuvenilePwd always receives a confirmed password.
        mViewBind.commitBtn.setOnClickListener {
            when (currentStep) {
                1 -> {
                    setStep(2)
                    commitButtonStyle(false)
                    mViewBind.commitBtn.isEnabled = false
                    // password keeps the first entry, and only the input box is emptied for the
                    // confirmation.
                    mViewBind.verificationCodeEt.setText("")//清除第一步所填信息
                }
                2 -> {
                    // 开启青少年模式,并设置密码
                    mViewModel.setJuvenilePwd(password, this)
                }
            }
        }
    }

    /**
     * currentStep is set before anything else, so the input listener and the button branch on the
     * new step. A value other than 1 or 2 only changes currentStep.
     */
    private fun setStep(step: Int) {
        currentStep = step
        when (step) {
            1 -> {
                mViewBind.tipsTv.text = "启动青少年模式\n请先设置独立密码"
                mViewBind.commitBtn.text = "下一步"
            }
            2 -> {
                mViewBind.tipsTv.text = "请再次输入设置的独立密码\n"
                mViewBind.commitBtn.text = "确认进入青少年模式"
            }
            else -> {
            }
        }
    }

    /**
     * 关闭青少年模式
     */
    private fun showCloseModeView() {
        // The same input and button are reused. The click listener set below replaces any earlier
        // one on commitBtn.
        mViewBind.topTv.text = "青少年模式已打开"
        mViewBind.tipsTv.text = "请输入独立密码关闭\n"
        mViewBind.commitBtn.text = "关闭青少年模式"
        //监听
        mViewBind.verificationCodeEt.setOnInputTextListener(object :
            VerificationCodeEditText.OnInputTextListener {
            // 密码未输完
            override fun onInputChanged(text: CharSequence) {
                // A partial entry disables the button. pinCode may still hold an older full entry,
                // but it cannot be submitted.
                commitButtonStyle(false)
                mViewBind.commitBtn.isEnabled = false
            }

            // 密码输入完成
            override fun onInputComplete(text: CharSequence) {
                // pinCode holds the last complete entry. It is sent to the check, and if the check
                // returns 200 it is also sent to closeTeenagersMode.
                mViewBind.commitBtn.isEnabled = true
                commitButtonStyle(true)
                // 记录密码
                pinCode = text.toString()
            }
        })
        // 点击 确定关闭 按钮
        mViewBind.commitBtn.setOnClickListener {
            // 先检查密码
            mViewModel.checkTeenagersModePsd(pinCode, "1")
        }
    }
}
