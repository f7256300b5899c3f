/*
 * Collects a guild-join application (guild ID, QQ, region, address, gender and two handheld
 * ID-card photos) and submits it through UserInfoViewModel. Input listeners and ViewModel
 * observers write into this activity's fields, and each change calls updateSubmitButton, which
 * restyles the button from isFormIncomplete. A photo tap sets identityType, shows the source
 * dialog, requests a permission, opens the picker or camera, previews the image and uploads it.
 * The idcardUrl observer then stores the returned URL in the slot that identityType names at that
 * moment. Editing the guild ID clears agreed and starts a lookup, guildMember sets agreed again,
 * and a submit status of 200 shows a dialog that closes this screen and JoinTheGuildActivity.
 */
package com.sohu.qyx.user.ui.activity

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.CompoundButton
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.utils.MediaUtils
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.databinding.CommonViewHeadTitleBinding
import com.sohu.qyx.common.ext.view.afterTextChange
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.imgengine.GlideEngine
import com.sohu.qyx.common.imgengine.ImageFileCompressEngine
import com.sohu.qyx.common.manager.ActivityManger
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.ui.view.webapp.QFWebViewConfig
import com.sohu.qyx.common.ui.view.webapp.QFWebViewDialog
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.user.R
import com.sohu.qyx.user.databinding.UserActivityJoinTheGuildAuthBinding
import com.sohu.qyx.user.ui.dialog.SelectedAreaDialog
import com.sohu.qyx.user.ui.dialog.SelectedPicDialog
import com.sohu.qyx.user.viewmodel.UserInfoViewModel
import com.ysbing.ypermission.PermissionManager
import com.ysbing.ypermission.a
import permission.PermissionSettings
import java.io.File
import java.util.ArrayList

/**
 * 加入公会认证页面 - 主播身份认证
 *
 * 使用 UserInfoViewModel 进行公会加入和主播身份申请操作
 */
