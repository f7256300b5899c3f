/*
 * Tests the room's message panel dialog. The first test seeds one chat from 5002 to 5001 and waits
 * for it to appear with its last content. The second seeds 201 chats and keeps scrolling the list
 * to its end until all of them have loaded. Each test seeds through the backend before signing in
 * as 5001, and @After clears the cache.
 */
package com.sohu.qyx.message.ui.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.backend.MessageEndpoints
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.message.R
import com.sohu.qyx.message.ui.adapter.MessageDialogMultiListAdapter
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageListFragmentDialogTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @After
    fun stop() {
        // Clears what CacheUtil stored during the test, so the next test starts from an empty
        // cache.
        CacheUtil.clearAll()
    }

    /** Shows the room's message panel over a plain screen. */
    private fun openPanel(): MessageListFragmentDialog {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = MessageListFragmentDialog()
        dialog.show(activity.supportFragmentManager, MessageListFragmentDialog.TAG)
        // DialogFragment.show commits its transaction asynchronously, so the view exists only
        // later; waitUntil polls until it does.
        waitUntil { dialog.view != null }
        return dialog
    }

    @Test
    fun roomMessagePanelListsTheChats() {
        // Registers 5002 in the backend store before it sends its message to 5001.
        backend.store.login("5002")
        MessageEndpoints.of(backend).send("5002", "5001", "在吗")
        signIn(backend, "5001")

        val dialog = openPanel()
        val adapter = dialog.requireView().findViewById<RecyclerView>(R.id.ry_view)!!.adapter as MessageDialogMultiListAdapter
        waitUntil { adapter.data.any { it.uid == "5002" && it.lastChatContent == "在吗" } }
    }

    @Test
    fun chatsPastTheTenthPageAreListed() {
        // 201 chats make eleven pages of 20
        for (i in 0..200) {
            // Senders 6000 through 6200 each get a store entry and send one message to 5001,
            // giving 201 distinct chats.
            backend.store.login("${6000 + i}")
            MessageEndpoints.of(backend).send("${6000 + i}", "5001", "你好")
        }
        signIn(backend, "5001")

        val dialog = openPanel()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.ry_view)!!
        val adapter = list.adapter as MessageDialogMultiListAdapter
        // scrolling to the end loads the next page
        waitUntil(30_000) {
            // Each poll scrolls to the current last row so the next page is requested, and the
            // poll ends when 201 rows whose itemType is not 5 are present; the 30 s limit covers
            // eleven page loads.
            list.scrollToPosition(adapter.itemCount - 1)
            adapter.data.count { it.itemType != 5 } == 201
        }
    }
}
