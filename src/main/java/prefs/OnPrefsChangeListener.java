package prefs;

import android.content.SharedPreferences;

/**
 * Told by StorageManager which key of a preferences file changed.
 */
public interface OnPrefsChangeListener {

    void onPrefsChanged(SharedPreferences sp, String changeKey);
}
