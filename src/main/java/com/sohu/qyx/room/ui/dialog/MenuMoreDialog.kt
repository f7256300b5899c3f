/*
 * Shows a bottom sheet of room actions. The first list always holds share and music. A second list
 * holds room settings and room management, and it appears only when the user in the shared
 * RoomViewModel is host or admin. Clicks on either list go through onMenuClick, which reads the
 * current room, opens the matching dialog and then closes this sheet. The role is read once, in
 * initView, so a role change while the sheet is open does not alter it.
 */
package com.sohu.qyx.room.ui.dialog

import android.view.Gravity
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.MenuBean
import com.sohu.qyx.room.databinding.RoomDialogMenuMoreBinding
import com.sohu.qyx.room.viewModel.RoomViewModel

/**
 * 更多菜单: sharing and music for everyone; the room settings and the moderation lists for the host and admins.
 */
class MenuMoreDialog : BaseDialogFragment<RoomDialogMenuMoreBinding>() {

    /**
     * activityViewModels gives the same instance the hosting activity uses, so user and room data
     * loaded elsewhere are read here.
     */
    private val roomViewModel: RoomViewModel by activityViewModels()

    override fun setupGravity(): Int = Gravity.BOTTOM

    override fun initView() {
        mViewBind.menuListBasic.adapter = ItemAdapter(listOf(MenuBean(TAG_SHARE, "分享"), MenuBean(TAG_MUSIC, "音乐")))
        val user = roomViewModel.userBeanLiveData.value
        // A user not loaded yet counts as not admin, which hides both the admin title and the
        // admin list.
        val isAdmin = user != null && (user.ifHost == 1 || user.ifAdmin == 1)
        mViewBind.tvBasicAdmin.isVisible = isAdmin
        mViewBind.menuListAdmin.isVisible = isAdmin
        if (isAdmin) {
            mViewBind.menuListAdmin.adapter =
                ItemAdapter(listOf(MenuBean(TAG_SETTING, "派对设置"), MenuBean(TAG_ADMIN, "派对管理")))
        }
        mViewBind.topView.clickNoRepeat { dismissAllowingStateLoss() }
    }

    private fun onMenuClick(item: MenuBean) {
        // With no room loaded, a click does nothing and the sheet stays open, because the return
        // also skips the dismiss below.
        val room = roomViewModel.roomInfoLiveData.value?.room ?: return
        when (item.tag) {
            // Each dialog goes on parentFragmentManager, so it is not a child of this sheet, which
            // is dismissed right after.
            TAG_SHARE -> ShareDialog(room).show(parentFragmentManager, "ShareDialog")
            TAG_SETTING -> RoomSettingDialog.newInstance(room.roomId).show(parentFragmentManager, "RoomSettingDialog")
            TAG_ADMIN -> RoomAdminDialog.newInstance(room.roomId).show(parentFragmentManager, "RoomAdminDialog")
            TAG_MUSIC -> MusicPanelDialog.getInstance().show(parentFragmentManager, MusicPanelDialog.TAG)
        }
        dismissAllowingStateLoss()
    }

    inner class ItemAdapter(menus: List<MenuBean>) :
        BaseQuickAdapter<MenuBean, BaseViewHolder>(R.layout.room_item_menu_more, menus.toMutableList()) {
        init {
            // The position indexes this adapter's own mutable copy of the menu list.
            setOnItemClickListener { _, _, position -> onMenuClick(data[position]) }
        }

        override fun convert(holder: BaseViewHolder, item: MenuBean) {
            (holder.itemView as TextView).apply {
                text = item.name
                // The drawable is placed above the text; a drawableRes of 0 sets no drawable
                // there.
                setCompoundDrawablesWithIntrinsicBounds(0, item.drawableRes, 0, 0)
            }
        }
    }

    /**
     * The tags only select the action in onMenuClick, so each must be distinct.
     */
    companion object {
        const val TAG_SHARE = 1 //分享
        const val TAG_SETTING = 2 //派对设置
        const val TAG_ADMIN = 3 //派对管理
        const val TAG_MUSIC = 4 //音乐
    }
}
