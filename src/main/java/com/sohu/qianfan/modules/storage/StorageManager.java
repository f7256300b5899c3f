/*
 * Static helpers read, write and remove values in a named SharedPreferences file, or the default
 * one when the name is empty, then notify the listeners registered for that name through the
 * singleton. The singleton exists only after init(); until then getInstance() returns null and the
 * write and remove helpers throw NullPointerException. Reads return the value in a Bundle under
 * "value". Double values are stored as strings. call forwards provider requests to an injected
 * handler.
 */
package com.sohu.qianfan.modules.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import prefs.OnPrefsChangeListener;
import com.sohu.passport.utils.thread.ThreadHelper;

/**
 * SharedPreferences 读写，并在修改后通知按文件名注册的监听
 */
public class StorageManager implements QianFanProvider.CallHandler {

    /**
     * Key used in the listener map for a null file name. An empty name uses default prefs for
     * storage but is keyed as "" here, so listeners added with null never hear writes made with
     * "".
     */
    public final String defaultFileName = "DEFAULT_SP_FILENAME";

    public static final String CLEAR_ALL_KEY = "KEY_SHARED_PREFERENCE_CLEAR_ALL_VALUES";

    /**
     * Lists are only touched inside the synchronized methods.
     */
    public final Map<String, List<OnPrefsChangeListener>> listeners;

    public static StorageManager instance;

    public QianFanProvider.CallHandler provider;

    public StorageManager() {
        listeners = new HashMap<>();
    }

    /**
     * The default value's runtime type picks the getter; for example, 0 reads with getInt. If
     * context is null or the default's type is unsupported, including null, the Bundle comes back
     * empty.
     */
    public static Bundle getBundleValue(Context context, String fileName, String key, Object defaultValue) {
        Bundle bd = new Bundle();
        if (context == null) {
            return bd;
        }
        SharedPreferences sp;
        if (TextUtils.isEmpty(fileName)) {
            sp = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
        if (defaultValue instanceof Boolean) {
            bd.putBoolean("value", sp.getBoolean(key, (Boolean) defaultValue));
        } else if (defaultValue instanceof Integer) {
            bd.putInt("value", sp.getInt(key, (Integer) defaultValue));
        } else if (defaultValue instanceof String) {
            bd.putString("value", sp.getString(key, (String) defaultValue));
        } else if (defaultValue instanceof Float) {
            bd.putFloat("value", sp.getFloat(key, (Float) defaultValue));
        } else if (defaultValue instanceof Long) {
            bd.putLong("value", sp.getLong(key, (Long) defaultValue));
        } else if (defaultValue instanceof Double) {
            // Double 以字符串形式存储
            String value = sp.getString(key, null);
            if (!TextUtils.isEmpty(value)) {
                try {
                    defaultValue = Double.parseDouble(value);
                } catch (Exception e) {
                }
            }
            bd.putDouble("value", (Double) defaultValue);
        }
        return bd;
    }

    public static void clearOrRemove(Context context, String fileName, String key) {
        if (context == null) {
            return;
        }
        SharedPreferences sp;
        if (TextUtils.isEmpty(fileName)) {
            sp = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
        // A null key clears the whole file, and listeners receive CLEAR_ALL_KEY as the changed
        // key.
        if (key == null) {
            sp.edit().clear().apply();
            key = CLEAR_ALL_KEY;
        } else {
            sp.edit().remove(key).apply();
        }
        // apply updates the in-memory map at once, so listeners reading sp see the change.
        getInstance().notifyListeners(fileName, sp, key);
    }

    public static void putPreferenceValue(Context context, String fileName, String key, Object value) {
        if (context == null) {
            return;
        }
        SharedPreferences sp;
        if (TextUtils.isEmpty(fileName)) {
            sp = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        }
        // Unsupported types write nothing, but listeners are still notified.
        if (value instanceof Boolean) {
            sp.edit().putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Integer) {
            sp.edit().putInt(key, (Integer) value).apply();
        } else if (value instanceof String) {
            sp.edit().putString(key, (String) value).apply();
        } else if (value instanceof Float) {
            sp.edit().putFloat(key, (Float) value).apply();
        } else if (value instanceof Long) {
            sp.edit().putLong(key, (Long) value).apply();
        } else if (value instanceof Double) {
            // Stored through toString; for example, 2.0 is saved as "2.0".
            sp.edit().putString(key, value.toString()).apply();
        }
        getInstance().notifyListeners(fileName, sp, key);
    }

    @Override
    public Bundle call(@NonNull String method, String arg, Bundle extras) {
        // Returns null when no provider has been set.
        return provider != null ? provider.call(method, arg, extras) : null;
    }

    /**
     * Duplicates are kept, so a listener added twice is notified twice.
     */
    public synchronized void addListener(String fileName, OnPrefsChangeListener listener) {
        if (fileName == null) {
            fileName = defaultFileName;
        }
        List<OnPrefsChangeListener> fileNameListeners = listeners.get(fileName);
        if (fileNameListeners == null) {
            fileNameListeners = new ArrayList<>();
        }
        fileNameListeners.add(listener);
        listeners.put(fileName, fileNameListeners);
    }

    public synchronized void notifyListeners(String fileName, final SharedPreferences sp, final String changeKey) {
        if (fileName == null) {
            fileName = defaultFileName;
        }
        final List<OnPrefsChangeListener> fileNameListeners = listeners.get(fileName);
        // No listeners means nothing is scheduled.
        if (fileNameListeners == null || fileNameListeners.size() == 0) {
            return;
        }
        // Copied under the lock, so listeners added or removed during dispatch don't change this
        // round.
        final List<OnPrefsChangeListener> snapshot = new ArrayList<>(fileNameListeners);
        // Listeners run through TaskRunner, not on the caller's thread. They iterate a copy of
        // the list.
        ThreadHelper.getInstance().doInBackGround(new Runnable() {
            @Override
            public void run() {
                for (OnPrefsChangeListener listener : snapshot) {
                    listener.onPrefsChanged(sp, changeKey);
                }
            }
        });
    }

    /**
     * Removes only the first occurrence from each file's list; emptied lists stay in the map.
     */
    public synchronized void removeListener(OnPrefsChangeListener listener) {
        for (List<OnPrefsChangeListener> item : listeners.values()) {
            item.remove(listener);
        }
    }

    public void setProvider(QianFanProvider.CallHandler provider) {
        this.provider = provider;
    }

    public static StorageManager getInstance() {
        return instance;
    }

    public static void init() {
        // Replaces any earlier instance, dropping its listeners and provider.
        instance = new StorageManager();
    }

}
