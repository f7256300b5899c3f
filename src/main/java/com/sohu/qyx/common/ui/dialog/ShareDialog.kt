/*
 * Presents a bottom sheet of four share targets (moments, WeChat, QQ, QZone) that pass a
 * YShareConfig to ShareUtil. The config arrives through newInstance's arguments; initView builds
 * one ShareUtil and binds each row to one channel. The ShareUtil result listener forwards results
 * to an optional ShareListenerCallBack and shows a toast, so register the callback before a share
 * completes or results are only toasted.
 */
package com.sohu.qyx.common.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.databinding.CommonDialogShareBinding
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.YLog
import com.tencent.tauth.Tencent
import com.ysbing.yshare_base.YShareConfig
import com.ysbing.yshare_base.YShareConfig.ShareChannel
import com.ysbing.yshare_base.YShareConfig.ShareResult

import share.ShareUtil

class ShareDialog : BaseDialogFragment<CommonDialogShareBinding>() {

    fun interface ShareListenerCallBack {
        fun setShareResult(channel: ShareChannel, result: ShareResult, bundle: Bundle?)
    }

    /**
     * Null until setShareListenerCallBack is called; the listener uses a safe call, so results
     * skip the callback while it is unset.
     */
    private var mShareListenerCallBack: ShareListenerCallBack? = null

    companion object {
        private const val KEY_CONFIG = "key_config"
        fun newInstance(shareConfig: YShareConfig): ShareDialog {
            val dialog = ShareDialog()
            val bundle = Bundle()
            bundle.putParcelable(KEY_CONFIG, shareConfig)
            dialog.arguments = bundle
            return dialog
        }

    }

    val mShareConfig: YShareConfig by lazy {
        // Falls back to YShareConfig.get() when the arguments or the stored parcelable are
        // missing.
        arguments?.getParcelable(KEY_CONFIG) ?: YShareConfig.get()
    }

    override fun initView() {
        // Any exception during setup, including requireActivity on a detached fragment, closes the
        // dialog instead of crashing.
        try {
            // The Tencent permission flag is set before ShareUtil is created.
            Tencent.setIsPermissionGranted(true)
            val shareUtil = ShareUtil(requireActivity(), mShareConfig)
            // Each row starts its share and dismisses at once, so the outcome arrives through the
            // result listener after the dialog is closed.
            mViewBind.momentsLl.setOnClickListener {
                shareUtil.shareToMoments()
                dismiss()
            };
            mViewBind.wechatLl.setOnClickListener {
                shareUtil.shareToWechat()
                dismiss()
            };
            mViewBind.qqLl.setOnClickListener {
                shareUtil.shareToQQ()
                dismiss()
            };
            mViewBind.zoneLl.setOnClickListener {
                shareUtil.shareToQZone()
                dismiss()
            };
            shareUtil.setShareResultListener { channel, result, bundle ->
                mShareListenerCallBack?.setShareResult(channel, result, bundle)
                // The when covers every ShareResult; failure maps to an empty string, which the
                // check below turns into no toast.
                val toastStr = when (result) {
                    ShareResult.SHARE_RESULT_SUCCESS -> "分享成功"
                    ShareResult.SHARE_RESULT_CANCEL -> "分享取消"
                    ShareResult.SHARE_RESULT_FAILED -> ""
                }
                YLog.v("=======toastStr=", toastStr)
                if (toastStr.isNotEmpty()) {
                    ToastUtils.showMessage(toastStr)
                }
            }
        } catch (e: Exception) {
            dismiss()
        }
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        // Lets back or an outside tap close the sheet; the window pans rather than resizes for the
        // keyboard.
        setCancelable(true)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    override fun setupGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun createObserver() {}

    fun setShareListenerCallBack(shareListenerCallBack: ShareListenerCallBack) {
        mShareListenerCallBack = shareListenerCallBack
    }

}
