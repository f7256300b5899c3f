/*
 * Tests the system message screen. Once at least two items have loaded, their titles must be the
 * two served by the backend, in order. The server must then report no unread system messages for
 * 5001, which shows that opening the screen marked them read. The check reads getMsgs directly
 * with 5001's token and polls until unReadCount is 0.
 */
package com.sohu.qyx.message.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.socket.entity.MultiMessageItem
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.message.R
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MsgSystemActivityTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @After
    fun stop() {
        CacheUtil.clearAll()
    }

    @Test
    fun systemMessagesAreListedAndMarkedRead() {
        val cookies = signIn(backend, "5001")

        val activity = Robolectric.buildActivity(MsgSystemActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.ry_view_sys)!!
        // The adapter may not be set yet, so a missing one counts as zero items.
        waitUntil { (list.adapter?.itemCount ?: 0) >= 2 }
        // The cast names the item type, which cannot be checked at runtime.
        @Suppress("UNCHECKED_CAST")
        val items = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<MultiMessageItem, *>).data
        // Titles are compared as a list, so their order is part of the check.
        assertEquals(listOf("文明公约", "欢迎来到派对"), items.map { it.title })

        val token = cookies[1].substringAfter("pass_hex=").substringBefore(";")
        val url = "${backend.url()}/socket/systemMsg/v1/getMsgs.android?page=1&pageSize=20&pass_hex=$token"
        // Marking read may follow the listing, so the server's count is polled, not read once.
        waitUntil {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }.contains("\"unReadCount\":0")
        }
    }
}
