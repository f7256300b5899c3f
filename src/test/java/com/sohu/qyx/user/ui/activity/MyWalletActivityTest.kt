/*
 * Drives the wallet screens under Robolectric against an in-process Backend that upForEachTest
 * brings up for each test. One test seeds user 5001's coin, bean and pea balances and one recharge
 * record, then walks Main, the Me tab, the wallet and the record list through the intents each
 * click starts, checking the numbers shown on each screen. The other test checks that recreating
 * the record screen leaves each tab's list with the right number of entries. CacheUtil is static
 * and outlives a test instance, so stop clears it after every test.
 */
package com.sohu.qyx.user.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.backend.UserEndpoints
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.main.ui.MainActivity
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.user.R
import com.sohu.qyx.user.ui.fragment.WalletRecordListFragment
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

@RunWith(RobolectricTestRunner::class)
class MyWalletActivityTest {
    /**
     * The server whose store and endpoints each test seeds before it acts and reads back
     * afterwards.
     */
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @After
    fun stop() {
        CacheUtil.clearAll()
    }

    /**
     * Collects the text of every TextView under v, depth first in child order, so a test can look
     * for a string anywhere on a screen without knowing its view id; views that are neither text
     * nor groups add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun walletShowsBalancesAndTheRechargeRecords() {
        CacheUtil.agreePrivacy = true
        signIn(backend, "5001")
        val user = backend.store.users["5001"]!!
        // The balances go straight into the backend's user record; the test expects coin 300 in
        // musical_count_tv, pea 7 in xiudou_count_tv and bean 12 in yinbao_count_tv.
        user.addProperty("coin", 300)
        user.addProperty("bean", 12)
        user.addProperty("pea", 7)
        val record = JsonObject()
        record.addProperty("coin", 60)
        // createTime is in seconds, not milliseconds.
        record.addProperty("createTime", System.currentTimeMillis() / 1000)
        record.addProperty("rmb", 600)
        // The key joins the exchange path with the user id 5001, and the list holds this one
        // record.
        UserEndpoints.of(backend).records["/pay/v1/myExchange5001"] = JsonArray().apply { add(record) }

        // The navigation queues an intent on the shadow application, which the next lines pop with
        // nextStartedActivity and build into a running MainActivity.
        RouterPath.routerNavigation("/main/activity/main", null, null, true)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java, app.nextStartedActivity).setup().get()
        main.findViewById<View>(R.id.tab_me_ll)!!.performClick()
        val me = main.supportFragmentManager.findFragmentByTag("/user/fragment/MeFragment")!!
        me.requireView().findViewById<View>(R.id.wallet_tv)!!.performClick()
        val wallet = Robolectric.buildActivity(MyWalletActivity::class.java, app.nextStartedActivity).setup().get()
        val text = { id: Int -> wallet.findViewById<TextView>(id)!!.text.toString() }
        // The balances arrive asynchronously, so the test polls until coin and pea are shown
        // before it reads bean.
        waitUntil { text(R.id.musical_count_tv) == "300" && text(R.id.xiudou_count_tv) == "7" }
        assertEquals("12", text(R.id.yinbao_count_tv))

        wallet.findViewById<View>(R.id.right_btn_tv)!!.performClick()
        val records = Robolectric.buildActivity(MyWalletRecordActivity::class.java, app.nextStartedActivity).setup().get()
        val root = records.window.decorView
        // For rmb 600 the test expects the text 6元, and the coin count as 音符  60个 with two spaces.
        waitUntil { "音符  60个" in texts(root) }
        assertEquals(true, "6元" in texts(root))
    }

    @Test
    fun aRecreatedRecordScreenKeepsEachTabsRecords() {
        signIn(backend, "5001")
        val record = JsonObject()
        record.addProperty("coin", 60)
        record.addProperty("createTime", System.currentTimeMillis() / 1000)
        UserEndpoints.of(backend).records["/pay/v1/myExchange5001"] = JsonArray().apply { add(record) }
        val screen = Robolectric.buildActivity(MyWalletRecordActivity::class.java).setup()

        // recreate destroys and rebuilds the activity, so the fragments read below are the ones
        // the fragment manager restored, not the first ones.
        screen.recreate()
        // Sorting by tag gives a fixed tab order; the expected counts say only the first tab holds
        // the one record and the other two stay empty.
        val pages = screen.get().supportFragmentManager.fragments.filterIsInstance<WalletRecordListFragment>().sortedBy { it.tag }
        // Sizes are read only once no page is still refreshing; otherwise an empty adapter could
        // be one whose load has not finished yet.
        waitUntil { pages.none { it.mViewBind.swipeLayout.isRefreshing } }
        assertEquals(listOf(1, 0, 0), pages.map { (it.mViewBind.mRecyclerView.adapter as BaseQuickAdapter<*, *>).data.size })
    }
}
