/* Stand-in for the DAP SDK's network set-up: records the consent and the app key. */
package com.duapps.ad.base;

import android.content.Context;

public class DuAdNetwork {

    private static boolean consent;
    private static String appKey;

    public static void setConsentStatus(Context context, boolean accepted) {
        consent = accepted;
    }

    public static void init(Context context, String appKey) {
        DuAdNetwork.appKey = appKey;
    }

    public static void init(Context context, String appId, String appKey) {
        DuAdNetwork.appKey = appKey;
    }
}
