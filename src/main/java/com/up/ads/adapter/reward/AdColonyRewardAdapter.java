/*
 * Wraps the AdColony SDK as a reward adapter. load checks the config and configures AdColony once
 * per process with GDPR options and the zone list. It then requests an interstitial for one zone.
 * The listener stores the filled ad, reports to the LoadCallback that load saved, and forwards
 * open, click and close events to the base listener. show and isReady work on the stored ad, and
 * destroy releases it.
 */
package com.up.ads.adapter.reward;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.config.AdSwitchConfig;
import com.up.ads.manager.load.LoadCallback;
import com.up.ads.tool.AccessPrivacyInfoManager;
import com.up.ads.tool.AdLog;
import com.up.ads.tool.SpHelper;

public class AdColonyRewardAdapter extends BaseRewardAdapter {

    /**
     * Shared by all instances. It stays false when AdColony.configure returns false, so the next
     * load tries configuring again.
     */
    private static boolean configured = false;
    private Activity activity;
    private AdColonyInterstitial interstitial;
    private LoadCallback loadCallback;

    public AdColonyRewardAdapter(Context context) {
        super();
        // The cast throws ClassCastException for a non-Activity context. newInstance checks first
        // and returns null instead, so its callers must handle null.
        this.activity = (Activity) context;
    }

    public static AdColonyRewardAdapter newInstance(Context context) {
        if (!(context instanceof Activity)) {
            AdLog.warn("AdcolonyRewardVideoAdapter newInstance: context is not activity", null);
            return null;
        }
        return new AdColonyRewardAdapter(context);
    }

    @Override
    public void destroy() {
        if (interstitial != null) {
            interstitial.destroy();
            interstitial.setListener(null);
            interstitial = null;
        }
    }

    @Override
    public String getType() {
        return AdPlatform.ADCOLONY.getPlatformName();
    }

    @Override
    public boolean isReady() {
        // An ad counts as ready only after a fill, only while it is unexpired, and only while the
        // AdColony switch is on.
        return interstitial != null && !interstitial.isExpired() && AdSwitchConfig.isAdColonyEnabled();
    }

    @Override
    public void load(LoadCallback loadCallback) {
        if (config == null) {
            AdLog.error("AdcolonyRewardVideoAdapter mAffInfo == null");
            return;
        }

        // All three must be set. zoneIds is the comma-separated list handed to configure, and
        // zoneId is the single zone that gets requested.
        if (TextUtils.isEmpty(config.zoneIds) || TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(config.zoneId)) {
            AdLog.error("AdcolonyRewardVideoAdapter 配置有错，请检查配置参数");
            return;
        }

        this.loadCallback = loadCallback;
        if (!AdColonyRewardAdapter.configured) {

            // Consent is sent as "1" when privacy info was accepted and "0" otherwise. Whether
            // GDPR applies comes from the stored "key_gdpr_check" flag.
            AdColonyAppOptions appOptions = new AdColonyAppOptions()
                    .setGDPRConsentString(AccessPrivacyInfoManager.isPrivacyInfoAccepted(activity) ? "1" : "0")
                    .setGDPRRequired(SpHelper.getBoolean(activity, "key_gdpr_check"));

            // For example, "z1,z2" becomes ["z1", "z2"].
            String[] zoneArr = config.zoneIds.split(",");

            // configure the AdColony SDK
            AdColonyRewardAdapter.configured = AdColony.configure(activity, appOptions, config.appId, zoneArr);
        }

        // Turns off AdColony's own confirmation and results dialogs around the ad.
        AdColonyAdOptions adOptions = new AdColonyAdOptions()
                .enableConfirmationDialog(false)
                .enableResultsDialog(false);

        super.notifyLoadStart();
        AdColony.requestInterstitial(config.zoneId, interstitialListener, adOptions);
    }

    @Override
    public void recycleForPreload() {

    }

    @Override
    public void restoreForPreload() {

    }

    @Override
    public void show() {
        if (isReady()) {
            interstitial.show();
        }
    }

    AdColonyInterstitialListener interstitialListener = new AdColonyInterstitialListener() {
        /** Ad passed back in request filled callback, ad can now be shown */
        @Override
        public void onRequestFilled(AdColonyInterstitial adColonyInterstitial) {
            // Stored before notifying, so isReady can already return true inside onLoaded.
            AdColonyRewardAdapter.this.interstitial = adColonyInterstitial;
            AdColonyRewardAdapter.super.notifyLoaded();
            if (loadCallback != null) {
                loadCallback.onLoaded(config.getKey());
            }
        }

        /** Ad request was not filled */
        @Override
        public void onRequestNotFilled(AdColonyZone zone) {
            // A failed request reports only through loadCallback; the base listener hears nothing.
            super.onRequestNotFilled(zone);
            if (loadCallback != null) {
                loadCallback.onError(config.getKey(), "AdcolonyRewardVideoAdapter failed ");
            }
        }

        @Override
        public void onOpened(AdColonyInterstitial ad) {
            super.onOpened(ad);
            if (listener != null) {
                listener.onAdOpened();
            }
        }

        @Override
        public void onClicked(AdColonyInterstitial ad) {
            super.onClicked(ad);
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onClosed(AdColonyInterstitial ad) {
            super.onClosed(ad);
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    };

}
