/*
 * Shows a full-screen room settings panel where a host edits a room's title, cover, type, notice,
 * seat mode and background, then saves them. Settings load by `roomId` through `SettingViewModel`,
 * and the delivered `RoomPreSetting` is kept as one shared object. The field rows, the two bottom
 * dialogs and the background adapter all change that object in place until Save hands it to
 * `saveSetting`. Any edit made before the settings arrive is dropped, because `roomPreSetting` is
 * still null. A cover change runs through several steps: the permission request, the gallery
 * picker, `onResult`, an upload through the view model, and finally `onCoverImageChanged` through
 * `imgEntityLiveData`.
 */
package com.sohu.qyx.room.ui.dialog

import android.Manifest
import android.app.Dialog
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.utils.MediaUtils
import com.noober.background.drawable.DrawableCreator
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.ext.view.textString
import com.sohu.qyx.common.imgengine.GlideEngine
import com.sohu.qyx.common.imgengine.ImageFileCompressEngine
import com.sohu.qyx.common.imgengine.entity.ImgEntity
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.ui.view.PickerView
import com.sohu.qyx.common.util.GravityUtil
import com.sohu.qyx.common.util.PropertiesHelper
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.RoomPreSetting
import com.sohu.qyx.room.databinding.RoomDialogEditNoticeBinding
import com.sohu.qyx.room.databinding.RoomDialogSelectorRoomTypeBinding
import com.sohu.qyx.room.databinding.RoomDialogSettingBinding
import com.sohu.qyx.room.viewModel.RoomViewModel
import com.sohu.qyx.room.viewModel.SettingViewModel
import com.ysbing.ypermission.PermissionManager
import com.sohu.qyx.common.util.DensityUtils
import filter.MaxLengthInputFilter
import java.util.ArrayList

/**
 * The dialog is its own `OnResultCallbackListener`, because `openGallery` passes `this` to
 * `forResult`, so picked media comes back through `onResult`.
 */
