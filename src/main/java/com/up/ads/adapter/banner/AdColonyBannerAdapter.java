/*
 * Fetches an AdColony banner view for one config entry and reports fill or no-fill to the current
 * load callback. load configures the AdColony SDK and then requests a banner for the entry's zone.
 * The shared listener stores the filled view, which getView returns and destroy releases, and
 * passes clicks on to the banner listener.
 */
package com.up.ads.adapter.banner;

import android.content.Context;
import android.view.View;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdSize;
import com.adcolony.sdk.AdColonyAdView;
import com.adcolony.sdk.AdColonyAdViewListener;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyZone;
import com.up.ads.adapter.banner.base.BannerAdapter;
import com.up.ads.adapter.common.AffInfo;

/**
 * AdColony banner; the SDK is configured at most once per process, with the first entry's appId
 * and zoneIds.
 */
public class AdColonyBannerAdapter extends BannerAdapter {

    /**
     * Shared by every instance: once configure returns true, later loads skip it, even when
     * another entry has a different appId or zoneIds.
     */
    private static boolean configured = false;
    private final Context context;
    private AdColonyAdView adView;
    private BannerLoadCallback loadCallback;

    public AdColonyBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void load(BannerLoadCallback callback) {
        AffInfo affInfo = getAffInfo();
        this.loadCallback = callback;
        if (!configured) {
            // A false result leaves the flag unset, so the next load retries; zoneIds "z1,z2"
            // becomes the array {"z1", "z2"}.
            configured = AdColony.configure(context, new AdColonyAppOptions(), affInfo.appId, affInfo.zoneIds.split(","));
        }
        AdColony.requestAdView(affInfo.zoneId, adViewListener, AdColonyAdSize.BANNER);
    }

    @Override
    public void stopLoad() {
        loadCallback = null;
    }

    @Override
    public boolean isReady() {
        return adView != null;
    }

    @Override
    public View getView() {
        return adView;
    }

    @Override
    public void destroy() {
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    private final AdColonyAdViewListener adViewListener = new AdColonyAdViewListener() {
        @Override
        public void onRequestFilled(AdColonyAdView view) {
            // Stored even after stopLoad, so isReady can turn true with no callback told.
            adView = view;
            if (loadCallback != null) {
                loadCallback.onLoaded();
            }
        }

        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            if (loadCallback != null) {
                loadCallback.onError("AdColonyBannerAdapter not filled: " + zone.getZoneID());
            }
        }

        @Override
        public void onClicked(AdColonyAdView view) {
            if (getBannerListener() != null) {
                getBannerListener().onClicked();
            }
        }
    };
}
