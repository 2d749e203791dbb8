package com.up.ads.adapter.banner;

import android.content.Context;

import com.up.ads.adapter.banner.base.BannerAdapter;
import com.up.ads.adapter.common.AdPlatform;

public class BannerFactory {

    /** Null for a network that has no banner adapter. */
    public static BannerAdapter create(Context context, String name) {
        // Matches the platform name, e.g. "adcolony", exactly; any other name gives null.
        if (AdPlatform.ADCOLONY.getPlatformName().equals(name)) {
            return new AdColonyBannerAdapter(context);
        }
        return null;
    }
}
