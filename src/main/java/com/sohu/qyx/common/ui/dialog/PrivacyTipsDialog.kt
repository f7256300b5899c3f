/*
 * Shows a privacy consent dialog whose body text comes from the "content" argument and whose tip
 * line holds two tappable agreement titles that open web pages in QFWebViewDialog. newInstance
 * stores the text in the arguments, initView builds the spans and wires both buttons, and
 * clickSpan makes each link span. Agreeing runs the caller's callback, records consent in
 * CacheUtil and starts module setup before closing; disagreeing only closes.
 */
package com.sohu.qyx.common.ui.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window

import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.databinding.CommonDialogPrivacyTipsBinding
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig
import com.sohu.qyx.common.ui.view.webapp.QFWebViewConfig
import com.sohu.qyx.common.ui.view.webapp.QFWebViewDialog
import com.sohu.qyx.common.util.CacheUtil

import com.sohu.qyx.common.util.DensityUtils

class PrivacyTipsDialog(val callback: () -> Unit) :
    BaseDialogFragment<CommonDialogPrivacyTipsBinding>() {

    /**
     * Read lazily from the arguments on first use, so it is null when the dialog was not built
     * through newInstance.
     */
    private val content by lazy {
        arguments?.getString("content")
    }

    companion object {
        const val TAG = "PrivacyTipsDialog"

        fun newInstance(content: String, callback: () -> Unit): PrivacyTipsDialog {
            val dialog = PrivacyTipsDialog(callback)
            val bundle = Bundle().apply {
                putString("content", content)
            }
            dialog.arguments = bundle

            return dialog
        }
    }

    override fun initView() {
        mViewBind.apply {
            // LinkMovementMethod lets taps on the ClickableSpans in tvTips reach onClick; without
            // it the links would only be drawn.
            tvTips.movementMethod = LinkMovementMethod.getInstance()
            tvContent.text = content

            val str = SpannableStringBuilder().apply {
                // The prefix is 17 characters including the newline, so the first span runs from
                // 17 to 25 and covers the eight characters of 《用户服务协议》.
                val end = "“同意”即表示您已阅读完毕并同意\n".length
                append("“同意”即表示您已阅读完毕并同意\n")
                append("《用户服务协议》")
                setSpan("https://agreement.example/fev/h5/center/index.html#/agreement_user".clickSpan(), end, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // end1 is 25 here; appending seven more characters makes length 32, so the second
                // span runs from 26 to 32.
                val end1 = length
                append("和《隐私协议》")
                // the span starts after the leading "和"
                setSpan(
                    "https://agreement.example/fev/h5/center/index.html#/agreement_privacy".clickSpan(),
                    end1 + 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvTips.text = str

            // The callback runs before agreePrivacy is stored and before module setup starts, so
            // code inside it still sees the old cached value.
            btnAgree.clickNoRepeat {
                callback.invoke()
                CacheUtil.agreePrivacy = true
                ModuleLifecycleConfig.initModuleLow(BaseApp.app)
                dismissAllowingStateLoss()
            }

            // Declining leaves agreePrivacy unchanged and never calls the callback.
            btnDisagree.clickNoRepeat {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        // Width is fixed at 310 dp converted to pixels; height follows the content.
        window.setLayout(DensityUtils.dp2px(310f), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The receiver string (this@clickSpan) is the page opened on tap, shown without a title bar or
     * refresh; requireActivity throws if the fragment is no longer attached.
     */
    fun String.clickSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                QFWebViewDialog.startWebAction(
                    requireActivity(),
                    this@clickSpan,
                    QFWebViewConfig().apply {
                        showTitleBar = false
                        refresh = false
                    }
                )
            }

            /**
             * Keeps the default link drawing, then applies a fixed colour and removes the
             * underline.
             */
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = 0xff2DD4E8.toInt()
                ds.isUnderlineText = false
            }
        }
    }
}