class JoinTheGuildAuthActivity :
    BaseActivity<UserInfoViewModel, UserActivityJoinTheGuildAuthBinding>() {

    /**
     * Bound on first use from the root of mViewBind, so the title bar views are read from the
     * layout this activity already inflated.
     */
    private val headBinding: CommonViewHeadTitleBinding by lazy {
        CommonViewHeadTitleBinding.bind(mViewBind.root)
    }

    /** 地区选择弹窗 */
    private var areaDialog: SelectedAreaDialog? = null

    /** 图片选择方式弹窗（相册/拍照） */
    private var picDialog: SelectedPicDialog? = null

    /** 当前照片类型：1-身份证头像页 2-身份证国徽页 */
    private var identityType = 1

    /** 正面照URL */
    private var frontFacePath = ""

    /** 背面照URL */
    private var backFacePath = ""

    /** 选择的省份名称 */
    private var province = ""

    /** 选择的城市名称 */
    private var city = ""

    /** 性别 1-男 2-女 */
    private var gender = 2

    /** 公会是否已验证通过 */
    private var agreed = false

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(headBinding.headViewRl)
            .init()
    }

    /**
     * The click handlers below take the View or CompoundButton argument only to match the listener
     * signatures, and none of them read it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        headBinding.closeIv.setOnClickListener { finish() }
        headBinding.titleTv.text = "加入公会"
        mViewBind.sexFemaleTv.setOnClickListener(::selectFemale)
        mViewBind.sexMaleTv.setOnClickListener(::selectMale)
        mViewBind.contactCityLl.setOnClickListener(::onAreaClick)
        mViewBind.frontFaceIv.setOnClickListener(::pickFrontFace)
        mViewBind.backFaceIv.setOnClickListener(::pickBackFace)
        mViewBind.commitBtn.setOnClickListener(::onSubmitClick)

        mViewBind.guildIdTv.afterTextChange {
            // agreed is cleared and the button restyled before the lookup starts, so the form
            // counts as incomplete while the new ID is pending. Emptying the field leaves agreed
            // false and sends no request.
            agreed = false
            updateSubmitButton()
            // A lookup starts on every non-empty edit. agreed stays false until guildMember
            // emits for the new ID.
            if (it.isNotEmpty()) mViewModel.loadGuildInfo(it)
        }
        // QQ and address only affect the button style while typing. Their text is read again,
        // trimmed, inside submit.
        mViewBind.qqTv.afterTextChange {
            updateSubmitButton()
        }
        mViewBind.addressTv.afterTextChange {
            updateSubmitButton()
        }
        // The checkbox is one of the conditions in isFormIncomplete, so toggling it only needs a
        // restyle.
        mViewBind.agreecCb.setOnCheckedChangeListener(::onAgreeCheckedChanged)
        mViewBind.liveProtocolTv.setOnClickListener(::openGuildAgreement)
        mViewBind.anchorManageTv.setOnClickListener(::openAnchorAgreement)
    }

    /** 提交按钮点击 */
    private fun onSubmitClick(view: View) {
        submit()
    }

    /** 同意协议复选框状态变化 */
    private fun onAgreeCheckedChanged(button: CompoundButton, checked: Boolean) {
        updateSubmitButton()
    }

    /**
     * Each handler ignores a null emission. guildName only changes the label, while guildMember
     * decides whether the guild ID counts as valid.
     */
    override fun createObserver() {
        mViewModel.idcardUrl.observe(this) { setUploadedImagePath(it) }
        mViewModel.anchorApplyStatus.observe(this) { showSubmitSuccess(it) }
        mViewModel.guildName.observe(this) { showGuildName(it) }
        mViewModel.guildMember.observe(this) { onAgreedChanged(it) }
    }

    /** 选择女性性别 */
    private fun selectFemale(view: View) {
        gender = 2
        updateGenderTabs()
    }

    /** 选择男性性别 */
    private fun selectMale(view: View) {
        gender = 1
        updateGenderTabs()
    }

    /** 显示地区选择弹窗 */
    private fun onAreaClick(view: View) {
        // The dialog is created once with its listener attached and then reused on later taps.
        if (areaDialog == null) {
            areaDialog = SelectedAreaDialog().apply {
                setSelectedAreaListener { areaString, province, city -> onAreaPicked(areaString, province, city) }
            }
        }
        // A tap while the dialog is showing does nothing, so a second fragment with the same tag
        // is never added.
        if (areaDialog?.dialog?.isShowing == true) return
        areaDialog?.show(supportFragmentManager, "edit_area")
    }

    /** 处理地区选择结果 */
    private fun onAreaPicked(areaString: String, province: String, city: String) {
        // Province and city are kept apart from the display text, and both must be non-empty for
        // the form to count as complete.
        mViewBind.areaTv.text = areaString
        this.city = city
        this.province = province
        updateSubmitButton()
    }

    /** 选择手持身份证正面照（头像页） */
    private fun pickFrontFace(view: View) {
        // identityType picks both the image view that previews the photo and the path field that
        // later receives the uploaded URL. It keeps its value until the other photo is tapped.
        identityType = 1
        showPicDialog()
    }

    /** 选择手持身份证反面照（国徽页） */
    private fun pickBackFace(view: View) {
        identityType = 2
        showPicDialog()
    }

    /** 打开直播协议页面 */
    private fun openGuildAgreement(view: View) {
        // The web dialog opens with no title bar and no refresh. The two agreement methods differ
        // only in the page they load.
        val config = QFWebViewConfig()
        config.showTitleBar = false
        config.refresh = false
        QFWebViewDialog.startWebAction(
            this,
            "https://h5.example/fev/h5/center/index.html#/agreement_live",
            config
        )
    }

    /** 打开主播管理协议页面 */
    private fun openAnchorAgreement(view: View) {
        val config = QFWebViewConfig()
        config.showTitleBar = false
        config.refresh = false
        QFWebViewDialog.startWebAction(
            this,
            "https://h5.example/fev/h5/center/index.html#/agreement_anchor",
            config
        )
    }

    /** 照片选择方式选中回调，处理权限申请 */
    private fun onPicSourceSelected(type: SelectedPicDialog.TYPE) {
        // Each source asks only for its own permission. The picker or camera is opened later by
        // PermissionRequestCallback.c, and any other TYPE does nothing.
        when (type) {
            SelectedPicDialog.TYPE.CAMERA -> {
                requestPermission(arrayOf(Manifest.permission.CAMERA), type)
            }

            SelectedPicDialog.TYPE.ALBUM -> {
                // On API 33 and above, image access needs READ_MEDIA_IMAGES instead of the older
                // permission.
                val permissions = if (Build.VERSION.SDK_INT >= 33) {
                    arrayOf(
                        Manifest.permission.READ_MEDIA_IMAGES
                    )
                } else {
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                }
                requestPermission(permissions, type)
            }

            else -> {}
        }
    }

    /** 创建图片选择结果回调 */
    private fun createMediaCallback(): OnResultCallbackListener<LocalMedia> {
        // A new listener is built for each launch. onCancel is empty, so cancelling leaves the
        // preview and the stored paths unchanged.
        return object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                // A null or empty result is dropped before indexing, because handleMediaResult
                // reads element 0.
                if (result.isNullOrEmpty()) return
                handleMediaResult(result)
            }

            override fun onCancel() {}
        }
    }

    /** 处理图片选择/拍照后的结果 */
    private fun handleMediaResult(result: ArrayList<LocalMedia>) {
        // Only the first item is used. The gallery is limited to one pick and the camera returns a
        // single shot.
        val localMedia = result[0]
        // When the picker reports a zero width or height for an image, both are read from the file
        // at path.
        if ((localMedia.width == 0 || localMedia.height == 0)
            && PictureMimeType.isHasImage(localMedia.mimeType)
        ) {
            val imageExtraInfo = MediaUtils.getImageSize(this, localMedia.path)
            localMedia.width = imageExtraInfo.width
            localMedia.height = imageExtraInfo.height
        }

        // When the compress engine produced a file, the upload uses compressPath. Otherwise it
        // uses realPath.
        if (localMedia.isCompressed) {
            YLog.v("========localMedia.compressPath=", localMedia.compressPath)
            if (identityType == 1) {
                mViewBind.frontFaceIv.load(localMedia.compressPath, R.mipmap.common_ic_default_head)
            } else {
                mViewBind.backFaceIv.load(localMedia.realPath, R.mipmap.common_ic_default_head)
            }
            // The URL is not returned here. It arrives through the idcardUrl observer, which calls
            // setUploadedImagePath.
            taskLaunch {
                mViewModel.uploadIdcard(identityType, File(localMedia.compressPath))
            }
        } else {
            YLog.v("========localMedia.realPath=", localMedia.realPath)
            if (identityType == 1) {
                mViewBind.frontFaceIv.load(localMedia.realPath, R.mipmap.common_ic_default_head)
            } else {
                mViewBind.backFaceIv.load(localMedia.realPath, R.mipmap.common_ic_default_head)
            }
            taskLaunch {
                mViewModel.uploadIdcard(identityType, File(localMedia.realPath))
            }
        }
    }

    /** 照片上传成功回调 */
    private fun setUploadedImagePath(idcardUrl: String?) {
        // Example: after a front-photo tap (identityType 1), the emitted URL goes to
        // frontFacePath, and after a back-photo tap (2) it goes to backFacePath. A null emission
        // changes nothing.
        idcardUrl?.let {
            if (identityType == 1) {
                this.frontFacePath = it
            } else {
                this.backFacePath = it
            }
            updateSubmitButton()
        }
    }

    /** 公会信息加载回调 */
    private fun showGuildName(guildName: String?) {
        guildName?.let {
            // The name is shown wrapped in full-width parentheses next to the ID field.
            mViewBind.guildNameTv.text = "（$it）"
        }
    }

    /** 公会验证回调 */
    private fun onAgreedChanged(isValid: Boolean?) {
        // true marks the typed guild ID as valid, and false keeps submit blocked with the "guild
        // does not exist" message.
        isValid?.let {
            agreed = it
            updateSubmitButton()
        }
    }

    /** 提交申请 */
    private fun submit() {
        // The same checks run in the same order in both methods, so the toast names the first
        // unmet condition. Nothing is sent while any check fails.
        if (isFormIncomplete()) {
            val errorMsg = getValidationError()
            if (errorMsg.isNotEmpty()) {
                ToastUtils.showMessage(errorMsg)
            }
            return
        }
        // Values are read and trimmed at submit time rather than cached from the text listeners.
        val guildId = mViewBind.guildIdTv.text.trim().toString()
        val address = mViewBind.addressTv.text.trim().toString()
        val qq = mViewBind.qqTv.text.trim().toString()
        mViewModel.doAnchorApply(
            gender,
            guildId,
            frontFacePath,
            backFacePath,
            province,
            city,
            "",
            address,
            qq
        )
    }

    /** 提交成功回调 */
    private fun showSubmitSuccess(status: Int?) {
        // Only a status of exactly 200 opens the dialog. Null or any other value does nothing
        // here.
        status?.takeIf { it == 200 }?.let {
            val dialog = CustomDialog(this, "提交成功，等待审核", R.string.common_ok)
            // The dialog cannot be cancelled, so the only way out is its OK button, which closes
            // both screens.
            dialog.setCancelable(false)
            dialog.setCustomSingleDialogClickListener {
                dialog.disMiss()
                ActivityManger.finishActivity(JoinTheGuildActivity::class.java)
                finish()
            }
            dialog.show()
        }
    }

    /** 检查表单是否完整 */
    private fun isFormIncomplete(): Boolean {
        // Example: every field is filled and the box is checked, but the guild lookup has not yet
        // emitted true. agreed is still false, so the result is true (incomplete).
        return if (mViewBind.guildIdTv.text.trim().isEmpty()) true
        else mViewBind.qqTv.text.trim().isEmpty() ||
            province.isEmpty() ||
            city.isEmpty() ||
            mViewBind.addressTv.text.trim().isEmpty() ||
            frontFacePath.isEmpty() ||
            backFacePath.isEmpty() ||
            !mViewBind.agreecCb.isChecked ||
            !agreed
    }

    /** 获取表单校验错误提示文案 */
    private fun getValidationError(): String {
        // Returns "" only when no check fails. submit calls this only after isFormIncomplete
        // returned true, and both use the same conditions.
        return if (mViewBind.guildIdTv.text.trim().isEmpty()) "公会ID不能为空"
        else if (mViewBind.qqTv.text.trim().isEmpty()) "QQ不能为空"
        else if (province.isEmpty() || city.isEmpty()) "所在地区不能为空"
        else if (mViewBind.addressTv.text.trim().isEmpty()) "详细地址不能为空"
        else if (frontFacePath.isEmpty()) "请上传手持身份证头像页"
        else if (backFacePath.isEmpty()) "请上传手持身份证国徽页"
        else if (!mViewBind.agreecCb.isChecked) "请阅读并同意《主播管理条例》和《直播服务协议》"
        else if (!agreed) "公会不存在，请重新输入公会ID"
        else ""
    }

    /** 更新提交按钮样式 */
    private fun updateSubmitButton() {
        // The button is never disabled, only recoloured. Tapping it while incomplete reaches
        // submit, which shows the toast.
        if (isFormIncomplete()) {
            mViewBind.commitBtn.setTextColor(resources.getColor(R.color.user_ffffff))
            mViewBind.commitBtn.setBackgroundResource(R.drawable.user_commit_btn_unchecked_bg)
        } else {
            mViewBind.commitBtn.setTextColor(resources.getColor(R.color.user_333333))
            mViewBind.commitBtn.setBackgroundResource(R.drawable.user_commit_btn_checked_bg)
        }
    }

    /** 更新性别Tab显示状态 */
    private fun updateGenderTabs() {
        mViewBind.sexFemaleTv.apply {
            // A gender of 1 highlights the male tab, and any other value highlights the female
            // tab.
            setBackgroundResource(if (gender == 1) R.drawable.user_join_the_guild_unsex_bg else R.drawable.user_join_the_guild_sex_bg)
            setTextColor(resources.getColor(if (gender == 1) R.color.user_999999 else R.color.user_2ac6eb))
        }
        mViewBind.sexMaleTv.apply {
            setBackgroundResource(if (gender == 1) R.drawable.user_join_the_guild_sex_bg else R.drawable.user_join_the_guild_unsex_bg)
            setTextColor(resources.getColor(if (gender == 1) R.color.user_2ac6eb else R.color.user_999999))
        }
    }

    /** 打开相册选择图片 */
    private fun openGallery() {
        val selectorStyle = PictureSelectorStyle()
        val windowAnimationStyle = PictureWindowAnimationStyle()
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in)
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out)
        selectorStyle.setWindowAnimationStyle(windowAnimationStyle)

        // Images only, at most one selection, with the in-gallery camera tile hidden. Selected
        // files go through the compress engine before onResult.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setSelectorUIStyle(selectorStyle)
            .setCompressEngine(ImageFileCompressEngine(5000))
            .setImageEngine(GlideEngine.createGlideEngine())
            .isDisplayCamera(false)
            .forResult(createMediaCallback())
    }

    /** 打开拍照 */
    private fun openCamera() {
        // Camera capture uses the same compress engine and result callback as the gallery but no
        // custom style.
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(ImageFileCompressEngine(5000))
            .forResult(createMediaCallback())
    }

    /** 权限申请回调类 */
    private class PermissionRequestCallback(
        private val type: SelectedPicDialog.TYPE,
        private val activity: JoinTheGuildAuthActivity
    ) : PermissionManager.b() {

        override fun a() {}

        /**
         * When the list is non-empty, a two-button dialog is shown about the first entry only, and
         * later entries are not named.
         */
        override fun b(noPermissionsList: List<PermissionManager.NoPermission>) {
            super.b(noPermissionsList)
            if (noPermissionsList.isNotEmpty()) {
                // permissionName is the text a.h returns for the first entry, or the generic
                // phrase when that text is empty. It fills the placeholder in
                // common_permisson_content.
                val permissionName = a
                    .h(activity, noPermissionsList[0].a)
                    .ifEmpty { "对应权限" }
                val title = activity.getString(R.string.common_permission_title)
                val content = String.format(
                    activity.getString(R.string.common_permisson_content),
                    permissionName
                )
                val dialog = CustomDialog(
                    activity, title, SpannableStringBuilder(content),
                    R.string.common_permisson_left_btn, R.string.common_permisson_right_btn
                )
                // The left button only dismisses the dialog. The right button opens the settings
                // page and leaves the dialog open.
                dialog.setCustomDialogClickListener(GoSettingsDialogListener(dialog, activity))
                dialog.show()
            }
        }

        /**
         * Each entry is matched against the requested type. A CAMERA entry during an ALBUM
         * request, or an image permission during a CAMERA request, opens nothing.
         */
        override fun c(permissionsList: List<String>) {
            for (permission in permissionsList) {
                // On API 33 and above, READ_MEDIA_IMAGES is requested instead. The gallery opens if
                // either image permission appears in the granted list, and at most once, since
                // each permission appears once.
                if ((permission == Manifest.permission.READ_EXTERNAL_STORAGE ||
                        permission == Manifest.permission.READ_MEDIA_IMAGES) &&
                    type == SelectedPicDialog.TYPE.ALBUM
                ) {
                    activity.openGallery()
                } else {
                    if (permission == Manifest.permission.CAMERA &&
                        type == SelectedPicDialog.TYPE.CAMERA
                    ) {
                        activity.openCamera()
                    }
                }
            }
        }
    }

    /** 跳转到设置页的对话框监听 */
    private class GoSettingsDialogListener(
        private val dialog: CustomDialog,
        private val activity: JoinTheGuildAuthActivity
    ) : CustomDialog.CustomDialogClickListener {

        override fun onLeftClickListener() {
            dialog.disMiss()
        }

        override fun onRightClickListener() {
            // The activity is passed with request code 123, and this activity does not dismiss the
            // dialog itself.
            PermissionSettings.open(activity, 123)
        }
    }

    /** 请求权限 */
    private fun requestPermission(permissions: Array<String>, type: SelectedPicDialog.TYPE) {
        PermissionManager.k(true, true)
        // The callback holds the source type, so the permission result opens the matching picker
        // without the activity storing it.
        PermissionManager.i(
            this,
            permissions,
            PermissionRequestCallback(type, this)
        )
    }

    /** 显示图片选择方式弹窗 */
    private fun showPicDialog() {
        // Built once with its selection callback and reused, like the area dialog.
        if (picDialog == null) {
            picDialog = SelectedPicDialog().apply {
                setOnItemSelectedCallBack(::onPicSourceSelected)
            }
        }
        // A repeated tap while the dialog is showing is ignored, which avoids adding a second
        // fragment with the same tag.
        if (picDialog?.dialog?.isShowing == true) return
        picDialog?.show(supportFragmentManager, "edit_pic")
    }
}
