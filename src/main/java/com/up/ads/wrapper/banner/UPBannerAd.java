/*
 * A banner placement fixed to the BANNER ad type, built from an activity or any context and a
 * placement id such as "home".
 */
package com.up.ads.wrapper.banner;

import android.app.Activity;
import android.content.Context;

import com.up.ads.adapter.common.AdType;

/**
 * The app's banner for one placement.
 */
public class UPBannerAd extends BannerAd {

    public UPBannerAd(Activity activity, String adId) {
        super(activity, adId);
    }

    public UPBannerAd(Context context, String adId) {
        super(context, adId);
    }

    @Override
    public AdType getAdType() {
        return AdType.BANNER;
    }
}
