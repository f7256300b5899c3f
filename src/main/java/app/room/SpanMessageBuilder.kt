/*
 * Builds the styled chat-room lines as SpannableStringBuilder text wrapped in MessageItem: admin
 * changes, cross-room broadcasts, chat, room entries and gifts. Nicknames get a UserNameSpan that
 * opens UserInfoDialog through the given FragmentManager, and a broadcast's trailing link gets a
 * BroadcastRoomSpan that starts RoomActivity for its roomId. Chat and gift titles append user
 * badges through IconCacheManager after the nickname. Gift messages are asynchronous: Glide loads
 * the icon into a DrawableSpanTarget that appends it and the count, and only then is the finish
 * callback invoked.
 */
package app.room

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.fragment.app.FragmentManager
import chat.emoji.SmileyTable
import chat.emoji.SmileyText
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.sohu.qyx.chat.entity.MessageItem
import com.sohu.qyx.chat.last.ws.BroadcastBody
import com.sohu.qyx.chat.last.ws.ChatBody
import com.sohu.qyx.chat.last.ws.EnterBody
import com.sohu.qyx.common.util.AppContext
import com.sohu.qyx.common.util.CenterImageSpan
import com.sohu.qyx.common.util.DensityUtils
import com.sohu.qyx.common.util.IconCacheManager
import com.sohu.qyx.room.ui.activity.RoomActivity
import com.sohu.qyx.room.ui.dialog.UserInfoDialog

object SpanMessageBuilder {

