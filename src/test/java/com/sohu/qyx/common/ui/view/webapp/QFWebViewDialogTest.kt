/*
 * Tests QFWebViewDialog the way a page would use it. open() starts the dialog on a Robolectric
 * activity, runs the main looper and finds the fragment by TAG. bridge() fetches the JavaScript
 * interface registered as jSInterface on the shadow WebView. Each test calls javaFunction on it as
 * page script would, idles the looper again, and checks the loaded URL, cookies, fragments or
 * backend.store.shares. CacheUtil is cleared after each test so a signed-in user does not carry
 * into the next.
 */
package com.sohu.qyx.common.ui.view.webapp

import android.os.Looper
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatActivity
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.data.UserInfo
import com.sohu.qyx.common.ui.dialog.ShareDialog
import com.sohu.qyx.common.ui.view.webapp.js.QFWebJsEvent
import com.sohu.qyx.common.util.CacheUtil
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
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QFWebViewDialogTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @After
    fun logout() {
        CacheUtil.clearAll()
    }

    private fun open(): QFWebViewDialog {
        QFWebViewDialog.startWebAction(activity, "https://h5.example/act")
        // Pending main-looper work, such as the fragment transaction, runs here before the lookup;
        // otherwise findFragmentByTag can return null and the cast throws.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag(QFWebViewDialog.TAG) as QFWebViewDialog
    }

    private fun QFWebViewDialog.bridge() = shadowOf(mViewBind.webView).getJavascriptInterface("jSInterface") as QFWebJsEvent

    @Test
    fun pageAsksForTheUserAndItsCallbackGetsIt() {
        CacheUtil.userInfo = UserInfo(uid = "1001", nickname = "小鱼", bean = 5, focusCount = 0, fansCount = 0)
        val dialog = open()
        assertEquals("https://h5.example/act", shadowOf(dialog.mViewBind.webView).lastLoadedUrl)

        // The request names the page callback onUser. The answer comes back as a javascript: URL
        // loaded into the WebView, so lastLoadedUrl holds it.
        dialog.bridge().javaFunction("getUserInfo", "{\"func\":\"onUser\"}")
        shadowOf(Looper.getMainLooper()).idle()

        val js = shadowOf(dialog.mViewBind.webView).lastLoadedUrl
        assertTrue(js, js.startsWith("javascript:onUser({"))
        assertTrue(js, js.contains("\"uid\":\"1001\"") && js.contains("\"nickname\":\"小鱼\""))
    }

    @Test
    fun signedInPageGetsTheAppCookie() {
        CacheUtil.userInfo = UserInfo(uid = "1001", nickname = "小鱼", bean = 0, focusCount = 0, fansCount = 0)
        // Both semicolon-separated pairs must be in CookieManager for the page's URL once open()
        // has run.
        CacheUtil.appCookie = "ppinf=abc;ppuid=1001;"
        open()
        val cookie = CookieManager.getInstance().getCookie("https://h5.example/act")
        assertTrue(cookie, cookie.contains("ppinf=abc") && cookie.contains("ppuid=1001"))
    }

    @Test
    fun pageClosingItselfDismissesTheDialog() {
        val dialog = open()
        assertTrue(dialog.dialog!!.isShowing)

        dialog.bridge().javaFunction("closeWebView")
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isAdded)
    }

    @Test
    fun pageAskingToShareWithoutParametersLeavesTheDialogOpen() {
        val dialog = open()
        // openShare with no argument must neither add a share fragment nor close the web dialog.
        dialog.bridge().javaFunction("openShare")
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(dialog.isAdded)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("share"))
    }

    @Test
    fun pageSharingToWeChatReportsTheShare() {
        CacheUtil.userInfo = UserInfo(uid = "1001", nickname = "小鱼", bean = 5, focusCount = 0, fansCount = 0)
        val dialog = open()
        dialog.bridge().javaFunction("openShare", "{\"title\":\"活动\",\"content\":\"快来\",\"url\":\"https://h5.example/act\",\"imgUrl\":\"\"}")
        shadowOf(Looper.getMainLooper()).idle()

        val share = activity.supportFragmentManager.findFragmentByTag("share") as ShareDialog
        share.mViewBind.wechatLl.performClick()

        waitUntil { backend.store.shares.isNotEmpty() }
        // ts and signature are left out of the comparison. The remaining fields must be uid 1001,
        // shareTo 1, the page URL and an empty anchorUid, and the share dialog must then be gone.
        assertEquals(mapOf("anchorUid" to "", "shareTo" to "1", "shareUrl" to "https://h5.example/act", "uid" to "1001"),
            backend.store.shares.single().filterKeys { it != "ts" && it != "signature" })
        assertFalse(share.isAdded)
    }
}

