package com.up.ads.adapter;

/**
 * The one listener that receives the show events of process-wide ad SDKs.
 */
public class AdCallbackHolder {

    private static BaseAdListener sListener;

    public static BaseAdListener getListener() {
        return sListener;
    }

    public static void setListener(BaseAdListener listener) {
        // A new listener replaces the earlier one; there is only ever one.
        sListener = listener;
    }
}