    /**
     * The receiver is the admin flag: 1 yields the appointment text, any other value the removal
     * text, coloured in full and wrapped as a type-0 item.
     */
    fun Int.buildAdminChangeMessage() = SpannableStringBuilder().apply {
        append(if (this@buildAdminChangeMessage == 1) "您已被设为管理员，拥有派对管理权限！" else "您已被解除管理员职位！")
        setSpan(ForegroundColorSpan(0xff2ac6eb.toInt()), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }.let {
        MessageItem(0, false, it)
    }

    fun BroadcastBody.buildBroadcastMessage(fragmentManager: FragmentManager) =
        SpannableStringBuilder().apply {
            //< 昵称 在 XXXXX 派对 进入>
            append("${this@buildBroadcastMessage.nickname} ")
            // Applied before anything else is appended, so the clickable range 0..length covers
            // the nickname plus its trailing space only.
            setSpan(
                createUserNameSpan(this@buildBroadcastMessage.uid, fragmentManager, -0x114fb5),
                0, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(" 在 ${this@buildBroadcastMessage.title}")
            // The colour range is the last title.length characters, which is exactly the title
            // just appended after " 在 ".
            setSpan(
                ForegroundColorSpan(-0x114fb5),
                length - this@buildBroadcastMessage.title.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            append(" 派对说： ")
            append(
                SmileyText(
                    AppContext.getAppContext(),
                    this@buildBroadcastMessage.msg,
                    SmileyTable.TYPE_NORMAL
                ).buildText(true)
            )
            // Remembered so the room-entry span covers only the "   进入>" tail, not the message
            // body.
            val start = length
            //<  点击进入>
            append("   进入>")
            setSpan(BroadcastRoomSpan(this@buildBroadcastMessage), start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

    fun ChatBody.buildChatMessage(fragmentManager: FragmentManager) =
        SpannableStringBuilder().let {
            //< @对方昵称 + 内容
            if (!tuserName.isNullOrEmpty()) {
                it.append("@$tuserName ")
                // The mention span starts at 0 because the mention is the first text; without a
                // tuserId the name is shown but not clickable.
                if (tuserId != null) it.setSpan(
                    createUserNameSpan(
                        tuserId!!,
                        fragmentManager,
                        -0x132ac0
                    ),
                    0,
                    it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            it.append(
                SmileyText(AppContext.getAppContext(), content, SmileyTable.TYPE_NORMAL).buildText(
                    true
                )
            )
            val item = MessageItem(MessageItem.TYPE_CHAT_MSG, false, it)
            // The raw ChatBody travels with the item alongside its styled text.
            item.payload = this
            item.title = SpannableStringBuilder().let {
                it.append(nickname)
                it.setSpan(
                    createUserNameSpan(uid, fragmentManager),
                    0,
                    it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                it.append(" ")
                IconCacheManager.buildUserSpanString(
                    it,
                    ifAdmin,
                    fortuneLevel,
                    charmLevel
                )
                it
            }
            item
        }

    private fun createUserNameSpan(
        uid: String,
        manager: FragmentManager,
        color: Int = 0xff33f4e1.toInt()
    ): ClickableSpan = UserNameSpan(uid, manager, color)

    /**
     * fragmentManager is optional: without it the nickname is plain text; height is forwarded to
     * the badge builder and defaults to 20 dp.
     */
    fun EnterBody.buildEnterMessage(
        fragmentManager: FragmentManager? = null,
        height: Int = DensityUtils.dp2px(20f)
    ): MessageItem {
        val title = SpannableStringBuilder(nickname).let { builder ->
            if (fragmentManager != null) builder.setSpan(
                createUserNameSpan(uid, fragmentManager),
                0,
                nickname.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(" ")
            IconCacheManager.buildUserSpanString(
                builder,
                ifAdmin,
                fortuneLevel,
                charmLevel,
                height
            )
            //< 加入派对
            builder.append(" 加入派对")
            builder
        }
        val item = MessageItem(0, false, title)
        item.payload = this
        item.itemType = MessageItem.TYPE_ENTER_MSG
        return item
    }


    /**
     * 礼物消息：内容 + 收礼人 + 礼物名称 + 礼物图标 + 数量
     */
    fun ChatBody.buildGiftMessage(
        context: Context, fragmentManager: FragmentManager, giftName: String, giftUrl: String,
        giftCount: Int, finish: (content: MessageItem) -> Unit
    ) {
        // Example: content "送给", tuserName "Bob", giftName "Rose" gives "送给 Bob Rose " of length
        // 12; bold covers 2..12 and the colour covers 7..12, the gift name and its trailing space.
        val giftText = content + " " + tuserName + " " + giftName + " "
        val builder =
            SpannableStringBuilder(giftText)
                .apply {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        this@buildGiftMessage.content.length,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(0xff33f4e1.toInt()),
                        (this@buildGiftMessage.content + " " + this@buildGiftMessage.tuserName + " ").length,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
        // 加载礼物图标
        loadGiftIcon(builder, context, giftUrl, giftCount) {
            // Runs from the Glide target on both success and failure, so a failed icon still
            // yields a message, just without the icon and count.
            val item = MessageItem(MessageItem.TYPE_CHAT_MSG, false, builder)
            item.title = SpannableStringBuilder().let {
                it.append(nickname)
                it.setSpan(
                    createUserNameSpan(uid, fragmentManager),
                    0,
                    it.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                it.append(" ")
                IconCacheManager.buildUserSpanString(
                    it,
                    ifAdmin,
                    fortuneLevel,
                    charmLevel
                )
                it
            }
            finish(item)
        }
    }

    /**
     * Glide target that appends the gift icon and count to builder once the drawable arrives;
     * start is the builder length recorded before the request.
     */
    private class DrawableSpanTarget(
        private val builder: SpannableStringBuilder,
        private val start: Int, private val count: Int,
        private val onLoaded: () -> Unit
    ) : CustomTarget<Drawable>() {

        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            // The "*" at start is a placeholder the image span covers; with start 12, the icon
            // sits on 12..13, then "*3" is appended and 13..16 (" *3") is coloured.
            builder.append("* ")
            // A fixed 40x40 pixel size, independent of screen density.
            resource.setBounds(0, 0, 40, 40)
            val imageSpan = CenterImageSpan(resource)
            builder.setSpan(imageSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append("*$count")
            builder.setSpan(
                ForegroundColorSpan(-0xcc0b1f),
                start + 1,
                builder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            onLoaded()
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            onLoaded()
        }
    }

    private fun loadGiftIcon(
        builder: SpannableStringBuilder,
        context: Context, url: String, count: Int, onLoaded: () -> Unit
    ) {
        // The icon position is fixed here, before the asynchronous load, so it lands right after
        // the gift text.
        val start = builder.length
        Glide.with(context)
            .load(url)
            .into(DrawableSpanTarget(builder, start, count, onLoaded))
    }

    private class BroadcastRoomSpan(private val body: BroadcastBody) : ClickableSpan() {

        /**
         * Drawn bold in a fixed colour without the default link underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = -0xcc0e1e
            ds.isFakeBoldText = true
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            RoomActivity.startAction(AppContext.getAppContext(), body.roomId)
        }
    }

    private class UserNameSpan(
        private val userId: String, private val fragmentManager: FragmentManager,
        private val color: Int
    ) : ClickableSpan() {

        /**
         * Fixes the name size at 13 dp regardless of the surrounding text size, bold and without
         * underline, in the colour given at creation.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = color
            ds.isFakeBoldText = true
            ds.isUnderlineText = false
            ds.textSize = DensityUtils.dp2px(13f).toFloat()
        }

        override fun onClick(widget: View) {
            // Shows the profile dialog for this userId via the FragmentManager captured when the
            // message was built.
            UserInfoDialog.newInstance(userId).show(fragmentManager, "UserInfoDialog")
        }
    }


}
