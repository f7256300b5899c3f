/*
 * Checks the chat and system message DAOs of the shared DbManager.db; each test empties its table
 * first, so rows from other tests don't count.
 */
package com.sohu.qyx.common.db

import com.sohu.qyx.common.data.MsgChatBody
import com.sohu.qyx.common.data.MsgSysBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DbManagerTest {

    /**
     * Only id, sender, receiver, seq and send time vary; the content is "m" plus the id.
     */
    private fun msg(msgId: Long, uid: String, toUid: String, seq: Long, sendTime: Long) =
        MsgChatBody(msgId, 0, uid, toUid, seq, "n", "", 0, 0, 0, "m$msgId", sendTime, -1, 0)

    @Test
    fun privateChatIsReadInBothDirectionsAndUpdatedBySeq() {
        val dao = DbManager.db.msgChatDao()
        dao.deleteAllMsgChatBody()
        dao.addMsgChatBody(msg(1, "a", "b", 11, 300), msg(2, "b", "a", 12, 100), msg(3, "a", "c", 13, 200))
        // Adding a row with an existing msgId replaces it, as the "edited" check shows.
        dao.addMsgChatBody(msg(1, "a", "b", 11, 300).apply { content = "edited" })

        val chat = dao.queryMsgChatBodyByUidAndTUid("a", "b")
        // Both directions between a and b, oldest sendTime first (100 then 300); the row to c is
        // left out.
        assertEquals(listOf(2L, 1L), chat.map { it.msgId })
        assertEquals("edited", chat[1].content)

        // Both updates find the row by seq 12, which is message 2, and the id update moves it to
        // 20.
        dao.updateMsgStatus(2, 12)
        dao.updateMsgId(20, 12)
        assertEquals(2, dao.queryFindMsgChatBodyByUid("b", "a")!!.status)
        assertEquals(20L, dao.queryFindMsgChatBodyByUid("b", "a")!!.msgId)
    }

    @Test
    fun systemMessagesComeNewestFirstAndByReadStatus() {
        val dao = DbManager.db.msgSysDao()
        dao.deleteAllMsgSysBody()
        dao.addBatchMsgSysBody(listOf(MsgSysBody(1, "t1", "c1", 0, 10), MsgSysBody(2, "t2", "c2", 1, 30), MsgSysBody(3, "t3", "c3", 0, 20)))

        // Ordered by the last constructor value, largest first: 30, 20, 10 gives ids 2, 3, 1.
        assertEquals(listOf(2, 3, 1), dao.queryAllEntity().map { it.id })
        assertEquals(listOf(3, 1), dao.queryFindMsgSysByReadStatus(0).map { it.id })
    }
}
