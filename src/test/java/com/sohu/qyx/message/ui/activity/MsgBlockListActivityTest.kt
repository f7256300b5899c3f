/*
 * Tests the block list screen. User 5001 blocks 5002 through the blacklist endpoint, and the
 * screen must show a row for them. Tapping that row's button must unblock 5002 on the server. The
 * local get helper calls the backend with 5001's pass_hex token and answers the body; it both
 * blocks and polls the server's list until it is empty.
 */
package com.sohu.qyx.message.ui.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.message.R
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MsgBlockListActivityTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @After
    fun stop() {
        CacheUtil.clearAll()
    }

    @Test
    fun blockedUserIsListedAndCanBeUnblocked() {
        backend.store.login("5002")
        val cookies = signIn(backend, "5001")
        // The second cookie carries the pass_hex token, cut out of its name=value text.
        val token = cookies[1].substringAfter("pass_hex=").substringBefore(";")
        val http = OkHttpClient()
        fun get(path: String) = http.newCall(Request.Builder().url("${backend.url()}$path&pass_hex=$token").build()).execute().use { it.body!!.string() }
        get("/socket/private/v1/blacklist.android?blackUid=5002&op=1")

        val activity = Robolectric.buildActivity(MsgBlockListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.mRecyclerView)!!
        // The first row and its button exist only after the list has loaded and been laid out.
        waitUntil { list.getChildAt(0)?.findViewById<TextView>(R.id.focused_btn) != null }
        list.getChildAt(0).findViewById<TextView>(R.id.focused_btn)!!.performClick()
        // Polls until the server's list answers as exactly empty, which shows the click's request
        // reached it.
        waitUntil { get("/socket/private/v1/listBlacklist.android?x=0") == "{\"status\":200,\"message\":\"success\",\"data\":[]}" }
    }
}
