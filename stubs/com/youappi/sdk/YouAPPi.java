/* Stand-in for the YouAppi SDK: init takes any non-empty app id and makes the instance. */
package com.youappi.sdk;

import android.content.Context;

import com.youappi.sdk.ads.YARewardedVideoAd;

public class YouAPPi {

    private static YouAPPi instance;

    public static boolean init(Context context, String appId, boolean privacyAccepted) {
        if (appId == null || appId.isEmpty()) {
            return false;
        }
        instance = new YouAPPi();
        return true;
    }

    public static YouAPPi getInstance() {
        return instance;
    }

    public YARewardedVideoAd rewardedVideoAd(String placementId) {
        return new YARewardedVideoAd(placementId);
    }
}
