/*
 * A bottom-anchored dialog fragment shows chat settings for one peer, passed in as a User
 * argument. initView reads that user and asks the activity-scoped MessagePrivateViewModel for the
 * peer's profile and blacklist state. The chatConfig and userInfo observers fill the views when
 * results arrive. Turning the blacklist switch on shows a confirmation dialog, whose listener
 * either sends the request or turns the switch back off. Turning it off sends the request at once.
 * The avatar, name, ID and arrow open the personal detail screen, and the report button opens the
 * report screen.
 */
package com.sohu.qyx.message.ui.dialog

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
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
import router.ARouterHelper

class ChatSettingDialog :
    BaseDialogFragment<MessageChatSettingDialogBinding>(){

    companion object {
        const val TAG = "MessagePrivateDialog"
        /**
         * The user is stored under "user" and read back in initView. A null user is accepted, and
         * then no profile or blacklist request is made.
         */
        fun newInstance(user: User?): ChatSettingDialog {
            val dialog = ChatSettingDialog()
            val bundle =Bundle()
            bundle.putParcelable("user",user)
            dialog.arguments = bundle
            val window = dialog.dialog
            window?.setCanceledOnTouchOutside(true)
            return dialog
        }
    }

    /**
     * Read by BlacklistDialogListener, so it must be set before the switch is used.
     */
    var user: User? = null
    /**
     * Becomes 1 after the first switch click, or when the loaded config reports blacklist 0.
     */
    var configLoaded = 0 //是否需要监听黑名单状态发生改变
    /**
     * Holds the value the confirm button sends, so it must be set before blacklistDialog is shown.
     */
    var blacklistStatus = 0

    /**
     * Scoped to the host activity, so results the activity requests through this view model also
     * reach these observers.
     */
    private val viewModel: MessagePrivateViewModel by activityViewModels()

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        window.setDimAmount(0.0f)  //设置窗口外层不遮蔽
        window.setBackgroundDrawableResource(R.drawable.common_dialog_bg)
        // Full width and a fixed height of 375dp, converted to pixels.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(375f))
    }

    override fun setupGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initView() {
        user = arguments?.getParcelable<User>("user")
        user?.uid?.let {
            viewModel.loadUserInfo(it, "")
        }
        user?.uid?.let {
            viewModel.checkIfBlackList(it)
        }

        mViewBind.imBack.setOnClickListener { onCloseClick(it) }
        mViewBind.tvReport.setOnClickListener { onReportClick(it) }
        mViewBind.imArrPerson.setOnClickListener{ onDetailClick(it) }
        mViewBind.tvUseId.setOnClickListener { onIdClick(it) }
        mViewBind.tvUserNickname.setOnClickListener { onNameClick(it) }
        mViewBind.tvUseId.setOnClickListener { onLuckyIdClick(it) }
        mViewBind.ivUserAvatar.setOnClickListener { onAvatarClick(it) }
        mViewBind.swBlackList.setOnClickListener { onBlacklistSwitchClick(it) }
    }

    override fun createObserver() {
        // Bound to viewLifecycleOwner, so updates stop once the dialog's view is destroyed.
        viewModel.chatConfig.observe(viewLifecycleOwner,{ onChatConfigChanged(it) })
        viewModel.userInfo.observe(viewLifecycleOwner, Observer { onUserInfoChanged(it) })
    }


    private fun onCloseClick(view: View) {
        dismiss()
    }

    /**
     * Opens the report screen with cat 4, empty room and category ids, and the peer's uid as the
     * target.
     */
    private fun onReportClick(view:View) {
        ARouterHelper.getInstance()
            .build("/room/activity/report")
            .withString("roomId", "")
            .withString("targetUid", user?.uid)
            .withString("catId","")
            .withInt("cat", 4)
            .navigation()
    }

    private fun openPersonalDetail() {
        // The whole User is passed on as a parcelable under the same "user" key.
        ARouterHelper.getInstance().build("/message/ui/activity/personalDetail")
            .withParcelable("user", user).navigation()
    }

    private fun onDetailClick(view:View) {
        openPersonalDetail()
    }

    private fun onIdClick(view:View) {
        openPersonalDetail()
    }

    private fun onNameClick(view:View) {
        openPersonalDetail()
    }

    private fun onLuckyIdClick(view:View) {
        openPersonalDetail()
    }

    private fun onAvatarClick(view:View) {
        openPersonalDetail()
    }

    /**
     * Checking records status 1 and asks for confirmation; the request is sent from the confirm
     * button. Unchecking sends setBlackList(uid, 0) at once, with no confirmation.
     */
    private fun onBlacklistSwitchClick(view:View) {
        // The switch has already toggled when the click arrives, so isChecked is the state the
        // user just chose.
        if (mViewBind.swBlackList.isChecked) {
            blacklistStatus = 1
            blacklistDialog.show()
        } else {
            blacklistStatus = 0
            user?.uid?.let {
                viewModel.setBlackList(it, blacklistStatus)
            }
        }
        configLoaded = 1
    }

    private fun onChatConfigChanged(config: ChatConfig?) {
        config?.let {
            // The server state drives the switch: blacklist 1 checks it, and any other value
            // unchecks it. Setting isChecked in code does not fire the click listener, so no
            // request goes out here.
            mViewBind.swBlackList.isChecked = config.blacklist == 1
            if (config.blacklist == 0) {
                configLoaded = 1
            }
        }

    }

    private fun onUserInfoChanged(user: TUserInfo?) {
        user?.let {
            mViewBind.ivUserAvatar.load(user.avatar, R.mipmap.common_ic_default_head)
            val builder = SpannableStringBuilder()
            IconCacheManager.buildUserSpanString(
                builder,
                user.ifAdmin,
                user.fortuneLevel,
                user.charmLevel)
            mViewBind.tvUserMedal.text = builder
            mViewBind.tvUserNickname.text = user.nickname
            mViewBind.tvUseId.text ="ID " + user.luckyId.toString()
            mViewBind.tvUserAge.text = user.age.toString()
            mViewBind.tvUserAge.setBackgroundResource(if(user.sex == 1) R.mipmap.message_sex_bg_boy else R.mipmap.message_sex_bg_girl)
            mViewBind.tvUserAge.setCompoundDrawablesRelativeWithIntrinsicBounds(if(user.sex == 1) R.mipmap.common_ic_boy else R.mipmap.common_ic_girl, 0 ,0 ,0 )
        }
    }

    /**
     * Built on first use, when the switch is first turned on. The dialog cannot be cancelled, so
     * the user must press a button, and each button either reverts the switch or sends the
     * request.
     */
    private val blacklistDialog: CustomDialog by lazy {
        val dialog = CustomDialog(
            context,
            getString(R.string.message_make_black_list_tittle),
            SpannableStringBuilder(getString(R.string.message_make_black_list_content)),
            R.string.message_cancel,
            R.string.message_sure)
        dialog.setCancelable(false)
        dialog.setCustomDialogClickListener(BlacklistDialogListener(this, dialog))
        dialog
    }

    class BlacklistDialogListener(
        private val dialog: ChatSettingDialog,
        private val customDialog: CustomDialog
    ) : CustomDialog.CustomDialogClickListener {
        override fun onLeftClickListener() {
            // Cancel turns the switch back off because no request was sent. blacklistStatus stays
            // 1 until the next switch click overwrites it.
            dialog.mViewBind.swBlackList.isChecked = false
            customDialog.disMiss()
        }

        override fun onRightClickListener() {
            dialog.user?.uid?.let {
                // Sends the status set by onBlacklistSwitchClick, which is 1 on this path.
                dialog.viewModel.setBlackList(it, dialog.blacklistStatus)
            }
            customDialog.disMiss()
        }
    }
}
