// Stand-in for YPermission's PermissionManager (com.ysbing:ypermission, not served), under the
// minified member names the app calls: g/i ask the Activity for permissions and report through a
// listener b: c(granted) when any were granted, then a() if all were, else b(denied).
package com.ysbing.ypermission;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class PermissionManager {

    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    /** The library's two global request options; nothing here depends on them. */
    public static void k(boolean first, boolean second) {
    }

    public static void g(Fragment fragment, String[] permissions, b listener) {
        request(fragment.requireActivity(), permissions, listener);
    }

    public static void i(FragmentActivity activity, String[] permissions, b listener) {
        request(activity, permissions, listener);
    }

    private static void request(ComponentActivity activity, String[] permissions, b listener) {
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(activity.getActivityResultRegistry().register("ypermission#" + NEXT_KEY.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher.get().unregister();
                    List<String> granted = new ArrayList<>();
                    List<NoPermission> denied = new ArrayList<>();
                    for (String permission : permissions) {
                        if (Boolean.TRUE.equals(result.get(permission))) {
                            granted.add(permission);
                        } else {
                            denied.add(new NoPermission(permission));
                        }
                    }
                    if (!granted.isEmpty()) {
                        listener.c(granted);
                    }
                    if (denied.isEmpty()) {
                        listener.a();
                    } else {
                        listener.b(denied);
                    }
                }));
        launcher.get().launch(permissions);
    }

    /** The result listener: a() all granted, b(denied), c(granted). */
    public abstract static class b {
        public abstract void a();

        public void b(List<NoPermission> noPermissions) {
        }

        public abstract void c(List<String> permissions);
    }

    /** A permission that was not granted; a is its name. */
    public static class NoPermission {
        public final String a;

        NoPermission(String permission) {
            a = permission;
        }
    }
}
