/*
 * Tests the Me tab of MainActivity. It must show the signed-in user's name, coin count and new
 * fans, and a guild application started from it must leave the user's guild in review. openMeTab
 * builds MainActivity from the intent the router queues, clicks the Me tab and returns the
 * controller, so a test can later pause and resume that activity. The guild test walks the join
 * and auth screens, calls the auth view model's ID-card upload directly, then expects a resume to
 * refresh CacheUtil.myGuild.
 */
package com.sohu.qyx.user.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.backend.MessageEndpoints
import com.sohu.qyx.backend.UserEndpoints
import androidx.fragment.app.DialogFragment
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.RouterPath
import com.sohu.qyx.main.ui.MainActivity
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.user.R
import com.sohu.qyx.user.ui.activity.JoinTheGuildActivity
import com.sohu.qyx.user.ui.activity.JoinTheGuildAuthActivity
import com.sohu.qyx.user.ui.activity.JoinTheGuildStatusActivity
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @After
    fun stop() {
        CacheUtil.clearAll()
    }

    @Test
    fun meTabShowsTheUserCentreWealthAndNewFans() {
        CacheUtil.agreePrivacy = true
        signIn(backend, "5001")
        backend.store.users["5001"]!!.addProperty("nickname", "小鹿")
        backend.store.users["5001"]!!.addProperty("coin", 88)
        // 5002 is logged in so it can follow 5001, which gives the Me tab exactly one fan and one
        // new fan.
        backend.store.login("5002")
        MessageEndpoints.of(backend).follow("5002", "5001")

        val main = openMeTab().get()
        val me = main.supportFragmentManager.findFragmentByTag("/user/fragment/MeFragment")!!
        // After the click the Me fragment must be the visible tab, not merely attached.
        assertFalse(me.isHidden)
        val text = { id: Int -> me.requireView().findViewById<TextView>(id)!!.text.toString() }
        // Coin count and new-fan count load asynchronously, so both are awaited before the name
        // and the fans line are read.
        waitUntil { text(R.id.coin_num_tv) == "88" && text(R.id.fans_count_add_tv) == "1" }
        assertEquals("小鹿", text(R.id.name_tv))
        // The fans line joins the count and 粉丝 with a space.
        assertEquals("1 粉丝", text(R.id.fans_count_tv))
    }

    /**
     * Unlike the other test files, app here is the application itself, and shadowOf is applied at
     * each use.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun openMeTab(): ActivityController<MainActivity> {
        RouterPath.routerNavigation("/main/activity/main", null, null, true)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        main.get().findViewById<View>(R.id.tab_me_ll)!!.performClick()
        return main
    }

    @Test
    fun guildApplicationFromTheMeTabPutsTheGuildInReview() {
        CacheUtil.agreePrivacy = true
        signIn(backend, "5001")
        backend.store.users["5001"]!!.addProperty("isRealName", true)
        // Guild 8001 gets the name 星光 so the auth screen's lookup has something to show; the test
        // expects it inside full-width brackets.
        UserEndpoints.of(backend).guildNames["8001"] = "星光"
        val main = openMeTab()
        // The guild entry is clicked only once CacheUtil.myGuild has loaded with status 0; after
        // the application it must become 1.
        waitUntil { CacheUtil.myGuild?.status == 0 }
        main.get().findViewById<View>(R.id.sociaty_ll)!!.performClick()
        val join = Robolectric.buildActivity(JoinTheGuildActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        join.findViewById<View>(R.id.next_btn)!!.performClick()
        val auth = Robolectric.buildActivity(JoinTheGuildAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        auth.findViewById<EditText>(R.id.guild_id_tv)!!.setText("8001")
        waitUntil { auth.findViewById<TextView>(R.id.guild_name_tv)!!.text.toString() == "（星光）" }
        auth.findViewById<EditText>(R.id.qq_tv)!!.setText("10001")
        auth.findViewById<EditText>(R.id.address_tv)!!.setText("人民路1号")
        auth.findViewById<View>(R.id.contact_city_ll)!!.performClick()
        // Running the main looper's pending work attaches the area dialog before it is looked up
        // by the edit_area tag.
        shadowOf(Looper.getMainLooper()).idle()
        (auth.supportFragmentManager.findFragmentByTag("edit_area") as DialogFragment).requireView().findViewById<View>(R.id.commit_btn)!!.performClick()
        // each side: tap its photo, and the photo picked is uploaded as the picker's result does
        val photo = File(app.cacheDir, "idcard.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        // Each pair is a photo view and the side number passed to uploadIdcard: 1 for
        // front_face_iv, 2 for back_face_iv.
        for ((view, side) in listOf(R.id.front_face_iv to 1, R.id.back_face_iv to 2)) {
            auth.findViewById<View>(view)!!.performClick()
            auth.mViewModel.uploadIdcard(side, photo)
            // The returned URL must contain _1_ or _2_ for the side just sent, so each upload is
            // confirmed before the next one starts.
            waitUntil { auth.mViewModel.idcardUrl.value?.contains("_${side}_") == true }
        }
        auth.findViewById<CheckBox>(R.id.agreec_cb)!!.isChecked = true
        auth.findViewById<View>(R.id.commit_btn)!!.performClick()
        // The apply status must reach 200 before the backend's stored application is checked for
        // fid 8001.
        waitUntil { auth.mViewModel.anchorApplyStatus.value == 200 }
        assertEquals("8001", UserEndpoints.of(backend).anchorApplies["5001"]!!.get("fid").asString)

        // The test expects a pause and resume of the same MainActivity to reload the guild, so
        // status 1 is awaited and the guild entry then opens the status screen with status_ing_cl
        // shown.
        main.pause().resume()
        waitUntil { CacheUtil.myGuild?.status == 1 }
        main.get().findViewById<View>(R.id.sociaty_ll)!!.performClick()
        val status = Robolectric.buildActivity(JoinTheGuildStatusActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue(status.findViewById<View>(R.id.status_ing_cl)!!.isShown)
    }
}

