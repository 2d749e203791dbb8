/*
 * Collects model, OS release and package name once; later init calls keep the first values.
 */
package com.up.ads.tool;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

/**
 * Device facts collected once at SDK start, for tracking.
 */
public class DeviceInfoHelper {

    private static final Map<String, String> sInfo = new HashMap<>();

    public static void init(Context context) {
        if (sInfo.isEmpty()) {
            sInfo.put("__model", Build.MODEL);
            sInfo.put("__os_version", Build.VERSION.RELEASE);
            sInfo.put("__package", context.getPackageName());
        }
    }

    /**
     * Returns the shared map itself; it stays empty until init runs.
     */
    public static Map<String, String> getInfo() {
        return sInfo;
    }
}
