/*
 * Ad networks known to the SDK, each with the name that config entries and BannerFactory match
 * against.
 */
package com.up.ads.adapter.common;

public enum AdPlatform {
    ADCOLONY("adcolony"),
    DAP("dap"),
    DISPLAYIO("displayio"),
    YOUAPPI("youappi");

    private final String platformName;

    AdPlatform(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformName() {
        return platformName;
    }
}
