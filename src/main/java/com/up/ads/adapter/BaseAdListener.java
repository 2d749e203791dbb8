/*
 * Callbacks for an ad's show events: opened, clicked, closed and rewarded.
 */
package com.up.ads.adapter;

public interface BaseAdListener {
    void onAdOpened();

    void onAdClicked();

    void onAdClosed();

    void onAdRewarded();
}
