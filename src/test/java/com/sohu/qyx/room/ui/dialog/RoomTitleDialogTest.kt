/*
 * Tests granting the room title: the host searches by the guest's luckyId, the single result row
 * offers the title action, and confirming it flips the row's label and sends a setTitleUser
 * request. That request is then found among those recorded by the backend server, and its query
 * must name uid 3002 and room 10001.
 */
package com.sohu.qyx.room.ui.dialog

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.room.R
import com.sohu.qyx.room.viewModel.RoomViewModel
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RoomTitleDialogTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @After
    fun stop() {
        CacheUtil.clearAll()
    }

    @Test
    fun hostFindsAUserByIdAndGivesThemTheRoomTitle() {
        backend.store.login("3002")
        // luckyId is read once 3002 is logged in on the backend, because the search is made by
        // that value rather than the uid.
        val luckyId = backend.store.users["3002"]!!.get("luckyId").asString
        signIn(backend, "3001", "房主")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ViewModelProvider(activity)[RoomViewModel::class.java].setRoomId(10001)
        val dialog = RoomTitleDialog()
        dialog.show(activity.supportFragmentManager, RoomTitleDialog.TAG)
        shadowOf(Looper.getMainLooper()).idle()

        dialog.mViewBind.etSearchInput.setText(luckyId)
        val list = dialog.mViewBind.rvSettingTitleList
        // Waits for exactly one result and for its bound view holder, since the button is read
        // from that row.
        waitUntil { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        val button = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_item_title_setting)!!
        assertEquals(activity.getString(R.string.room_title_setting), button.text.toString())

        button.performClick()
        // The action asks for confirmation in a common dialog, and btn_dialog_right is pressed to
        // confirm it.
        ShadowDialog.getLatestDialog().findViewById<TextView>(com.sohu.qyx.common.R.id.btn_dialog_right)!!.performClick()
        waitUntil { button.text.toString() == activity.getString(R.string.room_title_cancel_setting) }
        // Each zero-timeout takeRequest yields the next recorded request or null, which ends the
        // sequence; earlier requests such as the search are skipped until setTitleUser.
        val asked = generateSequence { backend.server().takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .map { it.requestUrl!! }.first { it.encodedPath == "/room/setting/v1/setTitleUser.android" }
        assertEquals("3002", asked.queryParameter("uid"))
        assertEquals("10001", asked.queryParameter("roomId"))
    }
}
