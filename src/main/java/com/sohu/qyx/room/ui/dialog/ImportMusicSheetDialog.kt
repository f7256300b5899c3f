/*
 * A centered dialog takes a pasted share link and passes it to the activity-scoped RoomViewModel
 * for analysis. The result comes back on importMusicLiveData. A non-null result opens
 * ImportMusicListDialog with that data and closes this dialog.
 */
package com.sohu.qyx.room.ui.dialog

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import androidx.fragment.app.activityViewModels
import com.sohu.qyx.common.base.dialog.BaseDialogFragment
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.room.databinding.RoomDialogImportMusicSheetBinding
import com.sohu.qyx.room.viewModel.RoomViewModel

class ImportMusicSheetDialog : BaseDialogFragment<RoomDialogImportMusicSheetBinding>(){

    val viewModel by activityViewModels<RoomViewModel>()

    override fun createObserver() {
        // 每次都将弹窗对象置空
        viewModel.importMusicLiveData.value = null
        // The ViewModel is shared with the activity, and LiveData hands its current value to a new
        // observer. Clearing it first stops a result left from an earlier import from reopening
        // the list.
        viewModel.importMusicLiveData.observe(viewLifecycleOwner){ importMusicData->
            // 显示可导入的歌曲列表弹窗
            if(importMusicData != null){
                activity?.supportFragmentManager?.beginTransaction()?.run {
                    // show() commits this transaction, so the list dialog is added before this
                    // dialog dismisses itself.
                    ImportMusicListDialog(importMusicData).show(this, "ImportMusicListDialog")
                    // 关闭歌单分享弹窗
                    this@ImportMusicSheetDialog.dismiss()
                }
            }

        }
    }

    override fun initView() {
        mViewBind.inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // 当输入框有输入内容时导入按钮变为可用状态
                mViewBind.importBtn.isEnabled = !TextUtils.isEmpty(s.toString())
            }
        })
        mViewBind.importBtn.setOnClickListener {
            val shareLink = mViewBind.inputEt.text.toString()
            if (shareLink.isEmpty()) {
                ToastUtils.showMessage("请输入分享链接")
                return@setOnClickListener
            }
            // Nothing is returned here; the outcome arrives through the observer registered in
            // createObserver.
            viewModel.analyseSongByUrl(shareLink)
        }
        mViewBind.closeIv.setOnClickListener {
            dismiss()
        }
    }

    override fun setupGravity(): Int {
        return Gravity.CENTER
    }
}
