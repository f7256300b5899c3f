/*
 * Profile page for the user passed in the "user" route extra. initView requests that user's
 * profile and follow state. The observers then fill the views through bindUserInfo and
 * updateFocusButtons. The main button opens profile editing when the shown user is the current
 * user, and a private chat otherwise; both paths finish this screen. The report link is revealed
 * by imReport and hidden after it is used, or by any touch that reaches the activity. Follow and
 * unfollow switch the buttons at once, without waiting for the request.
 */
package com.sohu.qyx.message.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.socket.entity.TUserInfo
import com.sohu.qyx.common.socket.entity.User
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.IconCacheManager
import com.sohu.qyx.common.util.LogUploader
import com.sohu.qyx.common.util.PropPreloadUtil
import com.sohu.qyx.message.R
import com.sohu.qyx.message.databinding.MessagePersonalDetailBinding
import com.sohu.qyx.message.veiwModel.MessagePrivateViewModel
import com.sohu.qyx.user.ui.activity.UserInfoActivity

@Route(path = "/message/ui/activity/personalDetail")
class PersonalDetailActivity : BaseActivity<MessagePrivateViewModel, MessagePersonalDetailBinding>() {

    /**
     * This field is filled by the Autowired injector. If it stays null, neither request is made.
     */
    @JvmField
    @Autowired
    var user: User? = null

