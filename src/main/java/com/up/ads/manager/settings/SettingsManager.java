/*
 * Process-wide map of load delays per ad type, in milliseconds; a type that was never set reads as
 * 0, meaning no delay.
 */
package com.up.ads.manager.settings;

import com.up.ads.adapter.common.AdType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-ad-type settings: how long after a placement's init its ads start loading.
 */
public class SettingsManager {

    private static final SettingsManager sInstance = new SettingsManager();

    private final Map<AdType, Long> loadDelays = new ConcurrentHashMap<>();

    public static SettingsManager getInstance() {
        return sInstance;
    }

    public long getLoadDelay(AdType adType) {
        Long delay = loadDelays.get(adType);
        // Unboxes the stored Long; absent types return 0 instead of throwing on null.
        return delay == null ? 0 : delay;
    }

    public void setLoadDelay(AdType adType, long delayMs) {
        loadDelays.put(adType, delayMs);
    }
}
