/*
 * Builds storage paths for gift and prop assets under a "qyx" folder in the app's external files
 * directory, or in its internal files directory when that one is unavailable.
 */
package com.sohu.qyx.common.util;

import android.text.TextUtils;

import com.sohu.qyx.common.base.BaseApp;

import java.io.File;

public class FileUtil {

    private static final String BASE_PATH = "/qyx/";
    private static final String GIFT_PATH = "gift/";
    private static final String PROP_PATH = "prop/";

    private static String getBaseFilePath() {
        File file = BaseApp.app.getApplicationContext().getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable.
        if (file == null) {
            file = BaseApp.app.getApplicationContext().getFilesDir();
        }
        return file.getAbsolutePath();
    }

    public static String getBasePath() {
        return getBaseFilePath() + BASE_PATH;
    }

    public static String getGiftPath() {
        return getBasePath() + GIFT_PATH;
    }

    public static String getGiftSvgaImagePath() {
        return getGiftPath() + "svga/";
    }

    public static String getGiftWEebpImagePath() {
        return getGiftPath() + "webp/";
    }

    public static String getPropPath(int id) {
        return getBasePath() + PROP_PATH + id;
    }

    public static File getPropFile(int id, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The child keeps the URL's last slash, so "res/x.webp" with id 7 yields
        // <base>/qyx/prop/7/x.webp; the url needs a slash, since with none lastIndexOf gives -1
        // and substring throws.
        return new File(getPropPath(id), url.substring(url.lastIndexOf("/")));
    }
}
