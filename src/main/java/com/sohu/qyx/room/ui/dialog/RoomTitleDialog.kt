/*
 * Shows a bottom-anchored dialog for giving, replacing or removing a room's title, with the target
 * user found by search. Text typed in the search box goes to RoomViewModel.searchUserInfo. Each
 * user that the view model posts to searchedUserInfoLiveData replaces the list with that one row.
 * Tapping a row's button opens a confirmation whose wording depends on whether the room has a
 * holder and whether that row is the holder. Confirming calls setRoomTitle, and its callback
 * restyles the button and shows a toast. The holder's uid is read from roomInfoLiveData each time
 * it is needed, so the dialog relies on the shared view model already having room info.
 */
package com.sohu.qyx.room.ui.dialog

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.opensource.svgaplayer.SVGAImageView
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.ext.util.subNickName
import com.sohu.qyx.common.ext.view.addScrollListenner
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.ext.view.load
import com.sohu.qyx.common.ui.dialog.CustomDialog
import com.sohu.qyx.common.ui.view.MultiStateView
import com.sohu.qyx.common.util.IconCacheManager
import com.sohu.qyx.common.util.PropPreloadUtil
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.room.R
import com.sohu.qyx.room.data.UserInfo
import com.sohu.qyx.room.databinding.RoomDialogTitleBinding
import com.sohu.qyx.room.viewModel.RoomViewModel
import com.sohu.qyx.common.util.DensityUtils
import util.EditTextUtils

/**
 * @Description:
 * 房间称号设置弹窗
 */
class RoomTitleDialog : BaseDialogFragment<RoomDialogTitleBinding>() {

    companion object {
        const val TAG = "RoomTitleDialog"
    }

    /**
     * This view model is activity-scoped, so room info and search results are shared with the host
     * activity and are not owned by this dialog.
     */
    private val viewModel by activityViewModels<RoomViewModel>()

