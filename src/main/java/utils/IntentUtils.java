package utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Starts an intent that may have no app to handle it; then nothing happens.
 */
public class IntentUtils {

    public static void startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app handles this link
        }
    }
}
