/*
 * Tests the song search, the music panel and the playlist import dialogs, each hosted in a bare
 * AppCompatActivity and answered by an in-process Backend. The player and cache are process-wide,
 * so stop() leaves the player's room and clears the cache after each test. One test puts the
 * player in room 10001 as an anchor before searching, so a picked song can play. The other tests
 * check that tabs, pages and dialog content survive a view or activity being recreated.
 */
package com.sohu.qyx.room.ui.fragment

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.room.SongQueue
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.room.R
import com.sohu.qyx.room.tap
import com.sohu.qyx.room.ui.dialog.ImportMusicListDialog
import com.sohu.qyx.room.ui.dialog.ImportMusicSheetDialog
import com.sohu.qyx.room.ui.dialog.MusicControlDialog
import com.sohu.qyx.room.ui.dialog.MusicPanelDialog
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import player.PlayerCallback
import player.PlayerController

@RunWith(RobolectricTestRunner::class)
class RecommendMusicFragmentTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @After
    fun stop() {
        // PlayerController is shared across tests, so leaving its room here keeps one test's
        // playing state out of the next.
        PlayerController.leaveRoom { _, _ -> }
        CacheUtil.clearAll()
    }

    @Test
    fun userOnMicSearchesASongAndItPlays() {
        signIn(backend, "3001")
        // On a seat, as the room's seat screen leaves the player: in the room and an anchor.
        PlayerController.enterRoom(10001, "3001", "sig", object : PlayerCallback {
            override fun onCallback(eventId: Int, args: String) {}
        })
        PlayerController.switchRoleToAnchor(10001, "3001", "token", object : PlayerController.SwitchRoleCallback {
            override fun onTRTCSwitchRole(errorCode: Int, errorMsg: String) {}
        })
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The float controller is added first so the test can later read the song name it shows.
        MusicControlDialog.showInTransaction(activity.supportFragmentManager.beginTransaction())
        val fragment = RecommendMusicFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        fragment.mViewBind.searchEt.setText("晴天")
        fragment.mViewBind.searchBtn.performClick()
        val list = fragment.mViewBind.mRecyclerView
        // Searching "晴天" returns two songs. It waits until the adapter holds both and row 0 is
        // laid out, so the click below has a view.
        waitUntil { (list.adapter as BaseQuickAdapter<*, *>).data.size == 2 && list.findViewHolderForAdapterPosition(0) != null }

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.container_cl)!!.performClick()
        waitUntil { PlayerController.isPlaying() }
        assertEquals(2001, PlayerController.currentMusicId())
        // Playing song 2001 also queues it in SongQueue with a URL ending in /music/2001.mp3.
        assertTrue(SongQueue.getSongs().any { it.songId == "2001" && it.songUrl.endsWith("/music/2001.mp3") })
        waitUntil { MusicControlDialog.getOrCreateInstance().mViewBind.nameText.text.toString() == "晴天" }
    }

    @Test
    fun theTabsStayOnePerPageWhenTheViewIsRecreated() {
        signIn(backend, "3001")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = RecommendMusicFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Reads the indicator's tab count freshly each time, since detaching and attaching gives
        // the view a new navigator.
        val titles = { (fragment.mViewBind.magicIndicator.navigator as CommonNavigator).adapter.count }
        waitUntil { titles() > 1 }
        val loaded = titles()

        // Detach and then attach destroys and rebuilds the fragment's view in the same instance.
        // The tab count must stay what it was, and the page count must equal it.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        waitUntil { titles() == loaded && fragment.mViewBind.viewPager.adapter!!.count == loaded }
    }

    @Test
    fun theMusicPanelShownAgainHasItsTwoPages() {
        signIn(backend, "3001")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A float controller that an earlier test's screen left up stays out of this one.
        MusicControlDialog.getOrCreateInstance().dialog?.hide()
        // The panel comes from getInstance and is shown, dismissed and shown again as the same
        // object; release() at the end drops it.
        val panel = MusicPanelDialog.getInstance()
        panel.show(activity.supportFragmentManager, MusicPanelDialog.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        panel.dismiss()
        shadowOf(Looper.getMainLooper()).idle()

        panel.show(activity.supportFragmentManager, MusicPanelDialog.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        // After being shown a second time the panel still has 2 pages.
        assertEquals(2, panel.mViewBind.viewPager.adapter!!.count)
        panel.dismiss()
        MusicPanelDialog.release()
    }

    @Test
    fun aRecreatedImportListStillShowsThePlaylist() {
        signIn(backend, "3001")
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val byUrl = ImportMusicSheetDialog()
        byUrl.show(screen.get().supportFragmentManager, "ImportMusicSheetDialog")
        shadowOf(Looper.getMainLooper()).idle()
        // Importing playlist 301 opens ImportMusicListDialog under that tag on the activity's
        // fragment manager.
        byUrl.mViewBind.inputEt.setText("https://music.example/playlist?id=301")
        tap(byUrl.mViewBind.importBtn)
        waitUntil { screen.get().supportFragmentManager.findFragmentByTag("ImportMusicListDialog")?.view != null }

        // Recreating the activity rebuilds the dialog from saved state; the new instance, found by
        // the same tag, still shows the title "流行".
        screen.recreate()
        val list = screen.get().supportFragmentManager.findFragmentByTag("ImportMusicListDialog") as ImportMusicListDialog
        assertEquals("流行", list.mViewBind.titleTv.text.toString())
    }
}
