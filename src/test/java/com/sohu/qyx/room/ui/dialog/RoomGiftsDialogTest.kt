/*
 * Covers the gift panel: giving a gift without enough coins, giving one inside a real
 * RoomActivity, and restoring the gift pages after the screen is recreated. pickRoseAndGive walks
 * the fragment tree from RoomGiftsDialog to GiftsParentFragment to GiftsChildFragment. It selects
 * cell 0 through the grid's adapter and presses give. The coin test reads and changes the
 * backend's user record while holding the lock on backend.store.
 */
package com.sohu.qyx.room.ui.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.chat.last.ws.Seat
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig
import com.sohu.qyx.common.services.IRoomService
import com.sohu.qyx.room.R
import com.sohu.qyx.room.fragments
import com.sohu.qyx.room.ui.activity.RoomActivity
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.room.ui.fragment.GiftsChildFragment
import com.sohu.qyx.room.ui.fragment.GiftsParentFragment
import com.sohu.qyx.room.viewModel.LinkViewModel
import com.sohu.qyx.room.viewModel.RoomViewModel
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoomGiftsDialogTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @After
    fun stop() {
        CacheUtil.clearAll()
    }

    private fun pickRoseAndGive(dialog: RoomGiftsDialog) {
        // single() requires exactly one GiftsParentFragment under the dialog.
        val gifts = dialog.childFragmentManager.fragments.filterIsInstance<GiftsParentFragment>().single()
        // The gift pages are added to the parent's child manager later than the parent, so the
        // test waits until one of them has a view.
        waitUntil { gifts.childFragmentManager.fragments.any { it is GiftsChildFragment && it.view != null } }
        val page = gifts.childFragmentManager.fragments.filterIsInstance<GiftsChildFragment>().first()
        // The pager stand-in layout gives the grid no height, so the cell's click is made through its adapter.
        val grid = page.mViewBind.mRecyclerView.adapter as BaseQuickAdapter<*, *>
        // Position 0 must map to gift id 1, which the next line checks.
        grid.getOnItemClickListener()!!.onItemClick(grid, page.mViewBind.mRecyclerView, 0)
        assertEquals(1, gifts.getSelectedGiftId())
        dialog.mViewBind.giveTv.performClick()
    }

    @Test
    fun giftWithoutEnoughCoinsOpensTheRechargeReminder() {
        backend.store.login("3002")
        signIn(backend, "3001")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ViewModelProvider(activity)[RoomViewModel::class.java].setRoomId(10001)
        ViewModelProvider(activity)[LinkViewModel::class.java].loadLinkInfo(10001)
        // SendGiftType.ONLY together with setOnlySeat aims the gift at one seat, here 3002 named
        // 小明.
        val dialog = RoomGiftsDialog(RoomGiftsDialog.SendGiftType.ONLY)
        dialog.setOnlySeat(Seat(0, 0, "3002", "小明", "", 0, 1, "", 0))
        dialog.show(activity.supportFragmentManager, "RoomGiftsDialog")
        shadowOf(Looper.getMainLooper()).idle()
        // The nickname showing confirms that the dialog has bound the seat set before show.
        waitUntil { dialog.mViewBind.onlyNicknameTv.text.toString() == "小明" }

        pickRoseAndGive(dialog)
        // The reminder is added to the gifts dialog's child fragment manager under the tag
        // rechargeReminder.
        waitUntil { dialog.childFragmentManager.findFragmentByTag("rechargeReminder") != null }
        // 3001 never had a coin property, and the refused gift must not have created one.
        assertFalse(backend.store.users["3001"]!!.has("coin"))
    }

    @Test
    fun aGiftSentInTheRoomReachesTheRoomsChat() {
        // The room screen is started for real in this test, so privacy is agreed and the modules
        // are initialised first.
        CacheUtil.agreePrivacy = true
        ModuleLifecycleConfig.initModuleLow(BaseApp.app)
        backend.store.login("3002")
        signIn(backend, "3001")
        // Gives 3001 ten coins; the price label must read 1, and 10 − 1 leaves the 9 checked after
        // sending.
        synchronized(backend.store) { backend.store.users["3001"]!!.addProperty("coin", 10) }
        // Entering through the router starts RoomActivity; Robolectric records that start, and
        // nextStartedActivity hands the intent to buildActivity so the built screen gets the same
        // extras.
        ARouter.getInstance().navigation(IRoomService::class.java).enterRoom(10001)
        val room = Robolectric.buildActivity(RoomActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val chat = room.findViewById<RecyclerView>(R.id.rv_message_list)!!
        // The gift is sent only after 3001's /room/connector socket is listed on the backend, so
        // the room chat can receive the gift line.
        waitUntil { synchronized(backend.store) { backend.store.sockets.values.any { it.path == "/room/connector" && it.uid() == "3001" } } }
        val dialog = RoomGiftsDialog(RoomGiftsDialog.SendGiftType.ONLY)
        dialog.setOnlySeat(Seat(0, 0, "3002", "小明", "", 0, 1, "", 0))
        dialog.show(room.supportFragmentManager, "RoomGiftsDialog")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("1", dialog.mViewBind.numCoinTv.text.toString())
        pickRoseAndGive(dialog)
        waitUntil { chat.adapter!!.itemCount == 1 }
        assertEquals(9, synchronized(backend.store) { backend.store.users["3001"]!!.get("coin").asInt })
        // The chat list is measured and laid out by hand at 1080 by 1920 so that its first row
        // exists as a child view to read.
        chat.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST))
        chat.layout(0, 0, 1080, 1920)
        val line = chat.getChildAt(0).findViewById<android.widget.TextView>(R.id.tv_message_item_msg)!!.text.toString()
        assertTrue(line, line.contains("赠送给") && line.contains("玫瑰"))
    }

    @Test
    fun theGiftPagesComeBackWhenTheScreenIsRecreated() {
        signIn(backend, "3001")
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        ViewModelProvider(screen.get())[RoomViewModel::class.java].setRoomId(10001)
        RoomGiftsDialog().show(screen.get().supportFragmentManager, "RoomGiftsDialog")
        // Waits until a gift page has a view before recreating, so there is a page to restore.
        waitUntil { fragments(screen.get()).any { it is GiftsChildFragment && it.view != null } }

        // After recreation the restored first page must refill its grid; an empty adapter fails
        // the check below.
        screen.recreate()
        val page = fragments(screen.get()).filterIsInstance<GiftsChildFragment>().first()
        waitUntil { page.view != null }
        assertTrue((page.mViewBind.mRecyclerView.adapter as BaseQuickAdapter<*, *>).data.isNotEmpty())
    }
}
