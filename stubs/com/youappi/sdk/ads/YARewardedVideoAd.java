/*
 * Stand-in for the YouAppi SDK's rewarded video: every load succeeds, and one show starts,
 * rewards and closes it. Callbacks are posted to the main looper.
 */
package com.youappi.sdk.ads;

import android.os.Handler;
import android.os.Looper;

import com.youappi.sdk.YAErrorCode;

public class YARewardedVideoAd {

    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean available;

    public YARewardedVideoAd(String placementId) {
        this.placementId = placementId;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        post(() -> {
            // Every load succeeds here whatever the placement, while the real SDK can report
            // onLoadFailure.
            available = true;
            listener.onLoadSuccess(placementId);
        });
    }

    public boolean isAvailable() {
        return available;
    }

    public void show() {
        available = false;
        // Only onAdStarted, onRewarded and onCardClose fire, in that order; the video and click
        // callbacks are never called by this stub.
        post(() -> {
            listener.onAdStarted(placementId);
            listener.onRewarded(placementId);
            listener.onCardClose(placementId);
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface RewardedVideoAdListener {
        void onLoadSuccess(String placementId);

        void onLoadFailure(String placementId, YAErrorCode errorCode, Exception e);

        void onVideoStart(String placementId);

        void onVideoSkipped(String placementId, int position);

        void onVideoEnd(String placementId);

        void onShowFailure(String placementId, YAErrorCode errorCode, Exception e);

        void onAdStarted(String placementId);

        void onAdClick(String placementId);

        void onAdLeftApplication(String placementId);

        void onAdEnded(String placementId);

        void onCardShow(String placementId);

        void onCardClose(String placementId);

        void onRewarded(String placementId);
    }
}
