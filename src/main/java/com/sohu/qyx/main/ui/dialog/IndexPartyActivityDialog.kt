/*
 * Shows a swipeable pager of events with an indicator, opened for the given host activity. The
 * events list is shared by reference with the pager adapter created in initView. updateEvents does
 * not notify that adapter, so it has to run before the view is built.
 */
package com.sohu.qyx.main.ui.dialog

import android.view.View
import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.main.R
import com.sohu.qyx.main.data.Event
import com.sohu.qyx.main.databinding.MainDialogIndexActivityBinding
import com.sohu.qyx.main.ui.adapter.ActivityIndicatorPagerAdapter
import com.sohu.qyx.common.util.DensityUtils

class IndexPartyActivityDialog(private val mActivity: FragmentActivity) :
    BaseDialogFragment<MainDialogIndexActivityBinding>() {
    @ColorInt
    private var normalColor: Int = 0
    @ColorInt
    private var checkedColor: Int = 0

    /**
     * This same instance is handed to the pager adapter and refilled by updateEvents.
     */
    private val events = ArrayList<Event>()

    override fun initView() = mViewBind.run {
        // Colors are resolved here because requireContext needs an attached context, and
        // setupIndicator reads them next.
        normalColor = ContextCompat.getColor(requireContext(), R.color.common_221f3f)
        checkedColor = ContextCompat.getColor(requireContext(), R.color.common_white)
        viewPager.adapter = ActivityIndicatorPagerAdapter(events, mActivity)

        setupIndicator()

        closeIv.setOnClickListener(this@IndexPartyActivityDialog::onCloseClick)
    }

    private fun MainDialogIndexActivityBinding.setupIndicator() {
        mIndicatorView.apply {
            d(4)
            h(DensityUtils.dpToPx(3f).toFloat())
            f(0)
            i(15f)
            g(normalColor, checkedColor)
            k(15f, 20f)
            // The indicator is linked to the pager only after all its settings are applied.
            setupWithViewPager(viewPager)
        }
    }

    /**
     * Replaces the contents and appends a cached first-charge entry of type 1 or 2 as the last
     * page; for example, two events plus a type 2 entry give three pages.
     */
    fun updateEvents(eventList: List<Event>) {
        events.clear()
        if (eventList.isNotEmpty()) {
            events.addAll(eventList)
        }
        val firstCharge = CacheUtil.firstChargeEntity
        if (firstCharge != null && (firstCharge.type ==  1 || firstCharge.type == 2)) {
            events.add(Event(firstCharge.type, firstCharge.bannerText, firstCharge.homePic, firstCharge.url))
        }
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        // Back press and outside touches can dismiss this dialog.
        setCancelable(true)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
