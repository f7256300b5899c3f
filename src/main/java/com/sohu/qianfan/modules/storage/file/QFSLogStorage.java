/*
 * Hands log lines to a content provider rather than writing them locally. writeLog packs the
 * message and level into a Bundle and calls the provider method "write_log" with the tag as its
 * argument, addressed through the Uri that QianFanProvider builds for "slog".
 */
package com.sohu.qianfan.modules.storage.file;

import android.content.Context;
import android.os.Bundle;

import com.sohu.qianfan.modules.storage.QianFanProvider;

import com.sohu.qyx.common.util.AppContext;

public class QFSLogStorage {

	public static final String METHOD_WRITE_LOG = "write_log";

	public static final String EXTRA_LOG = "log";
	public static final String EXTRA_LEVEL = "level";

	/**
	 * Returns the Bundle from the provider's call; writeLog discards it.
	 */
	private static Bundle invokeValue(Context context, String method, String arg, Bundle extras) {
		return context.getContentResolver().call(QianFanProvider.getUri(context, "slog"), method, arg, extras);
	}

	// Hands the log line to the storage provider.
	public static void writeLog(int level, String tag, String message) {
		Bundle extras = new Bundle();
		extras.putString(EXTRA_LOG, message);
		extras.putInt(EXTRA_LEVEL, level);
		invokeValue(AppContext.getContext(), METHOD_WRITE_LOG, tag, extras);
	}
}
