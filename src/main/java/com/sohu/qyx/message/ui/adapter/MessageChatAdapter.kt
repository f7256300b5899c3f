/*
 * Binds a chat conversation list in which each MultiMessageItem is drawn with one of several
 * layouts chosen by its item type: own messages, the other side's messages, system notices and
 * time dividers. The full convert builds the smiley spannable once and then branches on the view
 * type. For message rows, body.auditStatus and body.status decide whether the real text or a
 * filtered placeholder is shown. The update methods find items by seq or msgId, change their body
 * in place and call notifyItemChanged, so the adapter runs convert again for that row. The payload
 * convert only refreshes the head decoration.
 */
package com.sohu.qyx.message.ui.adapter

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.sohu.qyx.common.util.AppContext
import app.chat.TimeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.socket.entity.MultiMessageItem
import com.sohu.qyx.common.socket.smily.SmileyParser
import com.sohu.qyx.common.ui.view.webapp.QFWebViewConfig
import com.sohu.qyx.common.ui.view.webapp.QFWebViewDialog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.PropPreloadUtil
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.message.R

/**
 * Constructed with null data, so the list is empty until data is set.
 */
class MessageChatAdapter : BaseMultiItemQuickAdapter<MultiMessageItem, BaseViewHolder>(null), LoadMoreModule {

    /**
     * The type numbers registered here must match the branches in both convert methods; types 3
     * and 4 share one layout and are bound the same way.
     */
    init {
        addItemType(1, R.layout.message_item_right)
        addItemType(2, R.layout.message_item_left)
        addItemType(5, R.layout.message_item_sys)
        addItemType(4, R.layout.message_item_time)
        addItemType(3, R.layout.message_item_time)
        // Long clicks on the left content and clicks on the head area reach the adapter's child
        // click listeners rather than being handled here.
        addChildLongClickViewIds(R.id.tv_content_l)
        addChildClickViewIds(R.id.head_rl)
    }

    override fun convert(holder: BaseViewHolder, item: MultiMessageItem) {
        val str = item.msg
        // Built once per bind and reused by both message branches, while type 5 parses its plain
        // text as HTML; 4097 is passed as given.
        val messageTxt = SmileyParser(
            AppContext.getContext(),
            str.toString(),
            4097
        ).getSpannableString(true)
        // Text colours for normal and filtered content, used as the names say.
        val green = -13421773
        val red = -2860223
        when (holder.itemViewType) {
            1 -> {
                holder.getView<ImageView>(R.id.iv_user_r).load(
                    CacheUtil.userInfo?.avatar,
                    R.mipmap.common_ic_default_head
                )
                holder.getView<TextView>(R.id.tv_time_r).also { v ->
                    v.text = item.body?.sendTime?.let { TimeUtils.formatRelative(it) }
                    v.visibility = if (item.isVisibleTime) View.VISIBLE else View.GONE
                }
                // An auditStatus of -1 takes precedence over any send status: even a message with
                // status 200 shows the placeholder and the -1 tip.
                if (item.body?.auditStatus == -1) {
                    holder.getView<TextView>(R.id.tv_content_r).also {
                        it.text = "已过滤"
                        it.setTextColor(red)
                        it.movementMethod = LinkMovementMethod.getInstance()
                    }
                    holder.getView<TextView>(R.id.error_tips_tv).also {
                        it.visibility = View.VISIBLE
                        it.text = item.body?.let { body -> getErrorTip(body.auditStatus) }
                    }
                } else if (item.body?.status == 200 || item.body?.status == 0 || item.body?.status == 1) {
                    // Statuses 200, 0 and 1 show the real text; the tip must be hidden explicitly
                    // because a recycled view may still show a tip from an earlier row.
                    holder.setGone(R.id.error_tips_tv, true)
                    holder.getView<TextView>(R.id.tv_content_r).also {
                        it.text = messageTxt
                        it.setTextColor(green)
                        it.movementMethod = LinkMovementMethod.getInstance()
                    }
                } else {
                    // Any other status, for example 500, shows the placeholder with
                    // getErrorTip(500) as the tip; an unlisted code gives an empty tip, but the
                    // tip view is still made visible.
                    holder.getView<TextView>(R.id.tv_content_r).also {
                        it.text = "已过滤"
                        it.setTextColor(red)
                        it.movementMethod = LinkMovementMethod.getInstance()
                    }
                    holder.getView<TextView>(R.id.error_tips_tv).also {
                        it.visibility = View.VISIBLE
                        it.text = item.body?.let { body -> getErrorTip(body.status) }
                    }
                }
                // Own messages take the head decoration from the current user's dress prop in
                // appViewModel, not from the message body.
                PropPreloadUtil.addHeadImgProp(
                    appViewModel.myDressProp.value,
                    holder.getView(R.id.head_svga_iv)
                )
            }
            2 -> {
                holder.getView<ImageView>(R.id.iv_user_l).load(item.body?.avatar, R.mipmap.common_ic_default_head)
                holder.getView<TextView>(R.id.tv_content_l).also {
                    // Incoming messages ignore status and look only at auditStatus.
                    it.text = if (item.body?.auditStatus == -1) "已过滤" else messageTxt
                    it.setTextColor(if (item.body?.auditStatus == -1) red else green)
                    it.movementMethod = LinkMovementMethod.getInstance()
                }
                holder.getView<TextView>(R.id.tv_time_l).also {
                    it.text = item.body?.sendTime?.let { time -> TimeUtils.formatRelative(time) }
                    it.visibility = if (item.isVisibleTime) View.VISIBLE else View.GONE
                }
                holder.getView<TextView>(R.id.error_tips_tv).also {
                    // Visibility is reset on every bind, so a recycled row does not keep an
                    // earlier tip.
                    it.visibility = if (item.body?.auditStatus == -1) View.VISIBLE else View.GONE
                    if (item.body?.auditStatus == -1) {
                        it.text = item.body?.let { body -> getErrorTip(body.auditStatus) }
                    }
                }
                PropPreloadUtil.addHeadImgProp(item.body?.avatarBorder, holder.getView(R.id.head_svga_iv))
            }
            3, 4 -> {
                // Time divider rows carry their display text in msg itself.
                holder.setText(R.id.tv_time_chat, item.msg)
            }
            5 -> {
                holder.setText(R.id.tv_title, item.title)
                holder.getView<TextView>(R.id.tv_content).also {
                    // The plain text of the smiley result is parsed as HTML, so anchor tags become
                    // URLSpans.
                    val spannable = SpannableStringBuilder(Html.fromHtml(messageTxt.toString()))

                    val urls = spannable.getSpans(
                        0,
                        spannable.length,
                        URLSpan::class.java
                    )

                    // Each URLSpan is swapped for an UrlClickableSpan over the same range with the
                    // same flags, then removed, so a tap opens the in-app web dialog instead of
                    // the URLSpan's own click handling.
                    urls.forEach { url ->
                        val start = spannable.getSpanStart(url)
                        val end = spannable.getSpanEnd(url)
                        val flags = spannable.getSpanFlags(url)
                        val clickableSpan = UrlClickableSpan(url)
                        spannable.setSpan(clickableSpan, start, end, flags)
                        spannable.removeSpan(url)
                    }
                    it.text = spannable
                    // Without this movement method, no span in the TextView receives clicks.
                    it.movementMethod = LinkMovementMethod.getInstance()
                }
                holder.setText(R.id.tv_time, item.body?.sendTime?.let { TimeUtils.formatChinese(it) })
            }
        }
    }

