/*
 * Shows the songs of one recommended playlist in a paged list with pull-to-refresh, and lets the
 * user play one song, play all songs, or add a song to a sheet. The page counter decides each
 * request to the view model: refresh resets it to 1 and load-more raises it, while the playlist id
 * "0" requests the chart list instead of a tab list. Loaded lists arrive through
 * tabSongListLiveData, where page 1 replaces the rows and later pages are appended. A change in
 * the activity-shared titleLiveData redraws the rows so the playing song is highlighted. Playback
 * runs in loadSongUrl's callback, which fills SongQueue and shows MusicControlDialog.
 */
package com.sohu.qyx.room.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.databinding.CommonLayoutListEmptyBinding
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.ui.view.CustomLoadMoreView
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout
import com.sohu.qyx.common.util.NetworkUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.common.util.taskRunOnUiThread
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.Song
import com.sohu.qyx.room.data.SongData
import com.sohu.qyx.room.data.SongList
import com.sohu.qyx.room.databinding.RoomFragmentRecommendMusicListBinding
import com.sohu.qyx.room.ui.dialog.AddMusicToSheetDialog
import com.sohu.qyx.room.ui.dialog.MusicControlDialog
import com.sohu.qyx.room.viewModel.RoomViewModel

import app.room.SongQueue

import player.PlayerController

import com.sohu.qyx.common.util.DensityUtils

// 推荐歌单歌曲列表页
class RecommendMusicListFragment  : BaseFragment<RoomViewModel, RoomFragmentRecommendMusicListBinding>(), SuperSwipeRefreshLayout.OnPullRefreshListener, OnLoadMoreListener{

    companion object {
        /**
         * Stores the id under "playlistId"; playlistId reads it back and falls back to an empty
         * string if the arguments lack it.
         */
        fun newInstance(playlistId: String): RecommendMusicListFragment {
            val fragment = RecommendMusicListFragment()
            val args = Bundle()
            args.putString("playlistId",playlistId)
            fragment.arguments = args
            return fragment
        }
        const val TAG = "RecommendMusicListFragment"
    }

    /**
     * Page number of the latest request, starting at 1. It must be set before each request,
     * because onSongListLoaded checks it to choose between replacing and appending.
     */
    private var page = 1
    /**
     * Sent with every request and also used as the end-of-data threshold in onSongListLoaded.
     */
    private val pageSize = 30

    private val playlistId by lazy {
        arguments?.getString("playlistId") ?: ""
    }


    /**
     * Scoped to the host activity; only its titleLiveData is used here.
     */
    private val roomViewModel by activityViewModels<RoomViewModel>()

    /**
     * Built on first access in initView. The empty view's image gets a 60dp top margin only when
     * its layout params are ConstraintLayout params.
     */
    private val songAdapter by lazy {
        SongListAdapter(R.layout.room_item_music_sheet).apply {
            loadMoreModule.loadMoreView = CustomLoadMoreView()
            loadMoreModule.setOnLoadMoreListener(this@RecommendMusicListFragment)
            val emptyView = CommonLayoutListEmptyBinding.inflate(layoutInflater)
            val layoutParams = emptyView.emptyIv.layoutParams as? ConstraintLayout.LayoutParams
            layoutParams?.topMargin = DensityUtils.dp2px(60f)
            setEmptyView(emptyView.root)
        }
    }

