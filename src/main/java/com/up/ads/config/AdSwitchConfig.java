/*
 * Process-wide on/off flags for three ad networks, each starting on until a setter turns it off.
 * Adapters check them when asked whether an ad is ready, so turning one off takes effect on the
 * next check without reloading, as the AdColony reward test shows.
 */
package com.up.ads.config;

/**
 * Per-network switches; a network that is off never reports a ready ad.
 */
public class AdSwitchConfig {

    private static boolean sAdColonyEnabled = true;
    private static boolean sDisplayIoEnabled = true;
    private static boolean sYouAppiEnabled = true;

    public static boolean isAdColonyEnabled() {
        return sAdColonyEnabled;
    }

    public static void setAdColonyEnabled(boolean enabled) {
        sAdColonyEnabled = enabled;
    }

    public static boolean isDisplayIoEnabled() {
        return sDisplayIoEnabled;
    }

    public static void setDisplayIoEnabled(boolean enabled) {
        sDisplayIoEnabled = enabled;
    }

    public static boolean isYouAppiEnabled() {
        return sYouAppiEnabled;
    }

    public static void setYouAppiEnabled(boolean enabled) {
        sYouAppiEnabled = enabled;
    }
}
