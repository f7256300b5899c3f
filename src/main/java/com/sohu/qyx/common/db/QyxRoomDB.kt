/*
 * Declares the Room database over four entity tables and exposes one DAO per table. Room generates
 * the implementation that DbManager builds.
 */
package com.sohu.qyx.common.db

import androidx.room.Database
import androidx.room.RoomDatabase

import com.sohu.qyx.common.data.GiftEntity
import com.sohu.qyx.common.data.MsgChatBody
import com.sohu.qyx.common.data.MsgSysBody
import com.sohu.qyx.common.data.PropEntity

/**
 * version must stay equal to the end of the last migration in DbManager, now 8. exportSchema =
 * false means no schema file is written at build time.
 */
@Database(
    entities = [GiftEntity::class, MsgChatBody::class, MsgSysBody::class, PropEntity::class],
    version = 8,
    exportSchema = false
)
abstract class QyxRoomDB : RoomDatabase() {
    abstract fun giftEntityDao(): GiftEntityDao

    abstract fun msgChatDao(): MsgChatDao

    abstract fun msgSysDao(): MsgSYSDao

    abstract fun propPreDao(): PropPreDao
}
