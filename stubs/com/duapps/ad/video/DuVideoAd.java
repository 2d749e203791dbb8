/*
 * Stand-in for the DAP SDK's video ad: it loads after DuVideoAdSDK.init for a placement above 0,
 * and one play is watched to the end without a click. Callbacks are posted to the main looper.
 */
package com.duapps.ad.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duapps.ad.AdError;

public class DuVideoAd {

    private final int placementId;
    private DuVideoAdListener listener;
    private boolean playable;

    DuVideoAd(int placementId) {
        this.placementId = placementId;
    }

    public void setListener(DuVideoAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        post(() -> {
            if (DuVideoAdSDK.appKey != null && placementId > 0) {
                playable = true;
                listener.onAdPlayable();
            } else {
                listener.onAdError(new AdError("no fill for placement " + placementId));
            }
        });
    }

    public boolean isAdPlayable() {
        return playable;
    }

    public void playAd(Context context) {
        playable = false;
        post(() -> {
            listener.onAdStart();
            listener.onAdEnd(new AdResult(true, false));
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
