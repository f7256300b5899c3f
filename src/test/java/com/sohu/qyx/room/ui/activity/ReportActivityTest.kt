package com.sohu.qyx.room.ui.activity

import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.base.BaseApp
import com.sohu.qyx.common.ext.view.lastClickTime
import com.sohu.qyx.common.manager.config.ModuleLifecycleConfig
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.room.R
import com.sohu.qyx.signIn
import com.sohu.qyx.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReportActivityTest {
    private val backend = Backend()

    @Before
    fun start() {
        backend.start()
        CacheUtil.agreePrivacy = true
        ModuleLifecycleConfig.initModuleLow(BaseApp.app)
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun aReportFromTheUserCardReachesTheServerAndClosesThePage() {
        backend.store.login("1002")
        signIn(backend, "1001")
        RouterPath.routerNavigation("/room/activity/report", mapOf("targetUid" to "1002", "cat" to 3))
        val page = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        page.findViewById<android.widget.RadioButton>(R.id.cheat_rb)!!.performClick()
        page.findViewById<android.widget.EditText>(R.id.content_et)!!.setText("冒充官方骗取音符")
        lastClickTime = 0
        page.findViewById<android.view.View>(R.id.commit_btn)!!.performClick()
        waitUntil { page.isFinishing }
        val report = synchronized(backend.store) { backend.store.reports.single() }
        assertEquals(listOf("1001", "1002", "3", "冒充官方骗取音符", "3"), listOf("uid", "targetUid", "type", "reason", "cat").map { report.get(it).asString })
    }
}