    override fun createObserver() {
        mViewModel.userInfo.observe(this) {
            bindUserInfo(it)
        }
        mViewModel.mIsFocus.observe(this) {
            updateFocusButtons(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Both requests are skipped when user or its uid is null.
        user?.uid?.let { mViewModel.loadUserInfo(it,"") }
        user?.uid?.let { mViewModel.reqIsFocus(it,LogUploader.TYPE_QYX_MSG) }

        mViewBind.imBack.setOnClickListener {
            finish()
        }
        mViewBind.imReport.setOnClickListener {
            mViewBind.tvReport.visibility = View.VISIBLE
        }
        mViewBind.tvReport.setOnClickListener {
            // Opens the report screen for this user, with empty roomId and catId values, then
            // hides the report link.
            ARouter.getInstance().build("/room/activity/report")
                .withString("roomId", "")
                .withString("targetUid", user?.uid)
                .withString("catId", "")
                .withInt("cat",4)
                .navigation()
            mViewBind.tvReport.visibility = View.INVISIBLE
        }
        // If both the cached uid and the shown uid are null, they compare equal and the
        // own-profile label is chosen.
        val me = CacheUtil.userInfo?.uid

        if(me==user?.uid){
            mViewBind.btnDialogRight.setText("编辑资料")
        }else{
            mViewBind.btnDialogRight.setText("打招呼")
        }
        mViewBind.btnDialogRight.setOnClickListener {
            // The current uid is read again at click time, so the action follows the login state
            // at that moment.
            val uid = CacheUtil.userInfo?.uid
            if(uid==user?.uid){
                startActivity(Intent(this, UserInfoActivity::class.java))
                finish()
            }else{
                ARouter.getInstance().build("/message/ui/activity/messagePrivate")
                    .withParcelable("user", user)
                    .navigation()
                finish()
            }
        }
    }

    /**
     * A value of 1 or 2 shows the unfollow button, and any other value shows the follow button. A
     * null value leaves both buttons as they are.
     */
    private fun updateFocusButtons(isFocus: Int?) {
        isFocus?.let {
            when(it){
                1,2->{
                    mViewBind.addFocusedBtn.visibility = View.GONE
                    mViewBind.unFocusedBtn.visibility = View.VISIBLE
                }
                else -> {
                    mViewBind.addFocusedBtn.visibility = View.VISIBLE
                    mViewBind.unFocusedBtn.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sends a follow request for the route user and switches to the unfollow button right away.
     */
    private fun onFollowClick(view: View){
        user?.uid?.let {
            mViewModel.reqFocus(it,true,LogUploader.TYPE_QYX_MSG)
        }

        mViewBind.addFocusedBtn.visibility = View.GONE
        mViewBind.unFocusedBtn.visibility = View.VISIBLE
    }

    /**
     * Asks for confirmation first. Only the right button unfollows, and it uses the uid from the
     * loaded profile rather than from the route user.
     */
    private fun onUnfollowClick(otherUserInfo: TUserInfo, view: View){
        val dialog = CustomDialog(
            this,
            "确定取消对【${otherUserInfo.nickname}】\n的关注吗？",
            R.string.common_cacel,
            R.string.common_confirm
        )
        dialog.setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {

            override fun onLeftClickListener() {
                dialog.disMiss()
            }

            override fun onRightClickListener() {
                mViewModel.reqFocus(otherUserInfo.uid,false,LogUploader.TYPE_QYX_MSG)
                mViewBind.addFocusedBtn.visibility = View.VISIBLE
                mViewBind.unFocusedBtn.visibility = View.GONE
                dialog.disMiss()
            }
        })
        dialog.show()
    }

    /**
     * A null profile leaves every view unchanged, and the follow buttons get no click listeners.
     * Level icons are looked up by resource name: for example, charmLevel 3 looks up
     * "charm_level_3".
     */
    private fun bindUserInfo(it: TUserInfo?) {
        if (it != null) {
            mViewBind.imUserAv.load(it.avatar,R.mipmap.common_ic_default_head)
            mViewBind.imPersonAv.load(it.avatar,R.mipmap.common_default_cover)
            mViewBind.charmLevelIv.setImageResource(
                with(IconCacheManager) { this@PersonalDetailActivity.getIdentifier("charm_level_${it.charmLevel}") }
            )
            mViewBind.fortuneLevelIv.setImageResource(
                with(IconCacheManager) { this@PersonalDetailActivity.getIdentifier("fortune_level_${it.fortuneLevel}") }
            )


            mViewBind.followTv.text = "|  关注：${it.focus}  |  粉丝：${it.fans}"
            mViewBind.tvUserNickname.text = it.nickname
            mViewBind.tvId.text = "ID: ${it.luckyId}"
            // Only an empty string hides the IP row. A null ipAddress takes the else branch.
            if(it?.ipAddress?.length==0){
                mViewBind.tvIp.visibility = View.GONE
            }else{
                mViewBind.tvIp.visibility = View.VISIBLE
                mViewBind.tvIp.text = "IP属地: ${it.ipAddress} "
            }

            mViewBind.tvAdr.text = "地区: ${it.province}  ${it.city} "
            mViewBind.tvBirth.text = "生日: ${it.birthday} "
            mViewBind.tvXinZuo.text = "星座: ${it.constellation} "
            mViewBind.tvEmoStatus.text = "情感状态: ${it.emotion} "
            mViewBind.tvTall.text = "身高: ${it.height} "
            mViewBind.tvSignText.text = "${it.signature} "
            mViewBind.tvUserAge.text = "${it.age}"
            // A sex value of 1 uses the boy background and icon; every other value uses the girl
            // ones.
            mViewBind.tvUserAge.setBackgroundResource(
                if(it.sex==1)
                    R.mipmap.message_sex_bg_boy
                else
                    R.mipmap.message_sex_bg_girl
            )
            mViewBind.tvUserAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if(it.sex==1)
                    R.mipmap.common_ic_boy
                else
                    R.mipmap.common_ic_girl
                ,
                0, 0, 0
            )
            // The playing indicator is shown only when inRoom is non-empty.
            if(it.inRoom.isNullOrEmpty()){
                mViewBind.rlPlaySign.visibility = View.INVISIBLE
            }else{
                mViewBind.rlPlaySign.visibility = View.VISIBLE
            }

            val props = it.props
            PropPreloadUtil.addUserInfoProp(props,mViewBind.svgaivAllEffects, mViewBind.svgaivUserAvatar)

            // The listeners are set again on each profile emission. The unfollow listener captures
            // the profile from that emission.
            mViewBind.addFocusedBtn.setOnClickListener(::onFollowClick)
            mViewBind.unFocusedBtn.setOnClickListener { view ->
                onUnfollowClick(it, view)
            }
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).init()
    }

    override fun onDestroy() {
        // Logs of the message type are uploaded before the activity is torn down.
        LogUploader.upload(LogUploader.TYPE_QYX_MSG)
        super.onDestroy()
    }

    /**
     * Touches that no child view consumes hide an open report link and are then handled normally.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if(mViewBind.tvReport.visibility==View.VISIBLE){
            mViewBind.tvReport.visibility = View.INVISIBLE
        }
        return super.onTouchEvent(event)
    }

}
