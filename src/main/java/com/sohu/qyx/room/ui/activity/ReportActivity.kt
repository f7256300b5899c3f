/*
 * Shows a report form for a user in a room. The routed fields arrive from the launching intent,
 * and reason pre-fills the description box. The radio group sets a numeric category. Either submit
 * button runs sendReport, which validates the text, sends it through RoomViewModel.reportUser and
 * closes the screen only on a 200 reply. Exactly one submit button is visible at a time, chosen by
 * whether the description is empty.
 */
package com.sohu.qyx.room.ui.activity

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.sohu.qyx.common.base.activity.BaseActivity
import com.sohu.qyx.common.ext.view.clickNoRepeat
import com.sohu.qyx.common.util.ToastUtils
import com.sohu.qyx.room.R
import com.sohu.qyx.room.databinding.RoomActivityReportBinding
import com.sohu.qyx.room.viewModel.RoomViewModel
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.net.ResultBean
import android.text.Editable
import android.text.TextWatcher

/**
 * 房间举报
 */
@Route(path = "/room/activity/report")
class ReportActivity : BaseActivity<RoomViewModel, RoomActivityReportBinding>() {
    /**
     * Category code sent as the report type. It stays 1 until the radio group reports a change;
     * the listener below maps its nine buttons to 1 through 9.
     */
    private var reportType = 1


    @JvmField
    @Autowired(name = "roomId")
    var roomId: String = ""

    @JvmField
    @Autowired(name = "targetUid")
    var targetUid: String = ""

    @JvmField
    @Autowired(name = "reason")
    var reason: String = ""

    @JvmField
    @Autowired(name = "cat")
    var cat = 1

    @JvmField
    @Autowired(name = "catId")
    var catId: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.closeIv.clickNoRepeat {
            finish()
        }
        mViewBind.contentEt.apply {
            // The prefill runs before the watcher is attached, so it does not trigger
            // afterTextChanged. Button visibility for a prefilled reason stays as the layout
            // declares it until the user edits the text.
            setText(reason)
            addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // commitBtn shows while there is text and commitBtn2 while the field is empty.
                // Both call sendReport, so tapping commitBtn2 only produces the empty-text prompt.
                override fun afterTextChanged(s: Editable?) {
                    mViewBind.commitBtn.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                    mViewBind.commitBtn2.visibility = if (s.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            })
        }
        mViewBind.commitBtn.clickNoRepeat {
            sendReport()
        }
        mViewBind.commitBtn2.clickNoRepeat {
            sendReport()
        }

        // Any id not listed, such as -1 after the group is cleared, leaves reportType at its
        // previous value.
        mViewBind.reportTypeRg.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.sexual_rb) {
                reportType = 1
            } else if (checkedId == R.id.sensitive_rb) {
                reportType = 2
            } else if (checkedId == R.id.cheat_rb) {
                reportType = 3
            } else if (checkedId == R.id.tort_rb) {
                reportType = 4
            } else if (checkedId == R.id.rubbish_rb) {
                reportType = 5
            } else if (checkedId == R.id.violence_rb) {
                reportType = 6
            } else if (checkedId == R.id.under_age_rb) {
                reportType = 7
            } else if (checkedId == R.id.cyber_rb) {
                reportType = 8
            } else if (checkedId == R.id.politics_rb) {
                reportType = 9
            }
        }
    }

    private fun sendReport() {
        // The text is not trimmed, so a description of only spaces passes this check and is sent.
        if (mViewBind.contentEt.text.toString().isEmpty()) {
            ToastUtils.showMessage("请描述下举报内容")
            return
        }
        mViewModel.reportUser(
            targetUid, roomId, reportType, mViewBind.contentEt.text.toString(), cat, catId,
            object : ResponseCallback<String>() {
                override fun onResponse(resultBean: ResultBean<String>) {
                    // Only code 200 counts as success and closes the screen. Any other code shows
                    // the server's msg and leaves the form filled for another attempt.
                    if (resultBean.code == 200) {
                        ToastUtils.showMessage("举报成功")
                        finish()
                    } else ToastUtils.showMessage(resultBean.msg)
                }
            }
        )
    }

    override fun initImmersionBar() {
        // Hands titleView to ImmersionBar so the title bar is laid out relative to the system
        // status bar.
        ImmersionBar.with(this).titleBar(mViewBind.titleView).init()
    }
}
