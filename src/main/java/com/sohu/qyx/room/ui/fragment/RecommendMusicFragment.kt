/*
 * Shows a strip of recommended-music tabs in a ViewPager and swaps it for a paged song search list
 * while the user searches. initView sets up the single fixed tab, wires the search box and a
 * keyboard listener, and asks the view model for more tabs. createObserver rebuilds the tabs and
 * fills the list from the view model's live data. Keyboard state and the search text together
 * decide whether the tab area or the result list is shown. Tapping a song loads its URL, queues it
 * and plays it through MusicControlDialog.
 */
package com.sohu.qyx.room.ui.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.databinding.CommonLayoutListEmptyBinding
import com.sohu.qyx.common.ext.view.hideSoftKeyboard
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.ext.view.observeKeyboardChange
import com.sohu.qyx.common.ui.view.CustomLoadMoreView
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout
import com.sohu.qyx.common.util.NetworkUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.Song
import com.sohu.qyx.room.databinding.RoomFragmentRecommendMusicBinding
import com.sohu.qyx.room.ui.dialog.AddMusicToSheetDialog
import com.sohu.qyx.room.ui.dialog.MusicControlDialog
import com.sohu.qyx.room.viewModel.RoomViewModel
import com.sohu.qyx.common.util.DensityUtils
import player.PlayerController
import app.room.SongQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

class RecommendMusicFragment : BaseFragment<RoomViewModel, RoomFragmentRecommendMusicBinding>(), OnLoadMoreListener, SuperSwipeRefreshLayout.OnPullRefreshListener {

