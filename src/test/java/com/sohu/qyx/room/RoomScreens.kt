package com.sohu.qyx.room

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.launcher.ARouter
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.ext.view.lastClickTime
import com.sohu.qyx.common.services.IRoomService
import com.sohu.qyx.room.ui.activity.RoomActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A tap clear of the app's shared 500 ms repeat-click guard. */
fun tap(v: View) {
    lastClickTime = 0
    v.performClick()
}

/** Enters room [roomId] through the room service, as a tap on the home list does, and shows its screen. */
fun enterRoom(roomId: Int): RoomActivity {
    ARouter.getInstance().navigation(IRoomService::class.java).enterRoom(roomId)
    val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    return Robolectric.buildActivity(RoomActivity::class.java, intent).setup().visible().get()
}

/** Every fragment of the screen, nested ones included. */
fun fragments(screen: FragmentActivity): List<Fragment> {
    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
    return all(screen.supportFragmentManager)
}

/** [v] measured and laid out on a 1080 px wide, 1920 px high screen. */
fun <V : View> laidOut(v: V) = v.apply {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
}

/** Calls the backend at [path] as [uid] does from another device; answers the body. */
fun Backend.callAs(uid: String, path: String) = OkHttpClient().newCall(Request.Builder().url(url() + path)
    .header("Cookie", store.login(uid).joinToString("; ") { it.substringBefore(";") }).build()).execute().use { it.body!!.string() }