    /**
     * The adapter is created on first access, which happens when initView assigns it to the list.
     * The click handler below drives the whole set, replace and cancel flow.
     */
    private val adapter by lazy {
        ItemAdapter().apply {
            onAttachedToRecyclerView(mViewBind.rvSettingTitleList)
            setOnItemChildClickListener { adapter, view, position ->
                val userInfo = adapter.data[position] as UserInfo
                val title = viewModel.roomInfoLiveData.value?.title
                // roomTitle is the current holder's uid, or "" when there is no room info or the
                // room has no title.
                val roomTitle = title?.uid.let { it ?: "" }
                //目标不是当前称号持有者时设置为称号，否则发送空值取消称号
                val rid = if (userInfo.uid != roomTitle) userInfo.uid else ""
                // Example with holder "A": tapping "B" gives rid "B" and the replace message,
                // while tapping "A" gives rid "" and the cancel message. With no holder, tapping
                // "B" gives rid "B" and the set message. The empty rid is checked first, so a
                // cancel never falls through to another message.
                val message = when {
                    rid.isEmpty() -> {
                        //取消称号时，弹窗内提示
                        "${
                            getString(R.string.room_title_confirm_cancel)
                        }“${title?.nickname}”\n${
                            getString(R.string.room_title_support_people)
                        }"
                    }
                    roomTitle.isEmpty() -> {
                        //当前无称号时，弹窗提示需支持的人数
                        "${
                            getString(R.string.room_title_confirm_setting)
                        }“${userInfo.nickname}”\n${getString(R.string.room_title_support_people)}"
                    }
                    else -> {
                        //当前已有称号时，弹窗提示更换称号
                        "${
                            getString(R.string.room_title_people_change1)
                        }\n“${title?.nickname}”\n${
                            getString(R.string.room_title_people_change2)
                        }“${userInfo.nickname}”${getString(R.string.room_title_people_change3)}"
                    }
                }
                // The dialog can't be cancelled, so only its two buttons close it. The left button
                // dismisses it without sending any request.
                with(CustomDialog(view.context, message, R.string.common_cacel, R.string.common_confirm)) {
                    setCancelable(false)
                    setCustomDialogClickListener(object : CustomDialog.CustomDialogClickListener {
                        override fun onLeftClickListener() {
                            disMiss()
                        }

                        override fun onRightClickListener() {
                            // The button update and the toast run only when the view model invokes
                            // this callback. The confirmation dialog is dismissed right away below
                            // and does not wait for the result.
                            viewModel.setRoomTitle(rid, callback = {
                                view.findViewById<TextView>(R.id.tv_item_title_setting)!!.run {
                                    text = getString(
                                            if (rid.isEmpty()) {
                                                R.string.room_title_setting
                                            } else {
                                                R.string.room_title_cancel_setting
                                            }
                                    )
                                    background = createBackground(rid.isNotEmpty())
                                }
                                if (mViewBind.etSearchInput.text.toString().isEmpty()) {
                                    loadTitleList(mViewBind.etSearchInput.text.toString(), null)
                                }
                                ToastUtils.showMessage(
                                        getString(
                                        if (rid.isEmpty()) {
                                            R.string.room_title_cancel_setting_ok
                                        } else {
                                            R.string.room_title_setting_ok
                                        })
                                )
                            })

                            disMiss()
                        }
                    })
                    show()
                }
            }
        }
    }

    override fun initView() {
        // Tapping the error state retries the current query.
        mViewBind.listStateView.getView(MultiStateView.ViewState.ERROR)?.setOnClickListener {
            loadTitleList(mViewBind.etSearchInput.text.toString(), null)
        }
        mViewBind.listStateView.getView(MultiStateView.ViewState.EMPTY)?.run {
            findViewById<ImageView>(R.id.ic_empty)?.setImageResource(R.mipmap.search_ic_empty)
        }

        // Adds a 15dp gap above every row, including the first.
        mViewBind.rvSettingTitleList.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.top = DensityUtils.dp2px(15f)
            }
        })
        mViewBind.rvSettingTitleList.adapter = adapter
        mViewBind.rvSettingTitleList.addScrollListenner { }

        // The clear button starts hidden; afterTextChanged then shows or hides it as text appears
        // or disappears.
        mViewBind.ivSearchClearInput.run {
            visibility = View.GONE
            clickNoRepeat {
                visibility = View.GONE
                // Clearing the text fires afterTextChanged, which hides this button again and
                // reloads the list with the current holder.
                mViewBind.etSearchInput.text = SpannableStringBuilder().append("")
            }
        }

        mViewBind.etSearchInput.run {
            // This assignment sets only the no-fullscreen flag, so the keyboard does not switch to
            // a full-screen editor.
            this.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN
            this.setSingleLine(true)
            this.setHorizontallyScrolling(true)
            this.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                // Every text change starts a search, so each keystroke sends a request. When the
                // text is empty, the empty query is followed by a lookup of the holder by uid, so
                // a cleared box can show the holder's row. The last user the view model posts is
                // the row that stays.
                override fun afterTextChanged(editSable: Editable?) {
                    editSable?.let {
                        mViewBind.ivSearchClearInput.isVisible = !TextUtils.isEmpty(it.toString())
                        loadTitleList(it.toString(), null)
                        if (TextUtils.isEmpty(it.toString())) {
                            viewModel.roomInfoLiveData.value?.title?.uid?.let{roomTitle->
                                if (roomTitle.isNotEmpty()) {
                                    loadTitleList(null, roomTitle)
                                }
                            }
                        }
                    }
                }

            })
            // Shows the keyboard when the box gains focus and hides it when focus is lost.
            setOnFocusChangeListener { view, b ->
                if (b) {
                    val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    inputManager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                } else {
                    EditTextUtils.hideKeyboard(context, this)
                }
            }

            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs after the search.
            setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // 搜索
                    loadTitleList(mViewBind.etSearchInput.text.toString(), null)
                }
                false
            }
        }
    }

    /**
     * Sets the dialog to full screen width and a fixed height of 375dp.
     */
    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(375f)
        )
    }

    override fun setupGravity() = Gravity.BOTTOM

    /**
     * At least one of query or uid must be non-null, or nothing is requested. This callback only
     * switches to the empty state; rows appear only through the searchedUserInfoLiveData observer.
     */
    private fun loadTitleList(search: String?, uid: String?) {
        if (search == null && uid == null) return
        viewModel.searchUserInfo(search, uid, callback = {
            mViewBind.listStateView.viewState = MultiStateView.ViewState.EMPTY
        })
    }

    /**
     * 依赖viewModel.roomInfoLiveData
     */
    override fun createObserver() {
        // The fragment is the lifecycle owner here. Null values are skipped, which leaves the
        // current list and state as they were. Each posted user replaces the whole list with a
        // single row and switches to the content state.
        viewModel.searchedUserInfoLiveData.observe(this){
            it ?: return@observe
            mViewBind.listStateView.viewState = MultiStateView.ViewState.CONTENT
            val list = arrayListOf<UserInfo>()
            list.add(it)
            adapter.setList(list)
        }
        // On first fill, if the room already has a holder, that user is fetched by uid so the
        // dialog opens with the holder listed. Otherwise the list waits for a search.
        viewModel.roomInfoLiveData.value?.title?.uid?.let{roomTitle->
            if (roomTitle.isNotEmpty()) {
                loadTitleList(null, roomTitle)
            }
        }
    }

    /**
     * Each row shows a searched user. Only the title button is registered for child clicks, and
     * those clicks feed the handler set up on the adapter property.
     */
    private inner class ItemAdapter: BaseQuickAdapter<UserInfo, BaseViewHolder>(R.layout.room_item_title_setting) {
        init {
            this.addChildClickViewIds(R.id.tv_item_title_setting)
        }
        override fun convert(holder: BaseViewHolder, item: UserInfo) {
            // Falls back to the default head image when no avatar is loaded; the avatar frame is
            // handed to PropPreloadUtil.
            holder.getView<ImageView>(R.id.iv_item_titleSet_avatar).load(item.avatar, R.mipmap.common_ic_default_head)
            PropPreloadUtil.addHeadImgProp(item.avatarBorder, holder.getView<SVGAImageView>(R.id.iv_item_titleSet_frame))
            // The nickname is passed through subNickName with 8. The medal text is one span built
            // from the fortune and charm levels.
            holder.setText(R.id.tv_item_titleSet_nickname, item.nickname.subNickName(8))
            val iconSpan = SpannableStringBuilder()
            IconCacheManager.buildUserSpanString(iconSpan , 0, item.fortuneLevel, item.charmLevel)
            holder.setText(R.id.tv_item_titleSet_medal, iconSpan)

            holder.getView<TextView>(R.id.tv_item_titleSet_age).run {
                text = item.age.toString()
                // sex 1 picks the boy background and icon; any other value picks the girl ones.
                setBackgroundResource((if (item.sex == 1) R.mipmap.room_sex_bg_boy else R.mipmap.room_sex_bg_girl))
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                        if (item.sex == 1) R.mipmap.common_ic_boy else R.mipmap.common_ic_girl,
                        0,
                        0,
                        0
                )
            }

            holder.getView<TextView>(R.id.tv_item_title_setting).run {
                val uid = item.uid
                // The holder is read fresh on each bind and is not cached in the adapter. The
                // holder's row gets the cancel text on grey, and every other row gets the set text
                // on cyan.
                val rid = viewModel.roomInfoLiveData.value?.title?.uid.let { it ?: "" }
                text = getString(
                        if (uid == rid) {
                            R.string.room_title_cancel_setting
                        } else {
                            R.string.room_title_setting
                        }
                )
                background = createBackground(uid == rid)
            }
        }
    }

    /**
     * status true gives the grey gradient used for the holder's cancel button, and false gives the
     * cyan-to-blue one used for setting. Both have 15dp corners and an angle of 0, so the gradient
     * runs left to right.
     */
    private fun createBackground(status: Boolean): Drawable {
        return if (status) {
            DrawableCreator.Builder()
                    .setCornersRadius(DensityUtils.dp2px(15f).toFloat())
                    .setGradientAngle(0)
                    .setGradientColor(0xfff3f3f3.toInt(), 0xff969696.toInt())
                    .build()
        } else {
            DrawableCreator.Builder()
                    .setCornersRadius(DensityUtils.dp2px(15f).toFloat())
                    .setGradientAngle(0)
                    .setGradientColor(0xff34f4e1.toInt(), 0xff2ac6eb.toInt())
                    .build()
        }
    }
}
