/*
 * Shows an imported playlist's songs and, on save, creates a music sheet through the
 * activity-scoped RoomViewModel and fills it with the song ids. Each song is classed by
 * right.code: above zero means it has a source, zero or below means it lacks one. That single
 * split drives the row colours, the tips banner, the cover choice and which ids go to which
 * view-model call. The data comes in as a serializable argument set by the secondary constructor.
 * Saving shows a loading dialog, which an add callback in the checked branch or a ten-second timer
 * hides.
 */
package com.sohu.qyx.room.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.ImportMusicData
import com.sohu.qyx.room.data.Song
import com.sohu.qyx.room.databinding.RoomDialogImportMusicListBinding
import com.sohu.qyx.room.viewModel.RoomViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImportMusicListDialog() :
    BaseDialogFragment<RoomDialogImportMusicListBinding>() {
    /**
     * Stores the data under "importMusicData", the key mImportMusicData reads back, so create the
     * dialog through this constructor.
     */
    constructor(importMusicData: ImportMusicData) : this() {
        arguments = Bundle().apply { putSerializable("importMusicData", importMusicData) }
    }

    /**
     * Read from the arguments, which the system keeps when it re-creates this dialog.
     */
    private val mImportMusicData by lazy { arguments?.getSerializable("importMusicData") as ImportMusicData }

    private val viewModel: RoomViewModel by activityViewModels()

    private var coverUrl = ""

    // 歌单列表适配器
    private val songAdapter by lazy {
        SongListAdapter(R.layout.room_item_import_music_list)
    }

    private val loadingDialog by lazy {
        ImportMusicLoadingDialog()
    }

    override fun setupGravity(): Int = Gravity.CENTER

    override fun initView() {
        mViewBind.titleTv.text = mImportMusicData.playlistName
        songAdapter.setList(mImportMusicData.songs)
        mViewBind.mRecyclerView.adapter = songAdapter
        // An empty playlist disables saving, so onImportClick only runs when there is at least one
        // song.
        mViewBind.saveBtn.isEnabled = mImportMusicData.songs.isEmpty().not()

        // Starts from the first song's album image as a fallback; updateCoverUrl then prefers the
        // first song that has a source, e.g. songs [A code 0, B code 2] give B's image.
        if (mImportMusicData.songs.isNotEmpty()) {
            coverUrl = mImportMusicData.songs[0].albumImg
        }
        updateCoverUrl()

        // The banner appears only when a song lacks a source; with three such songs the text
        // reports 3.
        mViewBind.tipsLl.visibility = if (filterSongIds(false).size > 0) View.VISIBLE else View.GONE
        mViewBind.copyrightCountTv.text = "歌单中${filterSongIds(false).size}首歌曲暂无音源，一键替换为其他版本"
        mViewBind.closeIv.setOnClickListener(::onCancelClick)
        mViewBind.saveBtn.setOnClickListener(::onImportClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onImportClick(view: View) {
        loadingDialog.show(childFragmentManager, "ImportMusicLoadingDialog")
        // The callback supplies the new playlistId that every later call targets, so the songs are
        // added only after the sheet exists.
        viewModel.createMusicSheet(mImportMusicData.playlistName) { data ->
            viewModel.modifySheetPic(coverUrl, data.playlist.playlistId) {

            }
            val haveSongs = filterSongIds(true)
            val notHaveSongs = filterSongIds(false)

            val haveSongIds = haveSongs.joinToString(",")
            val notHaveSongIds = notHaveSongs.joinToString(",")

            // When checked, each non-empty group goes to its own call and each callback closes
            // both dialogs, so whichever finishes first closes them.
            if (mViewBind.tipsCheckBox.isChecked) {
                // 有版权的歌曲
                if (haveSongs.isNotEmpty()) {
                    viewModel.addSongToSheet(haveSongIds, data.playlist.playlistId) {
                        loadingDialog.dismiss()
                        dismiss()
                    }
                }

                // 替换为其他版本
                if (notHaveSongs.isNotEmpty()) {
                    viewModel.addSongsInBackground(notHaveSongIds, data.playlist.playlistId) {
                        loadingDialog.dismiss()
                        dismiss()
                    }
                }
            } else {
                // Unchecked, only the ids of songs with a source are sent; the others are left out
                // of the sheet.
                viewModel.addSongToSheet(haveSongIds, data.playlist.playlistId) {
                    dismiss()
                }
            }
        }

        // 10秒后关闭加载弹窗
        taskLaunch(10000L) {
            // The dialog is touched on the main thread; if this list dialog is no longer visible,
            // for example already dismissed by an add callback, nothing happens.
            withContext(Dispatchers.Main) {
                if (!isVisible) {
                    return@withContext
                }
                loadingDialog.dismiss()
            }
        }
    }

    /**
     * Stops at the first song with code above zero; if none has one, coverUrl keeps the first
     * song's image.
     */
    private fun updateCoverUrl() {
        for (song in mImportMusicData.songs) {
            if (song.right.code > 0) {
                coverUrl = song.albumImg
                break
            }
        }
    }

    /**
     * Returns the ids of the songs that have (isHave) or lack a playable source.
     */
    fun filterSongIds(isHave: Boolean): ArrayList<String> {
        // Each song lands in exactly one of the two results, in playlist order, because the tests
        // are code > 0 and code <= 0.
        val result = arrayListOf<String>()
        mImportMusicData.songs.forEach {
            if (isHave) {
                if (it.right.code > 0) {
                    result.add(it.songId)
                }
            } else {
                if (it.right.code <= 0) {
                    result.add(it.songId)
                }
            }
        }
        return result
    }

    inner class SongListAdapter(layoutResId: Int) :
        BaseQuickAdapter<Song, BaseViewHolder>(layoutResId), LoadMoreModule {

        /**
         * Row numbers are layoutPosition + 1, so the first row shows "1"; the colour test uses the
         * same code threshold as filterSongIds.
         */
        override fun convert(holder: BaseViewHolder, item: Song) {
            holder.setText(R.id.song_name_tv, item.songName)
                .setText(R.id.singer_name_tv, " - ${item.singerName}")
                .setText(R.id.index_tv, "${holder.layoutPosition + 1}")

            if (item.right.code <= 0) {
                holder.setTextColor(R.id.song_name_tv, context.getColor(R.color.common_797f94))
                holder.setTextColor(R.id.singer_name_tv, context.getColor(R.color.common_797f94))
            } else {
                holder.setTextColor(R.id.song_name_tv, context.getColor(R.color.common_edf1ff))
                holder.setTextColor(R.id.singer_name_tv, context.getColor(R.color.common_a0bccc))
            }
        }
    }
}
