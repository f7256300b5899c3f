/*
 * Shows one prop taken from the fragment arguments and lets the user apply it through the view
 * model it shares with the host activity. newInstance stores the entity under "prop", and initView
 * reads it back lazily, fills the views and wires the buttons. The chosen count is never kept in a
 * field; selectedCount re-reads the edit text on each click. When useProp calls back, the dialog
 * closes and shows a message chosen by propType.
 */
package com.sohu.qyx.user.ui.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.fragment.app.activityViewModels
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.util.InputFilterMinMax
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.user.R
import com.sohu.qyx.user.data.PropEntity
import com.sohu.qyx.user.databinding.UserDialogPropIstouseBinding
import com.sohu.qyx.user.viewmodel.UserInfoViewModel

class PropUsageDialog: BaseDialogFragment<UserDialogPropIstouseBinding>() {

    private val userViewModel:UserInfoViewModel by activityViewModels() //与宿主Activity共用一个ViewModel
    /**
     * Null if the arguments are missing or hold another type; every view below then shows the text
     * "null" or blank.
     */
    private val propEntity: PropEntity? by lazy {
        arguments?.getSerializable("prop") as? PropEntity
    }

    override fun initView() {
        mViewBind.apply {
            nameTv.text = propEntity?.name
            timeTv.text = "有效期至"+propEntity?.expireTime
            descTv.text = propEntity?.desc
            useCountEt.setText("1")
            numTv.text = "${propEntity?.num}"
            imgIv.load(propEntity?.img, R.mipmap.common_default_cover)
            // Types 7 and 8 always get the first label; other types switch on status == 1.
            isuseBtn.text = when(propEntity?.propType){
                7,8 -> "使用"
                else -> if(propEntity?.status == 1) "卸下" else "使用"
            }
            isuseBtn.clickNoRepeat {
                // Only category 2 sends the picked count; every other category sends 1. For types
                // 7 and 8 the string from the callback is shown only when it is non-empty.
                userViewModel.useProp(propEntity,if(propEntity?.category == 2) selectedCount else 1){
                    dismissAllowingStateLoss()
                    when(propEntity?.propType){
                        7,8 -> if(it.isNotEmpty()) ToastUtils.showMessage(it)
                        else -> ToastUtils.showMessage("道具${isuseBtn.text}成功")
                    }
                }
            }
            subBtn.setOnClickListener {
                // Keeps the count at 1 or more.
                if(selectedCount > 1){
                    useCountEt.setText("${selectedCount - 1}")
                }
            }
            addBtn.setOnClickListener {
                // The upper bound is num; when num is null the bound is 0, so the count never goes
                // up.
                if(selectedCount >= (propEntity?.num ?: 0)) return@setOnClickListener
                useCountEt.setText("${selectedCount+1}")
            }

            useCountLl.visibility = if(propEntity?.category == 2) View.VISIBLE else View.GONE
            numTv.visibility = if(propEntity?.category == 2) View.VISIBLE else View.GONE
            // Runs after the category rule, so type 6 hides the row and the button even for
            // category 2.
            if(propEntity?.propType == 6){
                useCountLl.visibility = View.GONE
                isuseBtn.visibility = View.GONE
            }
            useCountEt.filters = arrayOf<InputFilter>(InputFilterMinMax("1","${propEntity?.num}"))
        }

    }

    /**
     * Empty or non-numeric text counts as 1. For example, after the field is cleared, add sets it
     * to 2.
     */
    private val selectedCount: Int
        get() =mViewBind.useCountEt.text.toString().toIntOrNull() ?: 1

    companion object {
        const val TAG = "PropUsageDialog"
        fun newInstance(propEntity: PropEntity) : PropUsageDialog{
            val fragment = PropUsageDialog()
            val bundle = Bundle()
            bundle.putSerializable("prop",propEntity)
            fragment.arguments = bundle
            return fragment
        }
    }

}
