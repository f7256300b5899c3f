/*
 * Bottom-sheet region picker that reports a full area name together with its province and city
 * parts. initView loads the divisions from the context and builds the names for the first
 * selection. It then rebuilds them on every change by walking up the parent chain of the selected
 * division. Commit passes the three values on. The listener is lateinit, so
 * setSelectedAreaListener must run before commit is pressed.
 */
package com.sohu.qyx.user.ui.dialog

import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.user.R
import com.sohu.qyx.user.databinding.UserDialogSelectedAreaBinding
import util.getAreaList

class SelectedAreaDialog : BaseDialogFragment<UserDialogSelectedAreaBinding>() {

    private lateinit var listener:OnAreaSelectedListener
    fun interface OnAreaSelectedListener{
        fun onAreaSelected(areaString:String,province:String,city:String)
    }

    override fun initView() {
        mViewBind.cancelBtn.setOnClickListener {
            dismiss()
        }
        mViewBind.cityPickerView.apply {
            setType(1)
            setCurved(true)
            setDivisions(this@SelectedAreaDialog.context?.getAreaList())
        }
        // These locals are captured and updated by both lambdas below.
        var areaString: String
        var province = ""
        var city : String
        // 从选中项逐级向上拼接完整地区名
        var division = mViewBind.cityPickerView.selectedDivision
        val builder = StringBuilder(division.text)
        city = division.text
        // Each ancestor is put in front. For example, C under B under A gives "ABC", with city C
        // and province A.
        while (division.parent != null) {
            division = division.parent
            province = division.text
            builder.insert(0, division.text)
        }
        areaString = builder.toString()

        mViewBind.cityPickerView.setOnSelectedDateChangedListener {
            var selected = it
            val text = StringBuilder(selected.text)
            city = selected.text
            // The province is not reset here, so a division with no parent keeps the province from
            // the earlier selection.
            while (selected.parent != null) {
                selected = selected.parent
                province = selected.text
                text.insert(0, selected.text)
            }
            areaString = text.toString()
        }
        mViewBind.commitBtn.setOnClickListener {
          // Throws if no listener was ever set.
          listener.onAreaSelected(areaString,province,city)
          dismiss()
        }
    }

    override fun createObserver() {

    }

    override fun setDialogWindowParams(window: Window) {
        setCancelable(true)
        window.apply {
            setGravity(Gravity.BOTTOM)
            setDimAmount(0.3f)
            setWindowAnimations(R.style.user_bottom_to_top_anim)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }
    fun setSelectedAreaListener(selectedAreaInterface: OnAreaSelectedListener){
        listener = selectedAreaInterface
    }
}
