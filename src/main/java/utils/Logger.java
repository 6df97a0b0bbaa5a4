/*
 * Writes debug messages to logcat under one fixed tag for the whole app.
 */
package utils;

import android.util.Log;

/** The app's debug log. */
public class Logger {

    private static final String TAG = "EnglishToGujarati";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
