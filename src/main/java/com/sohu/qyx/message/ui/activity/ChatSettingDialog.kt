/*
 * Shows a bottom sheet with a chat partner's profile, a blacklist switch and a report button. The
 * user comes in through the fragment arguments. initView asks the shared view model for that
 * user's chat config and profile. The results arrive through LiveData observed in createObserver
 * and fill the views. Turning the blacklist switch on asks for confirmation before calling
 * setBlacklist, while turning it off calls it at once. Clicks on the profile rows open a personal
 * detail page and the report button opens a report page, both through ARouter.
 */
package com.sohu.qyx.message.ui.activity

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.socket.entity.ChatConfig
import com.sohu.qyx.common.socket.entity.TUserInfo
import com.sohu.qyx.common.socket.entity.User
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.util.IconCacheManager
import com.sohu.qyx.message.R
import com.sohu.qyx.message.databinding.MessageChatSettingDialogBinding
import com.sohu.qyx.message.veiwModel.MessagePrivateViewModel
import com.sohu.qyx.common.util.DensityUtils

class ChatSettingDialog : BaseDialogFragment<MessageChatSettingDialogBinding>() {
    /**
     * Scoped to the host activity, so the config, profile and blacklist calls go through the same
     * view model instance the activity holds.
     */
    val viewModel by activityViewModels<MessagePrivateViewModel>()


    companion object {
        const val TAG = "MessagePrivateDialog"
        // Stores the user under the key "user", which initView reads back; with a null user, no
        // fetch or blacklist call is made.
        fun newInstance(user: User?): ChatSettingDialog {
            val dialog = ChatSettingDialog()
            val args = Bundle()
            args.putParcelable("user", user)
            dialog.arguments = args
            dialog.dialog?.setCanceledOnTouchOutside(true)
            return dialog
        }
    }

    var user: User? = null
    /**
     * Value handed to setBlacklist: 1 after the switch is turned on and 0 after it is turned off.
     */
    var blacklistFlag = 0
    var configLoaded = 0

