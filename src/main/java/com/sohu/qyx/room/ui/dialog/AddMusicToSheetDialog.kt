/*
 * Lets the user pick one of their music sheets as the target for one or more songs, with the
 * sheets listed page by page in a refreshable, load-more list. Pull-to-refresh, load-more and a
 * sheet-updated signal all call RoomViewModel.loadMusicSheets with the shared page counter. Each
 * page arrives through musicSheetListLiveData, where that counter decides whether the page
 * replaces or extends the list. Tapping a sheet adds the songs, may set the sheet's cover, then
 * closes the dialog.
 */
package com.sohu.qyx.room.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.ui.view.CustomLoadMoreView
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.MusicSheet
import com.sohu.qyx.room.databinding.RoomDialogAddMusicToSheetBinding
import com.sohu.qyx.room.viewModel.RoomViewModel
import com.sohu.qyx.common.util.DensityUtils

class AddMusicToSheetDialog : BaseDialogFragment<RoomDialogAddMusicToSheetBinding>(), OnLoadMoreListener,
    SuperSwipeRefreshLayout.OnPullRefreshListener {
    /**
     * onRefresh resets this to 1 and onLoadMore bumps it before requesting, so the observer can
     * read it to tell a first page from a later one.
     */
    private var pageIndex = 1
    private val roomViewModel: RoomViewModel by activityViewModels()
    /**
     * Read once from the arguments written by newInstance; a missing key becomes an empty string.
     */
    private val songIds by lazy {
        arguments?.getString("songIds") ?: ""
    }
    private val albumImg by lazy {
        arguments?.getString("albumImg") ?: ""
    }

    companion object {
        const val TAG = "AddMusicToSheetDialog"

        /**
         * The bundle keys here must match the ones the lazy fields read back.
         */
        fun newInstance(songIds: String, albumImg: String): AddMusicToSheetDialog {
            val dialog = AddMusicToSheetDialog()
            val bundle = Bundle()
            bundle.putString("songIds", songIds)
            bundle.putString("albumImg", albumImg)
            dialog.arguments = bundle
            return dialog
        }
    }

    private val sheetAdapter: MusicSheetListAdapter = MusicSheetListAdapter(R.layout.room_item_music_sheet).apply {
        loadMoreModule.loadMoreView = CustomLoadMoreView()
        loadMoreModule.setOnLoadMoreListener(this@AddMusicToSheetDialog)
        // dismiss runs inside the addSongToSheet callback, so the dialog closes only once that
        // callback fires; it does not wait for the modifySheetPic callback.
        setOnItemClickListener { adapter, _, position ->
            val sheet = adapter.data[position] as MusicSheet
            roomViewModel.addSongToSheet(songIds, sheet.playlistId) {
                // use the album cover as the sheet's picture when one was passed in
                if (albumImg.isNotEmpty()) {
                    roomViewModel.modifySheetPic(albumImg, sheet.playlistId) {

                    }
                }
                dismiss()
            }
        }
    }

    override fun createObserver() {
        roomViewModel.musicSheetListLiveData.observe(viewLifecycleOwner) {
            // A null value is ignored, so the spinner and list stay as they are.
            it?.run {
                mViewBind.swipeRefreshLayout.isRefreshing = false
                if (pageIndex == 1) {
                    sheetAdapter.setList(playlists)
                } else {
                    sheetAdapter.addData(playlists)
                }
                // With total 12, a first page of 10 items calls loadMoreComplete so paging
                // continues; once 12 are held loadMoreEnd(false) keeps the end footer, while a
                // total of 3 gives loadMoreEnd(true), which hides it for short lists.
                if (sheetAdapter.data.size < total) {
                    sheetAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    sheetAdapter.loadMoreModule.loadMoreEnd(sheetAdapter.data.size < 5)
                }
            }
        }
        roomViewModel.sheetUpdatedLiveData.observe(viewLifecycleOwner) {
            // A true value reloads from page 1, so the list reflects the changed sheets.
            if (it) {
                onRefresh()
            }
        }
    }

    override fun setupGravity(): Int {
        return Gravity.CENTER
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        isCancelable = true
    }

    override fun initView() {
        mViewBind.swipeRefreshLayout.apply {
            // The spinner shows until the observer receives a page and clears it.
            isRefreshing = true
            setOnPullRefreshListener(this@AddMusicToSheetDialog)
        }
        mViewBind.rvSheetList.adapter = sheetAdapter
        mViewBind.btnClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onLoadMore() {
        // The counter moves before the request, so the observer sees a page above 1 and appends.
        pageIndex++
        roomViewModel.loadMusicSheets(pageIndex)
    }

    override fun onRefresh() {
        pageIndex = 1
        roomViewModel.loadMusicSheets(pageIndex)
    }

    inner class MusicSheetListAdapter(layoutResId: Int) :
        BaseQuickAdapter<MusicSheet, BaseViewHolder>(layoutResId), LoadMoreModule {
        /**
         * The add and more controls are hidden in this dialog, and the name view gets a fixed
         * 150dp width.
         */
        override fun convert(holder: BaseViewHolder, item: MusicSheet) {
            holder.setText(R.id.sheet_name_tv, item.playlistName)
                .setText(R.id.sheet_count_tv, "${item.total}首")
            holder.getView<ImageView>(R.id.cover_iv).load(item.pic, R.mipmap.common_ic_default_head)
            holder.getView<View>(R.id.add_ll).visibility = View.GONE
            holder.getView<View>(R.id.more_ll).visibility = View.GONE
            holder.getView<TextView>(R.id.sheet_name_tv).run {
                layoutParams?.width = DensityUtils.dp2px(150f)
                isSelected = true
            }
        }
    }
}
