/*
 * Drives the seat screen of room 10001 in Robolectric against an in-process Backend, and checks
 * both the app's seat list and the backend's stored seats after taps, socket pushes and calls made
 * by other users. start() signs 1001 in before every test. Helpers then enter the room and wait
 * until the seats, the room socket and the player are all ready, and only then tap. Other users
 * act through backend.callAs. A test that plays the host signs 900001 in before ready("900001").
 * Every read of backend.store is taken under a lock on the store. Answers arrive asynchronously,
 * so most checks poll with waitUntil rather than assert once.
 */
package com.sohu.qyx.room.ui.fragment

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.backend.SocketEndpoints
import com.sohu.qyx.chat.last.model.WsEventModel
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.room.R
import com.sohu.qyx.room.callAs
import com.sohu.qyx.room.enterRoom
import com.sohu.qyx.room.fragments
import com.sohu.qyx.room.laidOut
import com.sohu.qyx.room.tap
import com.sohu.qyx.room.ui.activity.RoomActivity
import com.sohu.qyx.room.data.MusicSheet
import com.sohu.qyx.room.ui.adapter.SeatAdapter
import com.sohu.qyx.room.ui.dialog.ImportMusicListDialog
import com.sohu.qyx.room.ui.dialog.ImportMusicSheetDialog
import com.sohu.qyx.room.ui.dialog.MenuMoreDialog
import com.sohu.qyx.room.ui.dialog.AdminOpDialog
import com.sohu.qyx.room.ui.dialog.ApplyLinkDialog
import com.sohu.qyx.room.ui.dialog.UserInfoDialog
import com.sohu.qyx.room.ui.view.SpeakActionView
import com.sohu.qyx.room.viewModel.LinkViewModel
import com.sohu.qyx.room.viewModel.RoomViewModel
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import player.PlayerController
import com.tencent.trtc.TRTCCloudDef
import trtc.TrtcEventListener
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LinkFragmentTest {
    /**
     * A fresh backend for each test instance; the rule below starts it around every test, so
     * seats, queues and recorded requests never carry over between tests.
     */
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test: the privacy flag is set and 1001 signed in before the module init,
     * and RECORD_AUDIO is granted so taking a seat can reach the mic.
     */
    @Before
    fun start() {
        CacheUtil.agreePrivacy = true
        signIn(backend, "1001")
        ModuleLifecycleConfig.initModuleLow(BaseApp.app)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    private fun seats(room: RoomActivity) = room.findViewById<RecyclerView>(R.id.rv_seat)!!

    /** The view of a list's row [no], once the list is laid out on a 1080 px wide screen. */
    private fun row(rv: RecyclerView, no: Int) = laidOut(rv).findViewHolderForAdapterPosition(no)!!.itemView

    private fun seatView(room: RoomActivity, no: Int) = row(seats(room), no)

    private fun tapSeat(room: RoomActivity, no: Int) = tap(seatView(room, no).findViewById<View>(R.id.view_speak_action)!!)

    /**
     * Returns a deep copy of seat [no] of room 10001, made while holding the store's lock, so
     * later backend changes cannot alter the value being asserted on. It fails with a null error
     * if room 10001 has no seats in the store.
     */
    private fun seatOnServer(no: Int) = synchronized(backend.store) { backend.store.seats[10001]!![no].deepCopy() }

    /**
     * True once any open socket in the store is on /room/connector for room 10001 and belongs to
     * [uid]. Pushes sent before that could miss the screen.
     */
    private fun inRoomChat(uid: String) = synchronized(backend.store) {
        backend.store.sockets.values.any { it.path == "/room/connector" && it.param("rid") == "10001" && it.uid() == uid }
    }

    /** Enters room 10001 as the signed-in [uid] and waits for its seats, chat and voice. */
    private fun ready(uid: String = "1001"): RoomActivity {
        val room = enterRoom(10001)
        // seatSeq "10001_0" shows that seat 0 was loaded from room 10001; seatSeq is room and seat
        // number joined, as "10001_3" is for seat 3 below.
        waitUntil { seat(room, 0).seatSeq == "10001_0" && inRoomChat(uid) && PlayerController.instance.isMusicRoom(10001) }
        return room
    }

    /**
     * Reads the adapter's data model rather than the row view, so it sees an update even before
     * the row is rebound.
     */
    private fun seat(room: RoomActivity, no: Int) = (seats(room).adapter as SeatAdapter).data[no]

    /** The screen's fragment of type T, once it is resumed. */
    private inline fun <reified T : Fragment> shown(room: RoomActivity): T {
        // More than one instance of T can exist, for example a dialog shown again, so it takes the
        // last one that is resumed.
        waitUntil { fragments(room).any { it is T && it.isResumed } }
        return fragments(room).filterIsInstance<T>().last { it.isResumed }
    }

    /** Lays [root] out and taps the view under it that reads [text]. */
    private fun tapText(root: View, text: String) {
        laidOut(root)
        // A depth-first search that returns the first TextView whose whole text equals [text]. If
        // nothing matches it returns null, and the !! below then fails the test.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v else (v as? ViewGroup)?.children?.firstNotNullOfOrNull { find(it) }
        tap(find(root)!!)
    }

    /** Taps seat [no] as host and, in its seat menu, [op]. */
    private fun seatMenu(room: RoomActivity, no: Int, op: String) {
        // Waits until RoomViewModel reports the signed-in user as host (ifHost == 1) before
        // tapping, so the tap is made as host.
        waitUntil { ViewModelProvider(room)[RoomViewModel::class.java].userBeanLiveData.value?.ifHost == 1 }
        tapSeat(room, no)
        tapText(shown<AdminOpDialog>(room).requireView(), op)
    }

    /** Enters room 10001 and takes seat 2 by tapping it. */
    private fun takeSeat(): RoomActivity {
        val room = ready()
        tapSeat(room, 2)
        // the seat push may show the mic button before the join answer puts the voice engine on the mic
        waitUntil { room.findViewById<View>(R.id.iv_menu_voice)!!.visibility == View.VISIBLE && PlayerController.instance.isOnMic() }
        return room
    }

    @Test
    fun tappingAnEmptySeatTakesItAndSpeaks() {
        // takeSeat already waited for the mic button and the voice engine. The checks below
        // confirm the backend's seat, the adapter's seat, and at least one link heartbeat counted
        // for 1001 in linkBeats.
        val room = takeSeat()
        assertEquals("1001", seatOnServer(2).get("seatUid").asString)
        assertEquals("1001", (seats(room).adapter as SeatAdapter).data[2].seatUid)
        waitUntil { synchronized(backend.store) { backend.store.linkBeats["1001"] ?: 0 } > 0 }
    }

    @Test
    fun mySeatShowsTheSpeakingRingWhenIAmHeardButNotOnceMuted() {
        val room = takeSeat()
        // LinkFragment is itself the voice engine's event listener, so calling onUserVoiceVolume
        // on it stands in for the engine reporting 1001 speaking at volume 60.
        val engine: TrtcEventListener = shown<LinkFragment>(room)
        val heard = arrayListOf(TRTCCloudDef.TRTCVolumeInfo().apply { userId = "1001"; volume = 60 })
        val ring = seatView(room, 2).findViewById<SpeakActionView>(R.id.view_speak_action)!!
        engine.onUserVoiceVolume(heard, 60)
        assertTrue(ring.isAnim)
        assertNotNull(ring.findViewById<View>(R.id.iv_seat_avatar)!!.animation)
        tap(room.findViewById(R.id.iv_menu_voice)!!)
        waitUntil { seat(room, 2).muteStatus == 1 }
        // Advances the main looper's clock by one second so the ring started by the first volume
        // report has time to end before the second report is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The ring is looked up again after the mute, because the row may have been rebound with
        // the new mute state.
        val muted = seatView(room, 2).findViewById<SpeakActionView>(R.id.view_speak_action)!!
        engine.onUserVoiceVolume(heard, 60)
        assertFalse(muted.isAnim)
        assertNull(muted.findViewById<View>(R.id.iv_seat_avatar)!!.animation)
    }

    @Test
    fun aSpeakingPushPulsesAnOccupiedSeatWhichStaysTaken() {
        // 1002 joins seat 3 before this screen enters, so the seat is already occupied when the
        // list loads.
        backend.callAs("1002", "/room/link/u/v1/join.android?roomId=10001&seatNo=3")
        val room = ready()
        waitUntil { seat(room, 3).seatUid == "1002" }
        var pulsed = false // read as the push is handled, on the row as the adapter finds it: the pulse ends on its own half a second later
        // Reads the ring while the push is handled, because the pulse stops on its own shortly
        // afterwards and a later check could miss it.
        ViewModelProvider(room)[WsEventModel::class.java].seatEvent.observeForever {
            if (it.msgType == 21) pulsed = seats(room).findViewHolderForLayoutPosition(3)!!.itemView.findViewById<SpeakActionView>(R.id.view_speak_action)!!.isAnim
        }
        val speaking = JsonObject().apply {
            addProperty("chan", "room-seat"); addProperty("msgType", 21); addProperty("roomId", 10001)
            addProperty("seatNo", 3); addProperty("uid", "1002"); addProperty("opId", 0)
        }
        // msgType 21 on the room-seat channel is the speaking push the observer above waits for;
        // it reaches the screen through the room socket that ready() waited on.
        SocketEndpoints.pushRoom(backend.store, 10001, "room", speaking)
        waitUntil { pulsed }
        // The status icon staying GONE shows the seat is still drawn as taken after the pulse.
        assertEquals(View.GONE, seatView(room, 3).findViewById<View>(R.id.iv_seat_status)!!.visibility)
    }

    @Test
    fun tappingMyOwnSeatAndConfirmingLeavesIt() {
        val room = takeSeat()
        waitUntil { (seats(room).adapter as SeatAdapter).data[2].seatUid == "1001" }
        tapSeat(room, 2)
        val dialog = ShadowDialog.getLatestDialog()
        // Tapping your own seat asks for confirmation to leave the mic instead of opening a menu;
        // btn_dialog_right is the confirm button.
        assertEquals("您当前正在麦位上，确定要下麦吗？", dialog.findViewById<TextView>(com.sohu.qyx.common.R.id.tv_dialog_hints)!!.text.toString())
        dialog.findViewById<View>(com.sohu.qyx.common.R.id.btn_dialog_right)!!.performClick()
        waitUntil { room.findViewById<View>(R.id.iv_menu_voice)!!.visibility == View.GONE && !dialog.isShowing }
        // After confirming, the seat is empty on the backend and in the adapter, and the voice
        // engine is off the mic.
        assertEquals("", seatOnServer(2).get("seatUid").asString)
        assertEquals("", (seats(room).adapter as SeatAdapter).data[2].seatUid)
        assertFalse(PlayerController.instance.isOnMic())
    }

    @Test
    fun onASecondSeatTheHeartbeatSendsItsNumberAndItsPushUrlIsAskedFor() {
        val room = takeSeat()
        // Waits for the first heartbeat from seat 2 so the request drain below also takes seat 2's
        // heartbeats.
        waitUntil { seat(room, 2).seatUid == "1001" && synchronized(backend.store) { backend.store.linkBeats["1001"] ?: 0 } > 0 }
        tapSeat(room, 2)
        ShadowDialog.getLatestDialog().findViewById<View>(com.sohu.qyx.common.R.id.btn_dialog_right)!!.performClick()
        waitUntil { !PlayerController.instance.isOnMic() }
        // Drains every request recorded so far: a zero timeout returns null on an empty queue,
        // which ends the sequence. Only requests made after tapping seat 3 are then collected.
        generateSequence { backend.server().takeRequest(0, TimeUnit.SECONDS) }.count()
        tapSeat(room, 3)
        val asked = mutableListOf<String>()
        waitUntil {
            // Each poll moves newly recorded request paths into [asked], so a request seen in one
            // poll is still counted in later ones.
            generateSequence { backend.server().takeRequest(0, TimeUnit.SECONDS) }.mapTo(asked) { it.path!! }
            asked.any { it.startsWith("/room/stream/v1/seatShow.android") } && asked.any { it.startsWith("/room/link/v1/hb.android") }
        }
        // Every heartbeat after the move must name seat 3; one still sending seatNo=2 would fail
        // here.
        assertTrue(asked.filter { it.startsWith("/room/link/v1/hb.android") }.all { "seatNo=3" in it })
    }

    @Test
    fun theMicButtonMutesAndUnmutesMySeat() {
        val room = takeSeat()
        val mic = room.findViewById<View>(R.id.iv_menu_voice)!!
        // The mic button's selected state mirrors mute. Each tap flips it, and the backend's and
        // adapter's muteStatus follow as 1 and then 0.
        assertFalse(mic.isSelected)
        tap(mic)
        assertTrue(mic.isSelected)
        waitUntil { seatOnServer(2).get("muteStatus").asInt == 1 && (seats(room).adapter as SeatAdapter).data[2].muteStatus == 1 }
        assertEquals(View.VISIBLE, seatView(room, 2).findViewById<View>(R.id.iv_seat_mute)!!.visibility)
        tap(mic)
        waitUntil { seatOnServer(2).get("muteStatus").asInt == 0 }
        assertFalse(mic.isSelected)
    }

    @Test
    fun onMicTheMoreMenuOpensMusicWhereAnImportedPlaylistPlays() {
        val room = takeSeat()
        tap(room.findViewById<View>(R.id.iv_menu_more)!!)
        // Row 1 of the basic menu is the music entry. Tapping it opens RecommendMusicFragment, and
        // MineMusicFragment is resumed with it.
        val music = row(shown<MenuMoreDialog>(room).mViewBind.menuListBasic, 1) as TextView
        assertEquals("音乐", music.text.toString())
        tap(music)
        shown<RecommendMusicFragment>(room)
        val mine = shown<MineMusicFragment>(room)
        tap(mine.mViewBind.importSongSheetCl)
        val byUrl = shown<ImportMusicSheetDialog>(room)
        byUrl.mViewBind.inputEt.setText("https://music.example/playlist?id=301")
        tap(byUrl.mViewBind.importBtn)
        tap(shown<ImportMusicListDialog>(room).mViewBind.saveBtn)
        @Suppress("UNCHECKED_CAST")
        val sheets = mine.mViewBind.mRecyclerView.adapter as BaseQuickAdapter<MusicSheet, *>
        // Importing playlist 301 saves exactly one sheet; the backend gives it the name "流行" and 2
        // songs.
        waitUntil { sheets.data.singleOrNull()?.let { it.playlistName == "流行" && it.total == 2 } == true }

        tap(row(mine.mViewBind.mRecyclerView, 0).findViewById<View>(R.id.sheet_start_ll)!!)
        waitUntil { PlayerController.instance.isPlaying() }
        // Starting the saved sheet makes the player play song 2001.
        assertEquals(2001, PlayerController.instance.currentMusicId())
    }

    @Test
    fun occupiedSeatsShowTheirLoveScores() {
        backend.callAs("1002", "/room/link/u/v1/join.android?roomId=10001&seatNo=3")
        // The love score of seatSeq 10001_3 is preset to 520 before entering, so the first load
        // must show it.
        synchronized(backend.store) { backend.store.loveScores["10001_3"] = 520 }
        val room = ready()
        val score = { seatView(room, 3).findViewById<TextView>(R.id.tv_seat_user_love_score)!!.text.toString() }
        waitUntil { score() == "520" }
        // Gives 1001 a balance of 520 coins before sending gift "2" to 1002 on seat 10001_3. The
        // score then rises from 520 to 1040.
        synchronized(backend.store) { backend.store.users["1001"]!!.addProperty("coin", 520) }
        ViewModelProvider(room)[RoomViewModel::class.java].sendGiftOnly("1002", "2", "seatSeq", "10001_3", "1")
        waitUntil { score() == "1040" }
        // Clearing the love scores through LinkViewModel brings the shown score to "0".
        ViewModelProvider(room)[LinkViewModel::class.java].clearLoveScore()
        waitUntil { score() == "0" }
    }

    @Test
    fun underApplySeatsAnEmptySeatQueuesMeAndOffersToCancel() {
        // seatType 2 makes seats apply-only, so tapping an empty seat opens ApplyLinkDialog
        // instead of joining the seat.
        synchronized(backend.store) { backend.store.rooms[10001]!!.addProperty("seatType", 2) }
        val room = ready()
        tapSeat(room, 2)
        val button = shown<ApplyLinkDialog>(room).mViewBind.btnApplyLink
        waitUntil { button.text.toString() == "申请连麦" }
        tap(button)
        // After applying, the button shows the queue position, here 1, and offers to stop queuing.
        // Tapping it again at the end cancels, and the button goes back to the apply label.
        waitUntil { button.text.toString() == "当前排麦1，暂时不排了" }
        // the apply heartbeat (10 s on, a coroutine delay in real time, not the main looper's clock) keeps me queued
        waitUntil(15_000) { generateSequence { backend.server().takeRequest(0, TimeUnit.SECONDS) }.any { it.path!!.startsWith("/room/link/u/v1/applyHb.android") } }
        // Waits half a second of real time after the heartbeat before reading the room's link
        // label, which should read "已申请".
        val beat = System.currentTimeMillis()
        waitUntil { System.currentTimeMillis() - beat > 500 }
        assertEquals("已申请", room.findViewById<TextView>(R.id.tv_user_link)!!.text.toString())
        tap(button)
        waitUntil { button.text.toString() == "申请连麦" }
    }

    @Test
    fun hostSeatsAnApplicantFromTheQueueAndClearsIt() {
        synchronized(backend.store) { backend.store.rooms[10001]!!.addProperty("seatType", 2) }
        // 1002 and then 1003 apply before the host enters, so the queue holds 2 with 1002 in row
        // 0.
        backend.callAs("1002", "/room/link/u/v1/apply.android?roomId=10001")
        backend.callAs("1003", "/room/link/u/v1/apply.android?roomId=10001")
        // Signs the host in on top of start()'s 1001; ready("900001") then waits for the host's
        // own socket.
        signIn(backend, "900001")
        val room = ready("900001")
        waitUntil { room.findViewById<TextView>(R.id.tv_apply_link_count)!!.text.toString() == "2" }
        tap(room.findViewById(R.id.tv_user_link)!!)
        val dialog = shown<ApplyLinkDialog>(room).mViewBind
        waitUntil { dialog.tvApplyLinkCount.text.toString() == "排麦人数（2)" }
        // Inviting row 0 puts 1002 on seat 1, and the queue count drops from 2 to 1. Clearing the
        // list after a confirm brings it to 0.
        row(dialog.rvApplyList, 0).findViewById<View>(R.id.btn_invite)!!.performClick()
        waitUntil { seat(room, 1).seatUid == "1002" && dialog.tvApplyLinkCount.text.toString() == "排麦人数（1)" }
        tap(dialog.tvClearList)
        ShadowDialog.getLatestDialog().findViewById<View>(com.sohu.qyx.common.R.id.btn_dialog_right)!!.performClick()
        waitUntil { dialog.tvApplyLinkCount.text.toString() == "排麦人数（0)" }
    }

    @Test
    fun anInvitedUserAcceptsAndTakesASeat() {
        val room = ready()
        // The host invites 1001 through the backend, which reaches this screen as an invite
        // dialog.
        backend.callAs("900001", "/room/link/a/v1/inviteUser.android?roomId=10001&uid=1001")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("派对管理员邀请您上麦聊天~", dialog.findViewById<TextView>(com.sohu.qyx.common.R.id.tv_dialog_hints)!!.text.toString())
        dialog.findViewById<View>(com.sohu.qyx.common.R.id.btn_dialog_right)!!.performClick()
        waitUntil { room.findViewById<View>(R.id.iv_menu_voice)!!.visibility == View.VISIBLE && PlayerController.instance.isOnMic() }
        // Accepting the invite puts 1001 on seat 1 on the backend.
        assertEquals("1001", seatOnServer(1).get("seatUid").asString)
    }

    @Test
    fun hostMutesHugsDownLocksAndUnlocksSeatsFromTheSeatMenu() {
        backend.callAs("1002", "/room/link/u/v1/join.android?roomId=10001&seatNo=3")
        signIn(backend, "900001")
        val room = ready("900001")
        // Counts the view model's dismissDialog events. Each operation waits for its own count, so
        // the next menu is only opened after the previous answer.
        var answered = 0 // each operation's answer closes the menu
        ViewModelProvider(room)[LinkViewModel::class.java].loadingChange.dismissDialog.observeForever { answered++ }
        seatMenu(room, 3, "禁麦")
        waitUntil { seat(room, 3).adminMute == 1 && answered == 1 }
        seatMenu(room, 3, "抱TA下麦")
        waitUntil { seat(room, 3).seatUid == "" && answered == 2 }
        seatMenu(room, 4, "锁定麦位")
        waitUntil { seat(room, 4).status == 1 && answered == 3 }
        seatMenu(room, 4, "解锁")
        // The last step checks the backend's stored status instead of the answer count.
        waitUntil { seat(room, 4).status == 0 && seatOnServer(4).get("status").asInt == 0 }
    }

    @Test
    fun hostHugsAUserDownFromTheirProfileCard() {
        backend.callAs("1002", "/room/link/u/v1/join.android?roomId=10001&seatNo=3")
        signIn(backend, "900001")
        val room = ready("900001")
        // "查看资料" in the host's seat menu opens the user's profile card for seat 3.
        seatMenu(room, 3, "查看资料")
        val card = shown<UserInfoDialog>(room)
        // Waits until the card's kick label reads "抱TA下麦" before tapping it; tapping it empties
        // seat 3 on the backend and in the adapter.
        waitUntil { card.requireView().findViewById<TextView>(R.id.tv_kick_seat)!!.text.toString() == "抱TA下麦" }
        val kick = card.requireView().findViewById<TextView>(R.id.tv_kick_seat)!!
        tap(kick)
        waitUntil { seatOnServer(3).get("seatUid").asString == "" && seat(room, 3).seatUid == "" }
    }
}
