/*
 * Declares the Room queries for the msgChat table of one-to-one chat messages, keyed by msgId.
 * Both insert methods replace a row whose msgId clashes. Status and msgId are updated by matching
 * seq, while auditStatus is updated by matching msgId.
 */
package com.sohu.qyx.common.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.sohu.qyx.common.data.MsgChatBody

@Dao
interface MsgChatDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addMsgChatBody(vararg msgChat: MsgChatBody)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addBatchMsgChatBody(msgChatBodies: List<MsgChatBody>)

    @Delete
    fun deleteSingle(vararg msgChat: MsgChatBody)

    @Update
    fun updateMsgChatBody(vararg msgChat: MsgChatBody)

    @Query("SELECT * FROM msgChat")
    fun queryAllEntity(): List<MsgChatBody>

    /**
     * Matches one direction only, uid to toUid. If several rows match, Room returns the first one.
     */
    @Query("SELECT * FROM msgChat WHERE uid = :uid and toUid = :toUid")
    fun queryFindMsgChatBodyByUid(uid: String,toUid: String): MsgChatBody?

    @Query(
        "SELECT * FROM (\n" +
                "\t\tSELECT * FROM (SELECT * FROM msgChat WHERE  uid = :uid and toUid = :toUid)\n" +
                "\t\tUNION\n" +
                "\t\tSELECT * FROM (SELECT * FROM msgChat WHERE  uid = :toUid and toUid = :uid)\n" +
                "\t) ORDER BY sendTime ASC")
    /**
     * Gathers both directions of the conversation between the two uids and sorts them oldest first
     * by sendTime. UNION also drops rows that are identical in every column.
     */
    fun queryMsgChatBodyByUidAndTUid(uid: String,toUid: String):List<MsgChatBody>


    /**
     * Updates every row with this seq. Rows given seq 0 by the 4-to-5 migration all change
     * together if 0 is passed.
     */
    @Query("UPDATE msgChat set status=:status WHERE seq = :seq")
    fun updateMsgStatus(status: Int,seq: Long)

    /**
     * Changes the primary key. It fails with a constraint error if another row already uses the
     * new msgId.
     */
    @Query("UPDATE msgChat set msgId=:msgId WHERE seq = :seq")
    fun updateMsgId(msgId: Long,seq: Long)

    @Query("UPDATE msgChat set auditStatus=:auditStatus WHERE msgId = :msgId")
    fun updateMsgAuditStatus(auditStatus: Int,msgId: Long)

    @Query("DELETE FROM msgChat")
    fun deleteAllMsgChatBody()
}
