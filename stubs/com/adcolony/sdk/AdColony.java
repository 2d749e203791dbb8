/*
 * Stand-in for the AdColony SDK (not a real ad network): a configured zone fills every request,
 * any other zone does not. Callbacks are posted to the main looper.
 */
package com.adcolony.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AdColony {

    private static final Set<String> zones = ConcurrentHashMap.newKeySet();
    private static Context appContext;
    private static AdColonyAppOptions appOptions;

    public static boolean configure(Context context, AdColonyAppOptions options, String appId, String... zoneIds) {
        if (appId == null || appId.isEmpty()) {
            return false;
        }
        appContext = context.getApplicationContext();
        appOptions = options;
        zones.addAll(Arrays.asList(zoneIds));
        return true;
    }

    public static AdColonyAppOptions getAppOptions() {
        return appOptions;
    }

    public static boolean requestInterstitial(String zoneId, AdColonyInterstitialListener listener, AdColonyAdOptions options) {
        post(() -> {
            // Fill here depends only on whether configure listed the zone; the real SDK requests
            // ads from its servers, so a listed zone can still go unfilled.
            if (zones.contains(zoneId)) {
                listener.onRequestFilled(new AdColonyInterstitial(listener));
            } else {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            }
        });
        return true;
    }

    public static boolean requestAdView(String zoneId, AdColonyAdViewListener listener, AdColonyAdSize size) {
        post(() -> {
            if (zones.contains(zoneId)) {
                listener.onRequestFilled(new AdColonyAdView(appContext, zoneId, listener));
            } else {
                listener.onRequestNotFilled(new AdColonyZone(zoneId));
            }
        });
        return true;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
