/*
 * Shows the user's music sheets in a paged, pull-to-refresh list and lets the user play, open,
 * rename, delete, create or import sheets. Refresh and load-more both call loadMusicSheets with
 * the page counter, and the observed result either replaces the list (page 1) or is appended.
 * Tapping a sheet's start button records its playlistId, sets pendingPlay and requests the sheet's
 * first song page. onSongListLoaded then rebuilds SongQueue and plays the first song through
 * MusicControlDialog. The adapter compares playlistId and a queue snapshot with the player state
 * to choose each row's icon.
 */
package com.sohu.qyx.room.ui.fragment

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.ui.view.CustomLoadMoreView
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout
import com.sohu.qyx.common.util.NetworkUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.MusicSheet
import com.sohu.qyx.room.data.MusicSheetList
import com.sohu.qyx.room.data.SongData
import com.sohu.qyx.room.data.SongList
import com.sohu.qyx.room.databinding.RoomFragmentMineMusicListBinding
import com.sohu.qyx.room.databinding.RoomMenuMusicOperateBinding
import com.sohu.qyx.room.ui.dialog.CreatePlaylistsDialog
import com.sohu.qyx.room.ui.dialog.ImportMusicSheetDialog
import com.sohu.qyx.room.ui.dialog.LikeMusicListDialog
import com.sohu.qyx.room.ui.dialog.MusicControlDialog
import com.sohu.qyx.room.viewModel.RoomViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.room.SongQueue
import player.PlayerController

