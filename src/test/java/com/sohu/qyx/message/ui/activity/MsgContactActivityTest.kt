/*
 * Tests the contacts screen. 5001 follows 5002 and is followed by 5003, and the screen is then
 * opened at tab 1. It must show one list with 5002's nickname and one with 5003's. Both
 * MsgFollowFansFragment pages are waited for, ordered by their pager tag, and their adapters are
 * compared by nickname.
 */
package com.sohu.qyx.message.ui.activity

import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.backend.MessageEndpoints
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.message.R
import com.sohu.qyx.message.data.FocusFans
import com.sohu.qyx.message.ui.fragment.MsgFollowFansFragment
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MsgContactActivityTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @After
    fun stop() {
        CacheUtil.clearAll()
    }

    @Test
    fun contactsListFollowsAndFans() {
        backend.store.login("5002")
        backend.store.login("5003")
        // Nicknames go on the stored user records, so the lists can be checked by name.
        backend.store.users["5002"]!!.addProperty("nickname", "小鹿")
        backend.store.users["5003"]!!.addProperty("nickname", "阿远")
        // follow(a, b) is read here as a following b: 5001 follows 5002, and 5003 follows 5001.
        MessageEndpoints.of(backend).follow("5001", "5002")
        MessageEndpoints.of(backend).follow("5003", "5001")
        signIn(backend, "5001")

        // Opens the screen by route on tab 1; the wait below still expects both pages to get a
        // view.
        ARouter.getInstance().build("/message/ui/activity/contact").withInt("currentTab", 1).navigation()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val activity = Robolectric.buildActivity(MsgContactActivity::class.java, intent).setup().get()
        // Both pages must have a view, since their adapters are read from their RecyclerViews.
        waitUntil { activity.supportFragmentManager.fragments.filterIsInstance<MsgFollowFansFragment>().count { it.view != null } == 2 }
        // The adapters are cast to their item type, which cannot be checked at runtime.
        @Suppress("UNCHECKED_CAST")
        val lists = activity.supportFragmentManager.fragments.filterIsInstance<MsgFollowFansFragment>().sortedBy { it.tag }
            .map { it.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)!!.adapter as BaseQuickAdapter<FocusFans, *> }
        // the pager's tags end in the tab: 0 follows, 1 fans
        waitUntil { lists.map { list -> list.data.map { it.nickname } } == listOf(listOf("小鹿"), listOf("阿远")) }
    }
}
