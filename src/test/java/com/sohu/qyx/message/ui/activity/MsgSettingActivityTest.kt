/*
 * Tests that the stranger-message setting outlives a reopen. On the first screen swAll starts
 * unchecked, and a click on it must reach the server. A second screen built afterwards loads the
 * stored value and must show swAll checked while swTen stays off.
 */
package com.sohu.qyx.message.ui.activity

import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MsgSettingActivityTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @After
    fun stop() {
        CacheUtil.clearAll()
    }

    @Test
    fun strangerLimitToggleIsKeptByTheServer() {
        val cookies = signIn(backend, "5001")

        val first = Robolectric.buildActivity(MsgSettingActivity::class.java).setup().get()
        // Waits until suppressCheckEvents is false before the switch is read or clicked.
        waitUntil { !first.suppressCheckEvents }
        assertFalse(first.mViewBind.swAll.isChecked)
        first.mViewBind.swAll.performClick()
        val token = cookies[1].substringAfter("pass_hex=").substringBefore(";")
        // Reads the config directly with 5001's token, polling until the server holds
        // strangerLimitAll as 1.
        val url = "${backend.url()}/socket/private/v1/config.android?limit=0&pass_hex=$token"
        waitUntil {
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }.contains("\"strangerLimitAll\":1")
        }

        // A fresh screen must show the stored value when it loads.
        val second = Robolectric.buildActivity(MsgSettingActivity::class.java).setup().get()
        waitUntil { !second.suppressCheckEvents && second.mViewBind.swAll.isChecked }
        // Turning swAll on must leave swTen off.
        assertFalse(second.mViewBind.swTen.isChecked)
    }
}
