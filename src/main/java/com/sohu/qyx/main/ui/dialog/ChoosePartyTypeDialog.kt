/*
 * A bottom dialog, reachable by its ARouter path, that lets the user pick a party type. initView
 * builds typeList, a list of drawable ids, from the current user's anchorType in appViewModel. It
 * hands the list to PartyTypeListAdapter in a two-column grid. onItemClick maps the tapped
 * drawable back to type number 1, 2 or 3 and passes it to the OnTypeClickListener. The callback is
 * lateinit, so setTypeClickCallback must be called before any item is tapped.
 */
package com.sohu.qyx.main.ui.dialog

import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sohu.qyx.common.base.appViewModel
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.util.GridSpaceDecoration
import com.sohu.qyx.common.util.PropertiesHelper
import com.sohu.qyx.common.util.UIHelper
import com.sohu.qyx.main.R
import com.sohu.qyx.main.databinding.MainDialogChoosePartyTypeBinding
import com.sohu.qyx.main.ui.adapter.PartyTypeListAdapter

@Route(path = "/main/dialog/choosePartyType")
class ChoosePartyTypeDialog : BaseDialogFragment<MainDialogChoosePartyTypeBinding>(), OnItemClickListener {

    /**
     * Holds drawable resource ids whose order matches the adapter's positions, which onItemClick
     * relies on.
     */
    private val typeList = ArrayList<Int>()
    private val typeAdapter: PartyTypeListAdapter = PartyTypeListAdapter(R.layout.main_item_choose_party_type)
    private lateinit var typeClickCallback: OnTypeClickListener

    override fun initView() {
        // Cleared first so that a repeated initView does not append duplicates.
        typeList.clear()

        val anchorType = appViewModel.userInfo.value?.anchorType
        // anchorType 0 offers only the expand type. A value of 1 or 2 offers the female/hongyan
        // and male/lanyan pair. Null or any other value leaves the list empty.
        if (anchorType == 0) {
            typeList.add(R.mipmap.main_party_type_expand)
        }
        if (anchorType == 1 || anchorType == 2) {
            // isHauWei chooses between two icon sets, and onItemClick accepts either set.
            typeList.add(if(PropertiesHelper.isHauWei()) R.mipmap.main_party_type_hongyan else R.mipmap.main_party_type_female)
            typeList.add(if(PropertiesHelper.isHauWei()) R.mipmap.main_party_type_lanyan else R.mipmap.main_party_type_male)
        }

        typeAdapter.setList(typeList)
        // Two columns, so for example anchorType 1 places its two types side by side.
        mViewBind.typeRecyclerView.layoutManager = GridLayoutManager(context, 2)
        mViewBind.typeRecyclerView.addItemDecoration(
            GridSpaceDecoration(
                2,
                0,
                UIHelper.px2dip(20f),
                UIHelper.px2dip(50f)
            )
        )
        mViewBind.typeRecyclerView.adapter = typeAdapter
        typeAdapter.setOnItemClickListener(this)
        mViewBind.closeIv.setOnClickListener { onCloseClick(it) }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // For example, when anchorType is 0, tapping position 0 finds main_party_type_expand and
        // reports type 1. Numbers 2 and 3 correspond to the tag icons PartyListAdapter shows for
        // types 2 and 3.
        when (typeList[position]) {
            R.mipmap.main_party_type_expand -> typeClickCallback.onTypeSelected(1)
            R.mipmap.main_party_type_female, R.mipmap.main_party_type_hongyan -> typeClickCallback.onTypeSelected(2)
            R.mipmap.main_party_type_male,R.mipmap.main_party_type_lanyan -> typeClickCallback.onTypeSelected(3)
        }
    }

    override fun createObserver() {
    }

    /**
     * Anchors the dialog window to the bottom edge.
     */
    override fun setupGravity() = Gravity.BOTTOM

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        setCancelable(true)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }


    /**
     * Stores the listener that onItemClick calls, replacing any earlier one.
     */
    fun setTypeClickCallback(typeClickCallback: OnTypeClickListener) {
        this.typeClickCallback = typeClickCallback
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda.
     */
    fun interface OnTypeClickListener {
        fun onTypeSelected(type: Int)
    }


}
