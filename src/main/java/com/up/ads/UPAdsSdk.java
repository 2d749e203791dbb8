package com.up.ads;

import android.content.Context;

/**
 * The app's entry point: starts the SDK once and tells when it was first started.
 */
public class UPAdsSdk {

    private static long sInitTimestamp = 0;

    public static void init(Context context) {
        UpBaseSdk.init(context);
        // Only the first call records the time, so later inits leave it marking the first start.
        if (sInitTimestamp == 0) {
            sInitTimestamp = System.currentTimeMillis();
        }
    }

    public static Context getContext() {
        return UpBaseSdk.getContext();
    }

    public static long getInitTimestamp() {
        return sInitTimestamp;
    }
}