class RoomSettingDialog : BaseDialogFragment<RoomDialogSettingBinding>(),
    OnResultCallbackListener<LocalMedia> {

    /**
     * The value is -1 only when there are no arguments at all; if a bundle exists without the key,
     * `Bundle.getInt` returns 0.
     */
    private val roomId by lazy { arguments?.getInt("roomId") ?: -1 }
    /**
     * The ids 1 to 3 must match the `when` in `bindRoomSetting`, which maps `roomType` back to the
     * same labels; a label change has to be made in both places.
     */
    private val roomTypes by lazy {
        listOf(
            RoomType(1, "扩列"),
            RoomType(2, if (PropertiesHelper.isHauWei()) "红颜" else "女神"),
            RoomType(3, if (PropertiesHelper.isHauWei()) "蓝颜" else "男神")
        )
    }
    private val settingViewModel by viewModels<SettingViewModel>()
    private val roomViewModel by activityViewModels<RoomViewModel>()
    /**
     * This is null until the first non-null pre-setting is bound, and every editor here writes
     * through `?.`, so earlier edits are dropped. Once set, it is the one object that Save sends.
     */
    private var roomPreSetting: RoomPreSetting? = null
    /**
     * The dialog is built lazily on its first show and then reused, so its listeners and
     * `selectRoomType` survive across openings.
     */
    private val roomTypeDialog: Dialog by lazy {
        val dialog =
            Dialog(requireContext(), com.sohu.qyx.common.R.style.common_dialog_theme)
        dialog.setCancelable(true)
        dialog.window?.apply {
            setDimAmount(0.5f)
            setGravity(Gravity.BOTTOM)
            decorView.setPadding(0, 0, 0, 0)
            setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(GravityUtil.setupDisappearAnim(Gravity.BOTTOM))
        }
        val layout = RoomDialogSelectorRoomTypeBinding.inflate(dialog.layoutInflater).apply {
            // Only the picker callback sets this, and it keeps the last pick even after the dialog
            // is cancelled and reopened.
            var selectRoomType: RoomType? = null
            tvCancel.clickNoRepeat {
                dialog.dismiss()
            }
            // Save changes `roomType` and the row label only if the picker callback has set a
            // type; otherwise it just dismisses and the old type stays.
            tvSave.clickNoRepeat {
                selectRoomType?.let { type ->
                    roomPreSetting?.roomType = type.id
                    mViewBind.tvRoomType.text = type.text
                }
                dialog.dismiss()
            }
            pickerView.setItems(roomTypes) {
                selectRoomType = roomTypes[it]
            }
        }
        dialog.setContentView(layout.root)
        dialog
    }

    /**
     * Each item is a background string from `bgOption`, and the selection is never stored in the
     * adapter: it is read from `roomPreSetting.background` every time a row binds.
     */
    private val backgroundAdapter:
            BaseQuickAdapter<String, BaseViewHolder> =
        object : BaseQuickAdapter<String, BaseViewHolder>(
            R.layout.room_item_background
        ) {
            init {
                // Writing the clicked string into the settings and refreshing every row moves the
                // highlight: the old row loses it and the clicked row gains it.
                setOnItemClickListener { adapter, view, position ->
                    roomPreSetting?.background = adapter.data[position] as String
                    notifyDataSetChanged()
                }
            }

            override fun convert(holder: BaseViewHolder, item: String) {
                // `TextUtils.equals` accepts null, so with no settings or no background chosen,
                // every row binds as unselected.
                val selected = TextUtils.equals(roomPreSetting?.background, item)
                val select = DrawableCreator.Builder()
                    .setCornersRadius(DensityUtils.dp2px(10f).toFloat())
                    .setGradientAngle(0)
                    .setGradientColor(-13306655, -13973781)
                    .build()
                holder.getView<ImageView>(R.id.iv_background).load(item, -1)
                holder.itemView.background = if (selected) select else null
                holder.setVisible(
                    R.id.iv_selected, selected
                )
            }
        }

    /**
     * Like the type dialog, this one is built once and its edit fields are refilled from the
     * settings each time it opens.
     */
    private val noticeDialog: Dialog by lazy {
        val dialog =
            Dialog(requireContext(), com.sohu.qyx.common.R.style.common_dialog_theme)
        dialog.setCancelable(true)
        dialog.window?.apply {
            setDimAmount(0.5f)
            setGravity(Gravity.BOTTOM)
            decorView.setPadding(0, 0, 0, 0)
            setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(GravityUtil.setupDisappearAnim(Gravity.BOTTOM))
        }
        val layout = RoomDialogEditNoticeBinding.inflate(dialog.layoutInflater).apply {
            tvCancel.clickNoRepeat {
                dialog.dismiss()
            }
            // Both edit texts are written into the settings, but only the title (`notice`) appears
            // on the main notice row.
            tvSave.clickNoRepeat {
                roomPreSetting?.apply {
                    notice = etNoticeTitle.text.toString()
                    noticeContent = etNoticeContent.text.toString()
                }
                mViewBind.tvRoomNotice.text = roomPreSetting?.notice
                dialog.dismiss()
            }
        }
        dialog.setContentView(layout.root)
        dialog
    }

    private fun onCloseButtonClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Tapping the cover starts the chain that ends in `openGallery`, and that chain only continues
     * once permission is granted.
     */
    private fun onPermissionButtonClick(view: View) {
        val permissions: Array<out String> = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        // From API 33 on, READ_MEDIA_IMAGES is requested instead of READ_EXTERNAL_STORAGE.
        requestPermissions(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES
                )
            else
                permissions
        )
    }

    /**
     * A null value is ignored, so the earlier settings and views stay as they were. A non-null
     * value replaces the shared `roomPreSetting` and refills every row.
     */
    private fun bindRoomSetting(d: RoomPreSetting?) {
        d ?: return
        roomPreSetting = d
        mViewBind.apply {
            // 名称
            etRoomTitle.setText(d.title)
            // 封面
            ivRoomCover.load(d.cover, R.mipmap.common_default_cover)
            // The cover status label is shown only when `unAuditCover` is exactly 1.
            tvRoomCoverStatus.visibility = if (d.unAuditCover == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // 类型
            tvRoomType.apply {
                // Host status is read once per bind, so it decides both the dimmed look (alpha
                // 0.5) and whether a tap can open the type picker, until the next settings
                // delivery.
                val isHost = roomViewModel.userBeanLiveData.value?.ifHost == 1
                alpha = if (isHost) 1f else 0.5f
                // Any `roomType` other than 2 or 3, including an unknown one, shows the id-1
                // label.
                text = when (d.roomType) {
                    2 -> if (PropertiesHelper.isHauWei()) "红颜" else "女神"
                    3 -> if (PropertiesHelper.isHauWei()) "蓝颜" else "男神"
                    else -> "扩列"
                }

                clickNoRepeat {
                    if (isHost) {
                        roomTypeDialog.apply {
                            // The picker is set to the entry whose id matches the current type; if
                            // none matches, it keeps its last position. The `!!` throws if the
                            // layout has no `pickerView`.
                            for ((index, type) in roomTypes.withIndex()) {
                                if (type.id == roomPreSetting?.roomType) {
                                    findViewById<PickerView>(R.id.pickerView)!!.setSelectedItemPosition(index)
                                    break
                                }
                            }
                            show()
                        }
                        return@clickNoRepeat
                    }
                    ToastUtils.showMessage("管理员不能修改派对类别")
                }
            }
            tvRoomNotice.apply {
                text = d.notice
                clickNoRepeat {
                    noticeDialog.apply {
                        // The text is filled only when the stored value is non-null, with the
                        // cursor placed at the end; a null field leaves whatever the edit text
                        // held from last time.
                        val titleEdit = findViewById<EditText>(R.id.et_notice_title)!!
                        roomPreSetting?.notice?.let {
                            titleEdit.setText(it)
                            titleEdit.setSelection(it.length)
                        }
                        val contentEdit = findViewById<EditText>(R.id.et_notice_content)!!
                        roomPreSetting?.noticeContent?.let {
                            contentEdit.setText(it)
                            contentEdit.setSelection(it.length)
                        }
                        show()
                    }
                }
            }

            // A switch is shown selected only for `seatType` 1, so both 2 and any other value show
            // as off.
            switchSeatType.isSelected = d.seatType == 1

            // The background choices come from the settings, and the selected row is found again
            // in `convert` by matching `background`.
            backgroundAdapter.setList(d.bgOption)
        }
    }

    /**
     * This is called with the uploaded image; the preview updates even if no settings are loaded
     * yet, but `cover` is stored only when they are.
     */
    private fun onCoverImageChanged(entity: ImgEntity?) {
        entity ?: return
        mViewBind.ivRoomCover.load(entity.url, R.mipmap.common_default_cover)
        roomPreSetting?.apply {
            cover = entity.url
        }
    }

    /**
     * The load is started before the observers are attached; a LiveData observer still receives
     * the latest value once it is added, so the result gets bound either way.
     */
    override fun createObserver() {
        settingViewModel.loadPreSetting(roomId)
        settingViewModel.preSettingLiveData.observe(this@RoomSettingDialog) {
            bindRoomSetting(it)
        }

        settingViewModel.imgEntityLiveData.observe(
            this@RoomSettingDialog
        ) {
            onCoverImageChanged(it)
        }
    }

    override fun initView() {
        // The title view is registered with ImmersionBar here, and the matching
        // `ImmersionBar.destroy` call is in `onDestroy`.
        ImmersionBar.with(this).titleBar(mViewBind.tvSettingTitle)
            .init()

        mViewBind.apply {
            ivClose.setOnClickListener {
                onCloseButtonClick(
                    it
                )
            }
            // Replacing `filters` drops any filters set in the layout, so the title length is held
            // only by `MAX_TITLE_LENGTH`.
            etRoomTitle.filters = arrayOf<InputFilter>(MaxLengthInputFilter(MAX_TITLE_LENGTH))
            ivRoomCover.setOnClickListener {
                onPermissionButtonClick(it)
            }
            // The switch flips its own selected state and then maps it to a seat type, selected to
            // 1 and unselected to 2.
            switchSeatType.clickNoRepeat {
                it.isSelected = !it.isSelected
                roomPreSetting?.seatType = if (it.isSelected) 1 else 2
            }
            listBackground.apply {
                // Items are spaced as rows of three. Positions 0 to 2 get no top gap, and in each
                // row only the first item has no left gap. For example, position 4 gets a 10dp top
                // gap and a 10dp left gap (4 % 3 = 1), while position 3 gets a 10dp top gap and
                // left 0.
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        val position = parent.getChildAdapterPosition(view)
                        outRect.apply {
                            when (position) {
                                0, 1, 2 -> {
                                    top = 0
                                }
                                else -> {
                                    top = DensityUtils.dp2px(10f).toInt()
                                }
                            }
                            when (position % 3) {
                                0 -> {
                                    left = 0
                                }
                                else -> {
                                    left = DensityUtils.dp2px(10f).toInt()
                                }
                            }
                        }
                    }
                })
                backgroundAdapter.onAttachedToRecyclerView(this)
                adapter = backgroundAdapter
            }
            btnSave.clickNoRepeat {
                roomPreSetting?.let { setting ->
                    setting.title = etRoomTitle.textString()
                    // A type-1 room may save without a cover, but every other type needs a
                    // non-empty `cover`. The title is written into the settings before this check,
                    // so a blocked save still keeps the new title.
                    if (setting.roomType != 1 && setting.cover.isNullOrEmpty()) {
                        ToastUtils.showMessage("请选择封面图片")
                        return@clickNoRepeat
                    }
                    settingViewModel.saveSetting(setting, this@RoomSettingDialog)
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        ImmersionBar.destroy(this)
    }

    /**
     * Only the first item is used, since `openGallery` allows one pick. An empty list does
     * nothing.
     */
    override fun onResult(result: ArrayList<LocalMedia>) {
        if (result.isNotEmpty()) {
            val media = result[0]
            // Missing dimensions are read from the file, but only for image MIME types.
            if ((media.width == 0 || media.height == 0)
                && PictureMimeType.isHasImage(media.mimeType)
            ) {
                val imageSize = MediaUtils.getImageSize(context, media.path)
                media.width = imageSize.width
                media.height = imageSize.height
            }
            // The compressed file is uploaded when the compress engine produced one; otherwise the
            // real path is uploaded.
            if (media.isCompressed) {
                settingViewModel.uploadImage(media.compressPath)
            } else {
                settingViewModel.uploadImage(media.realPath)
            }
        }
    }

    /**
     * This window fills the screen, and its animation is built from `Gravity.END`, unlike the two
     * bottom sheets, which use `Gravity.BOTTOM`.
     */
    override fun setDialogWindowParams(window: Window) {
        window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        window.setWindowAnimations(GravityUtil.setupDisappearAnim(Gravity.END))
    }

    override fun onCancel() {

    }

    /**
     * Only single images are picked, with the compress and Glide engines set, and nothing happens
     * if the fragment has no activity.
     */
    private fun openGallery() {
        val selectorStyle = PictureSelectorStyle()
        val animationStyle = PictureWindowAnimationStyle()
        animationStyle.activityEnterAnimation = R.anim.ps_anim_up_in
        animationStyle.activityExitAnimation = R.anim.ps_anim_down_out
        selectorStyle.windowAnimationStyle = animationStyle
        activity?.let {
            PictureSelector.create(it)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(1)
                .setSelectorUIStyle(selectorStyle)
                .setCompressEngine(ImageFileCompressEngine())
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(this)
        }
    }

    /**
     * This is reached from the cover tap with a two-permission array that depends on the API
     * level. Callback `c` opens the gallery, and callback `b` may show a prompt.
     */
    private fun requestPermissions(permissions: Array<out String>) {
        PermissionManager.k(true, true)
        PermissionManager.g(
            this, permissions,
            object : PermissionManager.b() {
                override fun a() {
                }

                // Only the first entry of a non-empty `noPermissionsList` is used to build the
                // message.
                override fun b(noPermissionsList: List<PermissionManager.NoPermission>) {
                    super.b(noPermissionsList)
                    if (noPermissionsList.isNotEmpty()) {
                        var permissionName: CharSequence = com.ysbing.ypermission.a.h(
                            context, noPermissionsList[0].a
                        )
                        // When `a.h` returns an empty name, a fixed Chinese placeholder fills the
                        // `%s` slot of the message format.
                        if (permissionName.isEmpty()) {
                            permissionName = "对应权限"
                        }
                        CustomDialog(
                            context, getString(R.string.common_permission_title),
                            SpannableStringBuilder(
                                String.format(
                                    getString(
                                        R.string.common_permisson_content
                                    ), permissionName
                                )
                            ),
                            R.string.common_permisson_left_btn,
                            R.string.common_permisson_right_btn
                        ).apply {
                            setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
                                override fun onLeftClickListener() {
                                    disMiss()
                                }

                                // The right button dismisses the prompt before calling `a.l` with
                                // this fragment; the left button only dismisses it.
                                override fun onRightClickListener() {
                                    disMiss()
                                    com.ysbing.ypermission.a.l(
                                        this@RoomSettingDialog
                                    )
                                }
                            })
                        }.show()
                    }
                }

                // Each granted entry is checked on its own, so a grant of only `CAMERA` never
                // opens the gallery.
                override fun c(grantList: MutableList<String>) {
                    grantList.forEach { permission: String ->
                        when (permission) {
                            // The gallery opens only when the storage or media images permission
                            // appears in the granted list.
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.READ_MEDIA_IMAGES -> {
                                openGallery()
                            }
                        }
                    }
                }
            }
        )
    }

    companion object {
        const val TAG = "RoomSettingDialog"
        /**
         * This is the limit passed to the title field's `MaxLengthInputFilter`.
         */
        const val MAX_TITLE_LENGTH = 15

        /**
         * The room id is stored under the same `"roomId"` key that the lazy `roomId` reads.
         */
        fun newInstance(roomId: Int): RoomSettingDialog {
            return RoomSettingDialog().apply {
                arguments = Bundle().apply {
                    putInt("roomId", roomId)
                }
            }
        }
    }

    @Keep
    data class RoomType(
        val id: Int,
        override val text: String,
    ) : PickerView.PickerItem
}
