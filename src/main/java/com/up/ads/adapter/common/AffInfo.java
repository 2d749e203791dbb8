package com.up.ads.adapter.common;

/**
 * One ad network entry of a placement's config; info is the entry's own JSON text.
 */
public class AffInfo {
    public String name;
    public String info;
    public String prefix;
    public String appId;
    public String appKey;
    public String placementId;
    public String zoneId;
    public String zoneIds;

    public String getKey() {
        // Joins prefix and placementId with an underscore: "adc" and "z1" give "adc_z1".
        return prefix + "_" + placementId;
    }
}
