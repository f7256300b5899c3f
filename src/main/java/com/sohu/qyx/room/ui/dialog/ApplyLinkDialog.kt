/*
 * Bottom dialog listing users queued for the room's mic link: host or admin can accept or clear
 * them, others can apply, cancel or leave a seat. createObserver sends the list request and sets
 * up two observers: one draws the queue, the other derives isHostOrAdmin from the current user.
 * That flag is shared by the clear button, the user's own action button and each row's invite
 * button, so the user observer refreshes all three when it changes. updateActionButton resets the
 * action button's look and click action from seatNo and the queue rank each time a list arrives.
 */
package com.sohu.qyx.room.ui.dialog

import android.Manifest
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.opensource.svgaplayer.SVGAImageView
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.util.subNickName
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.ui.view.MultiStateView
import com.sohu.qyx.common.util.PropPreloadUtil
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.User
import com.sohu.qyx.room.databinding.RoomDialogApplyLinkBinding
import com.sohu.qyx.room.viewModel.LinkViewModel
import com.sohu.qyx.room.viewModel.RoomViewModel
import com.ysbing.ypermission.PermissionManager
import permission.PermissionSettings

import com.sohu.qyx.common.util.DensityUtils

class ApplyLinkDialog : BaseDialogFragment<RoomDialogApplyLinkBinding>() {

    companion object {
        const val TAG = "ApplyLinkDialog"
    }

    private val linkViewModel: LinkViewModel by activityViewModels()

    private val roomViewModel: RoomViewModel by activityViewModels()

