/*
 * Writes a throwable and its stack trace to logcat at error level under the tag OkLogger.
 */
package com.fenrofen.sdk.utils;

import android.util.Log;

/** Error logging for caught exceptions. */
public class OkLogger {
    private static final String TAG = "OkLogger";

    public static void e(Throwable t) {
        Log.e(TAG, t.getMessage(), t);
    }
}
