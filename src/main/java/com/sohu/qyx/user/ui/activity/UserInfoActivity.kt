/*
 * Runs the user's personal-profile screen: it shows nickname, sex, birthday, area, signature,
 * height, emotional state, real-name status, wealth/charm levels and avatar, and lets the user
 * edit them. initView registers the row clicks and asks the view model to load the data, and
 * createObserver routes each LiveData emission to an update method that fills the views. Row
 * clicks open dialogs that are built once and cached in fields. Their callbacks send key/value
 * pairs through mViewModel.updateUserInfo. An avatar change goes through a longer chain: the
 * picture dialog, then a permission request, then PicPermissionCallback, then PictureSelector,
 * then onMediaResult, which uploads the image.
 */
package com.sohu.qyx.user.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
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
import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.data.UserAllLevelEntity
import com.sohu.qyx.common.databinding.CommonViewHeadTitleBinding
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.imgengine.GlideEngine
import com.sohu.qyx.common.imgengine.ImageFileCompressEngine
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.IconCacheManager
import com.sohu.qyx.common.util.StringUtils
import com.sohu.qyx.user.R
import com.sohu.qyx.user.data.UserInfoEntity
import com.sohu.qyx.user.databinding.UserActivityUserinfoBinding
import com.sohu.qyx.user.ui.dialog.ChooseGenderDialog
import com.sohu.qyx.user.ui.dialog.ChooseStateOrHeightDialog
import com.sohu.qyx.user.ui.dialog.EditNicknameDialog
import com.sohu.qyx.user.ui.dialog.SelectBirthdayDialog
import com.sohu.qyx.user.ui.dialog.SelectedAreaDialog
import com.sohu.qyx.user.ui.dialog.SelectedPicDialog
import com.sohu.qyx.user.ui.dialog.UserSignatureDialog
import com.sohu.qyx.user.viewmodel.UserInfoViewModel
import com.ysbing.ypermission.PermissionManager
import com.ysbing.ypermission.a
import permission.PermissionSettings
import java.io.File
import java.math.BigDecimal

