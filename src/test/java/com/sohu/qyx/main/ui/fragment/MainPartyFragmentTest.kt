/*
 * Drives the home screen's party fragment end to end against the local Backend. It covers creating
 * and entering one's own room, a create dialog restored after recreate, the teenager lock, the
 * new-user profile step, the events dialog, the expand tab, the skin switch and the daily
 * check-in. openHome() seeds the user record, navigates by route and builds MainActivity from the
 * recorded intent, keeping the controller in home. Dialogs are found by tag in the party
 * fragment's child fragment manager or in the activity's. start() and stop() reset the CacheUtil
 * values these tests depend on.
 */
package com.sohu.qyx.main.ui.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig
import com.sohu.qyx.common.ui.view.webapp.QFWebViewDialog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.main.R
import com.sohu.qyx.main.ui.MainActivity
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainPartyFragmentTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        CacheUtil.agreePrivacy = true
        // The reminder is off by default here; only
        // afterTheTeenagersReminderTheDailyCheckInPaysOut turns it on.
        CacheUtil.showTeenagersRemind = false
        CacheUtil.firstChargeEntity = null
    }

    @After
    fun stop() {
        // Cleared after every test, so a skin picked up in one test is gone for the next.
        CacheUtil.skinSwitch = null
    }

    /**
     * Kept as a controller rather than the activity, so a test can call recreate() on it.
     */
    private lateinit var home: ActivityController<MainActivity>

    /** Signs uid in (a returning user unless [edit] says otherwise) and opens home by its route. */
    private fun openHome(uid: String, edit: JsonObject.() -> Unit = {}): MainActivity {
        signIn(backend, uid)
        // isNew is set to 0 before edit runs, so an edit block can still mark the user as new.
        backend.store.users[uid]!!.apply { addProperty("isNew", 0); edit() }
        RouterPath.routerNavigation("/main/activity/main", null, null, true)
        // nextStartedActivity removes the intent here, so a later startedActivity() sees only
        // intents started after home opened.
        home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        return home.get()
    }

    /**
     * The party fragment's tag is its route string, and !! fails the test if home has not added
     * it.
     */
    private val MainActivity.party get() = supportFragmentManager.findFragmentByTag("/main/fragment/main_party")!!

    private fun dialog(parent: Fragment, tag: String) = parent.childFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** clickNoRepeat drops a second tap within 500 ms. */
    private fun tap(view: View) {
        // 510 ms leaves a 10 ms margin over that window, so two taps in a row in one test both
        // count.
        Thread.sleep(510)
        view.performClick()
    }

    private fun startedActivity(): android.content.Intent {
        var next: android.content.Intent? = null
        // Polls until some intent is started and keeps it in next. Each call consumes one intent,
        // so successive calls return successive starts.
        waitUntil { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /** As a real-named user who is no anchor, taps the house icon and picks the one party type offered. */
    private fun openCreateDialog(): MainActivity {
        // The user is seeded with isRealName true and anchorType 0. Waiting for dailySignIn first
        // lets the home's startup dialogs appear before the house icon is tapped.
        val main = openHome("700001") { addProperty("isRealName", true); addProperty("anchorType", 0) }
        waitUntil { main.supportFragmentManager.findFragmentByTag("dailySignIn") != null }
        tap(main.party.requireView().findViewById<View>(R.id.house_iv)!!)
        waitUntil { dialog(main.party, MainPartyFragment.EDIT_CHOOSE_TYPE_TAG)?.dialog?.isShowing == true }
        val types = dialog(main.party, MainPartyFragment.EDIT_CHOOSE_TYPE_TAG)!!.requireView()
            .findViewById<RecyclerView>(R.id.typeRecyclerView)!!
        // Exactly one type row is expected, and tapping it opens the create dialog.
        waitUntil { types.childCount == 1 }
        types.getChildAt(0).performClick()
        waitUntil { dialog(main.party, MainPartyFragment.CREATE_PARTY_TAG)?.dialog?.isShowing == true }
        return main
    }

    @Test
    fun houseIconCreatesMyPartyRoomThenEntersIt() {
        val main = openCreateDialog()
        val house = main.party.requireView().findViewById<View>(R.id.house_iv)!!
        val create = dialog(main.party, MainPartyFragment.CREATE_PARTY_TAG)!!.requireView()
        assertEquals("扩列房", create.findViewById<TextView>(R.id.title)!!.text.toString())
        create.findViewById<EditText>(R.id.room_name)!!.setText("夜聊")
        tap(create.findViewById<View>(R.id.create_room_btn)!!)

        // The dialog closing marks the create request as done, and the store must then hold
        // exactly one room owned by 700001.
        waitUntil { dialog(main.party, MainPartyFragment.CREATE_PARTY_TAG) == null }
        val room = backend.store.rooms.values.single { it["uid"].asString == "700001" }
        assertEquals("夜聊", room["title"].asString)
        assertEquals(1, room["type"].asInt)

        // Tapped again once the user owns a room, the house icon must start RoomActivity with that
        // room's rid as roomId.
        tap(house)
        val entered = startedActivity()
        assertEquals("com.sohu.qyx.room.ui.activity.RoomActivity", entered.component!!.className)
        assertEquals(room["rid"].asInt, entered.getIntExtra("roomId", -1))
    }

    @Test
    fun aCreateDialogRestoredWithTheScreenStillCreatesTheRoom() {
        openCreateDialog()
        // recreate() rebuilds the activity, and the fragment manager restores the create dialog,
        // so party is looked up again on the new instance.
        home.recreate()
        val party = home.get().party
        waitUntil { dialog(party, MainPartyFragment.CREATE_PARTY_TAG)?.view != null }
        val create = dialog(party, MainPartyFragment.CREATE_PARTY_TAG)!!.requireView()
        assertEquals("扩列房", create.findViewById<TextView>(R.id.title)!!.text.toString())
        create.findViewById<EditText>(R.id.room_name)!!.setText("夜聊")
        tap(create.findViewById<View>(R.id.create_room_btn)!!)
        // The restored dialog must still create a room, seen as a room owned by 700001 with the
        // new title in the store.
        waitUntil { backend.store.rooms.values.any { it["uid"].asString == "700001" && it["title"].asString == "夜聊" } }
    }

    @Test
    fun aTeenagerIsLockedIntoTheTeenagersModeScreen() {
        openHome("700002") { addProperty("isJuvenile", true) }
        val locked = startedActivity()
        assertEquals("com.sohu.qyx.user.ui.activity.TeenagersModeSuccessActivity", locked.component!!.className)
        // A juvenile user's teenagers-mode screen must be started without a close option.
        assertFalse(locked.getBooleanExtra("showClose", true))
    }

    @Test
    fun aNewUserCompletesTheProfileBeforeTheTeenagersCheck() {
        // isNew 1 overrides the 0 that openHome sets first, so the profile dialog appears in the
        // party fragment.
        val main = openHome("700003") { addProperty("isNew", 1) }
        waitUntil { dialog(main.party, "EditSimpleDialog")?.dialog?.isShowing == true }
        val edit = dialog(main.party, "EditSimpleDialog")!!.requireView()
        edit.findViewById<EditText>(com.sohu.qyx.user.R.id.et_nickname)!!.setText("阿杰")
        edit.findViewById<View>(com.sohu.qyx.user.R.id.rb_sex_boy)!!.performClick()
        edit.findViewById<View>(com.sohu.qyx.user.R.id.btn_enter)!!.performClick()

        // The check-in fragment appearing marks the next step. By then the profile dialog must be
        // gone, and the backend user must have the new nickname, sex 1 and isNew 0.
        waitUntil { main.supportFragmentManager.findFragmentByTag("dailySignIn") != null }
        assertNull(dialog(main.party, "EditSimpleDialog"))
        val user = backend.store.users["700003"]!!
        assertEquals("阿杰", user["nickname"].asString)
        assertEquals(1, user["sex"].asInt)
        assertEquals(0, user["isNew"].asInt)
    }

    @Test
    fun activityIconShowsTheHomeEventsAndOpensOne() {
        val main = openHome("700004")
        waitUntil { main.supportFragmentManager.findFragmentByTag("dailySignIn") != null }

        tap(main.party.requireView().findViewById<View>(R.id.activity_iv)!!)
        waitUntil { dialog(main.party, "indexPartyActivity")?.dialog?.isShowing == true }
        val pager = dialog(main.party, "indexPartyActivity")!!.requireView().findViewById<ViewPager>(R.id.view_pager)!!
        // Exactly one event is expected, so the pager's first child is that event's page.
        assertEquals(1, pager.adapter!!.count)
        pager.getChildAt(0).findViewById<View>(R.id.cover_iv)!!.performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag(QFWebViewDialog.TAG) != null }
        val web = main.supportFragmentManager.findFragmentByTag(QFWebViewDialog.TAG)!!
        // The event's URL reaches the web dialog in the QFWebViewConfig stored under the
        // key_config argument.
        assertEquals("https://h5.example/fev/h5/activity/index.html",
            web.requireArguments().getParcelable<com.sohu.qyx.common.ui.view.webapp.QFWebViewConfig>("key_config")!!.url)
    }

    @Test
    fun expandTabListsUsersAndEntersTheirRoom() {
        val main = openHome("700005")
        // Selecting page 4 must create exactly one ExpandColumnListFragment in the party's child
        // fragment manager.
        main.party.requireView().findViewById<ViewPager>(R.id.view_pager)!!.currentItem = 4
        val expand = main.party.childFragmentManager.fragments.filterIsInstance<ExpandColumnListFragment>().single()
        val list = expand.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)!!
        waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 2 }
        // The adapter can hold both users before rows are bound, so the first row's title is
        // awaited separately.
        waitUntil { list.getChildAt(0)?.findViewById<TextView>(R.id.title_tv)?.text?.toString() == "橙子" }
        assertEquals("派对中", list.getChildAt(0).findViewById<TextView>(R.id.status_tv)!!.text.toString())

        list.getChildAt(0).performClick()
        val entered = startedActivity()
        assertEquals("com.sohu.qyx.room.ui.activity.RoomActivity", entered.component!!.className)
        val rid = backend.store.rooms.values.single { it["nickname"].asString == "橙子" }["rid"].asInt
        assertEquals(rid, entered.getIntExtra("roomId", -1))
    }

    @Test
    fun configuredSkinGraysAndRestylesTheHome() {
        // The skin config is set before home opens, yet the party view has no layer right after
        // opening. Only after initModuleLow does it switch to a hardware layer, with the
        // navigation background shown.
        backend.store.config.getAsJsonObject("skinSwitch").apply { addProperty("homeNavigation", 1); addProperty("homeblack", 1) }
        val main = openHome("700006")
        val party = main.party.requireView()
        assertEquals(View.LAYER_TYPE_NONE, party.layerType)

        ModuleLifecycleConfig.initModuleLow(BaseApp.app)
        waitUntil { party.layerType == View.LAYER_TYPE_HARDWARE }
        assertEquals(View.VISIBLE, party.findViewById<View>(R.id.navigation_bg_fl)!!.visibility)
        assertEquals(View.LAYER_TYPE_HARDWARE, main.findViewById<View>(R.id.tab_party_ll)!!.layerType)
    }

    @Test
    fun afterTheTeenagersReminderTheDailyCheckInPaysOut() {
        CacheUtil.showTeenagersRemind = true
        val main = openHome("700007")
        waitUntil { dialog(main.party, MainPartyFragment.TEENAGERS_REMIND_TAG)?.dialog?.isShowing == true }
        dialog(main.party, MainPartyFragment.TEENAGERS_REMIND_TAG)!!.requireView().findViewById<View>(R.id.know_btn)!!.performClick()

        waitUntil { (main.supportFragmentManager.findFragmentByTag("dailySignIn") as DialogFragment?)?.dialog?.isShowing == true }
        val checkIn = main.supportFragmentManager.findFragmentByTag("dailySignIn")!!.requireView()
        // The check-in list has seven items. One receive tap must show the success tip, relabel
        // the button and leave the user with 10 beans.
        assertEquals(7, checkIn.findViewById<RecyclerView>(R.id.mRecyclerView)!!.adapter!!.itemCount)
        tap(checkIn.findViewById<View>(R.id.receive_btn)!!)
        waitUntil { checkIn.findViewById<View>(R.id.success_tips_tv)!!.visibility == View.VISIBLE }
        assertEquals("确定", checkIn.findViewById<TextView>(R.id.receive_btn)!!.text.toString())
        assertEquals(10, backend.store.users["700007"]!!["bean"].asInt)
    }
}
