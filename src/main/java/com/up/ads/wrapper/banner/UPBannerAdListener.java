/*
 * Tells the app when its banner is clicked or displayed.
 */
package com.up.ads.wrapper.banner;

public interface UPBannerAdListener {
    void onClicked();

    void onDisplayed();
}
