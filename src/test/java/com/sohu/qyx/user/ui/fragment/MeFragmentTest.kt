package com.sohu.qyx.user.ui.fragment

import android.view.View
import android.widget.TextView
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.backend.MessageEndpoints
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.main.ui.MainActivity
import com.sohu.qyx.signIn
import com.sohu.qyx.user.R
import com.sohu.qyx.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {
    private val backend = Backend()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() {
        backend.stop()
        CacheUtil.clearAll()
    }

    @Test
    fun meTabShowsTheUserCentreWealthAndNewFans() {
        CacheUtil.agreePrivacy = true
        signIn(backend, "5001")
        backend.store.users["5001"]!!.addProperty("nickname", "小鹿")
        backend.store.users["5001"]!!.addProperty("coin", 88)
        backend.store.login("5002")
        MessageEndpoints.of(backend).follow("5002", "5001")

        RouterPath.routerNavigation("/main/activity/main", null, null, true)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        main.findViewById<View>(R.id.tab_me_ll)!!.performClick()
        val me = main.supportFragmentManager.findFragmentByTag("/user/fragment/MeFragment")!!
        assertFalse(me.isHidden)
        val text = { id: Int -> me.requireView().findViewById<TextView>(id)!!.text.toString() }
        waitUntil { text(R.id.coin_num_tv) == "88" && text(R.id.fans_count_add_tv) == "1" }
        assertEquals("小鹿", text(R.id.name_tv))
        assertEquals("1 粉丝", text(R.id.fans_count_tv))
    }
}
