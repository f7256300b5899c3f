/*
 * Shows and hides one loading dialog held in a file-level variable that every Activity and
 * Fragment caller shares. A show call builds the dialog only when none is held, then writes the
 * message into its tips view and shows it. A dismiss call closes whatever dialog is held and
 * clears the reference, so the next show builds a new one.
 */
package com.sohu.qyx.common.ext.view

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.sohu.qyx.common.R

private var loadingDialog: Dialog? = null

fun AppCompatActivity.showLoadingExt(message: String = "请求网络中") {
    if (!isFinishing) {
        // An existing dialog is reused and stays bound to the context it was built with, until a
        // dismiss call or a cancel clears it.
        if (loadingDialog == null) {
            loadingDialog = Dialog(this, R.style.common_dialog_theme)
            loadingDialog?.let {
                it.setCancelable(true)
                it.setCanceledOnTouchOutside(false)
                // The identity check stops a cancel on a dialog that was already replaced from
                // clearing the newer one.
                it.setOnCancelListener { d -> if (loadingDialog === d) loadingDialog = null }
                it.setContentView(R.layout.common_progress_dialog)
            }
        }
        loadingDialog?.let {
            // The tips view is looked up on every show, so a repeated show with a new message
            // updates the dialog already on screen.
            it.findViewById<TextView>(R.id.loading_tips)?.let { tipsView ->
                tipsView.text = message
            }
            it.show()
        }
    }
}

fun Activity.dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
}

fun Fragment.showLoadingExt(message: String = "请求网络中") {
    val it = activity
    // activity is null when the fragment is not attached, and then nothing is shown.
    if (it != null && !it.isFinishing) {
        if (loadingDialog == null) {
            loadingDialog = Dialog(it, R.style.common_dialog_theme)
            loadingDialog?.let { dialog ->
                dialog.setCancelable(true)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setOnCancelListener { d -> if (loadingDialog === d) loadingDialog = null }
                dialog.setContentView(R.layout.common_progress_dialog)
            }
        }
        loadingDialog?.let { dialog ->
            dialog.findViewById<TextView>(R.id.loading_tips)?.let { tipsView ->
                tipsView.text = message
            }
            dialog.show()
        }
    }
}

fun Fragment.dismissLoadingExt() {
    loadingDialog?.dismiss()
    loadingDialog = null
}
