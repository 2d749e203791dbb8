/* Stand-in for the AdColony SDK's interstitial: one show opens and closes it, then it is expired. */
package com.adcolony.sdk;

public class AdColonyInterstitial {

    private AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        if (expired) {
            return false;
        }
        expired = true;
        // Opens and closes at once without showing anything; the real interstitial closes only
        // when the user dismisses it.
        AdColony.post(() -> {
            if (listener != null) {
                listener.onOpened(this);
                listener.onClosed(this);
            }
        });
        return true;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean destroy() {
        expired = true;
        return true;
    }

    public void setListener(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }
}
