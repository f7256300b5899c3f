/*
 * Checks that values written through CacheUtil's setters are read back from the MMKV store after
 * restart() has cleared the cached fields. The cookie case also shows appCookie being derived from
 * passportInfo's Set-Cookie headers.
 */
package com.sohu.qyx.common.util

import com.sohu.qyx.common.data.PassportInfo
import com.sohu.qyx.common.data.UserInfo
import com.tencent.mmkv.MMKV
import okhttp3.Headers.Companion.headersOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CacheUtilTest {

    /** A new process: the store is opened again and CacheUtil starts with nothing in memory. */
    private fun restart() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        listOf("agreePrivacy", "userInfo", "passportInfo", "appCookie").forEach {
            // Nulling each static backing field makes the next getter read from the store. The
            // names must match CacheUtil's fields, or getDeclaredField throws.
            CacheUtil::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
        }
    }

    @After
    fun forget() {
        restart()
    }

    @Test
    fun consentUserAndCookieSurviveARestart() {
        CacheUtil.agreePrivacy = true
        CacheUtil.userInfo = UserInfo(uid = "1001", nickname = "小鱼", bean = 5, focusCount = 2, fansCount = 3)
        CacheUtil.passportInfo = PassportInfo("pp", "tok", 0, "u@example", mobile = "138").apply {
            headers = headersOf("Set-Cookie", "a=1; Path=/", "Set-Cookie", "b=2")
        }

        restart()

        assertEquals(true, CacheUtil.agreePrivacy)
        assertEquals("小鱼", CacheUtil.userInfo!!.nickname)
        assertEquals(3, CacheUtil.userInfo!!.fansCount)
        assertEquals("u@example", CacheUtil.passportInfo!!.userid)
        // Each Set-Cookie header gives its first name=value pair plus a semicolon, so "a=1;
        // Path=/" and "b=2" give a=1;b=2;
        assertEquals("a=1;b=2;", CacheUtil.appCookie)
    }
}
