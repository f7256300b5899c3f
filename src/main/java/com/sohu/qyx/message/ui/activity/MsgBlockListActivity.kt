/*
 * Lists black-listed users with pull-to-refresh and lets the user lift or restore each block from
 * its row. A pull calls loadBlackList. The blockData observer stops the spinner and replaces the
 * adapter's list. Each bound row shows the "解除拉黑" button. Tapping it sends setBlackList with 0 and
 * swaps in block_btn, whose tap asks for confirmation and then sends 1 and swaps back. Tapping the
 * row opens the profile page with a User built from the item.
 */
package com.sohu.qyx.message.ui.activity

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.databinding.CommonLayoutListEmptyBinding
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.socket.entity.User
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.ui.view.SuperSwipeRefreshLayout
import com.sohu.qyx.common.util.IconCacheManager
import com.sohu.qyx.message.R
import com.sohu.qyx.message.data.BlockDataEntityItem
import com.sohu.qyx.message.databinding.MessageActivityBlockListBinding
import com.sohu.qyx.message.veiwModel.MessageListViewModel

class MsgBlockListActivity : BaseActivity<MessageListViewModel, MessageActivityBlockListBinding>(), SuperSwipeRefreshLayout.OnPullRefreshListener {

    override fun createObserver() {
        mViewModel.blockData.observe(this, { data ->
            mViewBind.swipeRefreshLayout.isRefreshing = false
            // A null result keeps the current list, though the spinner is still stopped above.
            if (data != null) {
                adapter.setList(data)
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {

        mViewBind.apply {

            imBack.setOnClickListener { finish() }

            swipeRefreshLayout.apply {
                // Shows the spinner at start. Only the blockData observer turns it off.
                isRefreshing = true
                setOnPullRefreshListener(this@MsgBlockListActivity)
            }

            recyclerView.run {
                adapter = this@MsgBlockListActivity.adapter
            }

            val emptyViewBind = CommonLayoutListEmptyBinding.inflate(layoutInflater)
            // The adapter shows this view whenever its list is empty.
            adapter.setEmptyView(emptyViewBind.root)
        }
    }

    override fun onRefresh() {
        mViewModel.loadBlackList()
    }

    /**
     * A property initializer, so it runs during construction, before initView reads it. It is an
     * inner class, so rows reach mViewModel.
     */
    private val adapter = MsgBlockListAdapter(R.layout.message_item_contact_collection_list)

    inner class MsgBlockListAdapter(layoutResId: Int) : BaseQuickAdapter<BlockDataEntityItem, BaseViewHolder>(layoutResId) {

        override fun convert(holder: BaseViewHolder, item: BlockDataEntityItem) {

            holder.setText(R.id.name_tv, item.nickname)
                .setText(R.id.gender_tv, item.age.toString())
                .setText(R.id.focused_btn, "解除拉黑")
                .setBackgroundResource(R.id.gender_ll, if (item.sex == 1) R.mipmap.main_item_tips_male_icon else R.mipmap.main_item_tips_female_icon)
                .setImageResource(R.id.gender_iv, if (item.sex == 1) R.mipmap.common_ic_boy else R.mipmap.common_ic_girl)
                .setImageResource(R.id.charm_level_iv, with(IconCacheManager) { context.getIdentifier("charm_level_${item.charmLevel}") })
                .setImageResource(R.id.fortune_level_iv, with(IconCacheManager) { context.getIdentifier("fortune_level_${item.fortuneLevel}") })

            // Reset on every bind, so a recycled row or a rebind shows the unblock button again
            // whatever was tapped before.
            holder.getView<View>(R.id.focused_btn).visibility = View.VISIBLE
            holder.getView<View>(R.id.block_btn).visibility = View.GONE

            // An empty avatar URL shows the default head image.
            if (item.avatar.isNotEmpty()) {
                holder.getView<ImageView>(R.id.head_iv).load(item.avatar, R.mipmap.common_ic_default_head)
            } else {
                holder.setImageResource(R.id.head_iv, R.mipmap.common_ic_default_head)
            }

            // Listeners are reassigned on each bind so they use this row's item and holder.
            holder.getView<TextView>(R.id.focused_btn).setOnClickListener {
                mViewModel.setBlackList(item.blackUid, 0)
                it.visibility = View.GONE
                holder.getView<View>(R.id.block_btn).visibility = View.VISIBLE
            }

            holder.getView<TextView>(R.id.block_btn).setOnClickListener {
                // A new dialog on each tap. Cancel only dismisses it, and the buttons keep their
                // state.
                val dialog = CustomDialog(this@MsgBlockListActivity, "提示", SpannableStringBuilder(
                    getString(R.string.message_make_black_list_content)
                ), R.string.common_cacel, R.string.common_confirm)
                dialog.setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
                    override fun onLeftClickListener() {
                        dialog.disMiss()
                    }

                    override fun onRightClickListener() {
                        mViewModel.setBlackList(item.blackUid, 1)
                        // it is the tapped block_btn, captured from the outer click lambda.
                        it.visibility = View.GONE
                        holder.getView<View>(R.id.focused_btn).visibility = View.VISIBLE
                        dialog.disMiss()
                    }

                })
                dialog.show()
            }

            holder.getView<RelativeLayout>(R.id.container_rl).setOnClickListener {
                // The User carries only the avatar, nickname and blackUid from the item. Its other
                // constructor arguments are fixed literals.
                ARouter.getInstance().build("/message/ui/activity/personalDetail")
                    .withParcelable("user",
                        User(item.avatar, "", 0, 0, item.nickname, 0, item.blackUid, 1, 1, 0, -1))
                    .navigation()
            }
        }
    }
}
