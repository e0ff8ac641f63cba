/*
 * Wraps android.util.Log. i logs only while the FenrofenSdk instance reports debug mode, splits
 * long text into pieces, and passes the final piece to LoggerUtil.saveLog. v, d, w and e depend
 * only on LOG_ENABLE, not on the SDK's debug flag.
 */
package com.fenrofen.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import com.fenrofen.sdk.FenrofenSdk;

public class Logger {
    /**
     * This is a compile-time constant, so the checks in v, d, w and e always pass as the code
     * stands.
     */
    private static final boolean LOG_ENABLE = true;

    public static void i(String tag, String msg) {
        // A null message is logged as the text "null" instead of failing on length().
        if (msg == null) {
            msg = "null";
        }
        if (FenrofenSdk.getInstance().isDebug()) {
            final int LENGTH = 3000;
            // A 7000-character message logs as 3000 characters, then 3000, then the final 1000.
            while (msg.length() > LENGTH) {
                Log.i(tag, msg.substring(0, LENGTH));
                msg = msg.substring(LENGTH);
            }
            Log.i(tag, msg);
            LoggerUtil.saveLog(tag, msg);
        }
    }

    /**
     * v, d, w and e drop null or empty messages.
     */
    public static void v(String tag, String msg) {
        if (LOG_ENABLE) {
            if (!TextUtils.isEmpty(msg))
                Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (LOG_ENABLE) {
            if (!TextUtils.isEmpty(msg))
                Log.d(tag, msg);
        }
    }


    public static void w(String tag, String msg) {
        if (LOG_ENABLE) {
            if (!TextUtils.isEmpty(msg))
                Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (LOG_ENABLE) {
            if (!TextUtils.isEmpty(msg))
                Log.e(tag, msg);
        }
    }

}
