/*
 * A bottom-anchored gift panel dialog that lets the user pick seats on the mic, a gift and a
 * count, then asks RoomViewModel to send the gift. LinkViewModel's seat list fills
 * userHeadAdapter, and that adapter's selection decides who receives the gift. RoomViewModel
 * supplies the coin balance and the gift result, and a result of 111 opens a recharge reminder. In
 * ONLY mode, setOnlySeat must supply the seat before the seat list arrives, because the panel then
 * keeps just that seat and locks the selection. The gift id comes from the single
 * GiftsParentFragment page, and the count is read from numCoinTv when sending.
 */
package com.sohu.qyx.room.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.Window

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.sohu.qyx.chat.last.ws.Seat
import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.data.FirstChargeEntity
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.ui.view.webapp.QFWebViewConfig
import com.sohu.qyx.common.ui.view.webapp.QFWebViewDialog
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.common.util.statistics.Statistics
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.CoinMeanEntity
import com.sohu.qyx.room.databinding.RoomDialogGiftsBinding
import com.sohu.qyx.room.ui.adapter.RoomGiftsUserHeadAdapter
import com.sohu.qyx.room.ui.fragment.GiftsParentFragment
import com.sohu.qyx.room.viewModel.LinkViewModel
import com.sohu.qyx.room.viewModel.RoomViewModel

import app.room.RoomAnimations

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

import net.lucode.hackware.magicindicator.ViewPagerHelper

import net.lucode.hackware.magicindicator.buildins.UIUtil

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * 礼物面板
 */
