/*
 * Shows a daily sign-in grid built from a SignInEntity carried in the fragment arguments, and
 * starts a check-in through the activity-scoped MainViewModel. newInstance puts the entity into
 * the arguments, initView reads it lazily and fills a four-column grid, and the receive button
 * calls checkIn. createObserver watches signInResult, and a non-null result moves the dialog into
 * its success state. From then on the same button only dismisses. The inner adapter picks a layout
 * from each item's day number and a background from its isCheckin state.
 */
package com.sohu.qyx.main.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.main.R
import com.sohu.qyx.main.data.Checkin
import com.sohu.qyx.main.data.SignInEntity
import com.sohu.qyx.main.data.SignInRep
import com.sohu.qyx.main.databinding.MainDailogDailySignInBinding
import com.sohu.qyx.main.viewmodel.MainViewModel

class DailySignInDialog : BaseDialogFragment<MainDailogDailySignInBinding>() {
    companion object {
        /**
         * newInstance and signInEntityLazy must use this same key, or the entity reads back as
         * null.
         */
        const val SIGN_IN_ENTITY_KEY = "signInEntity"

        const val VIEW_TYPE_NORMAL = 1
        /**
         * Used by both getDefItemViewType and the span lookup, so the two must keep the same
         * value.
         */
        const val VIEW_TYPE_SEVEN_DAY = 2

        /**
         * Putting the entity in the arguments Bundle lets the framework restore it when the
         * fragment is recreated.
         */
        fun newInstance(signInEntity: SignInEntity): DailySignInDialog {
            val args = Bundle()
            args.putSerializable(SIGN_IN_ENTITY_KEY, signInEntity)

            val dailySignInDialog = DailySignInDialog()
            dailySignInDialog.arguments = args
            return dailySignInDialog
        }
    }

    /**
     * Starts true and is set false only in onSignInResult, after a non-null result; the receive
     * button reads it to choose between checking in and dismissing.
     */
    private var canSignIn = true

    /**
     * Scoped to the host activity, so the check-in call and signInResult are shared with it.
     */
    private val viewModel by activityViewModels<MainViewModel>()

    /**
     * Read once, on first access; it gives null if there are no arguments or the stored value is
     * not a SignInEntity.
     */
    private val signInEntityLazy = lazy {
        arguments?.getSerializable(SIGN_IN_ENTITY_KEY) as? SignInEntity
    }

    private val adapter: DailySignInListAdapter = DailySignInListAdapter().apply {
        setOnItemClickListener { adapter, view, position ->
        }
    }


    override fun initView() = mViewBind.run {
        // With no entity, setList is given null instead of a list.
        adapter.setList(signInEntity?.checkins)
        closeBtn.setOnClickListener(this@DailySignInDialog::onDismissClick)

        // For seven items in day order, days 1 to 4 fill the first row, days 5 and 6 take two
        // cells, and day 7 spans the last two, so the week fills exactly two rows.
        val gridLayoutManager = GridLayoutManager(context, 4)
        mRecyclerView.layoutManager = gridLayoutManager
        // the seventh-day item spans two columns
        adapter.setGridSpanSizeLookup { _, viewType, position ->
            return@setGridSpanSizeLookup when (viewType) {
                VIEW_TYPE_SEVEN_DAY -> 2
                else -> 1
            }
        }
        // The adapter is attached only after the layout manager and span lookup are in place.
        mRecyclerView.adapter = adapter

        // The button checks in until a result has arrived, and after that it only dismisses.
        receiveBtn.clickNoRepeat {
            if (canSignIn) {
                viewModel.checkIn()
            } else {
                dismiss()
            }
        }
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        // Back press and outside touches do not close the dialog, so only the close button or the
        // receive button ends it.
        setCancelable(false)
    }

