/*
 * Abstract base that opens one private SharedPreferences file, named by the subclass's
 * getPrefsName(), and keeps a single Editor for all writes. Writes dispatch on the value's runtime
 * type to the matching typed put, then either apply it (asynchronous) or commit it (synchronous,
 * with a success result). getValue dispatches on the requested class and returns a fixed default
 * when the key is absent.
 */
package com.sohu.passport.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * Description:  SharePreferences存储帮助类
 */
public abstract class PrefsStore {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public PrefsStore(Context context) {
        // getPrefsName() runs here, before the subclass constructor body, so implementations must
        // not read instance fields. The application context is used so no Activity is retained.
        prefs = context.getApplicationContext().getSharedPreferences(getPrefsName(), Context.MODE_PRIVATE);
        // One editor is shared by every write, so each apply or commit also flushes anything else
        // staged on it.
        editor = prefs.edit();
    }

    /**
     * Values of any other Serializable type, such as Double, and null values are dropped silently.
     */
    public <T extends Serializable> void putValue(String key, T value) {
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value).apply();
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value).apply();
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value).apply();
        } else if (value instanceof String) {
            editor.putString(key, (String) value).apply();
        }
    }

    /**
     * 同步提交，可能会阻塞UI线程，谨慎调用
     */
    public <T extends Serializable> boolean putValueCommit(String key, T value) {
        if (value instanceof Boolean) {
            return editor.putBoolean(key, (Boolean) value).commit();
        } else if (value instanceof Integer) {
            return editor.putInt(key, (Integer) value).commit();
        } else if (value instanceof Float) {
            return editor.putFloat(key, (Float) value).commit();
        } else if (value instanceof Long) {
            return editor.putLong(key, (Long) value).commit();
        } else if (value instanceof String) {
            return editor.putString(key, (String) value).commit();
        }
        // Reached for unsupported types or null, meaning nothing was written.
        return false;
    }

    /**
     * @param instantly false apply方法提交 ；true commit 方法提交
     */
    public <T extends Serializable> boolean putValueWithMode(String key, T value, boolean instantly) {
        if (instantly) {
            return putValueCommit(key, value);
        } else {
            putValue(key, value);
            return true;
        }
    }
    @SuppressWarnings("unchecked")
    public <T extends Serializable> T getValue(String key, Class<T> clazz) {
        if (clazz == Boolean.class) {
            return (T) ((Boolean) prefs.getBoolean(key, false));
        } else if (clazz == Integer.class) {
            return (T) ((Integer) prefs.getInt(key, -1));
        } else if (clazz == Float.class) {
            return (T) ((Float) prefs.getFloat(key, -1));
        } else if (clazz == Long.class) {
            return (T) ((Long) prefs.getLong(key, -1));
        } else if (clazz == String.class) {
            return (T) prefs.getString(key, "");
        } else {
            if (!TextUtils.isEmpty(prefs.getString(key, ""))) {
                return null;
            }
        }
        return null;
    }
    public abstract String getPrefsName();
}
