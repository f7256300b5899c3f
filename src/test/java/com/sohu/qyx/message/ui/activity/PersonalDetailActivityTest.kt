/*
 * Tests that another user's detail page shows the profile stored on the backend: nickname, region,
 * birthday and the sign label. The page is opened by route with a User parcel for 1002. Before
 * each test, @Before sets privacy consent and runs initModuleLow. The test itself then seeds
 * 1002's profile and signs in as 1001.
 */
package com.sohu.qyx.message.ui.activity

import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig
import com.sohu.qyx.common.socket.entity.User
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.message.R
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PersonalDetailActivityTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @Before
    fun start() {
        // Consent is set before initModuleLow runs.
        CacheUtil.agreePrivacy = true
        ModuleLifecycleConfig.initModuleLow(BaseApp.app)
    }

    @Test
    fun anotherUsersDetailPageShowsTheirProfile() {
        backend.store.login("1002")
        // Edits the stored record under the store's lock, as the other tests do wherever they
        // touch store records.
        synchronized(backend.store) {
            val u = backend.store.users["1002"]!!
            // These four properties feed the labels checked below.
            mapOf("nickname" to "阿星", "birthday" to "2000-05-21", "province" to "广东", "city" to "深圳").forEach { (k, v) -> u.addProperty(k, v) }
        }
        signIn(backend, "1001")
        // The User parcel names 1002 as the id of the page's subject.
        val user = User("", "", 0, 0, "阿星", 0, "1002", 1, 1, 0, -1)
        ARouter.getInstance().build("/message/ui/activity/personalDetail").withParcelable("user", user).navigation()
        // Routing records the intent, and Robolectric's next started activity provides it to build
        // the page.
        val page = Robolectric.buildActivity(PersonalDetailActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val name = page.findViewById<TextView>(R.id.tv_user_nickname)!!
        // Only the nickname is waited for; the other labels are asserted right after, so they are
        // expected to be filled by then.
        waitUntil { name.text.toString() == "阿星" }
        // Each label is a prefix, the value and a trailing space; the region has two spaces
        // between province and city.
        assertEquals("地区: 广东  深圳 ", page.findViewById<TextView>(R.id.tv_adr)!!.text.toString())
        assertEquals("生日: 2000-05-21 ", page.findViewById<TextView>(R.id.tv_birth)!!.text.toString())
        assertEquals("星座: 双子座 ", page.findViewById<TextView>(R.id.tv_xin_zuo)!!.text.toString())
    }
}
