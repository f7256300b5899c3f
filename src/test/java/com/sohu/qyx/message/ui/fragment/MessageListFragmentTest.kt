/*
 * Tests the message tab of the main screen. The first test checks that a chat from 5002 appears
 * with its text and one unread. The second checks that pinning the older of two chats moves it
 * above the newer one. The MessageListFragment is found in MainActivity under its route path as
 * tag. Rows with itemType 5 are left out of the chat order. Each test seeds messages before
 * signing in as 5001, and the cache is cleared after.
 */
package com.sohu.qyx.message.ui.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.backend.MessageEndpoints
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.main.ui.MainActivity
import com.sohu.qyx.message.R
import com.sohu.qyx.message.ui.adapter.MessageMultiListAdapter
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessageListFragmentTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @After
    fun stop() {
        CacheUtil.clearAll()
    }

    @Test
    fun messageTabOfMainListsTheChatsFromTheServer() {
        backend.store.login("5002")
        MessageEndpoints.of(backend).send("5002", "5001", "你好")
        signIn(backend, "5001")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("/message/ui/activity/messageList")
        // The message is the fragment found, so a wrong or null lookup shows in the failure.
        assertTrue("$fragment", fragment is MessageListFragment)
        // Tapping tab_msg_ll switches to the message tab before its list is read.
        activity.findViewById<android.view.View>(com.sohu.qyx.main.R.id.tab_msg_ll)!!.performClick()
        val adapter = fragment!!.requireView().findViewById<RecyclerView>(R.id.ry_view)!!.adapter as MessageMultiListAdapter
        // Passes only when the row carries the sender, its text and an unread count of one at
        // once.
        waitUntil { adapter.data.any { it.uid == "5002" && it.lastChatContent == "你好" && it.unReadCount == 1 } }
    }

    @Test
    fun pinningAChatMovesItToTheTop() {
        backend.store.login("5002")
        backend.store.login("5003")
        MessageEndpoints.of(backend).send("5002", "5001", "早")
        // The 5 ms pause gives the second message a later time, so 5003's chat is the newer and is
        // listed first.
        Thread.sleep(5)
        MessageEndpoints.of(backend).send("5003", "5001", "晚")
        signIn(backend, "5001")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("/message/ui/activity/messageList")!!
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.ry_view)!!.adapter as MessageMultiListAdapter
        // Leaves out rows whose itemType is 5; the rest are the chats' uids in display order.
        fun chats() = adapter.data.filter { it.itemType != 5 }.map { it.uid }
        waitUntil { chats() == listOf("5003", "5002") }

        val row = adapter.data.indexOfFirst { it.uid == "5002" }
        // Calls the item-child click listener directly with a bare view whose id is tv_top,
        // standing for a tap on row 5002's pin button.
        adapter.getOnItemChildClickListener()!!.onItemChildClick(adapter, View(activity).apply { id = R.id.tv_top }, row)
        // Passes once 5002 comes first and its row's topStatus reads 1, within 20 seconds.
        waitUntil(20_000) { chats() == listOf("5002", "5003") && adapter.data.first { it.uid == "5002" }.topStatus == 1 }
    }
}
