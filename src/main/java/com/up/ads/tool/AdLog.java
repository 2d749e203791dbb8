/*
 * Writes SDK messages under one log tag, with notice, warn and error logged regardless of debug
 * mode.
 */
package com.up.ads.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.up.ads.UpBaseSdk;

/**
 * Logs to android.util.Log; verbose, debug and info only while the SDK is debuggable.
 */
public class AdLog {

    private static final String TAG = "UpAds";

    public static void init(Context context) {
        // Only switches debug mode on: a non-debuggable app leaves the existing setting as it is.
        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            UpBaseSdk.setDebuggable(true);
        }
    }

    public static void verbose(String message) {
        if (UpBaseSdk.isDebuggable()) {
            Log.v(TAG, message);
        }
    }

    public static void debug(String message, Throwable t) {
        if (UpBaseSdk.isDebuggable()) {
            Log.d(TAG, message, t);
        }
    }

    public static void info(String message) {
        if (UpBaseSdk.isDebuggable()) {
            Log.i(TAG, message);
        }
    }

    /**
     * Info level like info, but shown even when not debuggable.
     */
    public static void notice(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        // Passes a null Throwable, so Log.w logs the message with no stack trace.
        warn(message, null);
    }

    public static void warn(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
