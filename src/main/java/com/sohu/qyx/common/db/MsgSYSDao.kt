/*
 * Declares the Room queries for the msgSys table of system notices keyed by id. Inserts replace a
 * row with the same id, and both list queries return the newest publishTime first.
 */
package com.sohu.qyx.common.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.sohu.qyx.common.data.MsgSysBody

@Dao
interface MsgSYSDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addMsgSysBody(vararg msgSys: MsgSysBody)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addBatchMsgSysBody(msgSysBodies: List<MsgSysBody>)

    @Delete
    fun deleteSingle(vararg msgSys: MsgSysBody)

    @Update
    fun updateMsgSysBody(vararg msgSys: MsgSysBody)

    @Query("SELECT * FROM msgSys ORDER BY publishTime DESC")
    fun queryAllEntity(): List<MsgSysBody>

    /**
     * Returns null when no notice has this id.
     */
    @Query("SELECT * FROM msgSys WHERE id = :id")
    fun queryFindMsgSysById(id: Int): MsgSysBody?

    @Query("SELECT * FROM msgSys WHERE readStatus = :readStatus ORDER BY publishTime DESC")
    fun queryFindMsgSysByReadStatus(readStatus: Int): List<MsgSysBody>

    /**
     * Removes every notice row.
     */
    @Query("DELETE FROM msgSys")
    fun deleteAllMsgSysBody()
}
