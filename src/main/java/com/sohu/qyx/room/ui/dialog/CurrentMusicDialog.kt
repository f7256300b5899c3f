/*
 * Shows the songs in SongQueue in a bottom dialog where the user can play a song, delete one or
 * clear all. Every queue change updates the title count and sets mediaLoadSwitch to true, and the
 * observer reloads the adapter from SongQueue in response, so the list follows the queue. Opening
 * the dialog also shows MusicControlDialog, and each row is coloured by whether the player reports
 * it as the song now playing. The companion holds one instance, and show replaces any existing one
 * with a fresh dialog.
 */
package com.sohu.qyx.room.ui.dialog

import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.databinding.CommonLayoutListEmptyBinding
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.SongData
import com.sohu.qyx.room.databinding.RoomDialogCurrentMusicListBinding
import com.sohu.qyx.room.viewModel.RoomViewModel
import app.room.SongQueue
import player.PlayerController

class CurrentMusicDialog : BaseDialogFragment<RoomDialogCurrentMusicListBinding>() {

    private val viewModel by activityViewModels<RoomViewModel>()

    /**
     * Built lazily on first use in initView, once the fragment can supply layoutInflater; the
     * empty view shows a hint when the queue has no songs.
     */
    private val adapter: CurrentSongListAdapter by lazy {
        CurrentSongListAdapter(R.layout.room_item_current_music).apply {
            val emptyViewBinding = CommonLayoutListEmptyBinding.inflate(layoutInflater)
            emptyViewBinding.tvTips.text = "当前播放列表还没有歌曲哦，快去选择音乐吧~"
            setEmptyView(emptyViewBinding.root)
        }
    }

    override fun setupGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        setCancelable(true)
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        window.setDimAmount(0.0f)
    }

    override fun createObserver() {
        // Runs on every true value, including the values this dialog sets after a delete or clear,
        // and reloads the whole list from SongQueue.
        viewModel.mediaLoadSwitch.observe(viewLifecycleOwner) {
            if (it) {
                onRefresh()
            }
        }
        viewModel.refreshPlaylistForMine.observe(viewLifecycleOwner) { changedPlaylistId ->
            if (changedPlaylistId != null) {
                // Rebinding all rows reruns convert, which recomputes each row's highlight colour.
                if (isVisible) {
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun initView() {
        // Returns early when the fragment has no activity, so the control dialog is shown only
        // while the fragment is attached.
        this.dialog?.setOnShowListener {
            val fragmentManager = activity?.supportFragmentManager ?: return@setOnShowListener
            MusicControlDialog.showDialog(fragmentManager)
        }
        adapter.setList(SongQueue.getSongs())
        mViewBind.recyclerView.adapter = adapter

        mViewBind.clearIv.setOnClickListener {
            val customDialog = CustomDialog(
                context, "确定要清空当前播放列表吗？",
                R.string.common_cacel, R.string.common_confirm
            )
            customDialog.setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
                override fun onLeftClickListener() {
                    customDialog.disMiss()
                }

                override fun onRightClickListener() {
                    // The title reads the queue size after clearSongs, and the player is stopped
                    // only after the list and title are updated.
                    SongQueue.clearSongs()
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                    mViewBind.titleTv.text = "当前播放列表（${SongQueue.getSongs().size}）"
                    viewModel.mediaLoadSwitch.value = true
                    PlayerController.stop()

                    customDialog.disMiss()
                }
            })
            customDialog.show()
        }

        // Count is set here and updated after a delete or clear.
        mViewBind.titleTv.text = "当前播放列表（${SongQueue.getSongs().size}）"
    }

    inner class CurrentSongListAdapter(layoutResId: Int) :
        BaseQuickAdapter<SongData, BaseViewHolder>(layoutResId), LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: SongData) {
            holder.setText(R.id.song_name_tv, item.songName)
                .setText(R.id.singer_name_tv," - ${item.singerName}")
            holder.getView<ImageView>(R.id.del_iv).setOnClickListener {
                // The song is removed from the queue by song id but from the adapter by its bound
                // row position.
                SongQueue.removeSong(item.songId)
                adapter.removeAt(holder.layoutPosition)
                mViewBind.titleTv.text = "当前播放列表（${SongQueue.getSongs().size}）"
                viewModel.mediaLoadSwitch.value = true
            }
            holder.getView<ConstraintLayout>(R.id.container_cl).setOnClickListener {
                activity?.supportFragmentManager?.let {
                    val transaction = it.beginTransaction()
                    transaction?.let {
                        MusicControlDialog.showInTransaction(transaction)
                    }
                }
                // Song ids are strings, so "42" plays as 42, while a non-numeric id gets a random
                // id from 0 to 999.
                MusicControlDialog.getOrCreateInstance()
                    .playSong(item.songId.toIntOrNull() ?: (Math.random() * 1000).toInt(), item.songUrl)
                // Rebinds the tapped row so its colour reflects the new playback state.
                notifyItemChanged(holder.layoutPosition)
            }

            // The player id is turned into a string to compare with songId; only a row that is
            // playing and matches gets the highlight colour.
            if (PlayerController.isPlaying() && "${PlayerController.currentMusicId()}" == item.songId) {
                holder.setTextColor(R.id.song_name_tv, context.getColor(R.color.common_34f4e1))
            } else {
                holder.setTextColor(R.id.song_name_tv, context.getColor(R.color.common_edf1ff))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // When an older dialog is destroyed after show has created a newer one, this check stops
        // it from clearing the newer reference.
        if (instance === this) {
            clearInstance()
        }
    }

    fun onRefresh() {
        //重新加载当前播放列表
        adapter.setList(SongQueue.getSongs())
    }

    companion object {
        const val TAG = "CurrentMusicDialog"
        private var instance: CurrentMusicDialog? = null

        @Synchronized
        fun getInstance(): CurrentMusicDialog {
            if (instance == null) {
                instance = CurrentMusicDialog()
            }
            return instance as CurrentMusicDialog
        }

        fun clearInstance() {
            instance = null
        }

        /**
         * Dismisses any showing instance, drops the reference and shows a newly created dialog
         * under TAG, so each call uses a new fragment.
         */
        fun show(ft: FragmentTransaction) {
            val it = instance
            if (it?.dialog?.isShowing == true) {
                it.dismiss()
            }
            clearInstance()
            getInstance().show(ft, CurrentMusicDialog.TAG)
        }
    }
}
