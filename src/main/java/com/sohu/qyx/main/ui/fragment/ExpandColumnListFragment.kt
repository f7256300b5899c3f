/*
 * A fragment shows a paged list of users with pull-to-refresh, and opens a user's room when the
 * user taps a row. A refresh resets the page to 1 and a load-more raises it by one; both ask
 * MainViewModel.loadExpandList for pages of 20. Results come back through expandListData, which
 * createObserver observes, and applyExpandEntity then replaces or appends rows and decides whether
 * more pages remain. The page counter is the only paging state, and it changes before the request
 * is sent.
 */
package com.sohu.qyx.main.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.ext.util.addHomeLog
import com.sohu.qyx.common.ext.view.addScrollListenner
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.services.IRoomService
import com.sohu.qyx.common.ui.view.CustomLoadMoreView
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout
import com.sohu.qyx.common.util.IconCacheManager
import com.sohu.qyx.common.util.PropPreloadUtil
import com.sohu.qyx.common.util.taskLaunch
import com.sohu.qyx.main.R
import com.sohu.qyx.main.data.IndexExpandEntity
import com.sohu.qyx.main.data.User
import com.sohu.qyx.main.databinding.MainExpandColumnListBinding
import com.sohu.qyx.main.viewmodel.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExpandColumnListFragment: BaseFragment<MainViewModel, MainExpandColumnListBinding>(),
   OnLoadMoreListener, SuperSwipeRefreshLayout.OnPullRefreshListener {

   private val pageSize = 20
   /**
    * Page number of the last request, counted from 1.
    */
   private var page = 1

   /**
    * Built on first access in initView, after mViewBind exists; it routes load-more back to this
    * fragment and row taps to IRoomService through ARouter.
    */
   private val adapter: ExpandColumnListAdapter by lazy {
      ExpandColumnListAdapter(R.layout.main_item_index_expand_column).apply {
         onAttachedToRecyclerView(mViewBind.recyclerView)
         loadMoreModule.loadMoreView = CustomLoadMoreView()
         loadMoreModule.setOnLoadMoreListener(this@ExpandColumnListFragment)
         setOnItemClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, _: View, position: Int ->
            val user = baseQuickAdapter.data[position] as User
            val roomService = ARouter.getInstance().navigation(IRoomService::class.java)
            // The room id is converted to Int before entering the room.
            roomService.enterRoom(user.rid.toInt())
         }
      }
   }

   override fun initView(savedInstanceState: Bundle?) {
      with(mViewBind) {
         // The spinner starts on; it is cleared only when a non-null entity reaches
         // applyExpandEntity or when the timeout in onRefresh runs.
         swipeLayout.setRefreshing(true)
         swipeLayout.setOnPullRefreshListener(this@ExpandColumnListFragment)
         recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ExpandColumnListFragment.adapter
            // The view cache holds one page's worth of rows.
            setItemViewCacheSize(pageSize)
            addScrollListenner { }
         }
      }
   }

   override fun onLoadMore() {
      addHomeLog("ExpandColumnListFragment onLoadMore->")
      // The page advances before the request, so the view model always receives the page being
      // asked for.
      page++
      mViewModel.loadExpandList(page, pageSize)
   }

   override fun onRefresh() {
      addHomeLog("ExpandColumnListFragment onRefresh->")
      page = 1
      mViewModel.loadExpandList(page, pageSize)
      // Stop the refresh indicator after a timeout in case no data arrives
      taskLaunch(10000L) {
         // Views are touched only on the main thread, and only while the fragment is visible.
         withContext(Dispatchers.Main) {
            if (this@ExpandColumnListFragment.isVisible) {
               mViewBind.swipeLayout.setRefreshing(false)
            }
         }
      }
   }


   /**
    * A null entity is ignored and leaves the spinner running; a non-null entity stops the spinner
    * even when users is null.
    */
   private fun applyExpandEntity(entity: IndexExpandEntity?) {
      if (entity != null) {
         mViewBind.swipeLayout.setRefreshing(false)
         if (entity.users == null) {
            return
         }
         // Whether to replace or append follows the page reported in the entity, not the local
         // counter.
         if (entity.page == 1) {
            adapter.setList(entity.users)
         } else {
            adapter.addData(entity.users!!)
         }

         // For example, page 2 with size 20 and total 45 gives 40 < 45, so more can load; page 3
         // gives 60 ≥ 45, so loading ends.
         if (entity.page * entity.size < entity.total) {
            adapter.loadMoreModule.loadMoreComplete()
         } else {
            adapter.loadMoreModule.loadMoreEnd()
         }
      }
   }

   override fun createObserver() {
      // The observer is tied to this fragment's lifecycle.
      mViewModel.expandListData.observe(this) { applyExpandEntity(it) }
   }

   inner class ExpandColumnListAdapter(layoutResId: Int) :
      BaseQuickAdapter<User, BaseViewHolder>(layoutResId), LoadMoreModule {

      override fun convert(holder: BaseViewHolder, item: User) {
         holder.setIsRecyclable(false)
         // A sex of 1 selects the male label, icons and background, and any other value selects
         // the female ones; a status of 0 shows closed, and any other value shows in party.
         holder.setText(R.id.title_tv, item.nickname)
            .setText(R.id.gender_tv, if (item.sex == 1) "男" else "女")
            .setText(R.id.status_tv, if (item.status == 0) "已关闭" else "派对中")
         holder.setBackgroundResource(
            R.id.gender_ll,
            if (item.sex == 1) R.mipmap.main_item_tips_male_icon else R.mipmap.main_item_tips_female_icon
         )
         holder.setImageResource(
            R.id.gender_iv,
            if (item.sex == 1) R.mipmap.common_ic_boy else R.mipmap.common_ic_girl
         )
         // The level image is looked up by name, so level 3 resolves fortune_level_3.
         val color = with(IconCacheManager) { context.getIdentifier("fortune_level_" + item.level) }
         holder.setImageResource(R.id.grade_iv, color)
         // An empty avatar string skips image loading.
         if (item.avatar.isNotEmpty()) {
            holder.getView<ImageView>(R.id.avatar_iv)
               .load(item.avatar, R.mipmap.common_ic_default_head)
         }
         PropPreloadUtil.addHeadImgProp(item.avatarBorder, holder.getView<SVGAImageView>(R.id.avatar_svga))
      }
   }
}
