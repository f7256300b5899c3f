/*
 * Declares the Room queries for the giftEntity table, with lookups and updates by id. Room
 * generates the implementation, reached through QyxRoomDB.giftEntityDao(). Single-column getters
 * and setters read or write one remote or local file path per gift without rewriting the whole
 * row.
 */
package com.sohu.qyx.common.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.sohu.qyx.common.data.GiftEntity

@Dao
interface GiftEntityDao {

    /**
     * Uses the default ABORT strategy, so a gift whose primary key already exists throws. Room
     * runs the call in one transaction, so none of the passed gifts are kept.
     */
    @Insert
    fun addGiftEntity(vararg giftEntity: GiftEntity)

    /**
     * REPLACE deletes any row whose key clashes and inserts the new one, so saving a refreshed
     * list overwrites old rows. An empty list does nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addBatchGiftEntity(giftEntities: List<GiftEntity>)

    /**
     * Rows are matched by the entity's primary key, and objects with no matching row are skipped
     * without error.
     */
    @Delete
    fun deleteSingle(vararg giftEntity: GiftEntity)

    /**
     * Like delete, this matches on the primary key and never inserts a row that is absent.
     */
    @Update
    fun updateGiftEntity(vararg giftEntity: GiftEntity)

    @Query("SELECT * FROM giftEntity")
    fun queryAllGiftEntity(): List<GiftEntity>

    /**
     * Returns null when no row has the id. The single-column queries below do the same, and also
     * return null when the stored column is NULL. The UPDATE setters change nothing for an absent
     * id.
     */
    @Query("SELECT * FROM giftEntity WHERE id = :id")
    fun queryFindGiftEntity(id: Int): GiftEntity?

    /**
     * 获取礼物icon 地址
     */
    @Query("SELECT icon FROM giftEntity WHERE id = :id")
    fun queryGiftIconPath(id: Int): String?

    /**
     * 获取礼物本地地址
     */
    @Query("SELECT localAnimatePath FROM giftEntity WHERE id = :id")
    fun queryLocalAnimatePath(id: Int): String?

    /**
     * 更新礼物icon 网络地址
     */
    @Query("UPDATE giftEntity set icon=:icon WHERE id = :id")
    fun updateWebGiftIcon(icon: String, id: Int)

    /**
     * 更新礼物预览图 网络地址
     */
    @Query("UPDATE giftEntity set previewImg=:webWebpPath WHERE id = :id")
    fun updateWebWebpPath(webWebpPath: String, id: Int)

    /**
     * 更新礼物本地存储地址
     */
    @Query("UPDATE giftEntity set localAnimatePath=:localAnimaPath WHERE id = :id")
    fun updateLocalAnimatePath(localAnimaPath: String, id: Int)

    /**
     * 更新礼物本地预览图存储地址
     */
    @Query("UPDATE giftEntity set localWebpPath=:localWebpPath WHERE id = :id")
    fun updateLocalWebpPath(localWebpPath: String, id: Int)

    /**
     * 查询礼物本地预览图地址
     */
    @Query("SELECT localWebpPath FROM giftEntity WHERE id = :id")
    fun queryLocalWebpPath(id: Int): String?

    /**
     * 更新礼物服务器存储地址
     */
    @Query("UPDATE giftEntity set animate=:webAnimatePath WHERE id = :id")
    fun updateWebAnimatePath(webAnimatePath: String, id: Int)

    /**
     * Removes every gift row in one statement.
     */
    @Query("DELETE FROM giftEntity")
    fun deleteAllGiftEntity()
}
