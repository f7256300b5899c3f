/*
 * Bottom-sheet dialog with a curved picker that lists either state items or height items, chosen
 * by TYPE, and preselects an entry by matching its text. After setup, str and id are taken from
 * pickerView.t, and the selection listener takes them again. Confirm hands the last pair to
 * TextSelectedListener and dismisses. findSelectedPosition builds a fresh SimpleItem list of the
 * same TYPE to find the preselection index.
 */
package com.sohu.qyx.user.ui.dialog

import android.view.Gravity
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.user.R
import com.sohu.qyx.user.data.SimpleItem
import com.sohu.qyx.user.databinding.UserDialogShooseStateOrHeightBinding

class ChooseStateOrHeightDialog(private val type: TYPE) : BaseDialogFragment<UserDialogShooseStateOrHeightBinding>() {
    private var state: String = ""
    private var textSelectedListener: TextSelectedListener? = null

    override fun initView() {
        mViewBind.pickerView.setCurved(true)
        when (type) {
            TYPE.STATE -> {
                mViewBind.pickerView.C(SimpleItem.stateItems(), null)
                mViewBind.titleTv.text = "感情状态"
                // Preselects the entry whose text contains "恋爱中".
                mViewBind.pickerView.setSelectedItemPosition(findSelectedPosition("恋爱中"))
            }

            TYPE.HEIGHT -> {
                mViewBind.pickerView.C(SimpleItem.heightItems(), null)
                mViewBind.titleTv.text = "身高"
                // Preselects the entry whose text contains "160".
                mViewBind.pickerView.setSelectedItemPosition(findSelectedPosition("160"))
            }
        }


        // These are vars captured by the listener closure, so the commit click sees the latest
        // values. Without the listener, confirm would send the values read here.
        var str = mViewBind.pickerView.t(SimpleItem::class.java).text
        var id = mViewBind.pickerView.t(SimpleItem::class.java).id
        mViewBind.pickerView.setOnSelectedItemChangedListener { pickerView, position, selectorValue ->
            str = pickerView.t(SimpleItem::class.java).text
            id = pickerView.t(SimpleItem::class.java).id
        }

        mViewBind.cancelBtn.setOnClickListener {
            dismiss()
        }

        // With no listener set, confirm just closes the dialog.
        mViewBind.commitBtn.setOnClickListener {
            textSelectedListener?.onTextSelected(str, id)
            dismiss()
        }
    }

    // 返回最后一个包含 str 的选项位置，未找到时为 10
    fun findSelectedPosition(str: String): Int {
        // Every match overwrites position, so the last matching index wins. For example, if
        // entries 2 and 5 both contain str, 5 is returned. Because contains is used, text that
        // merely holds str as a substring also matches.
        var position = 10
        when (type) {
            TYPE.STATE -> {
                SimpleItem.stateItems().forEachIndexed { index, item ->
                    if (item.text.contains(str)) {
                        position = index
                    }
                }
            }

            TYPE.HEIGHT -> {
                SimpleItem.heightItems().forEachIndexed { index, item ->
                    if (item.text.contains(str)) {
                        position = index
                    }
                }
            }
        }
        return position
    }

    override fun setDialogWindowParams(window: Window) {
        isCancelable = true
        window.setGravity(Gravity.BOTTOM) // 将弹窗设置在底部
        window.setDimAmount(0.3f) // 设置背景的灰度
        window.setWindowAnimations(R.style.user_bottom_to_top_anim) // 设置动画样式
        window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    override fun createObserver() {

    }

    fun setState(state: String) {
        this.state = state
    }

    /**
     * TYPE picks the item list, title and default text in initView, and the list searched in
     * findSelectedPosition.
     */
    enum class TYPE {
        STATE, HEIGHT
    }

    fun setTextSelectedListener(textSelectedListener: TextSelectedListener) {
        this.textSelectedListener = textSelectedListener
    }

    fun interface TextSelectedListener {
        fun onTextSelected(text: String, id: Int)
    }

}