class RoomGiftsDialog(val sendGiftType: SendGiftType = SendGiftType.MULTIPLE)
    : BaseDialogFragment<RoomDialogGiftsBinding>() {

    /**
     * ONLY fixes the panel to the one seat passed in through setOnlySeat. MULTIPLE lists every
     * seat except the current user's own seat and lets the user toggle each one.
     */
    enum class SendGiftType {
        ONLY, MULTIPLE
    }

    //由MIC发送礼物时，对应麦位的Seat
    var selectedSeat: Seat? = null

    /**
     * Created lazily on the first click and reused after that, so repeated clicks show the same
     * instance.
     */
    private var selectedCoinDialog: SelectedCoinDialog? = null

    private var rechargeReminderDialog: RechargeReminderDialog? = null

    /**
     * The tab bar and GiftTabPagerAdapter.getPageTitle both index into this list by position, so
     * it must stay the same length as fragments.
     */
    private val tabTitles = listOf("人气")
    private val fragments: ArrayList<Fragment> = ArrayList()
    /**
     * Only one instance exists, and it serves both as the only pager page and as the source of
     * getSelectedGiftId for both send paths.
     */
    private val giftsParentFragment = GiftsParentFragment()
    /**
     * These ViewModels are scoped to the host activity, so seat, coin and gift-result state is
     * shared with the activity and outlives this dialog.
     */
    private val roomViewModelLazy by activityViewModels<RoomViewModel>()
    private val linkViewModelLazy by activityViewModels<LinkViewModel>()
    /**
     * Holds the seat list and the current selection, and onSendClick reads the selection back
     * through getSelectedSeats.
     */
    private var userHeadAdapter: RoomGiftsUserHeadAdapter =
        RoomGiftsUserHeadAdapter(R.layout.room_item_gift_mic_head).apply {
            setOnItemClickListener(::onHeadItemClick)
        }

    /**
     * A null list is ignored. In ONLY mode nothing changes unless selectedSeat was set, so the
     * head list stays empty without it.
     */
    private fun onSeatsChanged(it: List<Seat>?) {
        if (it != null) {
            when (sendGiftType) {
                SendGiftType.ONLY -> {
                    mViewBind.topHeadOnlyRl.visibility = View.VISIBLE
                    mViewBind.topHeadRl.visibility = View.GONE
                    // If no seat in the new list has the same seatUid, the old Seat object is kept
                    // and still displayed.
                    selectedSeat?.let { s ->
                        //1：定位到之前被选中的麦位，关联之后最新的 Seat 对象
                        for (seat in it) {
                            if (s.seatUid == seat.seatUid) {
                                selectedSeat = seat
                                break
                            }
                        }
                        //2: 设置之后的显示
                        mViewBind.onlyNicknameTv.text = selectedSeat?.nickname
                        mViewBind.onlyCiv.load(selectedSeat?.avatar, R.mipmap.common_ic_default_head)
                        //3: 列表只保留该麦位，不可切换选择，并选中
                        userHeadAdapter.data.clear()
                        userHeadAdapter.addData(selectedSeat!!)
                        userHeadAdapter.selectable = false
                        userHeadAdapter.selectAll()
                    }
                }
                SendGiftType.MULTIPLE -> {
                    mViewBind.topHeadOnlyRl.visibility = View.GONE
                    mViewBind.topHeadRl.visibility = View.VISIBLE
                    val seats = ArrayList<Seat>()
                    for (seat in it) {
                        // Drops the user's own seat so the user cannot send a gift to themselves.
                        // When userInfo has no value, the comparison is against null instead.
                        if (seat.seatUid != appViewModel.userInfo.value?.uid) {
                            seats.add(seat)
                        }
                    }
                    userHeadAdapter.setList(seats)
                    // Each seat update reselects every listed seat, replacing any manual selection
                    // the user had made.
                    userHeadAdapter.selectAll()
                }
            }
        }
    }

    private fun onFirstChargeClick(firstChargeEntity: FirstChargeEntity, view: View) {
        // The web dialog opens only while the fragment is attached to an activity, and it shows
        // the first-charge URL with no title bar.
        activity?.apply {
            QFWebViewDialog.startWebAction(
                this,
                firstChargeEntity.url,
                QFWebViewConfig().apply {
                    showTitleBar = false
                    backgroundResource = R.mipmap.common_bg
                })
        }
    }

    private fun onCoinSelectClick(view: View) {
        if (selectedCoinDialog == null) {
            selectedCoinDialog = SelectedCoinDialog()
        }

        // The callback is registered again on every click, so the latest lambda writes the chosen
        // count into this dialog's numCoinTv.
        selectedCoinDialog?.apply {
            setClickCallBack {
                onCoinMeanSelected(it)
            }
        }

        // Stops the same DialogFragment instance from being shown a second time while it is still
        // visible.
        if (selectedCoinDialog?.dialog?.isShowing == true) {
            return
        }

        selectedCoinDialog?.show(childFragmentManager, "selected_coin")
    }

    //我的钻石中的充值按钮
    private fun onRechargeCenterClick(view: View) {
        // Opens the recharge center route with whereInto set to 2, then records a gift-pay click
        // statistic.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/activity/rechargeCenter")
            .withInt("whereInto", 2)
            .navigation()
        //统计点击充值
        Statistics.statistics(
            Statistics.LTYPE.ACITON,
            Statistics.MODULE.ROOM,
            Statistics.STATID.GIFT_PAY_CLICK
        )
    }

    //点击全选,变为反选
    private fun onSelectedBtnClick(view: View) {
        view.visibility = View.INVISIBLE
        mViewBind.cancleBtn.visibility = View.VISIBLE
        userHeadAdapter.selectAll()
    }

    //反选,全选合集
    private fun onMultiSelectClick(view: View) {
        // In ONLY mode the single seat must stay selected, so the deselect button does nothing.
        if (sendGiftType == SendGiftType.ONLY) {
            return
        }
        view.visibility = View.GONE
        mViewBind.selectedBtn.visibility = View.VISIBLE
        userHeadAdapter.clearSelection()
    }

    //点击赠送按钮
    private fun onSendClick(view: View) {
        // Checks happen in order: no seats selected, then a gift id of 0, which means no gift is
        // chosen. Exactly one seat takes the single-seat path, and any larger number takes the
        // multi-seat path.
        val selectedSeats = userHeadAdapter.getSelectedSeats()
        when {
            selectedSeats.isEmpty() -> {
                ToastUtils.showMessage(getString(R.string.room_gift_choose_mic_position))
            }
            giftsParentFragment.getSelectedGiftId() == 0 -> {
                ToastUtils.showMessage(getString(R.string.room_gift_choose_gift))
            }
            else -> {
                if (selectedSeats.size == 1) {
                    sendToSingleSeat()
                } else {
                    sendToMultipleSeats()
                }
            }
        }
    }

    private fun onHeadItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // After toggling, the buttons reflect the result. When all seats are selected, the cancel
        // (deselect) button shows. Otherwise the select-all button shows.
        userHeadAdapter.toggleSeat(userHeadAdapter.data[position])
        if (userHeadAdapter.getSelectedSeats().size == userHeadAdapter.data.size) {
            mViewBind.selectedBtn.visibility = View.INVISIBLE
            mViewBind.cancleBtn.visibility = View.VISIBLE
        } else {
            mViewBind.cancleBtn.visibility = View.GONE
            mViewBind.selectedBtn.visibility = View.VISIBLE
        }
    }

    /**
     * A null value is ignored, so the last balance shown stays on screen.
     */
    private fun onCoinsChanged(it: Int?) {
        if (it != null) {
            mViewBind.myCoinTv.text = it.toString()
        }
    }

    private fun onRechargeRequired(it: Int?) {
        // Only a result of exactly 111 opens the reminder. Any other value passes through without
        // effect.
        if (it == 111) {
            if (rechargeReminderDialog == null) {
                rechargeReminderDialog = RechargeReminderDialog()
            }
            // If the reminder is already showing, the method returns before the LiveData reset
            // below.
            if (rechargeReminderDialog?.dialog?.isShowing == true) {
                return
            }
            rechargeReminderDialog?.show(childFragmentManager, "rechargeReminder")
            // Overwrites the stored 111 so that the stored value no longer matches. Without this,
            // re-observing the shared LiveData, for example when the panel is reopened, would show
            // the reminder again. The new value also reaches this observer, but it fails the 111
            // check.
            getRoomViewModel().giftResultLiveData.value = Int.MAX_VALUE
        }
    }

    private fun initMagicIndicator() {
        val commonNavigator = CommonNavigator(context)
        commonNavigator.scrollPivotX = 0.25f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = 2
                indicator.yOffset = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.setColors(Color.parseColor("#ffffff"))
                return indicator
            }

            // Clicking a title moves the pager to that index. ViewPagerHelper keeps the indicator
            // in sync with the pager when the user swipes.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.text = tabTitles[index]
                simplePagerTitleView.normalColor = Color.parseColor("#c8e6c9")
                simplePagerTitleView.selectedColor = Color.WHITE
                simplePagerTitleView.textSize = 14f
                simplePagerTitleView.setOnClickListener {
                    onTabClick(index, it)
                }
                return simplePagerTitleView
            }

            override fun getCount(): Int {
                return tabTitles.size
            }
        }

        mViewBind.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(mViewBind.magicIndicator, mViewBind.mViewPager)
    }

    private fun onTabClick(index: Int, view: View) {
        mViewBind.mViewPager.currentItem = index
    }

    /**
     * 发送给M个麦
     */
    private fun sendToMultipleSeats() {
        // Builds comma-joined UID and seatSeq strings in the same key order, so the nth UID
        // matches the nth seat number. For UIDs 5 and 7 with seats 1 and 2, the loop produces
        // "5,7," and "1,2,". substringBeforeLast then trims these to "5,7" and "1,2".
        val selectedSeats = userHeadAdapter.getSelectedSeats()
        var seatUids = ""
        var seatSeqs = ""
        for (key in selectedSeats.keys) {
            seatUids += "${selectedSeats[key]?.seatUid},"
            seatSeqs += "${selectedSeats[key]?.seatSeq},"
        }
        //去掉末尾的逗号
        getRoomViewModel().sendGiftMultiple(
            seatUids.substringBeforeLast(","),
            giftsParentFragment.getSelectedGiftId().toString(),
            "seatSeq",
            seatSeqs.substringBeforeLast(","),
            mViewBind.numCoinTv.text.toString()
        )
    }

    /**
     * 发送给单个麦
     */
    private fun sendToSingleSeat() {
        // Called only when exactly one seat is selected, so the loop runs once. A seat with a
        // seatSeq of "3" sends seatSeq as "seatSeq" and sendTo as "3". A seat with a null or empty
        // seatSeq sends "noSeat" and "0".
        val selectedSeats = userHeadAdapter.getSelectedSeats()
        var seatUid = ""
        var sendTo = "0"
        var seatSeq = ""
        for (key in selectedSeats.keys) {
            seatUid = selectedSeats[key]?.seatUid.toString()
            if (selectedSeats[key]?.seatSeq.isNullOrEmpty()) {
                seatSeq = "noSeat"
                sendTo = "0"
            } else {
                seatSeq = "seatSeq"
                sendTo = selectedSeats[key]?.seatSeq.toString()
            }
        }
        getRoomViewModel().sendGiftOnly(
            seatUid,
            giftsParentFragment.getSelectedGiftId().toString(),
            seatSeq,
            sendTo,
            mViewBind.numCoinTv.text.toString()
        )
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they stop when the dialog's view is
     * destroyed and attach again with the latest values when it is recreated.
     */
    override fun createObserver() {
        getLinkViewModel().seats.observe(viewLifecycleOwner) {
            onSeatsChanged(it)
        }
        getRoomViewModel().coinLiveData.observe(viewLifecycleOwner) {
            onCoinsChanged(it)
        }
        getRoomViewModel().giftResultLiveData.observe(viewLifecycleOwner) {
            onRechargeRequired(it)
        }
    }

    override fun initView() {
        mViewBind.emptyView.setOnClickListener(::onCloseClick)
        //初始化tab
        fragments.clear()
        fragments.add(giftsParentFragment)
        // Asks for the balance, which comes back later through coinLiveData and onCoinsChanged.
        getRoomViewModel().loadMyWealth()
        mViewBind.mRecyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        mViewBind.mRecyclerView.adapter = userHeadAdapter

        mViewBind.mViewPager.offscreenPageLimit = 3
        //统计礼物面板显示
        Statistics.statistics(
            Statistics.LTYPE.ACITON,
            Statistics.MODULE.ROOM,
            Statistics.STATID.GIFT_DIALOG_SHOW
        )
        // Uses childFragmentManager because the gift page is nested inside this dialog fragment.
        mViewBind.mViewPager.adapter = GiftTabPagerAdapter(childFragmentManager)
        initMagicIndicator()
        //首充
        val firstChargeEntity = CacheUtil.firstChargeEntity
        // The banner is shown only for type 1 or 2. If no entity is cached, the banner keeps
        // whatever visibility the layout gives it.
        if (firstChargeEntity != null) {
            if (firstChargeEntity.type == 1 || firstChargeEntity.type == 2) {
                mViewBind.firstRechargeSv.visibility = View.VISIBLE
                RoomAnimations.loadImage(
                    firstChargeEntity.icon,
                    mViewBind.firstRechargeSv
                )
                mViewBind.firstRechargeSv.setOnClickListener {
                    onFirstChargeClick(firstChargeEntity, it)
                }
            } else {
                mViewBind.firstRechargeSv.visibility = View.GONE
            }
        }
        mViewBind.numCoinLl.setOnClickListener(::onCoinSelectClick)
        mViewBind.rechargeTv.setOnClickListener(::onRechargeCenterClick)
        mViewBind.selectedBtn.setOnClickListener(::onSelectedBtnClick)
        mViewBind.cancleBtn.setOnClickListener(::onMultiSelectClick)
        mViewBind.giveTv.setOnClickListener(::onSendClick)
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        // The area behind the panel is not dimmed, and the window is set to full width with a
        // height that wraps its content (-1 and -2 are MATCH_PARENT and WRAP_CONTENT).
        window.setDimAmount(0f)
        window.setLayout(-1, -2)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onCoinMeanSelected(entity: CoinMeanEntity) {
        // The chosen count becomes the number that both send methods read from numCoinTv.
        mViewBind.numCoinTv.setText(entity.coinNum)
    }

    private fun getLinkViewModel(): LinkViewModel {
        return linkViewModelLazy
    }

    private fun getRoomViewModel(): RoomViewModel {
        return roomViewModelLazy
    }

    override fun setupGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * For ONLY mode, call this before the seats LiveData delivers a list. onSeatsChanged then
     * swaps in the latest Seat object with the same seatUid.
     */
    fun setOnlySeat(onlySeat: Seat) {
        selectedSeat = onlySeat
    }

    /**
     * The pages come from fragments and the titles from tabTitles, both read by position from the
     * outer dialog.
     */
    inner class GiftTabPagerAdapter(fm: FragmentManager)
        : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position]
        }

    }

}
