/* Stand-in for the Display.io SDK's event listener. */
package io.display.sdk;

public interface EventListener {
    void onAdReady(String placementId);

    void onNoAds(String placementId);

    void onAdShown(String placementId);

    void onAdClick(String placementId);

    void onAdClose(String placementId);
}
