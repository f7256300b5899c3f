/*
 * Shows a chat partner's avatar, badges and basic profile, and lets the user black-list them,
 * report them or open their profile page. initView asks the view model for the partner's info and
 * black-list state, and the observers in createObserver fill the header and the switch from those
 * results. Checking the switch sets blockState to 1 and, once checkReady is non-zero, opens a
 * confirmation dialog whose confirm button sends setBlackList. Unchecking sends setBlackList with
 * 0 at once. checkReady lets the observer check the switch from server state without showing the
 * dialog.
 */
package com.sohu.qyx.message.ui.activity

import android.os.Bundle
import android.text.SpannableStringBuilder
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.socket.entity.User
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.util.IconCacheManager
import com.sohu.qyx.message.R
import com.sohu.qyx.message.databinding.MessageChatSettingBinding
import com.sohu.qyx.message.veiwModel.MessagePrivateViewModel
import kotlin.jvm.JvmField

@Route(path = "/message/ui/activity/ChatSetting")
class ChatSettingActivity : BaseActivity<MessagePrivateViewModel, MessageChatSettingBinding>() {

    /**
     * Filled by ARouter's Autowired injection. While it or its uid is null, no load, black-list or
     * profile request is sent.
     */
    @JvmField
    @Autowired
    var user: User? = null

    /**
     * Mirrors the switch: 1 while checked, 0 otherwise. The dialog's confirm button sends this
     * value.
     */
    var blockState = 0

    // Non-zero once the initial black list state is known; only then does checking the switch ask for confirmation
    var checkReady = 0

    override fun createObserver() {
        // A null config or a blacklist of 0 leaves the switch off. Only blacklist 0 marks
        // checkReady here. For blacklist 1 the switch is checked while checkReady is still 0, so
        // the listener skips the dialog and then sets checkReady itself.
        mViewModel.chatConfig.observe(this, { chatConfig ->
            mViewBind.swBlackList.isChecked = chatConfig != null && chatConfig.blacklist == 1
            if (chatConfig != null && chatConfig.blacklist == 0) {
                checkReady = 1
            }
        })
        mViewModel.userInfo.observe(this, { userInfo ->
            mViewBind.ivUserAvatar.load(userInfo?.avatar, R.mipmap.common_ic_default_head)
            // A fresh builder each time: IconCacheManager appends admin, fortune and charm spans,
            // and the text stays empty when no info arrived.
            mViewBind.tvUserMedal.text = SpannableStringBuilder().apply {
                if (userInfo != null) {
                    IconCacheManager.buildUserSpanString(
                        this,
                        userInfo.ifAdmin,
                        userInfo.fortuneLevel,
                        userInfo.charmLevel
                    )
                }
            }
            mViewBind.tvUserNickname.text = userInfo?.nickname
            mViewBind.tvUseId.text = "ID ${userInfo?.luckyId}"
            mViewBind.tvUserAge.apply {
                text = userInfo?.age.toString()
                // Only sex 1 picks the boy background and icon. Any other value, null included,
                // falls to the girl resources.
                setBackgroundResource(if (userInfo?.sex == 1) R.mipmap.message_sex_bg_boy else R.mipmap.message_sex_bg_girl)
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (userInfo?.sex == 1) R.mipmap.common_ic_boy else R.mipmap.common_ic_girl,
                    0,
                    0,
                    0
                )
            }
        })
    }

    /**
     * Created on first show and then reused. It is not cancelable, so only its two buttons close
     * it.
     */
    private val dialog by lazy {
        CustomDialog(
            this,
            getString(R.string.message_make_black_list_tittle),
            SpannableStringBuilder(getString(R.string.message_make_black_list_content)),
            R.string.message_cancel,
            R.string.message_sure
        ).apply {
            setCancelable(false)
            setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
                override fun onLeftClickListener() {
                    // Unchecking here re-enters the switch listener, which sets blockState to 0
                    // and calls setBlackList with 0.
                    mViewBind.swBlackList.isChecked = false
                    disMiss()
                }

                override fun onRightClickListener() {
                    // Sends blockState, which the switch listener has just set to 1.
                    user?.uid?.let { mViewModel.setBlackList(it, blockState) }
                    disMiss()
                }
            })
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        user?.uid?.let {
            mViewModel.loadUserInfo(it, "")
        }

        user?.uid?.let {
            mViewModel.checkIfBlackList(it)
        }
        // A check only records the state and prompts, and the request waits for the dialog's
        // confirm. An uncheck sends the removal request with no prompt.
        mViewBind.swBlackList.setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {
                blockState = 1
                if (checkReady != 0) {
                    dialog.show()
                }
            } else {
                blockState = 0
                user?.uid?.let { mViewModel.setBlackList(it, blockState) }
            }
            // Set after every change, so each later check by the user opens the dialog.
            checkReady = 1
        }

        mViewBind.imBack.setOnClickListener {
            finish()
        }

        mViewBind.tvReport.setOnClickListener {
            // The report page gets the partner's uid and cat 4, with empty room and category ids.
            ARouter.getInstance().build("/room/activity/report")
                .withString("roomId", "")
                .withString("targetUid", user?.uid)
                .withString("catId", "")
                .withInt("cat", 4)
                .navigation()
        }

        mViewBind.imArrPerson.setOnClickListener {
            openPersonalDetail() }
        mViewBind.tvUseId.setOnClickListener {
            openPersonalDetail()
        }
        mViewBind.tvUserNickname.setOnClickListener {
            openPersonalDetail()
        }
        mViewBind.tvUseId.setOnClickListener {
            openPersonalDetail()
        }
        mViewBind.ivUserAvatar.setOnClickListener {
            openPersonalDetail()
        }
    }

    /**
     * Passes the injected user object as the Parcelable "user" extra.
     */
    private fun openPersonalDetail(){
        ARouter.getInstance().build("/message/ui/activity/personalDetail")
            .withParcelable("user", user)
            .navigation()
    }
}
