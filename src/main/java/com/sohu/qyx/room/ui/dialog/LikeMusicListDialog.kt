/*
 * Shows a bottom-anchored dialog that pages through one playlist's songs using the activity-scoped
 * RoomViewModel. Pull-to-refresh resets to page 1 and reaching the list end requests the next
 * page. Both results arrive through playlistSongsLiveData, where the current page decides whether
 * rows are replaced or appended. Tapping a row or the play-all button fetches a song URL, queues
 * it in SongQueue, shows MusicControlDialog and starts playback. Each row also opens a dialog for
 * adding the song to a sheet and a popup menu for deleting it from this playlist.
 */
package com.sohu.qyx.room.ui.dialog

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.databinding.CommonLayoutListEmptyBinding
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.ui.view.CustomLoadMoreView
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout
import com.sohu.qyx.common.util.NetworkUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.Song
import com.sohu.qyx.room.data.SongData
import com.sohu.qyx.room.databinding.RoomDialogLikeMusicListBinding
import com.sohu.qyx.room.databinding.RoomMenuMusicOperateBinding
import com.sohu.qyx.room.viewModel.RoomViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player.PlayerController
import app.room.SongQueue
import com.sohu.qyx.common.util.DensityUtils

/**
 * The class is its own load-more and pull-refresh listener, so the adapter and swipe layout call
 * back into onLoadMore and onRefresh.
 */
