/*
 * Hosts the gift panel. It asks RoomViewModel to load gifts, and when giftListLiveData emits, it
 * turns each inner list into one GiftsChildFragment page of a ViewPager with an indicator. The
 * indicator colors are resolved in initView before the load is requested. Selection flows up from
 * a child through setSelectedGift, which stores the id for getSelectedGiftId and pushes it to
 * every page.
 */
package com.sohu.qyx.room.ui.fragment

import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.data.GiftDetailsEntity
import com.sohu.qyx.room.R
import com.sohu.qyx.room.databinding.RoomFragmentGiftsBinding
import com.sohu.qyx.room.viewModel.RoomViewModel
import com.sohu.qyx.common.util.DensityUtils

class GiftsParentFragment : BaseFragment<RoomViewModel, RoomFragmentGiftsBinding>() {

    /**
     * Holds one GiftsChildFragment per inner list, in page order; the pager adapter reads it, and
     * setSelectedGift casts each entry to GiftsChildFragment.
     */
    val mFragments = ArrayList<Fragment>()
    /**
     * Stays zero until a child reports a tap.
     */
    private var selectedGiftId = 0

    override fun initView(savedInstanceState: Bundle?) {
        normalColor = ContextCompat.getColor(requireContext(), R.color.common_221f3f)
        selectedColor = ContextCompat.getColor(requireContext(), R.color.common_white)

        mViewModel.loadGifts()
    }

    override fun createObserver() {
        mViewModel.giftListLiveData.observe(this) {
            onGiftsLoaded(it)
        }
    }

    @ColorInt
    var normalColor: Int = 0

    @ColorInt
    var selectedColor: Int = 0

    /**
     * 礼物信息加载完毕
     */
    @Suppress("HardCodedStringLiteral")
    private fun onGiftsLoaded(data: List<List<GiftDetailsEntity>>?) {
        // A null emission leaves the pager and indicator untouched.
        if (data != null) {
            data.onEach {
                mFragments.add(GiftsChildFragment(it))
            }
            mViewBind.mViewPager.adapter = GiftPagerAdapter(childFragmentManager)
            // With the limit equal to the page count, every page stays alive once built while the
            // user swipes, e.g. 3 lists give a limit of 3.
            mViewBind.mViewPager.offscreenPageLimit = data.size  //设置viewPage预加载个数
            setupIndicator()
        }
    }

    private fun setupIndicator() {
        mViewBind.mIndicatorView.let {
            it.d(4)
            it.h(DensityUtils.dp2px(3f).toFloat())
            it.f(0)
            it.i(15f)
            it.g(normalColor, selectedColor)
            it.k(15f, 20f)
            it.setupWithViewPager(mViewBind.mViewPager)
        }
    }

    inner class GiftPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }

    fun setSelectedGift(selectedGiftId: Int) {
        // Stored so getSelectedGiftId can return it; every page then gets the same id, so all
        // pages show one shared selection.
        this.selectedGiftId = selectedGiftId
        mFragments.forEach {
            (it as GiftsChildFragment).highlightGift(selectedGiftId)
        }
    }

    fun getSelectedGiftId(): Int {
        return this.selectedGiftId
    }
}