    override fun createObserver() {
        // The request is sent each time observers are set up, and its result arrives through
        // applyUsers below.
        linkViewModel.reqApplyLinkList()
        // A failed load switches to the error view, whose click handler set in initView retries
        // the same request.
        linkViewModel.loadingChange.showError.observe(this) {
            mViewBind.listStateView.setViewState(MultiStateView.ViewState.ERROR)
        }
        linkViewModel.applyUsers.observe(this) {
            // A null value is ignored; once a list reports zero applicants, an open clear-confirm
            // dialog is closed here, since its confirm button only sends the clear request.
            it?.let { applyUserList ->
                if (applyUserList.count == 0 && clearDialog.isShowing) {
                    clearDialog.disMiss()
                }
                // Clear is offered only to host or admin with a nonzero count, and the user
                // observer repeats this check in case the role arrives later.
                mViewBind.tvClearList.visibility = if (applyUserList.count > 0 && isHostOrAdmin)
                    View.VISIBLE else View.GONE
                mViewBind.tvApplyLinkCount.text = "排麦人数（${applyUserList.count})"
                // The empty or content state follows the list itself, while the header and clear
                // button use the separate count field.
                mViewBind.listStateView.setViewState(
                    if (applyUserList.list.isEmpty()) MultiStateView.ViewState.EMPTY else MultiStateView.ViewState.CONTENT
                )
                itemAdapter.setList(applyUserList.list)
                // The queue rank goes to the action button, which also reads seatNo itself.
                updateActionButton(applyUserList.rank)
            }
        }
        roomViewModel.userBeanLiveData.observe(this) {
            it?.let {
                // Either flag equal to 1 is enough; for example, ifHost 0 and ifAdmin 1 gives
                // true, hiding the apply button and showing invite buttons.
                isHostOrAdmin = it.ifHost == 1 || it.ifAdmin == 1
                mViewBind.btnApplyLink.visibility = if (isHostOrAdmin) View.GONE else View.VISIBLE
                // Recomputed from the cached list, because the list observer may have run before
                // the role was known.
                mViewBind.tvClearList.visibility =
                    if ((linkViewModel.applyUsers.value?.count ?: 0) > 0 && isHostOrAdmin) View.VISIBLE else View.GONE
                // A full rebind, so convert shows or hides every row's invite button for the new
                // flag.
                itemAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Starts false, so the clear and invite controls stay hidden until user info arrives.
     */
    private var isHostOrAdmin = false

    override fun initView() {
        mViewBind.listStateView.getView(MultiStateView.ViewState.ERROR)?.setOnClickListener {
            linkViewModel.reqApplyLinkList()
        }
        mViewBind.rvApplyList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every row, the first included, gets 15dp of space above it.
                outRect.top = DensityUtils.dp2px(15f)
            }
        })
        // The first access here builds the lazy adapter, which needs mViewBind to exist.
        mViewBind.rvApplyList.adapter = itemAdapter
        mViewBind.tvClearList.clickNoRepeat {
            clearDialog.show()
        }
    }

    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        // Full width and a fixed 375dp height, placed at the bottom by setupGravity.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(375f))
    }

    override fun setupGravity(): Int {
        return Gravity.BOTTOM
    }

    private val itemAdapter by lazy {
        ItemAdapter().apply {
            onAttachedToRecyclerView(mViewBind.rvApplyList)
            // The invite button accepts the applicant onto a seat
            setOnItemChildClickListener { _, _, position ->
                val user = data[position]
                // position indexes the adapter's current data, so the uid sent belongs to the
                // tapped row.
                linkViewModel.agreeApply(user.uid)
            }
        }
    }

    /**
     * An inner class, so convert can read the dialog's isHostOrAdmin.
     */
    inner class ItemAdapter : BaseQuickAdapter<User, BaseViewHolder>(R.layout.room_item_apply_user) {

        init {
            // Registers the invite button so its taps reach the child click listener set in
            // itemAdapter.
            addChildClickViewIds(R.id.btn_invite)
        }

        override fun convert(holder: BaseViewHolder, item: User) {
            // The rank shown is the item's first index in data plus one, so the top row shows 1.
            holder.setText(R.id.tv_user_rank, "${data.indexOf(item) + 1}")
            holder.getView<ImageView>(R.id.iv_user_avatar).load(
                item.avatar,
                R.mipmap.common_ic_default_head
            )
            PropPreloadUtil.addHeadImgProp(item.avatarBorder, holder.getView<SVGAImageView>(R.id.iv_user_frame))
            holder.setText(R.id.tv_user_nickname, item.nickname.subNickName(8))
            holder.getView<TextView>(R.id.tv_user_age).apply {
                text = "${item.age}"
                // sex 1 selects the boy background and icon; any other value, 0 included, gets the
                // girl variants.
                setBackgroundResource(
                    if (item.sex == 1) {
                        R.mipmap.room_sex_bg_boy
                    } else {
                        R.mipmap.room_sex_bg_girl
                    }
                )
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (item.sex == 1) {
                        R.mipmap.common_ic_boy
                    } else {
                        R.mipmap.common_ic_girl
                    },
                    0, 0, 0
                )
            }
            // Follows the shared role flag, which notifyDataSetChanged reapplies when the flag
            // changes.
            holder.setVisible(R.id.btn_invite, isHostOrAdmin)
        }

    }

    // Button state: on a seat -> leave, queued -> cancel the application, otherwise -> apply
    private fun updateActionButton(rank: Int) {
        val view = mViewBind.btnApplyLink
        // A seat number of 0 or more wins over rank: a seated user sees the leave button even when
        // rank is positive.
        if (linkViewModel.seatNo >= 0) {
            view.text = "停止连麦"
            view.setTextColor(0xFFFB7272.toInt())
            view.background = DrawableCreator.Builder()
                .setCornersRadius(DensityUtils.dp2px(40f).toFloat())
                .setSolidColor(0xFF222E4A.toInt())
                .setStrokeColor(0xFFFB7272.toInt())
                .setStrokeWidth(DensityUtils.dp2px(1f).toFloat())
                .build()
            view.clickNoRepeat {
                // ErrorToastCallback shows a toast only when the code isn't 200.
                linkViewModel.leaveSeat(ErrorToastCallback)
            }
        } else {
            // Example: seatNo -1 and rank 3 gives the cancel text containing 3; a rank of 0 or
            // below falls through to the apply state.
            if (rank > 0) {
                view.text = "当前排麦${rank}，暂时不排了"
                view.setTextColor(0xFF34F3E2.toInt())
                view.background = DrawableCreator.Builder()
                    .setCornersRadius(DensityUtils.dp2px(40f).toFloat())
                    .setSolidColor(0xFF222E4A.toInt())
                    .setStrokeColor(0xFF34F3E2.toInt())
                    .setStrokeWidth(DensityUtils.dp2px(1f).toFloat())
                    .build()
                view.clickNoRepeat {
                    // false withdraws the application, while the apply branch below passes true.
                    linkViewModel.applyLink(false, CancelApplyCallback)
                }
            } else {
                view.text = "申请连麦"
                view.setTextColor(0xFF333333.toInt())
                view.background = DrawableCreator.Builder()
                    .setCornersRadius(DensityUtils.dp2px(40f).toFloat())
                    .setGradientAngle(0)
                    .setGradientColor(0xFF34F4E1.toInt(), 0xFF2AC6EB.toInt())
                    .build()
                view.clickNoRepeat {
                    PermissionManager.k(true, true)
                    PermissionManager.g(
                        this,
                        arrayOf(Manifest.permission.RECORD_AUDIO),
                        object : PermissionManager.b() {
                            override fun a() {
                                // The apply request is sent only from this override, after the
                                // record-audio permission request.
                                linkViewModel.applyLink(true, ApplySuccessCallback)
                            }

                            override fun c(permissionsList: List<String>) {
                            }

                            override fun b(noPermissionsList: List<PermissionManager.NoPermission>) {
                                super.b(noPermissionsList)
                                // Only the first listed entry is named, and an empty name from the
                                // helper falls back to generic text.
                                if (noPermissionsList.isNotEmpty()) {
                                    val permissionName =
                                        com.ysbing.ypermission.a.h(view.context, noPermissionsList[0].a)
                                            .takeIf { it.isNotEmpty() }
                                            ?: "对应权限"
                                    val dialog = CustomDialog(
                                        view.context,
                                        getString(R.string.common_permission_title),
                                        SpannableStringBuilder(
                                            String.format(
                                                getString(R.string.common_permisson_content),
                                                permissionName
                                            )
                                        ),
                                        R.string.common_permisson_left_btn,
                                        R.string.common_permisson_right_btn
                                    )
                                    dialog.setCustomDialogClickListener(object :
                                        CustomDialog.CustomDialogClickListener {
                                        override fun onLeftClickListener() {
                                            // Left only closes the notice; the apply request is
                                            // not retried.
                                            dialog.disMiss()
                                        }

                                        override fun onRightClickListener() {
                                            // Opening settings needs a host activity, so nothing
                                            // happens once the fragment is detached.
                                            activity?.let { fragActivity ->
                                                PermissionSettings.open(fragActivity, 123)
                                            }
                                        }
                                    })
                                    dialog.show()
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * Built lazily and kept; the list observer also reads isShowing, so it may be built before any
     * clear tap.
     */
    private val clearDialog: CustomDialog by lazy {
        CustomDialog(
            context,
            "确定要清除当前排麦队列吗？",
            R.string.common_cacel,
            R.string.common_confirm
        ).apply {
            // setCancelable(false) is applied, so the buttons below are the intended ways out.
            setCancelable(false)
            setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
                override fun onLeftClickListener() {
                    disMiss()
                }

                override fun onRightClickListener() {
                    // Confirm only sends the clear request, and the list observer closes the
                    // dialog once the count reaches zero.
                    linkViewModel.clearApplyList()
                }
            })
        }
    }

}
