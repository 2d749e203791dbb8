/* Stand-in for the analytics library: it writes each tracking event to the log. */
package com.up.channel;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class UpAnalysis {

    private static Context sContext;

    public static void init(Context context, String appKey, String channel) {
        sContext = context;
    }

    public static void onEvent(String key, Map<String, String> params, Map<String, String> common, Map<String, String> extra) {
        Log.i("UpAnalysis", key + " " + params + " " + common + " " + extra);
    }
}
