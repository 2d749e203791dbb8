/* Stand-in for the DAP video SDK's listener. */
package com.duapps.ad.video;

import com.duapps.ad.AdError;

public interface DuVideoAdListener {
    void onAdPlayable();

    void onAdError(AdError adError);

    void onAdStart();

    void onAdEnd(AdResult adResult);
}
