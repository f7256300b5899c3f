/*
 * Holds one conversation-list entry (avatar, last message details, pin state, unread count, item
 * type, audit state) and lets it pass between Android components through a Parcel. The secondary
 * constructor reads the fields in exactly the order writeToParcel writes them, and CREATOR lets
 * the framework rebuild instances from that Parcel.
 */
package com.sohu.qyx.common.socket.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class User(
    // 用户头像Url
    var avatar: String?,
    // 最后一条消息
    var lastChatContent: String?,
    // 最后一条消息时间
    var lastChatTime: Long,
    // 最后一条消息类型
    var lastMsgType: Int,
    // 昵称
    var nickname: String?,
    // 置顶状态
    var topStatus: Int,
    // 会话id
    var uid: String?,
    // 未读消息数
    var unReadCount: Int,
    // 列表条目类型
    var itemType: Int,
    // 最后消息的审核状态
    var lastAuditStatus: Int,
    var avatarBorder: Int
) : Parcelable {
    /**
     * Reads must follow the same order and types as writeToParcel; any mismatch shifts values into
     * the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(lastChatContent)
        parcel.writeLong(lastChatTime)
        parcel.writeInt(lastMsgType)
        parcel.writeString(nickname)
        parcel.writeInt(topStatus)
        parcel.writeString(uid)
        parcel.writeInt(unReadCount)
        parcel.writeInt(itemType)
        parcel.writeInt(lastAuditStatus)
        parcel.writeInt(avatarBorder)
    }

    /**
     * Zero means none of the written fields carries a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
