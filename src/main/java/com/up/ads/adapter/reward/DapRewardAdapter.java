/*
 * Wraps the DAP video SDK as one shared reward adapter. load checks the config, then moves to
 * Helper's single background thread. There it initializes the network and video SDKs once per
 * process and requests the video ad for the configured placement. The listener reports playability
 * and errors to the saved LoadCallback. It turns the end-of-video result into click, reward and
 * close events for the base listener.
 */
package com.up.ads.adapter.reward;

import android.content.Context;
import android.text.TextUtils;

import com.duapps.ad.AdError;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.video.DuVideoAd;
import com.duapps.ad.video.DuVideoAdListener;
import com.duapps.ad.video.DuVideoAdSDK;
import com.duapps.ad.video.DuVideoAdsManager;
import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.manager.load.LoadCallback;
import com.up.ads.tool.AccessPrivacyInfoManager;
import com.up.ads.tool.AdLog;
import com.up.ads.tool.Helper;

public class DapRewardAdapter extends BaseRewardAdapter {

    private static DapRewardAdapter instance;
    private static boolean sdkInitialized = false;

    private Context context;
    private DuVideoAd videoAd;
    private LoadCallback loadCallback;

    private DapRewardAdapter(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation. The outer null test skips locking once the instance exists, and the
     * inner test stops two threads that both saw null from building two adapters. The context from
     * the first call is kept and later ones are ignored.
     */
    public static DapRewardAdapter getInstance(Context context) {
        if (instance == null) {
            synchronized (DapRewardAdapter.class) {
                if (instance == null) {
                    instance = new DapRewardAdapter(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void destroy() {
        if (videoAd != null) {
            videoAd.setListener(null);
            videoAd = null;
        }
    }

    @Override
    public String getType() {
        return AdPlatform.DAP.getPlatformName();
    }

    @Override
    public boolean isReady() {
        return videoAd != null && videoAd.isAdPlayable() && context != null;
    }

    @Override
    public void load(LoadCallback loadCallback) {
        if (config == null) {
            AdLog.error("DapRewardVideoAdapter mAffInfo == null");
            return;
        }
        // appKey and placementId are required. appId is optional and picks which DuAdNetwork.init
        // overload runs.
        if (TextUtils.isEmpty(config.appKey) || TextUtils.isEmpty(config.placementId)) {
            AdLog.error("DapRewardVideoAdapter 配置有错，请检查配置参数");
            return;
        }
        this.loadCallback = loadCallback;

        Helper.addToSingleThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!sdkInitialized) {
                        // Set before init runs, so if init throws, the error goes to loadCallback
                        // and later loads skip init.
                        sdkInitialized = true;
                        // Initialization uses the SDK-wide context, not the one this adapter
                        // holds.
                        Context context = UPAdsSdk.getContext();
                        DuAdNetwork.setConsentStatus(context, AccessPrivacyInfoManager.isPrivacyInfoAccepted(context));
                        if (TextUtils.isEmpty(config.appId)) {
                            DuAdNetwork.init(context, config.appKey);
                        } else {
                            DuAdNetwork.init(context, config.appId, config.appKey);
                        }
                        DuVideoAdSDK.init(context, config.appKey);
                    }
                    notifyLoadStart();
                    loadAd();
                } catch (Throwable t) {
                    if (DapRewardAdapter.this.loadCallback != null) {
                        DapRewardAdapter.this.loadCallback.onError(config.getKey(), "DapRewardVideoAdapter failed with throwable: " + t.getMessage());
                    }
                }
            }
        });
    }

    private void loadAd() {
        // A placementId that is not an integer, for example "abc", leaves the value at 0, and that
        // id is requested.
        int placementId = 0;
        try {
            placementId = Integer.parseInt(config.placementId);
        } catch (Throwable ignored) {
        }
        videoAd = DuVideoAdsManager.getVideoAd(UPAdsSdk.getContext(), placementId);
        // The listener is attached before load, so no playable or error event is missed.
        videoAd.setListener(videoListener);
        videoAd.load();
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
            videoAd.playAd(context);
        }
    }

    DuVideoAdListener videoListener = new DuVideoAdListener() {

        @Override
        public void onAdPlayable() {
            notifyLoaded();
            if (loadCallback != null) {
                loadCallback.onLoaded(config.getKey());
            }
        }

        @Override
        public void onAdError(AdError adError) {
            if (loadCallback != null) {
                loadCallback.onError(config.getKey(), "DapRewardVideoAdapter failed with message: " + adError.getErrorMessage());
            }
        }

        @Override
        public void onAdStart() {
            if (listener != null) {
                listener.onAdOpened();
            }
        }

        @Override
        public void onAdEnd(AdResult adResult) {
            // Each flag is checked on its own, so one finished view can report clicked, then
            // rewarded, then closed, in that order. Closed is sent whenever a listener is set.
            if (adResult.isCallToActionClicked() && listener != null) {
                listener.onAdClicked();
            }
            if (adResult.isSuccessfulView() && listener != null) {
                listener.onAdRewarded();
            }
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    };
}
