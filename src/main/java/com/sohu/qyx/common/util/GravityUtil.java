/*
 * Turns a gravity value into dialog window settings. setupDisappearAnim picks a window animation
 * style, and setupWindowsAttributes positions and sizes the window and sets its system UI flags
 * through setupFullScreenFlag. Only TOP, BOTTOM, CENTER, START and END are recognised, and any
 * other value is treated like TOP.
 */
package com.sohu.qyx.common.util;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sohu.qyx.common.R;

public class GravityUtil {

    /**
     * 设置消失动画
     */
    public static int setupDisappearAnim(int gravity) {
        // Values are compared as exact ints, so combinations such as TOP | CENTER_HORIZONTAL, or
        // LEFT, which is a different int from START, fall to the default.
        switch (gravity) {
            case Gravity.CENTER:
                return R.style.common_CenterDialogWindowAnim;
            case Gravity.TOP:
                return R.style.common_TopDialogWindowAnim;
            case Gravity.BOTTOM:
                return R.style.common_BottomDialogWindowAnim;
            case Gravity.START:
                return R.style.common_LeftDialogWindowAnim;
            case Gravity.END:
                return R.style.common_RightDialogWindowAnim;
            default:
                return R.style.common_TopDialogWindowAnim;
        }
    }

    private static void setupFullScreenFlag(Window window, boolean fullScreenFlag) {
        int fullScreenFlagsUi;
        // The full-screen variant also hides the status bar; the other lays out behind a
        // transparent status bar, so in both cases content draws under it.
        if (fullScreenFlag) {
            fullScreenFlagsUi = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            window.setStatusBarColor(Color.TRANSPARENT);
            fullScreenFlagsUi = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        window.getDecorView().setSystemUiVisibility(fullScreenFlagsUi);
    }

    /**
     * 设置窗口属性
     *
     * @param window 窗体
     */
    @SuppressLint("RtlHardcoded")
    public static void setupWindowsAttributes(int gravity, Window window) {
        // 设置窗口属性
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Zero dim leaves the content behind the dialog undimmed.
        attributes.dimAmount = 0;
        switch (gravity) {
            case Gravity.TOP:
            case Gravity.BOTTOM:
                // Top and bottom sheets span the screen width and size their height to their
                // content.
                setupFullScreenFlag(window, Boolean.FALSE);
                attributes.gravity = gravity;
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
            case Gravity.CENTER:
                setupFullScreenFlag(window, Boolean.FALSE);
                attributes.gravity = gravity;
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            case Gravity.START:
            case Gravity.END:
                // Side panels are full height and, unlike the other placements, hide the status
                // bar.
                setupFullScreenFlag(window, Boolean.TRUE);
                attributes.gravity = gravity;
                attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
            default:
                setupFullScreenFlag(window, Boolean.FALSE);
                attributes.gravity = Gravity.TOP;
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
        }
        // Changes to the fetched attributes take effect only once they are set back on the window.
        window.setAttributes(attributes);
    }
}
