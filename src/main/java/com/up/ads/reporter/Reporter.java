/*
 * Turns each ad life event into one tracking event whose key names the event kind. report copies
 * the caller's extra map, adds the ad id, the entry's JSON and the message under reserved keys,
 * and hands the result to TrackingHelper for logging.
 */
package com.up.ads.reporter;

import com.up.ads.tool.TrackingHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Open reporting of an ad's life: each call is a tracking event of its kind.
 */
public class Reporter {

    public static void reportLoadStart(String adId, String affInfo, String message, Map<String, String> extra) {
        report("_REPORT_LOAD_START", adId, affInfo, message, extra);
    }

    public static void reportLoaded(String adId, String affInfo, String message, Map<String, String> extra) {
        report("_REPORT_LOADED", adId, affInfo, message, extra);
    }

    public static void reportFailed(String adId, String affInfo, String message, Map<String, String> extra) {
        report("_REPORT_FAILED", adId, affInfo, message, extra);
    }

    public static void reportShown(String adId, String affInfo, String message, Map<String, String> extra) {
        report("_REPORT_SHOWN", adId, affInfo, message, extra);
    }

    public static void reportClicked(String adId, String affInfo, String message, Map<String, String> extra) {
        report("_REPORT_CLICKED", adId, affInfo, message, extra);
    }

    private static void report(String key, String adId, String affInfo, String message, Map<String, String> extra) {
        // A fresh map per call, so the caller's extra is never changed.
        HashMap<String, String> params = new HashMap<>();
        if (extra != null) {
            params.putAll(extra);
        }
        // Reserved keys go in after extra, so an extra entry named __ad_id, __aff_info or
        // __message is overwritten.
        params.put("__ad_id", adId);
        params.put("__aff_info", affInfo);
        params.put("__message", message);
        TrackingHelper.build().setKey(key).addParams(params).log();
    }
}
