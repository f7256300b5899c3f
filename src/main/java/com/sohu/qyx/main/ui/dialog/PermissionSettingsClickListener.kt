/*
 * Handles the two buttons of the permission prompt built by CreatePartyDialog: the left one
 * dismisses the prompt, and the right one opens the permission settings with request code 123 when
 * the party dialog still has an activity.
 */
package com.sohu.qyx.main.ui.dialog

import androidx.fragment.app.FragmentActivity
import com.sohu.qyx.common.ui.dialog.CustomDialog
import permission.PermissionSettings

class PermissionSettingsClickListener(
    private val dialog: CustomDialog,
    private val createPartyDialog: CreatePartyDialog
) : CustomDialog.CustomDialogClickListener {
    override fun onLeftClickListener() {
        dialog.disMiss()
    }

    override fun onRightClickListener() {
        val activity: FragmentActivity? = createPartyDialog.activity
        activity?.let {
            PermissionSettings.open(it, 123)
        }
    }
}
