/*
 * Exercises the coin recharge flow: the recharge dialog loads six options, its pay button opens a
 * payment picker as a child fragment, and picking a payment method posts an order to the backend's
 * trade endpoint. The shared openPicker helper does the setup. Each test then checks either the
 * recorded trade request or the picker's state after it is dismissed.
 */
package com.sohu.qyx.room.ui.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.base.eventViewModel
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RechargeCoinDialogTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @After
    fun stop() {
        CacheUtil.clearAll()
    }

    /** Signs 3001 in, opens the recharge dialog and taps 支付, which opens the payment picker. */
    private fun openPicker(): SelectedPaymentTypeDialog {
        signIn(backend, "3001")
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = RechargeCoinDialog.create()
        dialog.show(activity.supportFragmentManager, "rechargeCoin")
        shadowOf(Looper.getMainLooper()).idle()
        // The pay button is pressed only after the six recharge options have arrived, so it acts
        // on a loaded list.
        waitUntil { dialog.mViewBind.recyclerView.adapter!!.itemCount == 6 }

        dialog.mViewBind.paymentBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picker is added to the recharge dialog's child fragment manager, not the activity's,
        // so it is found there.
        return dialog.childFragmentManager.findFragmentByTag("selectedPaymentType") as SelectedPaymentTypeDialog
    }

    @Test
    fun rechargeByAlipayOpensAnOrderThatStaysUnpaid() {
        val pay = openPicker()
        // The picker shows 60, while the trade form below carries money=600 for the same
        // selection.
        assertEquals("60", pay.mViewBind.coinNumTv.text.toString())
        waitUntil { pay.mViewBind.recyclerView.findViewHolderForAdapterPosition(0) != null }
        pay.mViewBind.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // aliPayResult is a shared event LiveData; the test expects the value 2 to be posted for
        // this order.
        waitUntil { eventViewModel.aliPayResult.value != null }
        assertEquals(2, eventViewModel.aliPayResult.value)
        // takeRequest with a zero timeout returns null once the recorded requests run out, which
        // ends the sequence; first throws if the trade request never appears.
        val trade = generateSequence { backend.server().takeRequest(0, TimeUnit.SECONDS) }
            .first { it.requestUrl!!.encodedPath == "/qyx/app/v1/trade.android" }
        val form = trade.body.readUtf8()
        assertEquals(true, form.contains("ways=alipay") && form.contains("money=600"))
    }

    @Test
    fun closingThePickerBeforeTheWechatOrderAnswersLeavesTheAppRunning() {
        val pay = openPicker()
        waitUntil { pay.mViewBind.recyclerView.findViewHolderForAdapterPosition(1) != null }
        pay.mViewBind.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Dismissing right after the click means the order's answer arrives with no picker
        // attached.
        pay.dismiss()

        // A five-second timeout gives the order request time to reach the server after the dismiss
        // before the sequence gives up.
        generateSequence { backend.server().takeRequest(5, TimeUnit.SECONDS) }
            .first { it.requestUrl!!.encodedPath == "/qyx/app/v1/trade.android" }
        val sent = System.currentTimeMillis() // the order's answer is handled on the main looper
        // A second of wall time lets the main looper handle the order's answer; the test then
        // requires the picker to stay removed and nothing thrown on the way.
        waitUntil { System.currentTimeMillis() - sent > 1000 }
        assertEquals(false, pay.isAdded)
    }
}
