/*
 * Shows a bottom sheet for sharing a room, with four targets. All four share the same
 * YShareConfig, built from the RoomBean in initView. Moments and WeChat go through ShareUtil. QQ
 * and Qzone go through the Tencent SDK in shareToTencent, which reports errors and cancels to
 * uiListener. Each button starts its share and then dismisses the dialog. If any step of the setup
 * throws, the dialog closes at once.
 */
package com.sohu.qyx.room.ui.dialog

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.sohu.qyx.common.util.AppContext
import config.AppConfig
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.util.GravityUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.RoomBean
import com.sohu.qyx.room.databinding.RoomDialogShareBinding
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.ysbing.yshare_base.YShareConfig
import share.ShareUtil

class ShareDialog(val roomBean: RoomBean) : BaseDialogFragment<RoomDialogShareBinding>() {

    /**
     * Receives the Tencent SDK result for both QQ and Qzone shares. Only errors and cancels show a
     * toast; completions and warnings are silent.
     */
    val uiListener = object: IUiListener {
        override fun onComplete(response: Any?) {
        }

        override fun onError(error: UiError?) {
            ToastUtils.showMessage(error?.errorMessage.toString())
        }

        override fun onCancel() {
            ToastUtils.showMessage(AppContext.get().getString(R.string.room_share_cancle))
        }

        override fun onWarning(code: Int) {
        }
    }

    /**
     * Created when the fragment is constructed, with the application context rather than the
     * activity, so it exists before any view is bound.
     */
    private val tencent = Tencent.createInstance(
        AppConfig.getQQAppId(),
        AppContext.get()
    )

    override fun createObserver() {

    }

    override fun initView() {
       try {
           // Runs before any Tencent share can be triggered, because the click listeners are only
           // attached later in this method.
           Tencent.setIsPermissionGranted(true);
           val config = YShareConfig.get().apply {
               // Each "*" in the invite string is replaced with the room title.
               shareTitle = getString(R.string.room_share_invited_tips).replace("*", roomBean.title)
               shareDes = getString(R.string.room_share_tips)
               shareUrl = StringBuilder().append("https://live.example/fev/h5/share/index.html#/?roomId=")
                       .append(roomBean.roomId)
                       .toString()
               imageUrl = Uri.parse(if (TextUtils.isEmpty(roomBean.cover)) "res:///" + R.mipmap.common_default_cover else roomBean.cover)
           }

           val shareUtil = ShareUtil(requireActivity(), config)
           mViewBind.momentsLl.setOnClickListener {
               shareUtil.shareToMoments()
               dismiss()
           }
           mViewBind.wechatLl.setOnClickListener {
               shareUtil.shareToWechat()
               dismiss()
           }
           mViewBind.qqLl.setOnClickListener {
               // QQ and Qzone fall back to the room background instead of the default resource
               // when the cover is empty. This URL is passed directly and does not use
               // config.imageUrl.
               shareToTencent(config, TYPE_QQ, if (TextUtils.isEmpty(roomBean.cover)) roomBean.background else roomBean.cover)
               dismiss()
           }
           mViewBind.zoneLl.setOnClickListener {
               shareToTencent(config, TYPE_QZONE, if (TextUtils.isEmpty(roomBean.cover)) roomBean.background else roomBean.cover)
               dismiss()
           }
       }catch (e: Exception){
           dismiss()
       }
    }

    /**
     * Packs the shared config fields into the Bundle keys the Tencent SDK reads, then sends it to
     * QQ or Qzone. A type other than TYPE_QQ or TYPE_QZONE builds the bundle but sends nothing.
     * Failures are only printed and are not shown to the user.
     */
    private fun shareToTencent(config: YShareConfig, type: Int, pathOrUrl: String?) {
        try {
            val bundle = Bundle().apply {
                putInt("req_type", 1)
                putString("title", config.shareTitle)
                putString("summary", config.shareDes)
                putString("targetUrl", config.shareUrl)
                // QQ takes a single image, Qzone takes a list of images
                if (type == TYPE_QQ) {
                    putString("imageUrl", pathOrUrl)
                } else {
                    putStringArrayList(
                        "imageUrl",
                        ArrayList<String?>().apply {
                            add(pathOrUrl)
                        })
                }
            }
            when (type) {
                TYPE_QQ -> {
                    tencent.shareToQQ(requireActivity(), bundle, uiListener)
                }
                TYPE_QZONE -> {
                    tencent.shareToQzone(requireActivity(), bundle, uiListener)
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun setDialogWindowParams(window: Window) {
        // Lets the user close the sheet with the back key or by tapping outside it.
        isCancelable = true
        window.run {
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.3f)
            setWindowAnimations(GravityUtil.setupDisappearAnim(Gravity.BOTTOM))
            setStyle(
                DialogFragment.STYLE_NORMAL,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen
            )
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN) //软键盘弹起，输入框不会被遮挡
        }
    }

    companion object {
        const val TYPE_QQ = 1
        const val TYPE_QZONE = 0
    }
}
