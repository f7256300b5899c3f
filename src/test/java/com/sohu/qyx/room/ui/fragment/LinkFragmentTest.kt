package com.sohu.qyx.room.ui.fragment

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.ext.view.lastClickTime
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig
import com.sohu.qyx.common.services.IRoomService
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.room.R
import com.sohu.qyx.room.ui.activity.RoomActivity
import com.sohu.qyx.room.data.MusicSheet
import com.sohu.qyx.room.ui.adapter.SeatAdapter
import com.sohu.qyx.room.ui.dialog.ImportMusicListDialog
import com.sohu.qyx.room.ui.dialog.ImportMusicSheetDialog
import com.sohu.qyx.room.ui.dialog.MenuMoreDialog
import com.sohu.qyx.signIn
import com.sohu.qyx.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import player.PlayerController

@RunWith(RobolectricTestRunner::class)
class LinkFragmentTest {
    private val backend = Backend()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        backend.start()
        CacheUtil.agreePrivacy = true
        signIn(backend, "1001")
        ModuleLifecycleConfig.initModuleLow(BaseApp.app)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
    }

    @After
    fun stop() {
        backend.stop()
    }

    /** A tap clear of the app's shared 500 ms repeat-click guard. */
    private fun tap(v: View) {
        lastClickTime = 0
        v.performClick()
    }

    private fun enter(roomId: Int): RoomActivity {
        ARouter.getInstance().navigation(IRoomService::class.java).enterRoom(roomId)
        return Robolectric.buildActivity(RoomActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
    }

    private fun seats(room: RoomActivity) = room.findViewById<RecyclerView>(R.id.rv_seat)!!

    private fun seatView(room: RoomActivity, no: Int) = row(seats(room), no)

    /** The view of a list's row [no], once the list is laid out on a 1080 px wide screen. */
    private fun row(rv: RecyclerView, no: Int): View {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return rv.findViewHolderForAdapterPosition(no)!!.itemView
    }

    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The screen's fragment of type T, once it is resumed. */
    private inline fun <reified T : Fragment> shown(room: RoomActivity): T {
        waitUntil { all(room.supportFragmentManager).any { it is T && it.isResumed } }
        return all(room.supportFragmentManager).filterIsInstance<T>().last { it.isResumed }
    }

    private fun tapSeat(room: RoomActivity, no: Int) = seatView(room, no).findViewById<View>(R.id.view_speak_action)!!.performClick()

    private fun seatOnServer(no: Int) = synchronized(backend.store) { backend.store.seats[10001]!![no].deepCopy() }

    private fun inRoomChat() = synchronized(backend.store) {
        backend.store.sockets.values.any { it.path == "/room/connector" && it.param("rid") == "10001" && it.uid() == "1001" }
    }

    /** Enters room 10001 and takes seat 2 by tapping it. */
    private fun takeSeat(): RoomActivity {
        val room = enter(10001)
        waitUntil { (seats(room).adapter as SeatAdapter).data[0].seatSeq == "10001_0" && inRoomChat() && PlayerController.instance.isMusicRoom(10001) }
        tapSeat(room, 2)
        waitUntil { room.findViewById<View>(R.id.iv_menu_voice)!!.visibility == View.VISIBLE }
        return room
    }

    @Test
    fun tappingAnEmptySeatTakesItAndSpeaks() {
        val room = takeSeat()
        assertEquals("1001", seatOnServer(2).get("seatUid").asString)
        assertEquals("1001", (seats(room).adapter as SeatAdapter).data[2].seatUid)
        assertTrue(PlayerController.instance.isOnMic())
        waitUntil { synchronized(backend.store) { backend.store.linkBeats["1001"] ?: 0 } > 0 }
    }

    @Test
    fun tappingMyOwnSeatAndConfirmingLeavesIt() {
        val room = takeSeat()
        waitUntil { (seats(room).adapter as SeatAdapter).data[2].seatUid == "1001" }
        tapSeat(room, 2)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("您当前正在麦位上，确定要下麦吗？", dialog.findViewById<TextView>(com.sohu.qyx.common.R.id.tv_dialog_hints)!!.text.toString())
        dialog.findViewById<View>(com.sohu.qyx.common.R.id.btn_dialog_right)!!.performClick()
        waitUntil { room.findViewById<View>(R.id.iv_menu_voice)!!.visibility == View.GONE && !dialog.isShowing }
        assertEquals("", seatOnServer(2).get("seatUid").asString)
        assertEquals("", (seats(room).adapter as SeatAdapter).data[2].seatUid)
        assertFalse(PlayerController.instance.isOnMic())
    }

    @Test
    fun theMicButtonMutesAndUnmutesMySeat() {
        val room = takeSeat()
        val mic = room.findViewById<View>(R.id.iv_menu_voice)!!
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
        val music = row(shown<MenuMoreDialog>(room).mViewBind.menuListBasic, 1) as TextView
        assertEquals("音乐", music.text.toString())
        music.performClick()
        shown<RecommendMusicFragment>(room)
        val mine = shown<MineMusicFragment>(room)
        mine.mViewBind.importSongSheetCl.performClick()
        val byUrl = shown<ImportMusicSheetDialog>(room)
        byUrl.mViewBind.inputEt.setText("https://music.example/playlist?id=301")
        byUrl.mViewBind.importBtn.performClick()
        shown<ImportMusicListDialog>(room).mViewBind.saveBtn.performClick()
        @Suppress("UNCHECKED_CAST")
        val sheets = mine.mViewBind.mRecyclerView.adapter as BaseQuickAdapter<MusicSheet, *>
        waitUntil { sheets.data.singleOrNull()?.let { it.playlistName == "流行" && it.total == 2 } == true }

        row(mine.mViewBind.mRecyclerView, 0).findViewById<View>(R.id.sheet_start_ll)!!.performClick()
        waitUntil { PlayerController.instance.isPlaying() }
        assertEquals(2001, PlayerController.instance.currentMusicId())
    }
}
