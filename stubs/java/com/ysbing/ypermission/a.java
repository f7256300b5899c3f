// Stand-in for YPermission's permission utilities (com.ysbing:ypermission, not served), under the
// minified names the app calls: h = the permission's display name, l = open the app's system
// settings page, c = whether the permission is granted.
package com.ysbing.ypermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public final class a {

    /** The label the system gives the permission, or "" for an unknown permission. */
    public static CharSequence h(Context context, String permission) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPermissionInfo(permission, 0).loadLabel(packageManager);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void l(Fragment fragment) {
        fragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null)));
    }

    public static boolean c(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
