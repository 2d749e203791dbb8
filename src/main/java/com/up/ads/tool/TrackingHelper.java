/*
 * Builds one tracking event per instance: set its key, add params, then log sends them with the
 * shared maps to UpAnalysis. The shared maps start empty and are filled only by the init methods,
 * which read DeviceInfoHelper, so its init must run first.
 */
package com.up.ads.tool;

import com.up.channel.UpAnalysis;

import java.util.HashMap;
import java.util.Map;

/**
 * One tracking event: a key and its params, sent with the common maps to UpAnalysis.
 */
public class TrackingHelper {

    private static final Map<String, String> sConfigMap = new HashMap<>();
    private static final Map<String, String> sExtraConfigMap = new HashMap<>();

    private String key;
    private final Map<String, String> params = new HashMap<>();

    public static TrackingHelper build() {
        return new TrackingHelper();
    }

    public static void initConfigMap() {
        sConfigMap.put("__package", DeviceInfoHelper.getInfo().get("__package"));
    }

    public static void initExtraConfigMap() {
        sExtraConfigMap.putAll(DeviceInfoHelper.getInfo());
    }

    public TrackingHelper setKey(String key) {
        this.key = key;
        return this;
    }

    public TrackingHelper addParams(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public void log() {
        UpAnalysis.onEvent(key, params, sConfigMap, sExtraConfigMap);
    }

    public void error(String message) {
        params.put("__error", message);
        // Replaces any key set earlier, so an error always goes out as _NEW_ERROR with the message
        // under __error.
        setKey("_NEW_ERROR").log();
    }
}
