/*
 * Tests the backpack screen: putting on and taking off a prop, sorting, count props, and a
 * recreated props tab, against an in-process Backend. openBackpack() signs 5001 in and follows the
 * real path: the router starts MainActivity, the 我的 tab and its backpack entry start
 * MyBackpackActivity. Each activity is built from the intent the app actually started.
 * openPropsTab() first adds two count props to the catalogue, so the props tab lists exactly two
 * entries. Backend state is then checked through UserEndpoints.of(backend).backpacks and
 * backend.store.dress.
 */
package com.sohu.qyx.user.ui.activity

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.backend.UserEndpoints
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.main.ui.MainActivity
import com.sohu.qyx.room.tap
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.user.R
import com.sohu.qyx.user.data.PropEntity
import com.sohu.qyx.user.ui.fragment.BackpackListFragment
import com.sohu.qyx.user.ui.fragment.DressUpListFragment
import com.sohu.qyx.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MyBackpackActivityTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @After
    fun stop() {
        // The cache is process-wide, so clearing it keeps one test's sign-in and settings out of
        // the next.
        CacheUtil.clearAll()
    }

    /**
     * Set only by openBackpack(). The recreate test needs the controller, not only the activity.
     */
    private lateinit var screen: ActivityController<MyBackpackActivity>

    /** Signs 5001 in and opens the backpack from the main screen's 我的 tab. */
    private fun openBackpack(): MyBackpackActivity {
        CacheUtil.agreePrivacy = true
        signIn(backend, "5001")
        RouterPath.routerNavigation("/main/activity/main", null, null, true)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // nextStartedActivity is the intent the router just fired; building from it gives
        // MainActivity the same extras a real launch would.
        val main = Robolectric.buildActivity(MainActivity::class.java, app.nextStartedActivity).setup().get()
        main.findViewById<View>(R.id.tab_me_ll)!!.performClick()
        val me = main.supportFragmentManager.findFragmentByTag("/user/fragment/MeFragment")!!
        me.requireView().findViewById<View>(R.id.my_backpack_tv)!!.performClick()
        screen = Robolectric.buildActivity(MyBackpackActivity::class.java, app.nextStartedActivity).setup().visible()
        return screen.get()
    }

    @Test
    fun aBackpackPropIsPutOnAndTakenOff() {
        val bag = openBackpack()
        val all = bag.supportFragmentManager.findFragmentByTag(MyBackpackActivity.ALL_FRAGMENT)!!
        val list = all.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)!!
        waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 3 && list.findViewHolderForAdapterPosition(0) != null }
        // The live backpack map of 5001, keyed by prop id. Statuses are re-read after each toggle
        // rather than copied here.
        val owned = UserEndpoints.of(backend).backpacks["5001"]!!

        // Opens row 0's usage dialog, checks its button label and expiry line, clicks the button,
        // and waits until the dialog is gone. The expiry line is "有效期至" followed by the prop's
        // expiry time as yyyy-MM-dd HH:mm.
        val toggle = { expected: String ->
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            waitUntil { all.childFragmentManager.findFragmentByTag("PropUsageDialog")?.view != null }
            val dialog = all.childFragmentManager.findFragmentByTag("PropUsageDialog") as DialogFragment
            val button = dialog.requireView().findViewById<android.widget.TextView>(R.id.isuse_btn)!!
            assertEquals(expected, button.text.toString())
            assertEquals("有效期至" + SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(owned[101]!!.expires)), dialog.requireView().findViewById<android.widget.TextView>(R.id.time_tv)!!.text.toString())
            Thread.sleep(550)
            button.performClick()
            waitUntil { all.childFragmentManager.findFragmentByTag("PropUsageDialog") == null }
        }
        toggle("使用")
        assertEquals(1, owned[101]!!.status)
        // Using prop 101 sets its status to 1 and records 101 under key "1" in 5001's dress entry.
        // Taking it off sets status 0 and removes that key.
        assertEquals(101, backend.store.dress["5001"]!!.get("1").asInt)
        toggle("卸下")
        assertEquals(0, owned[101]!!.status)
        assertFalse(backend.store.dress["5001"]!!.has("1"))

        // a minute on, the prop given for 3 days has still a part of its third day left
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        // After the sort, prop 103 comes first. With a minute gone and part of its third day left,
        // its remaining time still reads 3 days.
        tap(bag.findViewById<View>(R.id.right_btn_iv)!!)
        val first = { (list.adapter as BaseQuickAdapter<*, *>).data[0] as PropEntity }
        waitUntil { first().propId == 103 }
        assertEquals("剩余3天", first().remainingTime)
    }

    /** Two count props (category 2) in the catalogue, 202 given after 201 and lasting less; opens the backpack's props tab. */
    private fun openPropsTab(): Pair<MyBackpackActivity, BackpackListFragment> {
        // Both props are type 9: 201 lasts 30 days and 202 lasts 2. Entered in that order, they
        // list as 201 and then 202 until sorted.
        for ((id, days) in listOf(201 to 30, 202 to 2)) {
            backend.store.props[id] = JsonObject().apply {
                addProperty("id", id)
                addProperty("type", 9)
                addProperty("days", days)
                addProperty("material", "{\"img\":\"\"}")
            }
        }
        val bag = openBackpack()
        bag.findViewById<View>(R.id.prop_tv)!!.performClick()
        val props = { bag.supportFragmentManager.findFragmentByTag(MyBackpackActivity.PROP_FRAGMENT) as DressUpListFragment? }
        // The props tab holds exactly one child fragment. It waits until that child's view exists
        // and its list has both props with row 0 laid out.
        waitUntil { props()?.fragments?.singleOrNull()?.view != null }
        val tab = props()!!.fragments.single()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)!!
        waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 2 && list.findViewHolderForAdapterPosition(0) != null }
        return bag to tab
    }

    @Test
    fun theSortReordersTheOpenPropsTab() {
        val (bag, tab) = openPropsTab()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)!!
        val first = { (list.adapter as BaseQuickAdapter<*, *>).data[0] as PropEntity }
        assertEquals(201, first().propId)
        // The sort moves 202, the later-given and shorter-lasting prop, to the front.
        tap(bag.findViewById<View>(R.id.right_btn_iv)!!)
        waitUntil { first().propId == 202 }
    }

    @Test
    fun aClearedCountUsesOneProp() {
        val (_, tab) = openPropsTab()
        tab.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitUntil { tab.childFragmentManager.findFragmentByTag("PropUsageDialog")?.view != null }
        val dialog = tab.childFragmentManager.findFragmentByTag("PropUsageDialog")!!.requireView()
        // With the count field emptied, using still uses one prop, and 201's status becomes 1.
        dialog.findViewById<EditText>(R.id.use_count_et)!!.setText("")
        tap(dialog.findViewById<View>(R.id.isuse_btn)!!)
        waitUntil { tab.childFragmentManager.findFragmentByTag("PropUsageDialog") == null }
        assertEquals(1, UserEndpoints.of(backend).backpacks["5001"]!![201]!!.status)
    }

    @Test
    fun aRecreatedPropsTabKeepsListingTheProps() {
        openPropsTab()
        // Recreation rebuilds the activity and its fragments from saved state. The props fragment
        // is found again by tag and holds a single BackpackListFragment child.
        screen.recreate()
        val props = screen.get().supportFragmentManager.findFragmentByTag(MyBackpackActivity.PROP_FRAGMENT) as DressUpListFragment
        val tab = props.childFragmentManager.fragments.filterIsInstance<BackpackListFragment>().single()
        val list = tab.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)!!
        // Waits for both the list data and the tab names to reload, then idles the looper so the
        // order asserted next is settled.
        waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty() && props.tabNames.isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(201, 202), (list.adapter as BaseQuickAdapter<*, *>).data.map { (it as PropEntity).propId })
    }
}
