package com.sohu.qyx

import android.os.Looper
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.data.UserInfo
import com.sohu.qyx.common.ext.view.lastClickTime
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.room.trtc.hb.ApplyHeartbeat
import com.sohu.qyx.room.trtc.hb.LinkHeartbeat
import net.valroza.SocketManager
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds: HTTP answers arrive from OkHttp's threads. */
fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Signs [uid] in as a login leaves the app: its user info and the backend session's cookies. */
fun signIn(backend: Backend, uid: String, nickname: String = "小鱼"): List<String> {
    CacheUtil.userInfo = UserInfo(uid = uid, nickname = nickname, bean = 0, focusCount = 0, fansCount = 0)
    return backend.store.login(uid).also { c -> CacheUtil.appCookie = c.joinToString("") { it.substringBefore(";") + ";" } }
}

/**
 * Keeps [backend] up for each test: started before the test's own set-up, stopped after its tear-down.
 * The shared 500 ms repeat-click guard starts clear, so a test's first click isn't taken for a repeat of
 * the last test's.
 * The app's crash handler, installed JVM-wide by the module init, goes with the test's app, so a thread
 * an earlier test left running can't end a later test's JVM, and the room's heartbeats, which outlive
 * the test's activities, stop asking the next test's backend. The socket service an earlier test's app bound
 * is let go, so the test's sockets wait for the one its own app binds.
 */
fun upForEachTest(backend: Backend): TestRule = object : ExternalResource() {
    override fun before() {
        lastClickTime = 0
        SocketManager.getInstance().onServiceDisconnected(null)
        backend.start()
    }

    override fun after() {
        ApplyHeartbeat.stop()
        LinkHeartbeat.stop()
        backend.stop()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }
}