    override fun createObserver() {
        // Observing with viewLifecycleOwner detaches the observer when the dialog's view is
        // destroyed.
        mainViewModel.signInResult.observe(viewLifecycleOwner) {
            onSignInResult(it)
        }
    }

    private fun onSignInResult(rep: SignInRep?) {
        // A null result is ignored, so the grid stays visible and the button keeps calling
        // checkIn.
        rep?.run {
            canSignIn = false
            mViewBind.apply {
                // The grid is hidden and the success icon, tip and top image replace it.
                receiveBtn.text = "确定"
                mRecyclerView.visibility = View.GONE
                successIconIv.visibility = View.VISIBLE
                successTipsTv.visibility = View.VISIBLE
                successIv.setImageResource(R.mipmap.main_checkin_success_top)
            }
        }
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private val mainViewModel: MainViewModel
        get() = viewModel

    private val signInEntity: SignInEntity?
        get() = signInEntityLazy.value


    inner class DailySignInListAdapter : BaseMultiItemQuickAdapter<Checkin, BaseViewHolder>() {

        init {
            // These view type ids must match the values returned by getDefItemViewType.
            addItemType(VIEW_TYPE_NORMAL, R.layout.main_item_sign_in)
            addItemType(VIEW_TYPE_SEVEN_DAY, R.layout.main_item_sign_in_seven_day)
        }

        override fun convert(holder: BaseViewHolder, item: Checkin) {
            YLog.v("=========itemViewType=", holder.itemViewType.toString())
            when (holder.itemViewType) {
                VIEW_TYPE_NORMAL -> {
                    holder.setText(R.id.day_normal_tv, "第${item.day}天")
                        .setText(R.id.day_tips_iv, item.name)
                    holder.getView<ImageView>(R.id.day_normal_iv)?.load(item.img, R.mipmap.main_sign_xiudou_icon)
                    // A value of 1 reloads the image with the signed icon resource, and each of 0,
                    // 1 and 2 sets its own background; any other value changes no background.
                    when (item.isCheckin) {
                        0 -> {
                            holder.getView<LinearLayout>(R.id.item_small_ll)?.setBackgroundResource(
                                R.mipmap.main_sign_in_normou_bg
                            )
                        }
                        1 -> {
                            holder.getView<ImageView>(R.id.day_normal_iv)
                                ?.load(item.img, R.mipmap.main_signed_xiudou_icon)
                            holder.getView<LinearLayout>(R.id.item_small_ll)
                                ?.setBackgroundResource(R.mipmap.main_sign_in_expire_bg)
                        }
                        2 -> {
                            holder.getView<LinearLayout>(R.id.item_small_ll)
                                ?.setBackgroundResource(R.mipmap.main_sign_in_cur_bg)
                        }
                    }
                }
                VIEW_TYPE_SEVEN_DAY -> {
                    holder.setText(R.id.day_tv, "第${item.day}天")
                        .setText(R.id.last_tips_iv, item.name)
                    holder.getView<ImageView>(R.id.lihe_icon_iv)?.load(item.img, R.mipmap.main_sign_in_lihe_icon)
                    when (item.isCheckin) {
                        // States 0 and 1 share the plain large background, and only state 2 uses
                        // the current one.
                        0, 1 -> holder.getView<RelativeLayout>(R.id.item_big_rl)
                            ?.setBackgroundResource(R.mipmap.main_sign_in_normal_big_bg)
                        2 -> {
                            holder.getView<RelativeLayout>(R.id.item_big_rl)
                                ?.setBackgroundResource(R.mipmap.main_sign_in_cur_big_bg)
                        }
                    }
                }
            }
        }

        override fun getDefItemViewType(position: Int): Int {
            // The day comes from the item at this position, so day 7 gives the seven-day type and
            // a span of 2; any other day, even 8, is normal.
            return when (data[position].day) {
                7 -> VIEW_TYPE_SEVEN_DAY
                else -> VIEW_TYPE_NORMAL
            }
        }
    }
}
