/*
 * Collects a playlist name in a centred dialog and asks the activity-scoped RoomViewModel to
 * create a playlist or rename one, depending on the type argument. newInstance stores the type,
 * current name and playlist id in the arguments, lazy properties read them back, and initView uses
 * them to set the title and wire the buttons. After a create or rename, the dialog stays open
 * until the view model invokes the callback that dismisses it.
 */
package com.sohu.qyx.room.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.fragment.app.activityViewModels
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.view.afterTextChange
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.room.databinding.RoomDialogCreatePlaylistsBinding
import com.sohu.qyx.room.viewModel.RoomViewModel

/**
 * create or rename playlist
 *
 */
class CreatePlaylistsDialog : BaseDialogFragment<RoomDialogCreatePlaylistsBinding>() {

    private val viewModel by activityViewModels<RoomViewModel>()

    companion object {
        const val TAG = "CreatePlaylistsDialog"

        // Type 0 creates a playlist; type 1 renames playlistId and pre-fills the field with
        // sheetName.
        fun newInstance(
            type: Int = 0,
            sheetName: String = "",
            playlistId: String = ""
        ): CreatePlaylistsDialog {
            val dialog = CreatePlaylistsDialog()
            val args = Bundle().apply {
                putInt("type", type)
                putString("sheetName", sheetName)
                putString("playlistId", playlistId)
            }
            dialog.arguments = args
            return dialog
        }
    }

    /**
     * This is null when arguments are missing; null matches no branch in initView and takes the
     * rename path on commit.
     */
    private val type by lazy { arguments?.getInt("type") }
    private val sheetName by lazy { arguments?.getString("sheetName") }
    private val playlistId by lazy { arguments?.getString("playlistId") ?: "" }

    override fun setupGravity() = Gravity.CENTER

    override fun initView() {
        when (type) {
            0 -> {
                mViewBind.creatTipsTv.visibility = View.GONE
                mViewBind.titleTv.text = "创建歌单"
            }
            1 -> {
                mViewBind.listNameEt.setText(sheetName)
                mViewBind.creatTipsTv.visibility = View.GONE
                mViewBind.titleTv.text = "编辑名称"
            }
        }

        mViewBind.apply {
            cancelTv.setOnClickListener {
                this@CreatePlaylistsDialog.dismiss()
            }

            commitTv.setOnClickListener {
                val text = listNameEt.text?.toString()
                // Only null or empty text is rejected, so a name made of spaces passes.
                if (text.isNullOrEmpty()) {
                    ToastUtils.showMessage("请输入歌单名称")
                    return@setOnClickListener
                } else {
                    // Any type other than 0 renames using playlistId, which is empty when none was
                    // passed.
                    when (type) {
                        0 -> {
                            viewModel.createMusicSheet(text) {
                                this@CreatePlaylistsDialog.dismiss()
                            }
                        }
                        else -> {
                            viewModel.renameMusicSheet(text, playlistId) {
                                this@CreatePlaylistsDialog.dismiss()
                            }
                        }
                    }
                }
            }

            // Shows the length after each edit, so "abc" gives 3/30; the limit is only displayed
            // and not checked here.
            listNameEt.afterTextChange {
                nameCountTv.text = "${it.length}/30"
            }
        }
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        setCancelable(true)
    }
}
