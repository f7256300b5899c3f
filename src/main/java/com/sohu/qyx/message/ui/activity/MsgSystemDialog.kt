/*
 * Bottom dialog that lists the system messages stored in the local database and marks them read.
 * initView clears the unread counters, sets up the list and loads every stored row into the
 * activity-scoped MessageListViewModel. The observer in createObserver turns each MsgSysBody into
 * a MultiMessageItem carrying a MsgChatBody, shows the items through MessageChatAdapter and
 * reports their ids as read. The view model is shared with the host activity, so its other
 * observers of msgSysBodyList see the same load.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sohu.qyx.message.ui.activity

import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.base.eventViewModel
import com.sohu.qyx.common.data.MsgChatBody
import com.sohu.qyx.common.data.MsgSysBody
import com.sohu.qyx.common.db.DbManager
import com.sohu.qyx.common.db.MsgSYSDao
import com.sohu.qyx.common.socket.entity.MultiMessageItem
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.YLog
import com.sohu.qyx.message.R
import com.sohu.qyx.message.databinding.MessageListItemSysDialogBinding
import com.sohu.qyx.message.ui.adapter.MessageChatAdapter
import com.sohu.qyx.message.veiwModel.MessageListViewModel

import com.sohu.qyx.common.util.DensityUtils

class MsgSystemDialog constructor() : BaseDialogFragment<MessageListItemSysDialogBinding>() {

    companion object {
        const val TAG = "MessagePrivateDialog"

        fun createInstance(): MsgSystemDialog {
            val dialog = MsgSystemDialog()
            dialog.dialog?.setCanceledOnTouchOutside(true)
            return dialog
        }
    }

    /**
     * DAO taken from DbManager when the fragment is constructed; initView reads all system rows
     * through it.
     */
    var msgSysDao: MsgSYSDao = DbManager.db.msgSysDao()

    private var multiItems: MutableList<MultiMessageItem> = ArrayList()

    private var sysBodies: MutableList<MsgSysBody> = ArrayList()

    private val messageViewModel by activityViewModels<MessageListViewModel>()


    /**
     * Built on first use in initView, after the binding exists, because it attaches itself to
     * ryViewSys; child clicks are only logged.
     */
    private val adapter by lazy {
        MessageChatAdapter().apply {
            this.onAttachedToRecyclerView(mViewBind.ryViewSys)
            this.setOnItemChildClickListener { adapter, view, position ->
                YLog.e("xxxx", "item chat child = ${position}")
            }
        }
    }

    override fun createObserver() {
        // Declared outside the observer, so ids keeps growing across emissions, and so does the
        // multiItems field. Each markSysMsgRead call gets every id seen so far, comma-terminated:
        // ids 3 and 7 give "3,7,".
        var ids = ""
        messageViewModel.msgSysBodyList.observe(this) {
            if (it!!.size <= 0) return@observe

            it?.forEach { item ->
                val ss = SpannableStringBuilder().append(item.content)

                val mu = MultiMessageItem(MultiMessageItem.TYPE_SYS_MSG, true, ss)
                val cb = MsgChatBody().apply {
                    // Each row maps to a chat body with msgType 0 and its read status copied over;
                    // the title goes on the item, not the body.
                    msgId = item.id.toLong()
                    content = item.content
                    sendTime = item.publishTime
                    msgType = 0
                    status = item.readStatus
                }
                mu.body = cb
                mu.title = item.title
                ids += "${item.id},"
                multiItems.add(mu)
            }


            adapter.setList(multiItems)
            adapter.notifyDataSetChanged()

            // mark the shown system messages as read
            messageViewModel.markSysMsgRead(ids, 1)
        }
    }

    override fun initView() {
        // The unread count is cleared in the cache and in the shared event value as soon as the
        // dialog opens, before any row is marked read.
        CacheUtil.unReadSysMsgCount = 0
        eventViewModel.newSysMsgNum.value = 0

        mViewBind.imBack.setOnClickListener {
            dialog?.dismiss()
        }

        mViewBind.ryViewSys.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mViewBind.ryViewSys.adapter = adapter

        // Setting the value feeds the observer registered in createObserver, which builds the
        // rows.
        messageViewModel.msgSysBodyList.value = msgSysDao.queryAllEntity()
    }


    override fun setDialogWindowParams(window: Window) {
        super.setDialogWindowParams(window)
        // No dimming behind the dialog, full width and a fixed 375dp height; together with BOTTOM
        // gravity this makes a bottom panel.
        window.setDimAmount(0f)
        dialog?.setCanceledOnTouchOutside(true)
        window.setBackgroundDrawableResource(R.drawable.common_dialog_bg)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(375f))
    }

    override fun setupGravity(): Int {
        return Gravity.BOTTOM
    }

}
