/*
 * Bottom-sheet dialog for picking gender 1 or 2 and reporting it through GenderCallBack. The
 * gender shown comes from userInfo in the activity-scoped UserInfoViewModel, and that user's
 * sexStatus also decides whether a change is allowed. The tap handlers check that flag, record
 * selectedGender and repaint both options. Confirm passes the choice to the callback and
 * dismisses, so setGenderCallBack must be called beforehand for the choice to reach anyone.
 */
package com.sohu.qyx.user.ui.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.user.R
import com.sohu.qyx.user.databinding.UserDialogSelectedSexBinding
import com.sohu.qyx.user.viewmodel.UserInfoViewModel

class ChooseGenderDialog : BaseDialogFragment<UserDialogSelectedSexBinding>() {
    /**
     * activityViewModels shares this view model with the host activity, so the dialog observes the
     * same userInfo the activity holds.
     */
    private val viewModel: UserInfoViewModel by activityViewModels()

    fun interface GenderCallBack {
        fun onGenderSelected(gender: Int)
    }

    /**
     * 0 means nothing has been picked in this dialog. It is never filled from the observed user,
     * so confirm still asks for a choice even when the user's current gender is already
     * highlighted.
     */
    private var selectedGender: Int = 0
    private var callback: GenderCallBack? = null
    /**
     * This flag stays true until userInfo delivers a user, and after that it is true only when
     * sexStatus is 1.
     */
    private var sexModifiable = true // 默认可以修改

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun initView() {
        mViewBind.cancelBtn.setOnClickListener { onCancelClicked(it) }
        mViewBind.maleLl.setOnClickListener { onMaleClicked(it) }
        mViewBind.femaleLl.setOnClickListener { onFemaleClicked(it) }
        mViewBind.commitBtn.setOnClickListener { onConfirmClicked(it) }
    }

    override fun setDialogWindowParams(window: Window) {
        isCancelable = true
        window.setGravity(Gravity.BOTTOM) // 将弹窗设置在底部
        window.setDimAmount(0.3f) // 设置背景的灰度
        window.setWindowAnimations(R.style.user_bottom_to_top_anim) // 设置动画样式
        window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun updateGenderSelection(gender: Int) {
        when (gender) {
            1 -> {
                mViewBind.maleLl.background = context?.getDrawable(R.drawable.user_selected_male_sex_bg)
                mViewBind.femaleLl.background = context?.getDrawable(R.drawable.user_selected_normal_sex_bg)
                context?.getColor(R.color.user_5090e4)?.let { mViewBind.maleBtn.setTextColor(it) }
                context?.getColor(R.color.user_5b7d96)?.let { mViewBind.femaleBtn.setTextColor(it) }
            }

            2 -> {
                mViewBind.femaleLl.background = context?.getDrawable(R.drawable.user_selected_female_sex_bg)
                mViewBind.maleLl.background = context?.getDrawable(R.drawable.user_selected_normal_sex_bg)
                context?.getColor(R.color.user_e56583)?.let { mViewBind.femaleBtn.setTextColor(it) }
                context?.getColor(R.color.user_5b7d96)?.let { mViewBind.maleBtn.setTextColor(it) }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun createObserver() {
        // Observes with the fragment itself as the lifecycle owner, and a null user is ignored.
        viewModel.userInfo.observe(this) {
            it?.let { user ->
                updateGenderSelection(user.sex)
                sexModifiable = user.sexStatus == 1
            }
        }
    }

    fun setGenderCallBack(genderCallBack: GenderCallBack) {
        callback = genderCallBack
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onMaleClicked(view: View) {
        // The toast tells the user that gender can be changed only once per account, and the
        // current selection is left untouched.
        if (!sexModifiable) {
            ToastUtils.showMessage("每个账号只能修改一次性别")
            return
        }
        selectedGender = 1
        updateGenderSelection(selectedGender)
    }

    private fun onFemaleClicked(view: View) {
        if (!sexModifiable) {
            ToastUtils.showMessage("每个账号只能修改一次性别")
            return
        }
        selectedGender = 2
        updateGenderSelection(selectedGender)
    }

    /**
     * When changes are not allowed, the dialog closes without calling the callback. Otherwise, a
     * missing choice keeps it open and shows a toast.
     */
    private fun onConfirmClicked(view: View) {
        if (sexModifiable) {
            if (selectedGender == 0) {
                ToastUtils.showMessage("请先选择性别")
                return
            }
            callback?.onGenderSelected(selectedGender)
        }
        dismiss() // 调用 dismiss() 方法来关闭弹窗
    }
}
