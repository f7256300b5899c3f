/*
 * Bottom-sheet birthday picker that reports a formatted date, or refuses one under 18. Callers set
 * the starting birthday and the listener before the view is built. initView presets the picker and
 * limits its range. After that the change listener keeps age, birthdayString and the age and
 * constellation labels in step, and the commit button reads age and birthdayString.
 */
package com.sohu.qyx.user.ui.dialog

import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.user.R
import com.sohu.qyx.user.databinding.UserDialogSelectedDateBinding
import util.DateUtil.formatDate
import util.DateUtil.getAge
import util.DateUtil.getConstellation
import util.DateUtil.getDay
import util.DateUtil.getMonth
import util.DateUtil.getYear
import util.DateUtil.parseDate
import java.util.Calendar

class SelectBirthdayDialog : BaseDialogFragment<UserDialogSelectedDateBinding>() {

    private var listener:OnBirthdaySelectedListener ?=null
    private var birthdayString = ""
    private var birthdayInput = ""
    /**
     * Stays 18 until a preset date parses or the picker changes, so committing the untouched
     * default date always passes the age check.
     */
    private var age = 18
    fun interface OnBirthdaySelectedListener{
        fun onBirthdaySelected(birthday:String)
    }
    override fun initView() {
        mViewBind.pickerView.apply {
            setCurved(true)
            // The preset date is applied before the start and end limits are set.
            if(birthdayInput.isNotEmpty()){
                val calendar = birthdayInput.parseDate()
                // If parsing gives null, nothing is preset and the labels keep their layout text.
                calendar?.run {
                    age = timeInMillis.getAge()
                    setSelectedDate(this)
                    mViewBind.ageTv.text = "${timeInMillis.getAge()}"
                    mViewBind.contellationTv.text = getConstellation(getMonth(),getDay())
                }
            }
            // The range runs from January 1 of the year 99 years before the current one up to
            // today.
            setStartDate("${Calendar.getInstance().getYear() - 99}-01-01".parseDate())
            setEndDate(Calendar.getInstance())
        }
        mViewBind.cancelBtn.setOnClickListener {
            dismiss()
        }
        // Seeds the result from the picker's current date, so committing without scrolling still
        // returns a value.
        birthdayString = mViewBind.pickerView.selectedDate.formatDate()
        mViewBind.pickerView.setOnSelectedDateChangedListener { calendar ->
            age = calendar.timeInMillis.getAge()
            birthdayString = calendar.formatDate()
            mViewBind.ageTv.text = "${calendar.timeInMillis.getAge()}"
            mViewBind.contellationTv.text = getConstellation(calendar.getMonth(),calendar.getDay())
        }
        mViewBind.commitBtn.setOnClickListener {
            // Under 18 the picker stays open and the listener is not called.
            if(age < 18){
                CustomDialog(it.context, "未成年请切换至青少年模式，由监护人设置相关信息", R.string.common_getIt).apply {
                    setCancelable(false)
                    setCustomSingleDialogClickListener { disMiss() }
                }.show()
            }else{
                // With no listener set, commit only dismisses.
                listener?.onBirthdaySelected(birthdayString)
                dismiss()
            }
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
    /**
     * Only read in initView, so calling this after the view is built does not move the picker.
     */
    fun setBirthdayString(birthdayString: String){
        this.birthdayInput = birthdayString
    }

    fun setSelectedDateListener(selectedDateInterface: OnBirthdaySelectedListener){
        listener = selectedDateInterface
    }
}
