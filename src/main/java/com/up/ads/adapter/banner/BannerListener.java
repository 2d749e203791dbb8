/*
 * Receives clicks on a banner shown by a banner adapter.
 */
package com.up.ads.adapter.banner;

public interface BannerListener {
    void onClicked();
}
