/*
 * Checks the nickname edit path end to end. User 5001 is given a nickname on the backend, and the
 * Me tab's arrow opens the profile screen. A commit from the edit dialog must then both change the
 * shown name and write it to the backend's user record. waitUntil covers the asynchronous profile
 * load and the dialog being attached and dismissed.
 */
package com.sohu.qyx.user.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.main.ui.MainActivity
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.user.R
import com.sohu.qyx.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserInfoActivityTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @After
    fun stop() {
        CacheUtil.clearAll()
    }

    @Test
    fun editingTheNicknameFromMeStoresItAndShowsIt() {
        CacheUtil.agreePrivacy = true
        signIn(backend, "5001")
        // The nickname is set on the backend after sign-in, so the profile screen has to load it;
        // the first wait expects 小鱼.
        backend.store.users["5001"]!!.addProperty("nickname", "小鱼")
        RouterPath.routerNavigation("/main/activity/main", null, null, true)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(MainActivity::class.java, app.nextStartedActivity).setup().get()
        main.findViewById<View>(R.id.tab_me_ll)!!.performClick()
        val me = main.supportFragmentManager.findFragmentByTag("/user/fragment/MeFragment")!!
        me.requireView().findViewById<View>(R.id.to_userinfo_iv)!!.performClick()
        val intent = app.nextStartedActivity
        // The intent's target is checked before it is built, so a wrong navigation fails here.
        assertEquals(UserInfoActivity::class.java.name, intent.component!!.className)
        val info = Robolectric.buildActivity(UserInfoActivity::class.java, intent).setup().get()
        val nickname = info.findViewById<TextView>(R.id.nickname_tv)!!
        waitUntil { nickname.text.toString() == "小鱼" }

        info.findViewById<View>(R.id.nickname_rl)!!.performClick()
        // The dialog fragment is added under the tag edit_nickname, and its view exists only once
        // that transaction has run, so the test waits before it touches the fields.
        waitUntil { info.supportFragmentManager.findFragmentByTag("edit_nickname")?.view != null }
        val dialog = info.supportFragmentManager.findFragmentByTag("edit_nickname") as DialogFragment
        dialog.requireView().findViewById<EditText>(R.id.name_tv)!!.setText("大鲸")
        dialog.requireView().findViewById<View>(R.id.commit_btn)!!.performClick()
        waitUntil { nickname.text.toString() == "大鲸" }
        // A changed label could be local only, so the backend record is checked as well.
        assertEquals("大鲸", backend.store.users["5001"]!!.get("nickname").asString)
        // Finally the dialog must be gone or at least no longer showing.
        waitUntil { dialog.dialog == null || !dialog.dialog!!.isShowing }
    }
}
