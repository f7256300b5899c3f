/*
 * Shows another user's profile page, reached through the ARouter route on the class, and lets the
 * viewer follow, unfollow, report, greet or edit their own profile. initView sends the profile and
 * follow-state requests for the injected user and wires the fixed buttons. createObserver then
 * renders whatever the view model's target-user and mIsFocus LiveData emit. The follow buttons
 * flip locally as soon as a request is sent, and a later mIsFocus value overwrites them. The
 * report label stays hidden until the more button is tapped, and it is hidden again after use or
 * by an unconsumed touch.
 */
package com.sohu.qyx.message.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.socket.entity.User
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.IconCacheManager
import com.sohu.qyx.common.util.LogUploader
import com.sohu.qyx.message.R
import com.sohu.qyx.message.databinding.MessagePersonalDetailBinding
import com.sohu.qyx.message.veiwModel.MessagePrivateViewModel
import com.sohu.qyx.user.ui.activity.UserInfoActivity

import kotlin.jvm.JvmField

@Route(path = "/message/ui/activity/personalDetail")
class MsgPersonalDetail() : BaseActivity<MessagePrivateViewModel, MessagePersonalDetailBinding>() {

    /**
     * Target user, marked for ARouter field injection from the route's extras. Every request and
     * the greet navigation read its uid, and while it is null no request is sent.
     */
    @Autowired
    @JvmField
    var user: User? = null

    override fun initView(savedInstanceState: Bundle?) {

        // The profile request fills getTargetUserInfo, which createObserver renders; the second
        // argument is passed empty.
        user?.uid?.let {
            mViewModel.reqUserInfo(it, "")
        }


        // Follow state comes back through mIsFocus, tagged with the same log type that onDestroy
        // uploads.
        user?.uid?.let {
            mViewModel.reqIsFocus(it, LogUploader.TYPE_QYX_MSG)
        }

        mViewBind.ivBack.setOnClickListener { finish() }

        mViewBind.ivMore.setOnClickListener {
            mViewBind.tvReport.isVisible = true
        }

        mViewBind.tvReport.setOnClickListener {

            // Opens the report screen with only the target uid filled, room and category ids sent
            // empty and cat fixed at 4. The label is then hidden again.
            ARouter.getInstance().build("/room/activity/report")
                .withString("roomId", "")
                .withString("targetUid", user?.uid)
                .withString("catId", "")
                .withInt("cat", 4)
                .navigation()
            mViewBind.tvReport.isInvisible = true
        }

        // The label follows the same comparison as the click handler below. When the cached own
        // uid equals the target uid, the page is the viewer's own and offers editing. Two null
        // uids also compare equal here.
        val selfUid = CacheUtil.userInfo?.uid
        if (selfUid == user?.uid) {
            mViewBind.tvEditOrGreet.text = "编辑资料"
        } else {
            mViewBind.tvEditOrGreet.text = "打招呼"
        }

        //编辑资料或者打招呼
        mViewBind.tvEditOrGreet.setOnClickListener {
            // The uid is reread at click time instead of reusing selfUid, so a cache change after
            // initView is honoured. Both branches finish this page, so back does not return to it.
            val self = CacheUtil.userInfo?.uid
            if (self == user?.uid) {
                startActivity(Intent(this, UserInfoActivity::class.java))
                finish()
            } else {
                // Hands the same User parcelable on to the private chat route.
                ARouter.getInstance().build("/message/ui/activity/messagePrivate").withParcelable("user", user).navigation()
                finish()
            }
        }
    }