    /**
     * Opens the wrapped span's url in QFWebViewDialog with the title bar hidden; the clicked
     * view's context must be a FragmentActivity, or the cast throws ClassCastException.
     */
    class UrlClickableSpan(private val urlSpan: URLSpan) : ClickableSpan() {
        override fun onClick(view: View) {
            val fragmentActivity = view.context as FragmentActivity
            val url = urlSpan.url
            QFWebViewDialog.startWebAction(
                fragmentActivity,
                url,
                QFWebViewConfig().apply {
                    showTitleBar = false
                    backgroundResource = com.sohu.qyx.user.R.mipmap.common_bg
                }
            )
        }
    }

    /**
     * Runs for rebinds that carry payloads: for types 1 and 2 it only refreshes the head
     * decoration, leaving text, time and tips as they were, and other types do nothing.
     */
    override fun convert(holder: BaseViewHolder, item: MultiMessageItem, payloads: List<Any>) {
        when (holder.itemViewType) {
            1 -> {
                PropPreloadUtil.addHeadImgProp(appViewModel.myDressProp.value, holder.getView(R.id.head_svga_iv))
            }
            2 -> {
                PropPreloadUtil.addHeadImgProp(item.body?.avatarBorder, holder.getView(R.id.head_svga_iv))
            }
        }
    }

    /**
     * 判断消息列表中是否存在当前seq
     */
    fun containsSeq(seq: Long): Boolean {
        // Scans every item without stopping early; the result is true if any body has this seq,
        // and false for an empty list.
        var isContains = false
        data.forEachIndexed { _, item ->
            if (item.body?.seq == seq) {
                isContains = true
            }
        }
        return isContains
    }

    /**
     * 按 seq 或 msgId 更新对应消息的审核状态
     */
    fun updateAuditStatus(seq: Long, msgId: Long, auditStatus: Int) {
        data.forEachIndexed { index, item ->
            YLog.v("====showAuditError=$seq", item.body.toString())
            // A seq or msgId that is not positive disables that key, so updateAuditStatus(0, 42,
            // -1) matches only by msgId 42. The return leaves the whole function at the first
            // match, so at most one row is updated.
            if ((seq > 0 && item.body?.seq == seq) || (msgId > 0 && item.body?.msgId == msgId)) {
                item.body?.auditStatus = auditStatus
                notifyItemChanged(index)
                return
            }
        }
    }

    fun updateStatus(seq: Long, status: Int) {
        // Unlike updateAuditStatus, this updates and notifies every item with this seq, and it
        // does not check that seq is positive.
        data.forEachIndexed { index, item ->
            if (item.body?.seq == seq) {
                item.body?.status = status
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Maps a status or auditStatus code to the tip text: for example, 104 gives the sensitive-word
     * message, and both -1 and 502 give the filtered notice. Unlisted codes give an empty string.
     */
    fun getErrorTip(status: Int): String {
        return when (status) {
            500 -> "系统错误，请重试！"
            100 -> "TA已被你拉黑，不能回复你的消息哦～"
            101 -> "对方已开启聊天限制"
            102 -> "对方已开启限制任何陌生人发送私信！"//对方开启限制陌生人私信
            103 -> "对方已开启限制10级以下陌生人发送私信！"//对方开启限制10级以下私信
            104 -> "发送失败，包含敏感词汇！"
            -1, 502 -> "此条信息涉嫌敏感内容，已被过滤处理"
            else -> ""
        }
    }

}