class MineMusicFragment :
    BaseFragment<RoomViewModel, RoomFragmentMineMusicListBinding>(),
    SuperSwipeRefreshLayout.OnPullRefreshListener,
    OnLoadMoreListener {
    /**
     * Set by onSheetStartClick and cleared by onSongListLoaded once it has queued a sheet, so
     * song-list updates that no tap asked for do not restart playback.
     */
    private var pendingPlay: Boolean = false
    /**
     * Reset to 1 by onRefresh and raised by onLoadMore; onSheetsLoaded reads it to choose between
     * replacing and appending rows.
     */
    private var page = 1
    private val viewModel: RoomViewModel by activityViewModels()
    /**
     * Id of the sheet last started from this list; empty until the first tap, so no row matches it
     * before then.
     */
    private var playlistId = ""
    /**
     * Snapshot of SongQueue taken right after a sheet is queued; convert compares it with the live
     * queue to tell whether the queue still holds that sheet.
     */
    private var playQueue: MutableList<SongData> = mutableListOf()
    /**
     * Built at field init, with load-more wired to this fragment's onLoadMore.
     */
    private val sheetAdapter: MusicSheetListAdapter = MusicSheetListAdapter(R.layout.room_item_music_sheet)
        .apply {
            loadMoreModule.loadMoreView = CustomLoadMoreView()
            loadMoreModule.setOnLoadMoreListener(this@MineMusicFragment)
        }

    override fun createObserver() {
        mViewModel.musicSheetListLiveData.observe(viewLifecycleOwner) { onSheetsLoaded(it) }
        // The LiveData lives in the activity-scoped model, so observing it would redeliver the
        // last song list; nulling it first makes that delivery a no-op in onSongListLoaded.
        viewModel.playlistSongsLiveData.value = null
        viewModel.playlistSongsLiveData.observe(viewLifecycleOwner) { onSongListLoaded(it) }
        viewModel.sheetUpdatedLiveData.observe(viewLifecycleOwner) { onPlayStateChanged(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The spinner is shown from the start and hidden by onSheetsLoaded or by the fallback
        // timer in onRefresh.
        mViewBind.swipeLayout.isRefreshing = true
        mViewBind.swipeLayout.setOnPullRefreshListener(this)
        mViewBind.mRecyclerView.adapter = sheetAdapter
        mViewBind.buildSongSheetCl.setOnClickListener { onCreatePlaylistClick(it) }
        mViewBind.importSongSheetCl.setOnClickListener { onImportClick(it) }
    }

    override fun onLoadMore() {
        // The page is raised before the request, so the response for page 2 and later is appended,
        // not set.
        page++
        mViewModel.loadMusicSheets(page)
    }

    override fun onRefresh() {
        page = 1
        mViewModel.loadMusicSheets(page)
        // Fallback timer that hides the spinner even if no data arrives: after 10 s when online,
        // or after 3 s plus a toast when offline. The isVisible check avoids touching the binding
        // while the fragment is hidden.
        val delay = if (NetworkUtil.isOnline(context)) 10000L else {
            ToastUtils.showMessage("当前网络状态异常")
            3000L
        }
        taskLaunch(delay) {
            withContext(Dispatchers.Main) {
                if (isVisible) {
                    mViewBind.swipeLayout.isRefreshing = false
                }
            }
        }
    }

    /**
     * A true value from sheetUpdatedLiveData reloads the list from page 1; false is ignored.
     */
    private fun onPlayStateChanged(play: Boolean) {
        if (play) {
            onRefresh()
        }
    }

    /**
     * A null result leaves the spinner and the rows as they are.
     */
    private fun onSheetsLoaded(data: MusicSheetList?) {
        data?.let {
            mViewBind.swipeLayout.isRefreshing = false
            if (page == 1) {
                sheetAdapter.setList(it.playlists)
            } else {
                sheetAdapter.addData(it.playlists)
            }
            // Example: with total 25 and 10 rows loaded, loadMoreComplete lets the next scroll
            // fire onLoadMore. At 25 rows loadMoreEnd is called, and its true argument (fewer than
            // 5 rows, e.g. 3 sheets) hides the end-of-list footer.
            if (sheetAdapter.data.size < it.total) {
                sheetAdapter.loadMoreModule.loadMoreComplete()
            } else {
                sheetAdapter.loadMoreModule.loadMoreEnd(sheetAdapter.data.size < 5)
            }
        }
    }

    private fun onSongListLoaded(data: SongList?) {
        data?.let {
            // An empty sheet leaves pendingPlay set, so the next non-empty song list delivered is
            // played.
            if (pendingPlay && it.songs.isNotEmpty()) {
                SongQueue.clearSongs()
                val baseSong = it.songs[0]
                // Fetches the first song's URL. The callback copies the singer and album image
                // from the list entry onto the fetched SongData, queues it, shows the control
                // dialog and plays it. A non-numeric songId is passed as a random id from 0 to
                // 999.
                viewModel.loadSongUrl(
                    baseSong.songId,
                    callback = { songData ->
                        songData.singerName = baseSong.singerName
                        songData.albumImg = baseSong.albumImg
                        SongQueue.addOrReplaceSong(songData, isReplace = true)
                        activity?.supportFragmentManager?.beginTransaction()?.let { MusicControlDialog.showInTransaction(it) }
                        MusicControlDialog.getOrCreateInstance().playSong(baseSong.songId.toIntOrNull() ?: (Math.random() * 1000).toInt(), songData.songUrl)
                    }
                )
                // Every song of the sheet is added without a URL, with isReplace = true.
                it.songs.forEach { song ->
                    SongQueue.addOrReplaceSong(
                        SongData(
                            songId = song.songId, songName = song.songName,
                            albumImg = song.albumImg, singerName = song.singerName
                        ),
                        isReplace = true
                    )
                }
                // Taken after the queue is rebuilt, so convert treats this queue as belonging to
                // playlistId.
                playQueue = SongQueue.getSongs()
                // Rows are redrawn after 1 s so that the icons reflect the player once playback
                // has had time to start.
                taskLaunch(1000L) {
                    withContext(Dispatchers.Main) {
                        if (isVisible) {
                            sheetAdapter.notifyDataSetChanged()
                        }
                    }
                }
                pendingPlay = false
            }
        }
    }

    private fun onCreatePlaylistClick(v: View) {
        CreatePlaylistsDialog.newInstance(type = 0)
            .show(childFragmentManager, "CreatePlaylistsDialog")
    }

    private fun onImportClick(v: View) {
        ImportMusicSheetDialog().show(childFragmentManager, "ImportMusicSheetDialog")
    }

    inner class MusicSheetListAdapter(layoutResId: Int) :
        BaseQuickAdapter<MusicSheet, BaseViewHolder>(layoutResId), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: MusicSheet) {
            // The first row never offers the rename/delete menu.
            holder.getView<View>(R.id.more_ll).visibility = if (holder.layoutPosition == 0) View.GONE else View.VISIBLE
            holder.setText(R.id.sheet_name_tv, item.playlistName)
                .setText(R.id.sheet_count_tv, "${item.total}首")
            holder.getView<ImageView>(R.id.cover_iv).load(item.pic, R.mipmap.common_ic_default_head)
            // In this list, rows show the start button and never the add button.
            holder.getView<View>(R.id.add_ll).visibility = View.GONE
            holder.getView<LinearLayout>(R.id.more_ll).setOnClickListener {
                onMoreClick(holder, item, it)
            }
            holder.getView<ConstraintLayout>(R.id.container_cl).setOnClickListener {
                onContainerClick(item, it)
            }
            with(holder.getView<LinearLayout>(R.id.sheet_start_ll)) {
                visibility = View.VISIBLE
                setOnClickListener {
                    onSheetStartClick(item, holder, it)
                }
            }
            //播放队列和当前播放的tag相同，显示playing
            if (PlayerController.isPlaying() && (playlistId == item.playlistId)){
                // Even while the same playlistId is playing, a queue that differs from the
                // snapshot shows the pause icon.
                var change = SongQueue.isListChanged(playQueue,SongQueue.getSongs())
                if (change){
                    holder.getView<ImageView>(R.id.sheet_start_iv).setImageResource(R.mipmap.room_music_sheet_pause)
                } else{
                    holder.getView<ImageView>(R.id.sheet_start_iv).setImageResource(R.mipmap.room_music_sheet_playing)
                }
            }else{
                holder.getView<ImageView>(R.id.sheet_start_iv).setImageResource(R.mipmap.room_music_sheet_pause)
            }

        }

        private fun onSheetStartClick(item: MusicSheet, holder: BaseViewHolder, view: View) {
            // Same sheet: toggle playback; otherwise load and play the tapped sheet
            if (playlistId == item.playlistId) {
                if (PlayerController.isPlaying()) {
                    // The icon is set to the state after pauseOrResume: currently playing shows
                    // pause, and paused shows playing.
                    holder.getView<ImageView>(R.id.sheet_start_iv).setImageResource(R.mipmap.room_music_sheet_pause)
                } else {
                    holder.getView<ImageView>(R.id.sheet_start_iv).setImageResource(R.mipmap.room_music_sheet_playing)
                }
                PlayerController.pauseOrResume()
            }
            // A tap on the current sheet only toggles playback; any other sheet becomes current
            // and is loaded.
            if (playlistId == item.playlistId) return
            playlistId = item.playlistId
            pendingPlay = true
            // This requests the first song page.
            viewModel.loadPlaylistSongs(item.playlistId, 1)
            // Only this row changes at once; the previous sheet's row updates on the delayed
            // notifyDataSetChanged.
            holder.getView<ImageView>(R.id.sheet_start_iv).setImageResource(R.mipmap.room_music_sheet_playing)
        }

        private fun onContainerClick(item: MusicSheet, view: View) {
            LikeMusicListDialog.newInstance(item.playlistId, item.playlistName)
                .show(childFragmentManager, "LikeMusicListDialog")
        }

        private fun onMoreClick(holder: BaseViewHolder, item: MusicSheet, view: View) {
            showSheetMenu(holder.getView(R.id.more_iv), item)
        }
    }

    /**
     * Builds a focusable popup that is dismissed on outside touch. The background drawable is set
     * so that outside taps reach the popup on older Android versions. The offsets place it left of
     * the anchor (anchor width plus 120 px), with its top raised to the anchor's top.
     */
    private fun showSheetMenu(anchorView: View, sheet: MusicSheet) {
        val popupBind = RoomMenuMusicOperateBinding.inflate(layoutInflater)
        val popupWindow = PopupWindow(
            popupBind.root, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            isFocusable = true
            isOutsideTouchable = true
            setBackgroundDrawable(BitmapDrawable())
            showAsDropDown(anchorView, -(anchorView.width + 120), -anchorView.height)
        }
        popupBind.deleteTv.setOnClickListener { onDeleteSheetClick(popupWindow, sheet, it) }
        popupBind.renameTv.setOnClickListener { onEditSheetClick(sheet, popupWindow, it) }
    }

    /**
     * Opens the same dialog as the create button, but with type 1 and the sheet's name and id.
     */
    private fun onEditSheetClick(sheet: MusicSheet, popupWindow: PopupWindow, it: View) {
        CreatePlaylistsDialog.newInstance(
            type = 1, sheetName = sheet.playlistName,
            playlistId = sheet.playlistId
        )
            .show(childFragmentManager, "CreatePlaylistsDialog")
        popupWindow.dismiss()
    }

    private fun onDeleteSheetClick(popupWindow: PopupWindow, sheet: MusicSheet, it: View) {
        val deleteDialog = CustomDialog(
            context, "删除后将清空分类下所有歌曲，\n确定是否删除？", R.string.common_cacel, R.string.common_confirm
        )
        deleteDialog.setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
            override fun onLeftClickListener() {
                deleteDialog.disMiss()
            }

            override fun onRightClickListener() {
                // The confirm dialog closes at once; the empty callback ignores the delete result.
                viewModel.deletePlaylist(sheet.playlistId, sheet.playlistExtraId) {}
                deleteDialog.disMiss()
            }
        })
        deleteDialog.show()
        // The menu closes as soon as the confirmation dialog is shown.
        popupWindow.dismiss()
    }
}
