/*
 * Caches the screen size when setupScreen runs and derives from it whether the screen is a tall
 * shape no longer than 4:3. getHeight and getWidth give the longer and shorter side whatever the
 * orientation. Until setupScreen has run they return 0, and isFoldBigWindow returns null.
 */
package com.sohu.qyx.common.util;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

public class PhoneInformation {


    private static int sWidth;
    private static int sHeight;
    private static String sVersionName;
    private static int sVersionCode;

    private static Boolean isFoldBigWindow;

    public static Point getScreenLogicalSize(Window window) {
        Display display = window.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = window.getWindowManager();
        wm.getDefaultDisplay().getRealMetrics(dm);
        int realScreenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;

        // In landscape the app-area size is returned unchanged; otherwise its longer side becomes
        // the real display height, so 1080x2200 becomes 1080x2340.
        if (realScreenHeight < screenWidth) {
            return point;
        }

        int realPointY = realScreenHeight;
        // If the real metrics report no height, the longer side from getMetrics is used instead.
        if (realScreenHeight <= 0) {
            display.getMetrics(dm);
            realPointY = Math.max(dm.widthPixels, dm.heightPixels);
        }
        if (point.x > point.y) {
            point.x = realPointY;
        } else {
            point.y = realPointY;
        }
        return point;
    }

    public static void setupScreen(Activity activity) {
        Point size = PhoneInformation.getScreenLogicalSize(activity.getWindow());
        sWidth = size.x;
        sHeight = size.y;

        isFoldBigWindow = clcPhoneWindow();
    }

    private static Boolean clcPhoneWindow() {
        if (PhoneInformation.getHeight() > PhoneInformation.getWidth()) {
            // For 1800x2200, 6600 <= 7200 gives true; for 1080x2340, 7020 > 4320 gives false;
            // equal sides already fail the first test.
            if (PhoneInformation.getHeight() * 3 <= PhoneInformation.getWidth() * 4) {
                return true;
            }
        }
        return false;
    }

    public static int getHeight() {
        return Math.max(sWidth, sHeight);
    }

    public static int getWidth() {
        return Math.min(sWidth, sHeight);
    }

    public static Boolean isFoldBigWindow() {
        return isFoldBigWindow;
    }
}
