/*
 * Builds storage URIs from the app's package name and declares the handler interface for storage
 * calls.
 */
package com.sohu.qianfan.modules.storage;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * Names the storage calls: content://&lt;package&gt;.qianfan/&lt;path&gt;, and the handler that answers one.
 */
public final class QianFanProvider {

    private QianFanProvider() {
    }

    public static Uri getUri(Context context, String path) {
        return Uri.parse("content://" + context.getPackageName() + ".qianfan/" + path);
    }

    public interface CallHandler {
        Bundle call(@NonNull String method, String arg, Bundle extras);
    }
}
