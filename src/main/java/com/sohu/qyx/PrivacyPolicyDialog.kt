/*
 * Shows a privacy-policy dialog that cannot be cancelled. Its text has a bold clickable link and a
 * bold, recolored final paragraph, and the link opens a web dialog with no title bar and no
 * refresh. Agreeing stores true in CacheUtil.agreePrivacy, runs
 * ModuleLifecycleConfig.initModuleLow and navigates to /main/activity/main. Disagreeing stores
 * false and navigates to the same route with extra arguments. Both of these then dismiss the
 * dialog and finish the host activity, while exit hands off to ExitClick.
 */
package com.sohu.qyx

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.Window
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig
import com.sohu.qyx.common.ui.view.webapp.QFWebViewConfig
import com.sohu.qyx.common.ui.view.webapp.QFWebViewDialog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.databinding.DialogPrivacyPolicyBinding
import com.sohu.qyx.common.util.DensityUtils

/**
 *
 * Description 《隐私协议弹框》
 *
 */

class PrivacyPolicyDialog : BaseDialogFragment<DialogPrivacyPolicyBinding>() {

    override fun initView() {
        mViewBind.apply {
            tvPrivacyContent.movementMethod = LinkMovementMethod.getInstance() //使Link可点击
            // The link span covers six characters that start three past the match for 阅读. If 阅读 is
            // at index 10, the span covers indices 13 through 18, because setSpan's end of 19 is
            // exclusive. If 阅读 is not found, start is -1 and the span covers indices 2 through 7.
            tvPrivacyContent.text = SpannableString(getString(R.string.privacy_outline_content)).apply {
                //使Link颜色，style变化
                val start = this.indexOf("阅读")
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // activity is null when the fragment is not attached, and then the tap
                        // does nothing.
                        activity?.let {
                            QFWebViewDialog.startWebAction(
                                it,
                                "https://app.example/fev/h5/center/index.html#/agreement_privacy",
                                QFWebViewConfig().apply {
                                    showTitleBar = false
                                    refresh = false
                                }
                            )
                        }
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // The base styling is applied first, so the color and underline set below
                        // override it.
                        super.updateDrawState(ds)
                        ds.color = 0xFFEDEF14.toInt()
                        ds.isUnderlineText = false
                    }
                }, start + 3, start + 9, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD), start + 3, start + 9, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

                //最后一个换行之后的文字加粗、变色
                val s = this.toString()
                // The bold and color spans begin at the last newline itself and run to the end of
                // the text. The text must contain a newline, because lastIndexOf returns -1
                // otherwise and setSpan rejects a negative start.
                val lineBreakStart = s.lastIndexOf("\n")
                setSpan(StyleSpan(Typeface.BOLD), lineBreakStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(0xFF33F3E1.toInt()), lineBreakStart, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            btnPrivacyAgree.clickNoRepeat {
                //同意隐私政策，缓存本次同意隐私政策、进入应用
                CacheUtil.agreePrivacy = true
                // initModuleLow runs only on the agree path, after the consent flag is stored.
                ModuleLifecycleConfig.initModuleLow(BaseApp.app)
                RouterPath.routerNavigation("/main/activity/main")
                dismiss()
                activity?.finish()
            }

            // 不同意：记录本次不同意，进入应用
            btnPrivacyDisagree.clickNoRepeat {
                CacheUtil.agreePrivacy = false
                RouterPath.routerNavigation("/main/activity/main", null, null, true)
                dismiss()
                activity?.finish()
            }

            // 退出
            btnPrivacyExit.clickNoRepeat(block = ExitClick)
        }

    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        // Because cancelling is disabled, the back key and outside taps cannot close the dialog,
        // so one of the three buttons must be used.
        isCancelable = false
        // Sets a fixed size of 310 by 475 dp, converted to pixels for the current screen density.
        window.setLayout(
            DensityUtils.dp2px(310f),
            DensityUtils.dp2px(475f)
        )
    }

}
