/*
 * Drives the playlist-creation dialog in a bare Robolectric activity against the in-process
 * backend and reads the result back through the room view model. The test signs user 3001 in,
 * shows the dialog, types a name and commits. It then waits for the dialog to leave before loading
 * the user's sheets, so the list query runs only after the dialog has finished.
 */
package com.sohu.qyx.room.ui.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.util.CacheUtil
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

@RunWith(RobolectricTestRunner::class)
class CreatePlaylistsDialogTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    /**
     * Empties CacheUtil after each test so values cached by one test do not carry into the next.
     */
    @After
    fun stop() {
        CacheUtil.clearAll()
    }

    @Test
    fun newPlaylistIsCreatedAndListedAmongMine() {
        signIn(backend, "3001")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[RoomViewModel::class.java]
        val dialog = CreatePlaylistsDialog.newInstance(type = 0)
        dialog.show(activity.supportFragmentManager, CreatePlaylistsDialog.TAG)
        // Idling the main looper runs the pending fragment transaction, so mViewBind is inflated
        // before the next lines touch it.
        shadowOf(Looper.getMainLooper()).idle()

        dialog.mViewBind.listNameEt.setText("夜晚")
        dialog.mViewBind.commitTv.performClick()
        // The dialog's removal is taken as the sign that the create step is done; the sheets are
        // loaded only after that.
        waitUntil { !dialog.isAdded }

        viewModel.loadMusicSheets(1)
        waitUntil { viewModel.musicSheetListLiveData.value != null }
        // The list must hold exactly this one name, so user 3001 must have no other playlist.
        assertEquals(listOf("夜晚"), viewModel.musicSheetListLiveData.value!!.playlists.map { it.playlistName })
    }
}