@SuppressLint("SetTextI18n")
class LikeMusicListDialog : BaseDialogFragment<RoomDialogLikeMusicListBinding>(), OnLoadMoreListener,
    SuperSwipeRefreshLayout.OnPullRefreshListener {

    /**
     * This is the 1-based page last requested. The observer compares it with 1 to choose between
     * replacing and appending, so it must change before the request is sent.
     */
    private var page = 1
    /**
     * Both arguments come from the bundle built by newInstance and fall back to an empty string
     * when absent.
     */
    private val name: String by lazy { arguments?.getString("name") ?: "" }
    private val playlistId: String by lazy { arguments?.getString("playlistId") ?: "" }
    /**
     * The view model is scoped to the activity, so its LiveData outlives this dialog and is shared
     * with the rest of the room screen.
     */
    private val viewModel: RoomViewModel by activityViewModels()
    /**
     * The adapter is built lazily on first use in initView, which is when layoutInflater is
     * available for the empty view.
     */
    private val adapter: SongListAdapter by lazy {
        SongListAdapter(R.layout.room_item_music_sheet).apply {
            loadMoreModule.loadMoreView = CustomLoadMoreView()
            loadMoreModule.setOnLoadMoreListener(this@LikeMusicListDialog)
            setEmptyView(
                CommonLayoutListEmptyBinding.inflate(layoutInflater).run {
                    // The 60dp top margin is applied only when the empty icon sits in a
                    // ConstraintLayout.
                    emptyIv.layoutParams?.let {
                        if (it is ConstraintLayout.LayoutParams) {
                            it.topMargin = DensityUtils.dp2px(60f)
                        }
                    }
                    root
                }
            )
        }
    }

    companion object {
        const val TAG = "LikeMusicListDialog"
        fun newInstance(playlistId: String, name: String): LikeMusicListDialog {
            return LikeMusicListDialog().apply {
                val bundle = Bundle()
                bundle.putString("playlistId", playlistId)
                bundle.putString("name", name)
                arguments = bundle
            }
        }
    }

    /**
     * Resetting page to 1 makes the next result replace the whole list instead of appending to it.
     */
    override fun onRefresh() {
        page = 1
        viewModel.loadPlaylistSongs(playlistId, page)
        // Stop the refresh indicator after a timeout, sooner when offline
        var delayTime = 10000L
        if (!NetworkUtil.isOnline(context)) {
            delayTime = 3000L
            ToastUtils.showMessage("当前网络状态异常")
        }
        taskLaunch(delayTime) {
            withContext(Dispatchers.Main) {
                // The isVisible check keeps the binding untouched if the dialog has been dismissed
                // before the delay ends.
                if (isVisible) {
                    mViewBind.swipeLayout.isRefreshing = false
                }
            }
        }
    }

    override fun onLoadMore() {
        page += 1
        viewModel.loadPlaylistSongs(playlistId, page)
    }

    override fun createObserver() {
        // LiveData replays its last value to a new observer, so clearing it first stops songs from
        // an earlier playlist from being shown here.
        viewModel.playlistSongsLiveData.value = null
        viewModel.playlistSongsLiveData.observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            mViewBind.swipeLayout.isRefreshing = false
            mViewBind.countTv.text = "(${it.total})"
            if (page == 1) {
                adapter.setList(it.songs)
            } else {
                adapter.addData(it.songs)
            }
            // For example, with total 45 and 20 rows loaded, paging continues. Once all 45 are
            // loaded, paging ends. The end view is hidden when fewer than 5 rows exist, for
            // example a total of 3.
            if (adapter.data.size < it.total) {
                adapter.loadMoreModule.loadMoreComplete()
            } else {
                adapter.loadMoreModule.loadMoreEnd(adapter.data.size < 5)
            }
        })
        // Any non-null title value redraws every row so the highlight of the playing song follows
        // the player.
        viewModel.titleLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null && isVisible) {
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        // With no dimming and a cancelable dialog, the screen behind stays visible and a back
        // press or outside tap closes the list.
        isCancelable = true
        window.setDimAmount(0.0f)
    }

    override fun setupGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initView() {
        // MusicControlDialog is shown alongside this dialog each time it appears.
        dialog?.setOnShowListener {
            activity?.supportFragmentManager?.let { fragmentManager ->
                MusicControlDialog.showDialog(fragmentManager)
            }
        }
        mViewBind.titleTv.text = name
        mViewBind.titleTv.isSelected = true
        // The indicator starts spinning and stays on until the first playlistSongsLiveData value
        // turns it off.
        mViewBind.swipeLayout.isRefreshing = true
        mViewBind.swipeLayout.setOnPullRefreshListener(this)
        mViewBind.recyclerView.adapter = adapter
        mViewBind.backIv.setOnClickListener { dismiss() }
        mViewBind.playAllLl.setOnClickListener {
            if (adapter.data.size == 0) return@setOnClickListener
            // The queue is emptied so that only this playlist's loaded rows are queued. Rows on
            // unloaded pages are not added.
            SongQueue.clearSongs()
            val firstSong = adapter.data[0]
            // Only the first song's URL is fetched. The callback copies the singer and cover onto
            // the returned SongData before queuing and playing it.
            viewModel.loadSongUrl(firstSong.songId) {
                it.singerName = firstSong.singerName
                it.albumImg = firstSong.albumImg
                SongQueue.addOrReplaceSong(it, true)
                activity?.supportFragmentManager?.beginTransaction()?.let { transaction ->
                    MusicControlDialog.showInTransaction(transaction)
                }
                // Song ids are strings. A non-numeric id falls back to a random number from 0 to
                // 999 for the player.
                MusicControlDialog.getOrCreateInstance().playSong(
                    firstSong.songId.toIntOrNull() ?: (Math.random() * 1000).toInt(),
                    it.songUrl
                )
            }
            // Every loaded row is queued as SongData without a URL, starting with the first row.
            adapter.data.forEach {
                SongQueue.addOrReplaceSong(
                    SongData(songName = it.songName, albumImg = it.albumImg, singerName = it.singerName, songId = it.songId),
                    true
                )
            }
        }
    }

    /**
     * This is an inner class so rows can reach viewModel, childFragmentManager, activity and
     * showMoreMenu.
     */
    inner class SongListAdapter(layoutResId: Int) :
        BaseQuickAdapter<Song, BaseViewHolder>(layoutResId), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: Song) {
            holder.setText(R.id.sheet_count_tv, item.singerName)
                .setText(R.id.sheet_name_tv, item.songName)
                .getView<ImageView>(R.id.cover_iv).load(item.albumImg, R.mipmap.common_ic_default_head)
            holder.getView<LinearLayout>(R.id.add_ll).setOnClickListener {
                AddMusicToSheetDialog.newInstance(item.songId, item.albumImgMedium).show(
                    childFragmentManager, "AddMusicToSheetDialog"
                )
            }
            val view = holder.getView<LinearLayout>(R.id.more_ll)
            view.setOnClickListener {
                // The more icon is passed as the popup anchor, and the row's current layout
                // position is passed as the index to remove on delete.
                showMoreMenu(holder.getView(R.id.more_iv), item, holder.layoutPosition)
            }
            holder.getView<ConstraintLayout>(R.id.container_cl).setOnClickListener {
                viewModel.loadSongUrl(item.songId) {
                    it.singerName = item.singerName
                    it.albumImg = item.albumImg
                    SongQueue.addOrReplaceSong(it, true)
                    activity?.supportFragmentManager?.beginTransaction()?.let { transaction ->
                        MusicControlDialog.showInTransaction(transaction)
                    }
                    MusicControlDialog.getOrCreateInstance().playSong(
                        item.songId.toIntOrNull() ?: (Math.random() * 1000).toInt(),
                        it.songUrl
                    )
                    // The tapped row is redrawn after playback starts so that its highlight can
                    // change.
                    notifyItemChanged(holder.layoutPosition)
                }
            }
            // The player id is compared as text. For example, 123 matches "123" but not "0123",
            // and nothing is highlighted while playback is paused.
            if (PlayerController.isPlaying() && PlayerController.currentMusicId().toString() == item.songId) {
                holder.setTextColor(R.id.sheet_name_tv, context.getColor(R.color.common_34f4e1))
                    .setTextColor(R.id.sheet_count_tv, context.getColor(R.color.common_34f4e1))
            } else {
                holder.setTextColor(R.id.sheet_name_tv, context.getColor(R.color.common_edf1ff))
                    .setTextColor(R.id.sheet_count_tv, context.getColor(R.color.common_a0bccc))
            }
        }
    }

    /**
     * Shows a small operation menu next to the anchor icon, with only the delete action visible.
     */
    private fun showMoreMenu(view: View, song: Song, index: Int) {
        val contentView = RoomMenuMusicOperateBinding.inflate(layoutInflater)
        // Because the popup is focusable and outside-touchable with a background set, a tap
        // outside it dismisses it.
        val popupWindow = PopupWindow(contentView.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        // The popup moves left by the anchor width plus 120 pixels and up by the anchor height, so
        // it sits level with and to the left of the icon.
        popupWindow.showAsDropDown(
            view,
            -(view.width + 120),
            -view.height
        )
        with(contentView) {
            renameTv.visibility = View.GONE
            lineView.visibility = View.GONE
            deleteTv.setOnClickListener {
                // The row is removed only in the success callback, but the popup closes at once
                // without waiting for the result.
                viewModel.deleteSongsFromSheet(song.songId, playlistId, song.songExtraId) {
                    adapter.removeAt(index)
                    ToastUtils.showMessage("删除成功")
                }
                popupWindow.dismiss()
            }
        }
    }

}