    /**
     * Created on first use. Cancel unchecks the switch without calling the view model. Confirm
     * sends the pending blacklistFlag for the user's uid.
     */
    val blacklistDialog: CustomDialog by lazy {
        CustomDialog(
            context,
            getString(R.string.message_make_black_list_tittle),
            SpannableStringBuilder(getString(R.string.message_make_black_list_content)),
            R.string.message_cancel,
            R.string.message_sure
        ).apply {
            setCancelable(false)
            setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
                override fun onLeftClickListener() {
                    mViewBind.switchBlacklist.isChecked = false
                    disMiss()
                }

                override fun onRightClickListener() {
                    user?.uid?.let {
                        viewModel.setBlacklist(it, blacklistFlag)
                    }
                    disMiss()
                }

            })
        }
    }

    override fun setupGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initView() {
        // Both requests need a uid. Their results come back through chatConfig and userInfo, not
        // as return values.
        user = arguments?.getParcelable<User>("user")
        user?.uid?.let {
            viewModel.fetchChatConfig(it, "")
        }
        user?.uid?.let {
            viewModel.fetchUserInfo(it)
        }

        mViewBind.btnClose.setOnClickListener { onCloseClick(it) }
        mViewBind.btnReport.setOnClickListener { onReportClick(it) }
        mViewBind.layoutUserDetail.setOnClickListener { onChatRowClick(it) }
        mViewBind.tvUserId.setOnClickListener { onIdRowClick(it) }
        mViewBind.tvNickname.setOnClickListener { onNameRowClick(it) }
        mViewBind.tvUserId.setOnClickListener { onUidRowClick(it) }
        mViewBind.ivUserAvatar.setOnClickListener { onAvatarClick(it) }
        mViewBind.switchBlacklist.setOnClickListener { onBlacklistToggled(it) }
    }

    override fun createObserver() {
        // Bound to viewLifecycleOwner, so the updates stop once the dialog's view is destroyed.
        viewModel.chatConfig.observe(viewLifecycleOwner, Observer {
            applyChatConfig(it)
        })
        viewModel.userInfo.observe(viewLifecycleOwner, Observer {
            applyUserInfo(it)
        })
    }

    fun applyChatConfig(config: ChatConfig?) {
        config?.apply {
            // Setting isChecked from code does not fire the click listener, so loading the config
            // never calls setBlacklist.
            mViewBind.switchBlacklist.isChecked = (blacklist == 1)
            // Only a config that reports not blacklisted sets configLoaded here. A
            // blacklisted or missing config leaves it at 0 until the first toggle.
            if (blacklist == 0) configLoaded = 1
        }
    }

    fun applyUserInfo(info: TUserInfo?) {
        info?.let {
            mViewBind.ivUserAvatar.load(it.avatar, R.mipmap.common_ic_default_head)
            // IconCacheManager appends badges built from the admin flag and the fortune and charm
            // levels into this new builder.
            mViewBind.tvUserLevel.text = SpannableStringBuilder().apply {
                IconCacheManager.buildUserSpanString(this, it.ifAdmin, it.fortuneLevel, it.charmLevel)
            }
            mViewBind.tvNickname.text = it.nickname
            mViewBind.tvUserId.text = "ID ${it.luckyId}"
            mViewBind.tvAge.apply {
                text = info.age.toString()
                // Only sex 1 gets the boy background and icon; any other value, unknown included,
                // gets the girl ones.
                setBackgroundResource(
                    if (it.sex == 1) R.mipmap.message_sex_bg_boy
                    else R.mipmap.message_sex_bg_girl
                )
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (it.sex == 1) R.mipmap.common_ic_boy
                    else R.mipmap.common_ic_girl,
                    0,
                    0,
                    0
                )
            }
        }
    }

    fun onBlacklistToggled(v: View) {
        // When the click listener runs, the switch already shows its new state, so isChecked is
        // the state the user just chose.
        if (mViewBind.switchBlacklist.isChecked) {
            blacklistFlag = 1
            // Turning the switch on always asks for confirmation; only the confirm button sends
            // blacklistFlag 1.
            blacklistDialog.show()
        } else {
            // No confirmation is needed to remove the user from the blacklist; 0 is sent right
            // away.
            blacklistFlag = 0
            user?.uid?.let {
                viewModel.setBlacklist(it, blacklistFlag)
            }
        }
        configLoaded = 1
    }

    fun onReportClick(v: View) {
        // Opens the report page with cat 4 and empty roomId and catId; targetUid is null if no
        // user was passed.
        ARouter.getInstance().build("""/room/activity/report""")
            .withString("roomId", "")
            .withString("targetUid", user?.uid)
            .withString("catId", "")
            .withInt("cat", 4)
            .navigation()
    }

    /**
     * The chat row, ID, nickname and avatar clicks all end here and pass the same user parcel on.
     */
    fun openPersonalDetail() {
        ARouter
            .getInstance()
            .build("/message/ui/activity/personalDetail")
            .withParcelable("user", user)
            .navigation()
    }

    fun onChatRowClick(v: View) {
        openPersonalDetail()
    }

    fun onIdRowClick(v: View) {
        openPersonalDetail()
    }

    //昵称
    fun onNameRowClick(v: View) {
        openPersonalDetail()
    }

    fun onUidRowClick(v: View) {
        openPersonalDetail()
    }

    //头像
    fun onAvatarClick(v: View) {
        openPersonalDetail()
    }

    fun onCloseClick(v: View) {
        dismiss()
    }


    /**
     * Removes the dim behind the dialog and sizes it to full width and a fixed height of 375 dp.
     */
    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        window.setDimAmount(0.0f)
        window.setBackgroundDrawableResource(R.drawable.common_dialog_bg)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(375F))
    }


}
