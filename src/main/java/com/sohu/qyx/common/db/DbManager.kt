/*
 * Builds and holds the app's single Room database, opened from the file named by dbName the first
 * time db is read. It also supplies the schema migrations from version 2 up to 8. Room chains the
 * Migration objects in order, so a version 4 database runs 4_5, 5_6, 6_7 and 7_8 before it opens.
 * Each step logs and then runs raw SQL.
 */
package com.sohu.qyx.common.db

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.util.YLog

object DbManager {
    private const val dbName: String = "qyxroom"
    private val TagL = "=============DbManager="
    /**
     * The database is built lazily on first read, so BaseApp.app must already be set by then, and
     * later reads return the same instance. fallbackToDestructiveMigration makes Room drop and
     * recreate all tables, losing their rows, when the listed migrations cannot reach version 8
     * (for example from version 1). allowMainThreadQueries stops Room from throwing when DAO calls
     * run on the main thread.
     */
    val db by lazy {
        Room.databaseBuilder(BaseApp.app.applicationContext, QyxRoomDB::class.java, dbName)
            // 字段变更处理
            .fallbackToDestructiveMigration()
            .allowMainThreadQueries()
            .addCallback(DbCreateCallBack)
            .addMigrations(
                ZMigration_2_3,
                ZMigration_3_4,
                ZMigration_4_5,
                ZMigration_5_6,
                ZMigration_6_7,
                ZMigration_7_8
            )
            .build()

    }

    /**
     * Each migration's SQL must leave tables that match what Room expects for the entities, or
     * Room fails its schema check after migrating. A NOT NULL column added to a table with rows
     * needs a DEFAULT so existing rows get a value.
     */
    object ZMigration_2_3:Migration(2,3){
        override fun migrate(database: SupportSQLiteDatabase) {
            YLog.e(TagL, "执行数据库升级: 2~3")
            database.execSQL("ALTER TABLE giftEntity ADD COLUMN localWebpPath TEXT NOT NULL DEFAULT ''")
        }
    }

    object ZMigration_3_4:Migration(3,4){
        override fun migrate(_db: SupportSQLiteDatabase) {
            YLog.e(TagL, "执行数据库升级: 3~4")
            // IF NOT EXISTS keeps this from failing if the table is already there. msgId is the
            // primary key of msgChat, which the seq, avatarBorder and auditStatus steps later
            // extend.
            _db.execSQL("CREATE TABLE IF NOT EXISTS `msgChat` (`msgId` INTEGER NOT NULL, `offlineId` INTEGER NOT NULL, `uid` TEXT, `toUid` TEXT, `nickname` TEXT, `avatar` TEXT, `msgType` INTEGER NOT NULL, `itemType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `content` TEXT, `sendTime` INTEGER NOT NULL, PRIMARY KEY(`msgId`))")
            _db.execSQL("CREATE TABLE IF NOT EXISTS `msgSys` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `readStatus` INTEGER NOT NULL, `publishTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    object ZMigration_4_5:Migration(4,5){
        override fun migrate(_db: SupportSQLiteDatabase) {
            YLog.e(TagL, "执行数据库升级: 4~5")
            // Every existing row gets seq 0, so those rows share one value for the seq-keyed
            // updates in MsgChatDao.
            _db.execSQL("ALTER TABLE msgChat ADD COLUMN `seq` INTEGER NOT NULL DEFAULT 0")
        }
    }

    object ZMigration_5_6:Migration(5,6){
        override fun migrate(_db: SupportSQLiteDatabase) {
            YLog.e(TagL, "执行数据库升级: 5~6")
            _db.execSQL("CREATE TABLE IF NOT EXISTS `propEntity` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `img` TEXT, `upperLeft` TEXT, `upperRight` TEXT, `bottomLeft` TEXT, `bottomRight` TEXT, `background` TEXT, `outerFrame` TEXT, `fontColor` TEXT, PRIMARY KEY(`id`))")
        }
    }

    object ZMigration_6_7:Migration(6,7){
        override fun migrate(_db: SupportSQLiteDatabase) {
            YLog.e(TagL,"执行数据库升级: 6~7")
            // Rows that existed before version 7 get -1 for avatarBorder.
            _db.execSQL("ALTER TABLE msgChat ADD COLUMN `avatarBorder` INTEGER NOT NULL DEFAULT -1")
        }
    }

    object ZMigration_7_8:Migration(7,8){
        override fun migrate(_db: SupportSQLiteDatabase) {
            YLog.e(TagL,"执行数据库升级: 7~8")
            _db.execSQL("ALTER TABLE msgChat ADD COLUMN `auditStatus` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * onCreate runs when the database file is first created, not when an existing file is opened
     * or migrated. Here it only logs the version.
     */
    object DbCreateCallBack : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            YLog.e(TagL, "first onCreate db version: ${db.version}")
        }
    }
}
