/*
 * Tests leaving room 10001 from mic seat 2 by the scale button. Without overlay permission, the
 * prompt's left button leads to a confirm whose right button leaves. The screen then finishes,
 * seat 2 empties and the player no longer holds the room. With overlay permission, the screen
 * finishes at once and a floating window keeps the user on the mic. Tapping the window's close
 * button then empties the seat and leaves the room. @Before grants audio recording and clears the
 * FloatLiveView singleton, and @After turns overlay permission back off.
 */
package com.sohu.qyx.room.ui.activity

import android.Manifest
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.room.R
import com.sohu.qyx.room.enterRoom
import com.sohu.qyx.room.laidOut
import com.sohu.qyx.room.tap
import com.sohu.qyx.room.ui.adapter.SeatAdapter
import com.sohu.qyx.room.ui.view.FloatLiveView
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import player.PlayerController

/** Leaving a room while on a mic seat: straight out, or into the floating mini-window. */
@RunWith(RobolectricTestRunner::class)
class RoomExitTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        CacheUtil.agreePrivacy = true
        signIn(backend, "1001")
        ModuleLifecycleConfig.initModuleLow(BaseApp.app)
        // Record-audio permission is granted ahead of taking a mic seat.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The window singleton lives as long as the app's process; earlier tests' apps are gone.
        FloatLiveView::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stop() {
        // Overlay permission is a static shadow setting, so it is reset for the tests that follow.
        ShadowSettings.setCanDrawOverlays(false)
    }

    /**
     * Reads seatUid of seat [no] in room 10001's stored seats; the tests take an empty string as a
     * free seat.
     */
    private fun seatUid(no: Int) = synchronized(backend.store) { backend.store.seats[10001]!![no].get("seatUid").asString }

    /** Enters room 10001 and takes seat 2 by tapping it. */
    private fun enterOnSeat(): RoomActivity {
        val room = enterRoom(10001)
        val seats = room.findViewById<RecyclerView>(R.id.rv_seat)!!
        // Waits for the seats to load and the player to hold room 10001 before a seat is taken.
        waitUntil { (seats.adapter as SeatAdapter).data[0].seatSeq == "10001_0" && PlayerController.instance.isMusicRoom(10001) }
        // The list is laid out at 1080 by 1920 first, so a view holder exists for position 2,
        // whose speak button is tapped.
        tap(laidOut(seats).findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.view_speak_action)!!)
        // iv_menu_voice turning visible is taken as the sign that the user is on the seat.
        waitUntil { room.findViewById<View>(R.id.iv_menu_voice)!!.visibility == View.VISIBLE }
        assertEquals("1001", seatUid(2))
        return room
    }

    @Test
    fun backWithoutOverlayPermissionLeavesTheSeatAndTheRoom() {
        val room = enterOnSeat()
        // With showOpenWindow set, the scale tap shows a prompt whose left button leads on to the
        // exit confirm.
        CacheUtil.showOpenWindow = true
        tap(room.findViewById<View>(R.id.btn_room_scale)!!)
        val prompt = ShadowDialog.getLatestDialog()
        prompt.findViewById<View>(com.sohu.qyx.common.R.id.btn_dialog_left)!!.performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertEquals("您当前正在麦位上\n确定要退出派对吗？", confirm.findViewById<TextView>(com.sohu.qyx.common.R.id.tv_dialog_hints)!!.text.toString())
        confirm.findViewById<View>(com.sohu.qyx.common.R.id.btn_dialog_right)!!.performClick()
        waitUntil { room.isFinishing }
        // Seat 2 must be free again on the server.
        assertEquals("", seatUid(2))
        assertFalse(PlayerController.instance.isMusicRoom(10001))
    }

    /**
     * Lists the root view of every window and keeps those holding the float window's close button.
     */
    private fun floatWindows() = WindowManagerGlobal.getInstance().viewRootNames.map { WindowManagerGlobal.getInstance().getRootView(it) }
        .filter { it.findViewById<View>(R.id.btn_window_close_ll) != null }

    @Test
    fun backWithOverlayPermissionFloatsTheRoomAndClosingItLeavesTheSeat() {
        val room = enterOnSeat()
        ShadowSettings.setCanDrawOverlays(true)
        tap(room.findViewById<View>(R.id.btn_room_scale)!!)
        // The room screen is finishing right after the tap, with no dialog between.
        assertTrue(room.isFinishing)
        // single() also checks that exactly one float window exists.
        val window = floatWindows().single()
        waitUntil { window.isAttachedToWindow }
        // The user must still be on the mic while the room floats.
        assertTrue(PlayerController.instance.isOnMic())
        tap(window.findViewById<View>(R.id.btn_window_close_ll)!!)
        // Closing must remove the window before the seat is checked.
        waitUntil { floatWindows().isEmpty() }
        assertEquals("", seatUid(2))
        assertFalse(PlayerController.instance.isMusicRoom(10001))
    }
}