    /**
     * Set by the keyboard listener and read by the clear button to choose between restoring the
     * tabs at once or only hiding the keyboard.
     */
    private var isKeyboardVisible = false
    /**
     * One-based search page: onRefresh resets it to 1 and onLoadMore increments it. The search
     * observer reads it when results arrive to choose between replacing and appending.
     */
    private var currentPage = 1
    /**
     * Any page shorter than this counts as the last page: 30 songs call loadMoreComplete, 12 songs
     * call loadMoreEnd.
     */
    private val pageSize = 30
    /**
     * The pager adapter counts tabFragments while the indicator counts tabTitles, so both lists
     * must keep the same size and order, with index 0 fixed.
     */
    private val tabFragments = arrayListOf<Fragment>()
    private val tabTitles = arrayListOf("大家在听")
    private val songAdapter by lazy { SongListAdapter(R.layout.room_item_music_sheet) }
    private val pagerAdapter by lazy { MusicTypeTabPagerAdapter(childFragmentManager) }
    /**
     * Kept so that onDestroyView can remove it from the window decor view's tree observer.
     */
    private var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun createObserver() {
        // Each delivered tab list replaces the tabs after the fixed first one, in tabTitles and
        // tabFragments alike, so the two stay index-aligned for the pager and the indicator.
        mViewModel.musicTabLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // subList(1, size) keeps index 0. When only the fixed tab exists, the range is
                // empty and clear does nothing.
                tabTitles.subList(1, tabTitles.size).clear()
                tabFragments.subList(1, tabFragments.size).clear()
                for (pair in it) {
                    tabTitles.add(pair.subject)
                    tabFragments.add(RecommendMusicListFragment.newInstance(pair.playlistId))
                }
                // Setting the adapter again makes the pager query the new count. A limit equal to
                // the tab count, for example 1 + 4 = 5, keeps every page alive.
                mViewBind.viewPager.adapter = pagerAdapter
                mViewBind.viewPager.offscreenPageLimit = tabFragments.size
                // The navigator is rebuilt so that its count and titles match the new lists.
                setupTabIndicator()
            }
        }

        mViewModel.searchSongListLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // A result stops the refresh spinner before the fallback timer in onRefresh does,
                // and it switches from the tabs to the list.
                mViewBind.swipeLayout.isRefreshing = false
                mViewBind.tabLl.isVisible = false
                mViewBind.swipeLayout.isVisible = true
                // Page 1 replaces the list, so a new search drops the old rows, while later pages
                // are appended.
                if (currentPage == 1) {
                    songAdapter.setList(it.songs)
                } else {
                    songAdapter.addData(it.songs)
                }
                if (it.songs.size < pageSize) {
                    songAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    songAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The list is a field that outlives the view, so it is cleared before the fixed first tab
        // is added, leaving exactly one fragment at index 0.
        tabFragments.clear()
        tabFragments.add(RecommendMusicListFragment.newInstance("0"))
        // The tabs arrive later through musicTabLiveData. Until then the pager and indicator show
        // only the fixed tab.
        mViewModel.loadMusicTab()
        mViewBind.swipeLayout.setOnPullRefreshListener(this)
        mViewBind.mRecyclerView.adapter = songAdapter
        mViewBind.viewPager.adapter = pagerAdapter
        mViewBind.viewPager.offscreenPageLimit = tabFragments.size
        setupTabIndicator()
        songAdapter.loadMoreModule.loadMoreView = CustomLoadMoreView()
        songAdapter.loadMoreModule.setOnLoadMoreListener(this)
        // Because of the as? cast, the 60dp top margin is applied only when the empty icon sits in
        // a ConstraintLayout.
        val emptyBind = CommonLayoutListEmptyBinding.inflate(layoutInflater)
        (emptyBind.emptyIv.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            topMargin = DensityUtils.dpToPx(60f)
        }
        songAdapter.setEmptyView(emptyBind.root)
        mViewBind.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The search button and the clear icon are shown only while the field holds text.
                mViewBind.searchBtn.isVisible = s.toString().isNotEmpty()
                mViewBind.delIv.isVisible = s.toString().isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        mViewBind.searchBtn.setOnClickListener {
            // A search always restarts at page 1 with the current text.
            onRefresh()
            it.hideSoftKeyboard()
        }
        mViewBind.delIv.setOnClickListener {
            mViewBind.searchEt.setText("")
            // With the keyboard hidden, the tabs are restored here. Otherwise hiding the keyboard
            // fires the listener, which sees the empty text and restores them.
            if (!isKeyboardVisible) {
                mViewBind.tabLl.isVisible = true
                mViewBind.swipeLayout.isVisible = false
            } else {
                it.hideSoftKeyboard()
            }
        }
        // Showing the keyboard switches to the result list. Hiding it returns to the tabs only
        // when the trimmed text is blank, so results stay on screen after a search. Both happen
        // only while the fragment is visible.
        keyboardListener = activity?.observeKeyboardChange { keyboardVisible ->
            YLog.e("observeKeyboardChange", if (keyboardVisible) "show" else "hide")
            isKeyboardVisible = keyboardVisible
            if (this.isVisible) {
                if (keyboardVisible) {
                    mViewBind.tabLl.isVisible = false
                    mViewBind.swipeLayout.isVisible = true
                } else {
                    if (mViewBind.searchEt.text.toString().trim().isEmpty()) {
                        mViewBind.tabLl.isVisible = true
                        mViewBind.swipeLayout.isVisible = false
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The listener is removed before the view is torn down so that it no longer touches
        // mViewBind.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardListener)
        super.onDestroyView()
    }

    override fun onLoadMore() {
        // Increments first so that the request asks for the next page, using whatever text the
        // field holds now.
        currentPage++
        mViewModel.searchMusic(mViewBind.searchEt.text.toString(), currentPage, pageSize)
    }

    override fun onRefresh() {
        currentPage = 1
        mViewModel.searchMusic(mViewBind.searchEt.text.toString(), currentPage, pageSize)
        // A fallback stops the spinner if no result arrives: after 10 s normally, or 3 s when
        // offline, in which case a toast is also shown.
        var delay = 10000L
        if (!NetworkUtil.isOnline(context)) {
            ToastUtils.showMessage("当前网络状态异常")
            delay = 3000L
        }
        taskLaunch(delay) {
            withContext(Dispatchers.Main) {
                // The isVisible check skips the view update once the fragment is hidden.
                if (isVisible) {
                    mViewBind.swipeLayout.isRefreshing = false
                }
            }
        }
    }

    private fun setupTabIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = tabTitles[index]
                simplePagerTitleView.normalColor = Color.parseColor("#7D9DB4")
                simplePagerTitleView.selectedColor = Color.parseColor("#34F4E1")
                simplePagerTitleView.textSize = 13f
                // Tapping a title selects the page with the same index, which relies on titles and
                // fragments staying aligned.
                simplePagerTitleView.setOnClickListener {
                    mViewBind.viewPager.currentItem = index
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws a fixed-width line, 6dp above the bottom with 3dp rounded
                // ends, in the same colour as the selected title.
                linePagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
                linePagerIndicator.yOffset = UIUtil.dip2px(context, 6.0).toFloat()
                linePagerIndicator.roundRadius = UIUtil.dip2px(context, 3.0).toFloat()
                linePagerIndicator.setColors(Color.parseColor("#34F4E1"))
                return linePagerIndicator
            }
        }
        mViewBind.magicIndicator.navigator = commonNavigator
        // Binding makes the indicator follow the pager's scroll and page changes.
        ViewPagerHelper.bind(mViewBind.magicIndicator, mViewBind.viewPager)
    }

    /**
     * Reads the fragment's lists directly, so the counts follow tabFragments and tabTitles each
     * time the adapter is set.
     */
    inner class MusicTypeTabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return tabFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return tabFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabTitles[position]
        }
    }

    /**
     * Implementing LoadMoreModule gives the adapter the loadMoreModule used for paging.
     */
    inner class SongListAdapter(layoutResId: Int) : BaseQuickAdapter<Song, BaseViewHolder>(layoutResId), LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: Song) {
            holder.setText(R.id.sheet_count_tv, item.singerName).setText(R.id.sheet_name_tv, item.songName)
            holder.getView<ImageView>(R.id.cover_iv).load(item.albumImg, R.mipmap.common_ic_default_head)
            // The overflow control is hidden on every search row.
            holder.getView<View>(R.id.more_ll).isVisible = false
            holder.getView<LinearLayout>(R.id.add_ll).setOnClickListener {
                // The add dialog gets the song id and the medium cover and is shown in this
                // fragment's child fragment manager.
                AddMusicToSheetDialog.newInstance(item.songId, item.albumImgMedium)
                    .show(this@RecommendMusicFragment.childFragmentManager, "AddMusicToSheetDialog")
            }
            holder.getView<ConstraintLayout>(R.id.container_cl).setOnClickListener {
                // The loaded song is given the row's singer and cover before it is queued with
                // addOrReplaceSong(…, true).
                mViewModel.loadSongUrl(item.songId) {
                    it.singerName = item.singerName
                    it.albumImg = item.albumImg
                    SongQueue.addOrReplaceSong(it, true)
                    activity?.supportFragmentManager?.beginTransaction()?.let {
                        MusicControlDialog.showInTransaction(it)
                    }
                    // toIntOrNull turns "123" into 123. A non-numeric id yields null, and a random
                    // value from 0 to 999 is passed instead.
                    MusicControlDialog.getOrCreateInstance().playSong(item.songId.toIntOrNull() ?: (Math.random() * 1000).toInt(), it.songUrl)
                    // Rebinding the row reapplies the playing highlight below.
                    notifyItemChanged(holder.layoutPosition)
                }
            }
            // Matches only when the player is playing and the id's string form equals songId, so
            // 123 matches "123" but not "0123".
            if (PlayerController.isPlaying() && "${PlayerController.currentMusicId()}" == item.songId) {
                holder.setTextColor(R.id.sheet_name_tv, context.getColor(R.color.common_34f4e1))
                holder.setTextColor(R.id.sheet_count_tv, context.getColor(R.color.common_34f4e1))
            } else {
                holder.setTextColor(R.id.sheet_name_tv, context.getColor(R.color.common_edf1ff))
                holder.setTextColor(R.id.sheet_count_tv, context.getColor(R.color.common_a0bccc))
            }
        }
    }
}