//个人信息
class UserInfoActivity : BaseActivity<UserInfoViewModel, UserActivityUserinfoBinding>(),
    View.OnClickListener {
    /**
     * Each dialog field starts null, is built on the first click of its row and is reused for the
     * life of the activity; heightDialog and emotionDialog share one class and differ only by the
     * TYPE passed to the constructor.
     */
    private var picDialog: SelectedPicDialog? = null
    private var nicknameDialog: EditNicknameDialog? = null
    private var signatureDialog: UserSignatureDialog? = null
    private var genderDialog: ChooseGenderDialog? = null
    private var areaDialog: SelectedAreaDialog? = null
    private var birthdayDialog: SelectBirthdayDialog? = null
    private var heightDialog: ChooseStateOrHeightDialog? = null
    private var emotionDialog: ChooseStateOrHeightDialog? = null
    /**
     * Holds isRealName from the latest user info; it stays false until that info arrives, so an
     * early tap on the auth row opens UserAuthActivity.
     */
    private var real = false
    /**
     * Binds the shared header layout onto the root of the main binding; it is lazy so it is first
     * created in initView, after mViewBind exists.
     */
    private val binding by lazy { CommonViewHeadTitleBinding.bind(mViewBind.root) }
    /**
     * Each observer is tied to this activity's lifecycle, so updates arrive only while it is
     * active and stop after it is destroyed.
     */
    override fun createObserver() {
        mViewModel.userAllLevel.observe(this) {
            updateLevels(it)
        }
        mViewModel.userInfo.observe(this) { info ->
            updateUserInfo(info)
        }
        mViewModel.avatarStatus.observe(this) {
            updateAvatarStatus(it)
        }

        // The mobile value is written into photoTv.
        mViewModel.mobile.observe(this) {
            updateNicknameText(it)
        }
        // The emitted Boolean is passed to dismissDialogs, which acts only on false.
        mViewModel.userInfoUpdated.observe(this) {
            dismissDialogs(it)
        }

    }

    /**
     * Closes only the nickname and signature dialogs, and only when the value is false; null or
     * true leaves every dialog open, and the other cached dialogs are never closed here.
     */
    private fun dismissDialogs(loading: Boolean?) {
        loading?.let {
            if (!it) {
                nicknameDialog?.dismiss()
                signatureDialog?.dismiss()
            }
        }
    }

    private fun updateNicknameText(s: String?) {
        s?.let {
            mViewBind.photoTv.text = it
        }
    }

    /**
     * Every editable row shares this activity as its click listener, and onClick tells them apart
     * by view id.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.closeIv.setOnClickListener {
            finish()
        }
        binding.titleTv.text = "个人信息"
        mViewBind.sexRl.setOnClickListener(this)
        mViewBind.signRl.setOnClickListener(this)
        mViewBind.headRl.setOnClickListener(this)
        mViewBind.authRl.setOnClickListener(this)
        mViewBind.areaRl.setOnClickListener(this)
        mViewBind.heightRl.setOnClickListener(this)
        mViewBind.nicknameRl.setOnClickListener(this)
        mViewBind.birthdayRl.setOnClickListener(this)
        mViewBind.emotionalStateRl.setOnClickListener(this)

        // Starts the three loads whose results come back through the userInfo, userAllLevel and
        // mobile observers.
        mViewModel.loadUserInfo()
        mViewModel.loadWealth()
        mViewModel.loadMobile()
    }

    /**
     * 更新等级
     */
    private fun updateLevels(config: UserAllLevelEntity?) {
        // A null config leaves the level views as they were.
        config?.let {
            // Icons are found by building a resource name from the level number, so level 3 looks
            // up "fortune_level_3" through IconCacheManager.getIdentifier.
            mViewBind.fortuneLevelBtn.setImageResource(
                with(IconCacheManager) { this@UserInfoActivity.getIdentifier("fortune_level_${it.config.fortuneCur.level}") }
            )
            mViewBind.fortuneLevelNextBtn.setImageResource(
                with(IconCacheManager) { this@UserInfoActivity.getIdentifier("fortune_level_${it.config.fortuneNext.level}") }
            )
            mViewBind.charmLevelBtn.setImageResource(
                with(IconCacheManager) { this@UserInfoActivity.getIdentifier("charm_level_${it.config.charmCur.level}") }
            )
            mViewBind.charmLevelNextBtn.setImageResource(
                with(IconCacheManager) { this@UserInfoActivity.getIdentifier("charm_level_${it.config.charmNext.level}") }
            )
            // Progress is current over next, rounded to two places and scaled to 0–100; for
            // example 1234/5000 gives 0.2468, which rounds to 0.25 and shows as 25.
            mViewBind.fortuneLevelPb.progress =
                (divideScaled(it.config.fortuneCur.fortune, it.config.fortuneNext.fortune, 2) * 100).toInt()
            mViewBind.charmLevelPb.progress =
                (divideScaled(it.config.charmCur.charm, it.config.charmNext.charm, 2) * 100).toInt()
            // Values of 10000 or more are divided by 10000.0 and given the 万 suffix, so 25000 is
            // passed as 2.5; smaller values are printed as the raw Int.
            val fortuneCurrentStr =
                if (it.config.fortuneCur.fortune >= 10000)
                    StringUtils.getNoMoreThanTwoDigits(it.config.fortuneCur.fortune / 10000.0) + "万"
                else
                    it.config.fortuneCur.fortune
            val fortuneNextStr =
                if (it.config.fortuneNext.fortune >= 10000)
                    StringUtils.getNoMoreThanTwoDigits(it.config.fortuneNext.fortune / 10000.0) + "万"
                else
                    it.config.fortuneNext.fortune
            val charmCurrentStr =
                if (it.config.charmCur.charm >= 10000)
                    StringUtils.getNoMoreThanTwoDigits(it.config.charmCur.charm / 10000.0) + "万"
                else
                    it.config.charmCur.charm
            val charmNextStr =
                if (it.config.charmNext.charm >= 10000)
                    StringUtils.getNoMoreThanTwoDigits(it.config.charmNext.charm / 10000.0) + "万"
                else
                    it.config.charmNext.charm

            mViewBind.curFortuneTipsTv.text = "当前经验值：${fortuneCurrentStr}/${fortuneNextStr}"
            mViewBind.curCharmTipsTv.text = "当前经验值：${charmCurrentStr}/${charmNextStr}"
        }

    }

    /**
     * 更新用户信息
     */
    private fun updateUserInfo(info: UserInfoEntity?) {
        // A null info leaves every field as it was.
        info?.let {
            mViewBind.nicknameTv.text = it.nickname
            val sex = it.sex
            // Only 1 and 2 map to a sex; 0 or any other code shows 未设置.
            mViewBind.sexTv.text = when {
                it.sex == 1 -> "男"
                it.sex == 2 -> "女"
                else -> "未设置"
            }
            mViewBind.birthdayTv.text = it.birthday
            mViewBind.areaTv.text = "${it.province} - ${it.city}"
            mViewBind.signTv.text = it.signature.trim()
            // A height of 0 shows as 暂不透露, which matches onHeightSelected, where that label is
            // sent as 0.
            mViewBind.heightTv.text =
                if (it.height == 0) "暂不透露" else it.height.toString()
            mViewBind.stateTv.text = getEmotionText(it.emotion)
            mViewBind.idTv.text = it.unId.toString()
            mViewBind.authTv.text = if (it.isRealName) "已认证" else "未认证"
            // The block below publishes four fields into appViewModel.userInfo, copied from the
            // cached user; if CacheUtil.userInfo is null, nothing is published.
            real = it.isRealName
            //更新个人信息
            CacheUtil.userInfo?.let { old ->
                appViewModel.userInfo.value = old.copy(
                    nickname = it.nickname,
                    sex = sex,
                    avatar = it.avatar,
                    signature = it.signature
                )
            }
            // An empty avatar URL skips loading, so headIv keeps whatever image it already had.
            if (it.avatar.isNotEmpty()) {
                mViewBind.headIv.load(
                    it.avatar,
                    R.mipmap.common_ic_default_head
                )
            }
            // The sex row accepts clicks only when sexStatus is 1; any other value disables it.
            mViewBind.sexRl.isEnabled = it.sexStatus == 1
            // Both this line and updateAvatarStatus write avatarStatusTv, so whichever observer
            // fires last decides whether it is visible.
            mViewBind.avatarStatusTv.visibility =
                if (it.avatarStatus == 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * Maps the stored emotion code to its label; any code outside 0, 10, 11, 20 and 21 gives an
     * empty string.
     */
    fun getEmotionText(state: Int): String {
        return when (state) {
            0 -> "暂不透露"
            10 -> "单身"
            11 -> "离异"
            20 -> "恋爱中"
            21 -> "已婚"
            else -> ""
        }
    }

    /**
     * 更新头像状态
     */
    private fun updateAvatarStatus(status: Int?) {
        // Visible only for status 1; null changes nothing.
        status?.let {
            mViewBind.avatarStatusTv.visibility = if (it == 1) View.VISIBLE else View.GONE
        }
    }

    /**
     * 获取除法结果
     * @param valueOne 被除数
     * @param valueTwo 除数
     * @param scale 小数点后保留几位
     * @return 商
     */
    private fun divideScaled(valueOne: Int, valueTwo: Int, scale: Int): Double {
        // A negative scale throws, and a zero divisor returns 0.0, so a next level of 0 shows an
        // empty progress bar instead of failing.
        if (scale < 0) {
            throw IllegalArgumentException("The scale must be a positive integer or zero")
        }
        if (valueTwo == 0) {
            return 0.0
        }
        // Each Int goes through Double and then String, so BigDecimal is built from text such as
        // "1234.0" and divide rounds half-up at the requested scale.
        val b1 = BigDecimal(valueOne.toDouble().toString())
        val b2 = BigDecimal(valueTwo.toDouble().toString())
        val resultStr =
            b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
        return resultStr
    }

    /**
     * Each branch follows the same pattern: build the dialog and bind its callback on first use,
     * skip if it is already showing, then show it under a fixed tag.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            //替换头像
            R.id.head_rl -> {
                // The callback is attached only when the dialog is created, so later clicks reuse
                // the same listener.
                if (picDialog == null) {
                    picDialog = SelectedPicDialog()
                    picDialog!!.setOnItemSelectedCallBack {
                        onPicTypeSelected(it)
                    }
                }
                // Showing the same DialogFragment instance while it is already visible would add
                // it to the fragment manager a second time.
                if (picDialog?.dialog?.isShowing == true) {
                    return
                }
                picDialog?.show(supportFragmentManager, "edit_pic")
            }
            //修改生日
            R.id.birthday_rl -> {
                if (birthdayDialog == null) {
                    birthdayDialog = SelectBirthdayDialog()
                    birthdayDialog!!.setSelectedDateListener {
                        onBirthdaySelected(it)
                    }
                }
                if (birthdayDialog?.dialog?.isShowing == true) {
                    return
                }
                // The dialog is seeded with the birthday currently on screen before each show.
                birthdayDialog?.setBirthdayString(mViewBind.birthdayTv.text.toString())
                birthdayDialog?.show(supportFragmentManager, "edit_birthday")
            }
            //修改性别
            R.id.sex_rl -> {
                if (genderDialog == null) {
                    genderDialog = ChooseGenderDialog()
                    genderDialog!!.setGenderCallBack {
                        onGenderSelected(it)
                    }
                }
                if (genderDialog?.dialog?.isShowing == true) {
                    return
                }
                genderDialog?.show(supportFragmentManager, "edit_sex")
            }
            //修改地区
            R.id.area_rl -> {
                if (areaDialog == null) {
                    areaDialog = SelectedAreaDialog()
                    areaDialog!!.setSelectedAreaListener { str, province, city ->
                        onAreaSelected(str, province, city)
                    }
                }
                if (areaDialog?.dialog?.isShowing == true) {
                    return
                }
                areaDialog?.show(supportFragmentManager, "edit_area")
            }
            //修改签名
            R.id.sign_rl -> {
                if (signatureDialog == null) {
                    signatureDialog = UserSignatureDialog()
                }
                if (signatureDialog?.dialog?.isShowing == true) {
                    return
                }
                // Unlike the other rows, the signature callback is attached again on every open,
                // after show is called.
                signatureDialog?.show(supportFragmentManager, "edit_sign")
                signatureDialog?.setCallback {
                    onSignatureChanged(it)
                }
            }
            //修改昵称
            R.id.nickname_rl -> {
                if (nicknameDialog == null) {
                    nicknameDialog = EditNicknameDialog()
                    nicknameDialog?.setNicknameCallback { nickname ->
                        onNicknameChanged(nickname)
                    }
                }
                if (nicknameDialog?.dialog?.isShowing == true) {
                    return
                }
                nicknameDialog?.show(supportFragmentManager, "edit_nickname")
            }
            //修改身高
            R.id.height_rl -> {
                if (heightDialog == null) {
                    // The HEIGHT type makes the dialog report a display string and a position;
                    // onHeightSelected uses only the string.
                    heightDialog = ChooseStateOrHeightDialog(ChooseStateOrHeightDialog.TYPE.HEIGHT)
                    heightDialog!!.setTextSelectedListener { str, position ->
                        onHeightSelected(str, position)
                    }
                }
                if (heightDialog?.dialog?.isShowing == true) {
                    return
                }
                heightDialog?.show(supportFragmentManager, "edit_height")
            }
            //情感状态
            R.id.emotional_state_rl -> {
                if (emotionDialog == null) {
                    // For the STATE type, the second callback value is passed on as the emotion
                    // code.
                    emotionDialog = ChooseStateOrHeightDialog(ChooseStateOrHeightDialog.TYPE.STATE)
                    emotionDialog!!.setTextSelectedListener { str, id ->
                        onEmotionSelected(str, id)
                    }
                }
                if (emotionDialog?.dialog?.isShowing == true) {
                    return
                }
                emotionDialog?.show(supportFragmentManager, "edit_emotion")
            }
            //进入认证流程
            R.id.auth_rl -> {
                // Depends on real, which is set in updateUserInfo.
                if (real) {
                    startActivity(Intent(this, AuthSuccessActivity::class.java))
                } else {
                    startActivity(Intent(this, UserAuthActivity::class.java))
                }
            }
        }
    }

    private fun onBirthdaySelected(dateStr: String) {
        // Each change is sent as one field name and a string value, using the keys that
        // mViewModel.updateUserInfo expects.
        mViewModel.updateUserInfo("birthday", dateStr)
    }

    private fun onGenderSelected(i: Int) {
        mViewModel.updateUserInfo("sex", i.toString())
    }

    private fun onAreaSelected(str: String, province: String, city: String) {
        // Province and city go out as two separate updates, and only those two values are sent.
        mViewModel.updateUserInfo("province", province)
        mViewModel.updateUserInfo("city", city)
    }

    private fun onSignatureChanged(it: String) {
        mViewModel.updateUserInfo("signText", it)
    }

    private fun onNicknameChanged(it: String) {
        mViewModel.updateUserInfo("nickname", it)
    }

    private fun onHeightSelected(str: String, i: Int) {
        // Turns the label into a number string: "175CM" becomes "175" and 暂不透露 becomes "0".
        val withHeight = str
            .replace("CM", "")
            .replace("暂不透露", "0")
        mViewModel.updateUserInfo("height", withHeight)
    }

    private fun onEmotionSelected(selected: String, value: Int) {
        // Sends the numeric code, not the label, so it round-trips through getEmotionText.
        mViewModel.updateUserInfo("emotion", value.toString())
    }

    private fun onPicTypeSelected(type: SelectedPicDialog.TYPE) {
        // Camera asks for CAMERA alone; album asks for a single storage permission chosen by SDK
        // level; any other type does nothing.
        when (type) {
            SelectedPicDialog.TYPE.CAMERA -> {
                requestPicPermissions(
                    arrayOf(
                        Manifest.permission.CAMERA,
                    ),
                    SelectedPicDialog.TYPE.CAMERA
                )
            }
            SelectedPicDialog.TYPE.ALBUM -> {
                // A mutable list is used so the SDK check can swap slot 0 in place.
                val arrays: MutableList<String> =
                    mutableListOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                // On Android 13 and later, READ_MEDIA_IMAGES replaces READ_EXTERNAL_STORAGE,
                // so only one storage permission appears in the request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrays[0] = Manifest.permission.READ_MEDIA_IMAGES
                }
                requestPicPermissions(arrays.toTypedArray(), SelectedPicDialog.TYPE.ALBUM)
            }
            else -> {

            }
        }
    }

    /**
     * The requested type goes into the callback, so the result can be matched to the right picker.
     */
    private fun requestPicPermissions(permission: Array<String>, t: SelectedPicDialog.TYPE) {
        PermissionManager.k(true, true)
        PermissionManager.i(this, permission, PicPermissionCallback(t, this))
    }

    /**
     * A nested class rather than inner, so it holds the activity explicitly; it can still call the
     * activity's private open methods.
     */
    class PicPermissionCallback(private val type: SelectedPicDialog.TYPE, val activity: UserInfoActivity) : PermissionManager.b() {
        override fun b(noPermissionList: MutableList<PermissionManager.NoPermission>) {
            super.b(noPermissionList)
            // Does nothing for an empty list; otherwise only the first entry is named in the
            // message dialog.
            if (noPermissionList.isNotEmpty()) {
                val permissionName = a.h(activity, noPermissionList[0].a)
                // An empty label is replaced by the generic text 对应权限 so the formatted message
                // never has a blank name.
                val name = permissionName.ifEmpty {
                    "对应权限"
                }
                val dialogTitle = activity.getString(R.string.common_permission_title)
                val message =
                    String.format(activity.getString(R.string.common_permisson_content), name)
                val dialogMessage: SpannableStringBuilder = SpannableStringBuilder(message)
                val dialog = CustomDialog(
                    activity,
                    dialogTitle,
                    dialogMessage,
                    R.string.common_permisson_left_btn,
                    R.string.common_permisson_right_btn
                )
                // The listener keeps the dialog so the left button can close it.
                dialog.setCustomDialogClickListener(PermissionDialogClickListener(dialog,activity))
                dialog.show()
            }
        }

        /**
         * Left empty, so this callback has no effect on the screen.
         */
        override fun a() {

        }

        /**
         * READ_EXTERNAL_STORAGE or READ_MEDIA_IMAGES opens the gallery, and only for an ALBUM
         * request. Each matching entry triggers one open.
         */
        override fun c(permissionList: MutableList<String>) {
            // Each entry is compared against Manifest constants and checked against the stored
            // type, so a permission that does not match the request type opens nothing.
            for (permission in permissionList) {
                if ((permission == Manifest.permission.READ_EXTERNAL_STORAGE || permission == Manifest.permission.READ_MEDIA_IMAGES) && type == SelectedPicDialog.TYPE.ALBUM) {
                    activity.openGalleryFor()
                } else if (permission == Manifest.permission.CAMERA && type == SelectedPicDialog.TYPE.CAMERA) {
                    activity.openCameraFor()
                }
            }
        }

        /**
         * Left dismisses the dialog; right calls PermissionSettings.open without closing the
         * dialog.
         */
        class PermissionDialogClickListener(private val dialog:CustomDialog,private val activity: UserInfoActivity):CustomDialog.CustomDialogClickListener{
            override fun onLeftClickListener() {
                dialog.disMiss()
            }

            override fun onRightClickListener() {
                // Passes this activity and the request code 123 to PermissionSettings.open.
                PermissionSettings.open(activity,123)
            }

        }
    }

    /**
     * Single-image gallery with no camera tile, slide-up/down window animations, compression and
     * Glide loading; the result goes to createMediaResultCallback.
     */
    private fun openGallery() {
        val selectorStyle = PictureSelectorStyle()
        val windowAnimationStyle = PictureWindowAnimationStyle()
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_up_in)
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_down_out)
        selectorStyle.windowAnimationStyle = windowAnimationStyle
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .isDisplayCamera(false)
            .setSelectorUIStyle(selectorStyle)
            .setCompressEngine(ImageFileCompressEngine())
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(createMediaResultCallback())
    }


    /**
     * Captures one image with the same compress engine and the same result path as the gallery.
     */
    private fun openCamera() {
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(ImageFileCompressEngine())
            .forResult(createMediaResultCallback())
    }

    /**
     * Thin wrappers that give PicPermissionCallback an entry point into the private pickers.
     */
    private fun openCameraFor() {
        openCamera()
    }

    private fun openGalleryFor() {
        openGallery()
    }

    private fun createMediaResultCallback(): OnResultCallbackListener<LocalMedia> {
        // A null or empty result and a cancel all end here without uploading anything.
        return object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                result?.let {
                    if (it.size != 0) {
                        onMediaResult(it)
                    }
                }
            }

            override fun onCancel() {
            }

        }
    }

    private fun onMediaResult(result: ArrayList<LocalMedia>) {
        // Only the first item is used, which matches the gallery's limit of one selection.
        val media = result[0]
        // When the selector reports a zero dimension for an image, the size is read from the file
        // at media.path and written back onto the media.
        if ((media.width == 0 || media.height == 0) &&
            PictureMimeType.isHasImage(media.mimeType)
        ) {
            val imageExtraInfo = MediaUtils.getImageSize(this, media.path)
            media.width = imageExtraInfo.width
            media.height = imageExtraInfo.height
        }
        // Uploads the compressed file when compression produced one, otherwise the original at
        // realPath.
        if (media.isCompressed) {
            mViewModel.uploadImg(File(media.compressPath))
        } else {
            mViewModel.uploadImg(File(media.realPath))
        }
    }

    override fun initImmersionBar() {
        // Gives the header row to ImmersionBar as the title bar so it is laid out against the
        // status bar.
        ImmersionBar.with(this)
            .titleBar(binding.headViewRl)
            .init()
    }
}
