/*
 * Tests the room screen entered through enterRoom. For room 10001 it checks that name, id, seats
 * and audience load and that the user joins the room's chat socket. It also checks that two later
 * entrants are each announced, that a missing room shows a notice which closes the screen, and
 * that a report filed from ReportActivity reaches the backend. Before every test, @Before gives
 * consent, signs in as 1001 and runs initModuleLow. inRoomChat reads the backend's open sockets
 * under the store's lock.
 */
package com.sohu.qyx.room.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.room.R
import com.sohu.qyx.room.callAs
import com.sohu.qyx.room.enterRoom
import com.sohu.qyx.room.tap
import com.sohu.qyx.room.ui.adapter.SeatAdapter
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RoomActivityTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        CacheUtil.agreePrivacy = true
        signIn(backend, "1001")
        ModuleLifecycleConfig.initModuleLow(BaseApp.app)
    }

    @Test
    fun enteringARoomShowsItsNameSeatsAndAudienceAndJoinsItsChat() {
        val room = enterRoom(10001)
        val name = room.findViewById<TextView>(R.id.tv_room_name)!!
        val audience = room.findViewById<RecyclerView>(R.id.rv_audience)!!
        val seats = room.findViewById<RecyclerView>(R.id.rv_seat)!!
        // Waits for all three together: the room name, one audience entry, and 10001_0 as the
        // first seat's seatSeq.
        waitUntil { name.text.toString() == "今晚一起唱歌" && audience.adapter?.itemCount == 1 && (seats.adapter as SeatAdapter).data[0].seatSeq == "10001_0" }
        assertEquals("ID 10001", room.findViewById<TextView>(R.id.tv_room_id)!!.text.toString())
        // Joining the chat is waited for on its own, as it may come after the screen is filled.
        waitUntil { inRoomChat() }
    }

    private fun inRoomChat() = synchronized(backend.store) {
        // Matches a socket on /room/connector whose rid parameter is 10001 and whose user is 1001.
        backend.store.sockets.values.any { it.path == "/room/connector" && it.param("rid") == "10001" && it.uid() == "1001" }
    }

    @Test
    fun twoUsersEnteringOneAfterTheOtherAreBothShown() {
        val room = enterRoom(10001)
        waitUntil { inRoomChat() }
        val entry = room.findViewById<TextView>(R.id.tv_enter)!!
        val shown = mutableListOf<String>() // each entry as it is drawn: the looper runs an entry's whole animation in one go
        // Records the entry text on each draw while it is visible; answering true lets the draw go
        // ahead.
        entry.viewTreeObserver.addOnPreDrawListener { if (entry.visibility == View.VISIBLE) shown += entry.text.toString(); true }
        for ((uid, name) in listOf("1002" to "阿星", "1003" to "阿青")) {
            // Each entrant gets a store entry and a nickname, then calls enterRoom with its own
            // cookies through callAs.
            backend.store.login(uid)
            synchronized(backend.store) { backend.store.users[uid]!!.addProperty("nickname", name) }
            backend.callAs(uid, "/room/audience/v1/enterRoom.android?roomId=10001")
            // Waits per entrant, so the second enters only after the first entry was drawn.
            waitUntil { "$name 登场了" in shown }
        }
    }

    @Test
    fun aMissingRoomSaysSoAndCloses() {
        // 99999 is the room id this test treats as missing.
        val room = enterRoom(99999)
        // The notice appears only after the room lookup answers, so its showing is polled.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("派对不存在", dialog.findViewById<TextView>(com.sohu.qyx.common.R.id.tv_dialog_hints)!!.text.toString())
        // The screen must be finishing right after the click, with no wait.
        dialog.findViewById<TextView>(com.sohu.qyx.common.R.id.dialog_one_bnt)!!.performClick()
        assertTrue(room.isFinishing)
    }

    @Test
    fun aReportFromTheUserCardReachesTheServerAndClosesThePage() {
        backend.store.login("1002")
        // Opens the report page by route with targetUid 1002 and cat 3; Robolectric records the
        // intent that builds the page.
        RouterPath.routerNavigation("/room/activity/report", mapOf("targetUid" to "1002", "cat" to 3))
        val page = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The cheat option is the one expected to be stored as type 3.
        page.findViewById<View>(R.id.cheat_rb)!!.performClick()
        page.findViewById<EditText>(R.id.content_et)!!.setText("冒充官方骗取音符")
        // tap resets the shared click guard, so the commit click is not dropped as a repeat.
        tap(page.findViewById<View>(R.id.commit_btn)!!)
        waitUntil { page.isFinishing }
        // single() also checks that exactly one report was stored.
        val report = synchronized(backend.store) { backend.store.reports.single() }
        // Every field is read as a string, so the numbers compare as text, for example cat as "3".
        assertEquals(listOf("1001", "1002", "3", "冒充官方骗取音符", "3"), listOf("uid", "targetUid", "type", "reason", "cat").map { report.get(it).asString })
    }
}
