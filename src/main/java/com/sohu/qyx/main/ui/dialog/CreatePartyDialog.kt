/*
 * Lets the user name a party room, pick and upload a cover image for types other than 1, and hand
 * the name, cover url and type to a CreateRoomListener. The type comes in through the secondary
 * constructor and is kept in the arguments. It decides the title, whether the cover row is shown
 * and whether a cover is required. Tapping the cover requests camera and image permissions; the
 * permission callback opens the picture selector, whose single result is measured if needed and
 * uploaded. A successful upload stores the result in cover and shows it as the preview.
 */
package com.sohu.qyx.main.ui.dialog

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.MediaExtraInfo
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.utils.MediaUtils
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.imgengine.ImageFileCompressEngine
import com.sohu.qyx.common.imgengine.entity.ImgEntity
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.util.PropertiesHelper
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.main.R
import com.sohu.qyx.main.databinding.MainDialogCreatPartyBinding
import com.ysbing.ypermission.PermissionManager
import com.ysbing.ypermission.a
import api.StartupRequestManager
import upload.UploadCallback as RequestCallback
import java.io.File

/**
 * 创建派对房间的底部弹窗
 */
class CreatePartyDialog() :
    BaseDialogFragment<MainDialogCreatPartyBinding>() {
    /**
     * Stores type in the arguments Bundle rather than a field, so the value is still there when
     * the dialog is rebuilt through the no-argument constructor.
     */
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }

    /**
     * 1: 扩列房 2: 红颜房/女神房 3: 蓝颜房/男神房
     * Read from the arguments, which the system keeps when it re-creates this dialog.
     */
    private val dialogType by lazy { arguments?.getInt("type") ?: 0 }

    /**
     * Must be set through setListener before the create button is tapped, because reading an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: CreateRoomListener
    /**
     * Stays null until an upload succeeds. A failed upload clears it.
     */
    private var cover: ImgEntity? = null
    /**
     * Resolved on first use, so it needs the dialog attached to an activity; openPictureSelector
     * casts it to AppCompatActivity and the upload callback passes it to Glide.
     */
    private val hostContext: Context by lazy { requireActivity() }

    override fun setupGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Wires the close, cover and create buttons, then sets the title and cover row from
     * dialogType; a type other than 1, 2 or 3, such as 0 from missing arguments, leaves the layout
     * as inflated.
     */
    override fun initView() {
        mViewBind.dlgClose.setOnClickListener {
            dismiss()
        }

        mViewBind.coverIv.run {
            clickNoRepeat {
                // Type 1 rooms take no custom cover, so a tap only shows a toast and returns
                // before any permission request.
                when (dialogType) {
                    1 -> {
                        ToastUtils.showMessage("\u6269\u5217\u623f\u4e0d\u652f\u6301\u81ea\u5b9a\u4e49\u5c01\u9762")
                        return@clickNoRepeat
                    }
                }

                // From API 33 the media permission replaces the storage one; c() below opens the
                // selector when either is reported.
                requestStoragePermissions(
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_MEDIA_IMAGES
                        )
                    else arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
            }
        }

        mViewBind.createRoomBtn.run {
            clickNoRepeat {
                // An empty or null room name stops here with a toast, before the type is looked
                // at.
                if ((mViewBind.roomName.text).isNullOrEmpty()) {
                    ToastUtils.showMessage("\u8bf7\u8f93\u5165\u623f\u95f4\u540d\u79f0")
                    return@clickNoRepeat
                }

                // Type 1 passes an empty cover string; every other type, including 0, needs a
                // cover from a successful upload first.
                when (dialogType) {
                    1 -> {
                        listener.onCreate((mViewBind.roomName.text).toString(), "", dialogType)
                    }
                    else -> {
                        if (cover == null) {
                            ToastUtils.showMessage("\u8bf7\u9009\u62e9\u6d3e\u5bf9\u5c01\u9762")
                            return@clickNoRepeat
                        }
                        // Passes the url returned by the upload, not the local file path that was
                        // picked.
                        listener.onCreate(
                            (mViewBind.roomName.text).toString(),
                            cover?.url!!,
                            dialogType
                        )
                    }
                }
            }
        }

        when (dialogType) {
            1 -> {
                mViewBind.title.text = "\u6269\u5217\u623f"
                // Hiding the cover row matches the toast on a cover tap and the empty cover passed
                // to onCreate for this type.
                mViewBind.coverLayout.visibility = View.GONE
            }
            2 -> {
                // The title for types 2 and 3 switches on PropertiesHelper.isHauWei().
                mViewBind.title.text = if (PropertiesHelper.isHauWei()) "\u7ea2\u989c\u623f" else "\u5973\u795e\u623f"
            }
            3 -> {
                mViewBind.title.text = if (PropertiesHelper.isHauWei()) "\u84dd\u989c\u623f" else "\u7537\u795e\u623f"
            }
            else ->{}
        }
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        // Marks the dialog cancelable after the base class has set up the window.
        setCancelable(true)
    }

    private fun onPicturesSelected(pictures: java.util.ArrayList<LocalMedia>) {
        // Only the first picture is used; createResultCallback returns early on an empty list, and
        // the selector allows one image.
        val media = pictures[0]

        // 宽、高为 0 时，获取图片的宽、高
        if (media.getWidth() == 0 || media.getHeight() == 0) {
            // Size is filled in only for images; width and height are set on media, but the upload
            // below uses only the path.
            if (PictureMimeType.isHasImage(media.getMimeType())) {
                val imageSize: MediaExtraInfo = MediaUtils.getImageSize(context, media.getPath())
                media.setWidth(imageSize.getWidth())
                media.setHeight(imageSize.getHeight())
            }
        }
        // Uploads the compressed file when the compress engine produced one, otherwise the
        // original real path.
        if (media.isCompressed()) {
            uploadCover(media.compressPath)
        } else {
            uploadCover(media.realPath)
        }
    }

    /**
     * Opens the gallery for a single image with slide-up and slide-down animations; the picked
     * media goes to createResultCallback.
     */
    private fun openPictureSelector() {
        val selectorStyle = PictureSelectorStyle()
        val windowAnimationStyle = PictureWindowAnimationStyle()
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in)
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out)
        selectorStyle.setWindowAnimationStyle(windowAnimationStyle)

        // The cast throws ClassCastException if the host activity is not an AppCompatActivity.
        PictureSelector.create(hostContext as AppCompatActivity)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setSelectorUIStyle(selectorStyle)
            .setCompressEngine(ImageFileCompressEngine())
            .setImageEngine(com.sohu.qyx.common.imgengine.GlideEngine.createGlideEngine())
            .forResult(createResultCallback())
    }

    /**
     * Hands the permissions to PermissionManager with a callback object; b shows a settings prompt
     * naming the first entry of its list, and c opens the selector.
     */
    private fun requestStoragePermissions(permissions: Array<String>) {
        PermissionManager.k(true, true)
        PermissionManager.g(
            this as Fragment,
            permissions,
            object : PermissionManager.b() {
                override fun a() {
                }

                override fun b(noPermissionsList: List<PermissionManager.NoPermission>) {
                    super.b(noPermissionsList)

                    // Only the first entry is named in the prompt, and an empty list shows no
                    // prompt.
                    if (noPermissionsList.isNotEmpty()) {
                        var permissionName =
                            a.h(context, noPermissionsList[0].a)
                        // Falls back to a fixed label when no name is found for the permission.
                        if (permissionName.isEmpty()) {
                            permissionName = "\u5bf9\u5e94\u6743\u9650"
                        }

                        // The permission name is formatted into common_permisson_content;
                        // PermissionSettingsClickListener handles the two buttons.
                        CustomDialog(
                            context, getString(R.string.common_permission_title),
                            SpannableStringBuilder(
                                String.format(
                                    getString(R.string.common_permisson_content),
                                    permissionName
                                )
                            ),
                            R.string.common_permisson_left_btn, R.string.common_permisson_right_btn
                        ).apply {
                            setCustomDialogClickListener(
                                PermissionSettingsClickListener(this, this@CreatePartyDialog)
                            )
                        }.show()
                    }

                }

                override fun c(permissionsList: MutableList<String>) {
                    for (permission in permissionsList) {
                        // Selector opens once per matching entry; a list without
                        // READ_EXTERNAL_STORAGE or READ_MEDIA_IMAGES opens nothing.
                        if (permission == Manifest.permission.READ_EXTERNAL_STORAGE ||
                            permission == Manifest.permission.READ_MEDIA_IMAGES
                        ) {
                            openPictureSelector()
                        }
                    }
                }
            })
    }

    private fun createResultCallback() = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
            // A null or empty result returns here, so onPicturesSelected can safely read index 0.
            if (result == null || result.size == 0) return
            onPicturesSelected(result)
        }

        override fun onCancel() {
            // 什么也不做
        }
    }

    /**
     * Must be called before the create button is used; see listener.
     */
    fun setListener(listener: CreateRoomListener) {
        this.listener = listener
    }

    /**
     * Only onSuccess sets cover, so for types other than 1 the create button keeps showing its
     * toast until an upload succeeds.
     */
    private fun uploadCover(url: String) {
        StartupRequestManager.uploadImg(
            File(url),
            object : RequestCallback<ImgEntity>() {
                override fun onSuccess(result: ImgEntity) {
                    super.onSuccess(result)
                    YLog.d("=========uploadImg", "result: $result")
                    cover = result
                    val imageView: ImageView = mViewBind.coverIv
                    if (imageView != null) {
                        // An empty url still sets cover but leaves the preview unchanged.
                        if (result.url.isNotEmpty()) {
                            Glide.with(hostContext)
                                .load(result?.url)
                                .into(imageView)
                        }
                    }

                }

                override fun onFail(error: Throwable) {
                    super.onFail(error)
                    // Failure is logged; onErrorOrFail shows a toast and clears cover.
                    YLog.d("=========uploadImg", "error: $error")
                }

                // A failed re-upload also drops an earlier successful cover, while the preview
                // still shows the old image.
                override fun onErrorOrFail() {
                    cover = null
                    ToastUtils.showMessage("\u5c01\u9762\u4e0a\u4f20\u5931\u8d25")
                }

            }
        )
    }

    /**
     * Receives the room name as typed, the uploaded cover url, which is empty for type 1, and the
     * dialog type.
     */
    fun interface CreateRoomListener {
        fun onCreate(roomName: String, cover: String, type: Int)
    }
}
