/*
 * Told whether a banner adapter's load filled or failed, with a message.
 */
package com.up.ads.adapter.banner;

public interface BannerLoadCallback {
    void onLoaded();

    void onError(String error);
}
