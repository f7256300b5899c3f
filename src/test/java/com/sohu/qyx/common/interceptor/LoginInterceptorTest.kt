/*
 * Checks that routing to the main screen without a login opens the login screen instead, and only
 * that. clearAll in the set-up wipes any cached user before each test.
 */
package com.sohu.qyx.common.interceptor

import android.view.View
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.user.LoginActivity
import com.sohu.qyx.user.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginInterceptorTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        CacheUtil.clearAll()
    }

    @Test
    fun mainWhileLoggedOutOpensTheLoginScreenInstead() {
        // Set after clearAll, which would otherwise wipe it.
        CacheUtil.agreePrivacy = true
        RouterPath.routerNavigation("/main/activity/main", null, null, false)

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // A single started activity: the login screen replaces the main screen rather than being
        // added to it.
        assertNull(shadowOf(app).nextStartedActivity)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        // no SIM here, so no carrier one-tap login: the phone + SMS code form is shown
        assertNotNull(login.findViewById<View>(R.id.et_mobile))
    }
}
