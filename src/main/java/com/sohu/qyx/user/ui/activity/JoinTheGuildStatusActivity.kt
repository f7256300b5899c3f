/*
 * Shows the user's guild membership state from the shared myGuild data in appViewModel.
 * createObserver routes each emitted MyGuildEntity into updateStatus, which picks a layout by its
 * status code. Until a non-null value arrives, only the close button and the help tip set in
 * initView are active.
 */
package com.sohu.qyx.user.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.data.MyGuildEntity
import com.sohu.qyx.common.databinding.CommonViewHeadTitleBinding
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.user.databinding.UserActivityJoinTheGuildStatusBinding
import com.sohu.qyx.user.viewmodel.UserInfoViewModel

class JoinTheGuildStatusActivity :
    BaseActivity<UserInfoViewModel, UserActivityJoinTheGuildStatusBinding>() {

    private val headBinding by lazy { CommonViewHeadTitleBinding.bind(mViewBind.root) }

    override fun initView(savedInstanceState: Bundle?) {
        val headBinding = CommonViewHeadTitleBinding.bind(mViewBind.root)
        headBinding.closeIv.setOnClickListener { onCloseClick(it) }
        mViewBind.tipsTv.text = "如寻求帮助请与四更客服联系\n${CacheUtil.customerServiceQQ}"
    }

    /**
     * Status 0 or 3 opens JoinTheGuildActivity on top of this screen. Status 1 shows the
     * in-progress layout with the help tip, and status 2 shows the certified layout with the
     * guild's name and fid. Any other code changes nothing beyond the close listener.
     */
    private fun updateStatus(data: MyGuildEntity?) {
        data ?: return
        headBinding.closeIv.setOnClickListener { onBackClick(it) }
        when(data.status){
            0,3->{
                startActivity(Intent(this, JoinTheGuildActivity::class.java))
            }
            1->{
                headBinding.titleTv.text = "加入公会"
                mViewBind.statusIngCl.isVisible = true
                mViewBind.certifiedCl.isVisible = false
                mViewBind.tipsTv.isVisible = true
            }
            2->{
                headBinding.titleTv.text = "我的公会"
                mViewBind.statusIngCl.isVisible = false
                mViewBind.certifiedCl.isVisible = true
                mViewBind.tipsTv.isVisible = false
                // Kotlin string templates print null for a null value, so a missing info object
                // shows as text rather than falling back to a default.
                mViewBind.guildNameTv.text = "${data.info?.name}公会 ID：${data.info?.fid}"
            }
            else->{

            }
        }
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onCloseClick(view: View) {
        finish()
    }

    override fun createObserver() {
        appViewModel.myGuild.observe(this){
            updateStatus(it)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .titleBar(headBinding.headViewRl)
            .init()
    }
}
