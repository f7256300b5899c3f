/*
 * Tests the private chat screen, which is opened by its ARouter route. One test checks that the
 * server's history for two users is shown in the order it was sent. The other checks that a
 * failing older-page request leaves each message listed once. openChatWith marks the active
 * network as validated, routes with a User parcel for the peer, and builds the screen from the
 * recorded intent. Messages are seeded before signing in as 5001, and @After clears the cache.
 */
package com.sohu.qyx.message.ui.activity

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.backend.MessageEndpoints
import com.sohu.qyx.common.socket.entity.User
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.message.R
import com.sohu.qyx.message.ui.adapter.MessageChatAdapter
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class MessagePrivateActivityTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @After
    fun stop() {
        CacheUtil.clearAll()
    }

    /** Online, opens the private chat with [uid] by its route; answers the screen and its message list. */
    private fun openChatWith(uid: String): Pair<MessagePrivateActivity, MessageChatAdapter> {
        // Robolectric's connectivity shadow gets a validated capability on the active network, so
        // the screen finds itself online.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        val user = User("", "", 0L, 0, uid, 0, uid, 1, 2, 0, -1)
        // navigation() starts the activity, and Robolectric only records the intent, which is
        // taken next to build the screen under test.
        ARouter.getInstance().build("/message/ui/activity/messagePrivate").withParcelable("user", user).navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(MessagePrivateActivity::class.java, intent).setup().get()
        // The adapter is read right after setup, before any history arrives, so callers wait on
        // its data.
        return activity to activity.findViewById<RecyclerView>(R.id.ry_view_chat)!!.adapter as MessageChatAdapter
    }

    @Test
    fun privateChatShowsTheHistoryFromTheServer() {
        backend.store.login("5002")
        MessageEndpoints.of(backend).send("5002", "5001", "在吗")
        MessageEndpoints.of(backend).send("5001", "5002", "在的")
        signIn(backend, "5001")

        val (_, adapter) = openChatWith("5002")
        // mapNotNull skips entries without body content, so only the two text messages are
        // compared, in sending order.
        waitUntil { adapter.data.mapNotNull { it.body?.content } == listOf("在吗", "在的") }
    }

    @Test
    fun aFailedOlderPageShowsEachMessageOnce() {
        backend.store.login("5009")
        // 21 messages: the first page shows the newest 20, and an older page remains
        for (i in 0..20) MessageEndpoints.of(backend).send(if (i % 2 == 0) "5009" else "5001", if (i % 2 == 0) "5001" else "5009", "消息$i")
        signIn(backend, "5001")

        val (activity, adapter) = openChatWith("5009")
        waitUntil { adapter.data.size == 20 }
        // Sorted, because the later check is about which messages are shown, not their order.
        val shown = adapter.data.mapNotNull { it.body?.content }.sorted()

        // the older page fails, and the chat falls back to the stored messages
        backend.route("/socket/private/v1/chatHistory.android") { Backend.fail(500, "服务繁忙") }
        // onRefresh is called directly instead of a pull gesture.
        activity.onRefresh()
        // historyFailed turns true once the failure is handled, which is when the list is
        // compared.
        waitUntil { activity.mViewModel.historyFailed.value == true }
        // After the failure the list must hold exactly the same contents, with none repeated from
        // the stored messages.
        assertEquals(shown, adapter.data.mapNotNull { it.body?.content }.sorted())
    }
}
