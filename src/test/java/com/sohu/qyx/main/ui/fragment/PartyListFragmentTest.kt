/*
 * Checks that the hot-tab party list loads its first page and that load-more asks the backend for
 * page 2 and appends those rows. The @Before step creates 25 rooms through the backend's HTTP
 * endpoint. It then drains every recorded request, so pagesAsked sees only what the fragment asks
 * for. pagesAsked consumes the requests it reads, so each call reports only the list calls made
 * since the previous call.
 */
package com.sohu.qyx.main.ui.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.main.R
import com.sohu.qyx.main.ui.adapter.PartyListAdapter
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PartyListFragmentTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @Before
    fun start() {
        val http = OkHttpClient()
        for (i in 1..25) {
            // login answers cookie strings, and the second one carries the pass_hex token, which
            // is cut out between "pass_hex=" and the next ";".
            val token = backend.store.login("owner$i")[1].substringAfter("pass_hex=").substringBefore(";")
            val url = "${backend.url()}/room/setting/v1/createRoom.android?title=room$i&roomType=2&pass_hex=$token"
            http.newCall(Request.Builder().url(url).build()).execute().close()
        }
        // Takes recorded requests with a zero timeout until none is left, so these setup calls
        // never reach pagesAsked.
        while (backend.server().takeRequest(0, TimeUnit.SECONDS) != null) Unit
    }

    /**
     * Reads requests until none remains, keeps only partyList calls and answers their page
     * parameters in order; a call without a page yields null.
     */
    private fun pagesAsked() = generateSequence { backend.server().takeRequest(0, TimeUnit.SECONDS) }
        .map { it.requestUrl!! }.filter { it.encodedPath.endsWith("partyList.android") }
        .map { it.queryParameter("page") }.toList()

    @Test
    fun loadMoreAsksForTheNextPageAndAppendsItsRows() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = PartyListFragment(PartyListFragment.TAB_HOT)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val adapter = fragment.requireView().findViewById<RecyclerView>(R.id.mRecyclerView)!!.adapter as PartyListAdapter
        waitUntil { adapter.data.size == 20 }
        // Exactly one list call, for page 1, must have been made by the first load.
        assertEquals(listOf("1"), pagesAsked())

        adapter.loadMoreModule.loadMoreToLoading()
        waitUntil { adapter.data.size == 28 }
        assertEquals(listOf("2"), pagesAsked())
        // A distinct rid count equal to the 28 rows means no room from page 1 came back again on
        // page 2.
        assertEquals(28, adapter.data.map { it.rid }.distinct().size)
    }
}
