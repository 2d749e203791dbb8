/* Stand-in for the DAP video SDK: records the app key it was started with. */
package com.duapps.ad.video;

import android.content.Context;

public class DuVideoAdSDK {

    static String appKey;

    public static void init(Context context, String appKey) {
        DuVideoAdSDK.appKey = appKey;
    }
}
