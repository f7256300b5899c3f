/*
 * Builds and shows a modal AlertDialog. Each button appears only when it is fully specified, and
 * neither an outside touch nor the back key dismisses the dialog.
 */
package ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import logging.Logger;

public class DialogHelper {
    
    // 创建 弹窗 builder
    public static AlertDialog.Builder createDialogBuilder(Context context, String title, String cancel, DialogInterface.OnClickListener cancelListener, String sure, DialogInterface.OnClickListener sureListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A button is added only when its label is non-empty and its listener is non-null;
        // otherwise that button is left out.
        if (!TextUtils.isEmpty(sure) && sureListener != null) {
            builder.setPositiveButton(sure, sureListener);
        }
        if (!TextUtils.isEmpty(cancel) && cancelListener != null) {
            builder.setNegativeButton(cancel, cancelListener);
        }
        return builder;
    }

    public static Dialog showDialog(Context context, String title, String message, String cancel, DialogInterface.OnClickListener cancelListener, String sure, DialogInterface.OnClickListener sureListener) {
        AlertDialog.Builder builder = createDialogBuilder(context, title, cancel, cancelListener, sure, sureListener);
        builder.setTitle(title);
        builder.setMessage(message);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        // swallow the back key so the dialog cannot be dismissed with it
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes both the press and the release of the back key, while
                // other keys keep their default handling.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // Any Throwable from show is logged and the dialog is still returned, so a caller may get
        // a dialog that never appeared.
        try {
            dialog.show();
        } catch (Throwable e) {
            Logger.log("mspl", "showDialog ", e);
        }
        return dialog;
    }
    
}
