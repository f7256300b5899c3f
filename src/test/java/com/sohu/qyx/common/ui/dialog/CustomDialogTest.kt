/*
 * Checks CustomDialog inside a Robolectric activity. The two-button form must show its hint and
 * button texts and report which side was pressed to its CustomDialogClickListener. The one-button
 * form with no listener must close itself when its button is tapped.
 */
package com.sohu.qyx.common.ui.dialog

import androidx.appcompat.app.AppCompatActivity
import com.sohu.qyx.common.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomDialogTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun twoButtonDialogShowsItsTextsAndReportsTheButtonPressed() {
        val pressed = mutableListOf<String>()
        val dialog = CustomDialog(activity, "加入黑名单？", R.string.common_cacel, R.string.common_confirm)
        dialog.setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
            override fun onLeftClickListener() { pressed += "left" }
            override fun onRightClickListener() { pressed += "right" }
        })
        dialog.show()

        assertEquals("加入黑名单？", dialog.tvDialogHints.text.toString())
        assertEquals("取消", dialog.tvDialogLeft.text.toString())
        dialog.tvDialogRight.performClick()
        assertEquals(listOf("right"), pressed)
        // A right press with a listener set is only reported and does not dismiss the dialog,
        // unlike the listener-less case below.
        assertTrue(dialog.isShowing)
    }

    @Test
    fun singleButtonWithoutListenerDismisses() {
        val dialog = CustomDialog(activity, "提示", R.string.common_getIt)
        dialog.show()
        dialog.mDialog.findViewById<android.view.View>(R.id.dialog_one_bnt)!!.performClick()
        assertFalse(dialog.isShowing)
    }
}
