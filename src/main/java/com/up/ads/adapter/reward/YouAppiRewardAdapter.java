/*
 * Wraps the YouAppi SDK as a reward adapter. load checks appId and placementId and stores the
 * placement. On Helper's background thread it initializes YouAPPi with the privacy consent,
 * creates a rewarded video ad for the placement, attaches the listener and loads it. The listener
 * filters events by the stored placement, sends load results to the saved LoadCallback, and maps
 * start, click and card-close events to the base listener. isReady and show swallow any throwable,
 * so an SDK failure reads as not ready.
 */
package com.up.ads.adapter.reward;

import android.content.Context;
import android.text.TextUtils;

import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.config.AdSwitchConfig;
import com.up.ads.manager.load.LoadCallback;
import com.up.ads.tool.AccessPrivacyInfoManager;
import com.up.ads.tool.AdLog;
import com.up.ads.tool.Helper;
import com.youappi.sdk.YAErrorCode;
import com.youappi.sdk.YouAPPi;
import com.youappi.sdk.ads.YARewardedVideoAd;

public class YouAppiRewardAdapter extends BaseRewardAdapter {

    private YARewardedVideoAd rewardedVideoAd;
    private LoadCallback loadCallback;
    /**
     * Captured in load and compared against each event's placement id in the listener.
     */
    private String placementId;
    private Context context;

    private YouAppiRewardAdapter(Context context) {
        this.context = context;
    }

    public static YouAppiRewardAdapter newInstance(Context context) {
        return new YouAppiRewardAdapter(context);
    }

    @Override
    public void destroy() {
        if (rewardedVideoAd != null) {
            // Only drops the reference; the listener stays attached to the SDK ad object.
            rewardedVideoAd = null;
        }
    }

    @Override
    public String getType() {
        return AdPlatform.YOUAPPI.getPlatformName();
    }

    @Override
    public boolean isReady() {
        try {
            // Any throwable, for example from getInstance before init, makes this return false.
            return YouAPPi.getInstance() != null && rewardedVideoAd != null && rewardedVideoAd.isAvailable() && AdSwitchConfig.isYouAppiEnabled();
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    public void load(LoadCallback loadCallback) {
        if (config == null) {
            AdLog.error("YouappiRewardVideoAdapter mAffInfo == null");
            return;
        } else if (TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(config.placementId)) {
            AdLog.error("YouappiRewardVideoAdapter 配置有错，请检查配置参数");
            return;
        }
        this.loadCallback = loadCallback;
        // Read on the calling thread before the background task is queued, so the listener's
        // filter has a value before any event arrives.
        placementId = getConfig().placementId;

        Helper.addToSingleThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Consent is read on each load and passed to init, and init also runs on each
                    // load.
                    boolean privacyStatus = AccessPrivacyInfoManager.isPrivacyInfoAccepted(context);
                    // If init returns false or throws, no ad is created and loadCallback gets the
                    // error.
                    if (YouAPPi.init(context, getConfig().appId, privacyStatus)) {
                        rewardedVideoAd = YouAPPi.getInstance().rewardedVideoAd(placementId);
                        // The listener is set before notifyLoadStart and load, so no load event is
                        // missed.
                        rewardedVideoAd.setRewardedVideoAdListener(rewardedVideoListener);
                        YouAppiRewardAdapter.super.notifyLoadStart();
                        rewardedVideoAd.load();
                    } else if (YouAppiRewardAdapter.this.loadCallback != null) {
                        YouAppiRewardAdapter.this.loadCallback.onError(config.getKey(), "YouappiRewardVideoAdapter init failed");
                    }
                } catch (Throwable e) {
                    if (YouAppiRewardAdapter.this.loadCallback != null) {
                        YouAppiRewardAdapter.this.loadCallback.onError(config.getKey(), "YouappiRewardVideoAdapter failed with throwable: " + e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void recycleForPreload() {

    }

    @Override
    public void restoreForPreload() {

    }

    @Override
    public void show() {
        // A throwable from the SDK during show is dropped, and no event is reported.
        try {
            if (isReady()) {
                rewardedVideoAd.show();
            }
        } catch (Throwable e) {
        }
    }

    YARewardedVideoAd.RewardedVideoAdListener rewardedVideoListener = new YARewardedVideoAd.RewardedVideoAdListener() {
        @Override
        public void onLoadSuccess(String eventPlacementId) {
            // Events for other placements are ignored; eventPlacementId must not be null or
            // equals throws.
            if (eventPlacementId.equals(placementId)) {
                YouAppiRewardAdapter.super.notifyLoaded();
                if (loadCallback != null) {
                    loadCallback.onLoaded(config.getKey());
                }
            }
        }

        @Override
        public void onLoadFailure(String eventPlacementId, YAErrorCode errorCode, Exception e) {
            // Uses the same placement filter as onLoadSuccess. errorCode enters the message
            // through its string form.
            if (eventPlacementId.equals(placementId) && loadCallback != null) {
                loadCallback.onError(config.getKey(), "YouappiRewardVideoAdapter failed with code: " + errorCode);
            }
        }

        @Override
        public void onVideoStart(String eventPlacementId) {

        }

        @Override
        public void onVideoSkipped(String eventPlacementId, int position) {

        }

        @Override
        public void onVideoEnd(String eventPlacementId) {

        }

        @Override
        public void onShowFailure(String eventPlacementId, YAErrorCode errorCode, Exception e) {

        }

        @Override
        public void onAdStarted(String eventPlacementId) {
            if (eventPlacementId.equals(placementId)) {
                if (listener != null) {
                    listener.onAdOpened();
                }
            }
        }

        @Override
        public void onAdClick(String eventPlacementId) {
            // A click is reported as clicked, followed right away by closed.
            if (eventPlacementId.equals(placementId) && listener != null) {
                listener.onAdClicked();
                listener.onAdClosed();
            }
        }

        @Override
        public void onAdLeftApplication(String eventPlacementId) {

        }

        @Override
        public void onAdEnded(String eventPlacementId) {

        }

        @Override
        public void onCardShow(String eventPlacementId) {

        }

        @Override
        public void onCardClose(String eventPlacementId) {
            // Closing the end card reports closed for the matching placement.
            if (eventPlacementId.equals(placementId) && listener != null) {
                listener.onAdClosed();
            }
        }

        @Override
        public void onRewarded(String eventPlacementId) {

        }
    };
}