    override fun createObserver() {
        mViewModel.tabSongListLiveData.observe(viewLifecycleOwner) {
            onSongListLoaded(it)
        }
        roomViewModel.titleLiveData.observe(viewLifecycleOwner) {
            onPlayingSongChanged(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The spinner starts on and is cleared when a non-null list arrives.
        mViewBind.swipeLayout.isRefreshing = true
        mViewBind.swipeLayout.setOnPullRefreshListener(this)
        mViewBind.mRecyclerView.adapter = songAdapter

        mViewBind.playAllLl.setOnClickListener {
            onAddAllClick(it)
        }
    }

    /**
     * 列表加载更多
     */
    override fun onLoadMore() {
        // Raised before the request so the result is appended; after the first page this sends
        // page 2.
        page += 1
        // The id "0" selects the chart list rather than a tab list.
        if (playlistId == "0"){
            mViewModel.loadChartSongList(page,pageSize)
        }else{
            mViewModel.loadTabSongList(page,pageSize,playlistId)
        }
    }

    override fun onRefresh() {
        page = 1
        if (playlistId == "0"){
            mViewModel.loadChartSongList(page,pageSize)
        }else{
            mViewModel.loadTabSongList(page,pageSize,playlistId)
        }
        // 无论加载成功与否，延时后关闭刷新效果
        var delayTime = 10 * 1000L
        // When offline, a toast is shown and the fallback timeout drops from 10 s to 3 s.
        if (!NetworkUtil.isOnline(context)) {
            ToastUtils.showMessage("当前网络状态异常")
            delayTime = 3 * 1000L
        }
        // Stops the spinner even if no result ever arrives; the isVisible check leaves the view
        // alone while the fragment is hidden.
        taskLaunch(delayTime) {
            taskRunOnUiThread {
                if (isVisible) {
                    mViewBind.swipeLayout.isRefreshing = false
                }
            }
        }
    }

    private fun onSongListLoaded(songList: SongList?) {
        // A null list is ignored, so the spinner and load-more state stay unchanged.
        songList?.let {
            mViewBind.swipeLayout.isRefreshing = false

            if (page == 1) {
                songAdapter.setList(songList.songs)

            } else {
                songAdapter.addData(songList.songs)
            }
            // With pageSize 30, a page of 12 songs ends load-more, while a full page of 30 allows
            // another load-more.
            if (songList.songs.size < pageSize) {
                songAdapter.loadMoreModule.loadMoreEnd()
            } else {
                songAdapter.loadMoreModule.loadMoreComplete()
            }

            // Shows the number of rows loaded so far, not the playlist's full size.
            mViewBind.countTv.text = "(${songAdapter.data.size})"
        }
    }

    /**
     * Inner, so rows can reach the fragment's view model and its fragment managers.
     */
    inner class SongListAdapter(@LayoutRes layoutResId: Int): BaseQuickAdapter<Song, BaseViewHolder>(layoutResId), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: Song) {
            holder.setText(R.id.sheet_count_tv, item.singerName)
                .setText(R.id.sheet_name_tv, item.songName)

            holder.getView<ImageView>(R.id.cover_iv).load(item.albumImg,R.mipmap.common_ic_default_head)
            holder.getView<View>(R.id.more_ll).visibility = View.GONE
            holder.getView<LinearLayout>(R.id.add_ll).setOnClickListener {
                showAddToSheetDialog(item, this@RecommendMusicListFragment, it)
            }
            holder.getView<ConstraintLayout>(R.id.container_cl).setOnClickListener {
                playSong(this@RecommendMusicListFragment, item, this, holder, it)
            }

            // The row is highlighted when the player is playing and its current id, as a string,
            // equals songId. The else branch resets the colours because row views are reused.
            if (PlayerController.isPlaying() && PlayerController.currentMusicId().toString() == item.songId) {
                holder.setTextColor(R.id.sheet_name_tv, context.getColor(R.color.common_34f4e1))
                holder.setTextColor(R.id.sheet_count_tv, context.getColor(R.color.common_34f4e1))
            } else {
                holder.setTextColor(R.id.sheet_name_tv, context.getColor(R.color.common_edf1ff))
                holder.setTextColor(R.id.sheet_count_tv, context.getColor(R.color.common_a0bccc))
            }
        }

        // 添加到歌单
        private fun showAddToSheetDialog(song: Song, fragment: RecommendMusicListFragment, v: View) {
            val addDialog = AddMusicToSheetDialog.newInstance(song.songId, song.albumImgMedium)
            addDialog.show(fragment.childFragmentManager, "AddMusicToSheetDialog")
        }

        // 播放
        private fun playSong(fragment: RecommendMusicListFragment, song: Song, adapter: SongListAdapter, holder: BaseViewHolder, v: View) {
            // Everything runs in the callback once the URL is loaded. notifyItemChanged at the
            // row's layoutPosition redraws that row so the highlight check runs again.
            fragment.mViewModel.loadSongUrl(song.songId) { queue ->
                queue.singerName = song.singerName
                queue.albumImg = song.albumImg
                SongQueue.addOrReplaceSong(queue, true)
                fragment.activity?.supportFragmentManager?.beginTransaction()?.let {
                    MusicControlDialog.showInTransaction(it)
                }
                MusicControlDialog.getOrCreateInstance().playSong(
                    song.songId.toIntOrNull() ?: (Math.random() * 1000).toInt(), queue.songUrl)
                adapter.notifyItemChanged(holder.layoutPosition)
            }
        }

    }

    /**
     * 点击播放全部
     */
    private fun onAddAllClick(view: View) {
        // With no loaded songs, nothing is played or queued.
        if (songAdapter.data.size == 0){
            return
        }
        var firstSong = songAdapter.data[0]

        // Only the first song is played, inside the URL callback.
        mViewModel.loadSongUrl(firstSong.songId) {queue ->
            activity?.supportFragmentManager?.beginTransaction()?.let {
                MusicControlDialog.showInTransaction(it)
            }
            MusicControlDialog.getOrCreateInstance().playSong(
                firstSong.songId.toIntOrNull() ?: (Math.random() * 1000).toInt(), queue.songUrl)
            queue.singerName = firstSong.singerName
            SongQueue.addOrReplaceSong(queue, true)

        }

        // Runs right after the request is issued, not in the callback. Every loaded song, the
        // first included, is queued with only its id, name, singer and cover.
        for (song in songAdapter.data){
            SongQueue.addOrReplaceSong(SongData(0, song.songId,song.songName,
                "", "", "", 0,
                song.singerName, song.albumImg), true)
        }
    }

    /**
     * A null title or a hidden fragment skips the redraw. Otherwise all rows are redrawn so the
     * highlight follows the playing song.
     */
    private fun onPlayingSongChanged(song: String?) {
        if (song == null || !isVisible) {
            return
        }
        songAdapter.notifyDataSetChanged()
    }

}
