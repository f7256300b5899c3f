/*
 * Shows one page of gifts in a four-column grid, built from a list passed in through the arguments
 * Bundle. A tap on a cell marks that gift in this page's adapter and reports its id to the parent
 * GiftsParentFragment, which then calls highlightGift on every page so one selection shows across
 * all pages.
 */
package com.sohu.qyx.room.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.sohu.qyx.common.base.fragment.BaseFragment
import com.sohu.qyx.common.base.viewmodel.BaseViewModel
import com.sohu.qyx.common.data.GiftDetailsEntity
import com.sohu.qyx.room.R
import com.sohu.qyx.room.databinding.RoomFragmentGiftsChildBinding
import com.sohu.qyx.room.ui.adapter.RoomGiftsAdapter

/**
 * 礼物展示
 */
class GiftsChildFragment() :
    BaseFragment<BaseViewModel, RoomFragmentGiftsChildBinding>() {
    /**
     * Copies the list into an ArrayList so it can be stored as Serializable; the empty constructor
     * is still needed when the system re-creates the fragment.
     */
    constructor(dataList: List<GiftDetailsEntity>) : this() {
        arguments = Bundle().apply { putSerializable("dataList", ArrayList(dataList)) }
    }

    /**
     * Read from the arguments, which the system keeps when it re-creates this fragment.
     */
    @Suppress("UNCHECKED_CAST")
    private val dataList by lazy { arguments?.getSerializable("dataList") as? List<GiftDetailsEntity> ?: emptyList() }
    private val adapter = RoomGiftsAdapter(R.layout.room_item_gifts).apply {
        // Requires this fragment to be a child of GiftsParentFragment, or the cast throws.
        setOnItemClickListener { _, _, position ->
            setSelectedValue(this.data[position].id)
            (parentFragment as GiftsParentFragment).setSelectedGift(this.data[position].id)
        }
    }

    override fun createObserver() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        adapter.setList(dataList)
        mViewBind.mRecyclerView.layoutManager = GridLayoutManager(context, 4)
        mViewBind.mRecyclerView.adapter = adapter
    }

    fun highlightGift(giftId: Int) {
        // Called by the parent for every page, including the one that was tapped.
        adapter.setSelectedValue(giftId)
    }
}
