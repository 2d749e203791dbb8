/*
 * Holds process-wide SDK state in static fields: the application context, a one-time init guard
 * and two flags that callers set. getContext returns null until init has run. The first init wires
 * up logging, device info, decoding, the tracking config maps and analytics, while the
 * two-argument form sets ChannelConfig.enabled before delegating.
 */
package com.up.ads;

import android.content.Context;

import com.sm.up.decode.UpDecode;
import com.up.ads.tool.DeviceInfoHelper;
import com.up.ads.tool.TrackingHelper;
import com.up.ads.tool.AdLog;
import com.up.channel.UpAnalysis;
import com.up.channel.ChannelConfig;

public class UpBaseSdk {

    private static Context sContext;
    private static boolean sInited = false;
    private static boolean sIsDebuggable = false;
    private static boolean sIsOpenReporting = false;

    /**
     * Compares two fixed string literals, so it always returns false.
     */
    public static boolean baseFlavorIsForeign() {
        return "domestic".equals("foreign");
    }

    public static Context getContext() {
        return sContext;
    }

    public static void init(Context context) {
        // The guard is set first, so any later call, including the two-argument form, skips all
        // setup and keeps the context from the first call.
        if (!sInited) {
            sInited = true;
            sContext = context.getApplicationContext();
            AdLog.init(context);
            DeviceInfoHelper.init(context.getApplicationContext());
            UpDecode.initWithContext(context.getApplicationContext());
            TrackingHelper.initConfigMap();
            TrackingHelper.initExtraConfigMap();
            UpAnalysis.init(context.getApplicationContext(), null, null);
        }
    }

    public static void init(Context context, boolean responseStatus) {
        // Assigned on every call, even when init has already run.
        ChannelConfig.enabled = responseStatus;
        init(context);
    }

    public static boolean isDebuggable() {
        return sIsDebuggable;
    }

    public static boolean isOpenReporting() {
        return sIsOpenReporting;
    }

    public static void setDebuggable(boolean debuggable) {
        sIsDebuggable = debuggable;
    }

    public static void setIsOpenReporting(boolean isOpenReporting) {
        sIsOpenReporting = isOpenReporting;
    }

}