    override fun createObserver() {
        // Runs on each profile emission; a null emission is ignored and leaves the previous
        // content on screen.
        mViewModel.getTargetUserInfo().observe(this) {
            if (it != null) {
                mViewBind.imUserAv.load(it.avatar, R.mipmap.common_ic_default_head)
                mViewBind.imPersonAv.load(it.avatar, R.mipmap.common_default_cover)

                with(mViewBind.ivCharmLevel) {
                    // Level icons are resolved by resource name, so charmLevel 5 looks up
                    // charm_level_5 and fortuneLevel 2 looks up fortune_level_2.
                    setImageResource(IconCacheManager.getIdentifier(this@MsgPersonalDetail, "charm_level_${it.charmLevel}"))
                }
                with(mViewBind.ivFortuneLevel) {
                    setImageResource(IconCacheManager.getIdentifier(this@MsgPersonalDetail, "fortune_level_${it.fortuneLevel}"))
                }
                mViewBind.tvFocusFans.text = "|  关注：${it.focus}  |  粉丝：${it.fans}"


                mViewBind.tvNickname.text = it.nickname

                mViewBind.tvLuckyId.text = "ID: ${it.luckyId}"

                // With an empty address the IP row is set GONE, so the rows after it move up.
                if (it.ipAddress.isEmpty()) {
                    mViewBind.tvIp.isVisible = false
                } else {
                    mViewBind.tvIp.isVisible = true
                    mViewBind.tvIp.text = "IP属地: ${it.ipAddress} "
                }
                mViewBind.tvRegion.text = "地区: ${it.province}  ${it.city} "
                mViewBind.tvBirthday.text = "生日: ${it.birthday} "
                mViewBind.tvConstellation.text = "星座: ${it.constellation} "


                mViewBind.tvEmotion.text = "情感状态: ${it.emotion} "
                mViewBind.tvHeight.text = "身高: ${it.height} "

                mViewBind.tvSignature.text = "${it.signature} "

                with(mViewBind.tvAge) {
                    text = it.age.toString()
                    // Only sex 1 selects the boy background and icon; every other value, including
                    // an unset one, gets the girl ones.
                    setBackgroundResource(if (it.sex == 1) R.mipmap.message_sex_bg_boy else R.mipmap.message_sex_bg_girl)
                    setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (it.sex == 1) R.mipmap.common_ic_boy else R.mipmap.common_ic_girl, 0, 0, 0
                    )
                }

                // inRoomView is made INVISIBLE rather than GONE, so it keeps its space when the
                // user is not in a room.
                if (TextUtils.isEmpty(it.inRoom)) {
                    mViewBind.inRoomView.isInvisible = true
                } else {
                    mViewBind.inRoomView.isVisible = true
                }

                //订阅关注按钮
                mViewBind.addFocusedBtn.setOnClickListener {
                    // This listener is reassigned on every emission. The follow request uses the
                    // injected uid, and the buttons flip at once without waiting for a reply.
                    user?.uid?.let { uid ->
                        mViewModel.reqFocus(uid, true, LogUploader.TYPE_QYX_MSG)
                    }
                    mViewBind.addFocusedBtn.isGone = true
                    mViewBind.unFocusedBtn.isVisible = true
                }
                //取消按钮
                mViewBind.unFocusedBtn.setOnClickListener { _ ->
                    val customDialog = CustomDialog(
                        this,
                        "确定取消对【${it.nickname}】\n的关注吗？",
                        R.string.common_cacel,
                        R.string.common_confirm
                    )
                    // Cancel only closes the dialog; confirm unfollows, flips the buttons back and
                    // then closes it.
                    customDialog.setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
                        override fun onLeftClickListener() {
                            customDialog.disMiss()
                        }

                        override fun onRightClickListener() {
                            // Uses the uid of the rendered profile (the observer's it), not the
                            // injected user.
                            mViewModel.reqFocus(it.uid, false, LogUploader.TYPE_QYX_MSG)
                            mViewBind.addFocusedBtn.isVisible = true
                            mViewBind.unFocusedBtn.isGone = true
                            customDialog.disMiss()
                        }

                    })
                    customDialog.show()
                }
            }
        }

        mViewModel.mIsFocus.observe(this) {
            if (it == null) return@observe
            // Values 1 and 2 both count as followed and show the unfollow button; any other
            // non-null value shows the follow button.
            when (it) {
                1 -> {
                    mViewBind.apply {
                        addFocusedBtn.isGone = true
                        unFocusedBtn.isVisible = true
                    }
                }
                2 -> {
                    mViewBind.apply {
                        addFocusedBtn.isGone = true
                        unFocusedBtn.isVisible = true
                    }
                }
                else -> {
                    mViewBind.apply {
                        addFocusedBtn.isVisible = true
                        unFocusedBtn.isGone = true
                    }
                }
            }
        }

    }


    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .init()
    }

    override fun onDestroy() {
        // Uploads the log type used by the follow requests before the activity is torn down.
        LogUploader.upload(LogUploader.TYPE_QYX_MSG)
        super.onDestroy()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Activity.onTouchEvent only receives touches that no child view consumed, so tapping
        // empty space hides the report label opened by the more button.
        if (mViewBind.tvReport.isVisible) {
            mViewBind.tvReport.isInvisible = true
        }
        return super.onTouchEvent(event)
    }
}
