package com.up.ads.tool;

import android.content.Context;

/**
 * The user's privacy consent, as the app stored it; false until set.
 */
public class AccessPrivacyInfoManager {

    private static final String KEY_ACCEPTED = "key_privacy_accepted";

    public static boolean isPrivacyInfoAccepted(Context context) {
        // False until set; kept in the SDK's preferences file across restarts.
        return SpHelper.getBoolean(context, KEY_ACCEPTED);
    }

    public static void setPrivacyInfoAccepted(Context context, boolean accepted) {
        SpHelper.putBoolean(context, KEY_ACCEPTED, accepted);
    }
}
