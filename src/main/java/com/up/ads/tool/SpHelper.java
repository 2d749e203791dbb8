/*
 * Reads and writes booleans in one private preferences file; a key that was never written reads
 * false.
 */
package com.up.ads.tool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own SharedPreferences file.
 */
public class SpHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("up_ads_sp", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background, but later reads in this process already see the
        // value.
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
