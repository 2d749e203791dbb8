/* Stand-in for the DAP video SDK's ad manager. */
package com.duapps.ad.video;

import android.content.Context;

public class DuVideoAdsManager {

    public static DuVideoAd getVideoAd(Context context, int placementId) {
        return new DuVideoAd(placementId);
    }
}
