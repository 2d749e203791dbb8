/*
 * Stand-in for the Display.io SDK's controller: after init every placement loads, before it none
 * does; a shown ad is used up. Callbacks are posted to the main looper.
 */
package io.display.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class Controller {

    private static final Controller instance = new Controller();

    private final Set<String> readyPlacements = ConcurrentHashMap.newKeySet();
    private String appId;
    private EventListener eventListener;

    public static Controller getInstance() {
        return instance;
    }

    public boolean isInitialized() {
        return appId != null;
    }

    /**
     * Init only stores the app id, so any non-null id counts as initialized and no set-up takes
     * place.
     */
    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public void loadAd(String placementId) {
        post(() -> {
            // Once initialized, every placement fills here, while the real SDK can still report
            // onNoAds.
            if (isInitialized()) {
                readyPlacements.add(placementId);
                eventListener.onAdReady(placementId);
            } else if (eventListener != null) {
                eventListener.onNoAds(placementId);
            }
        });
    }

    public boolean isAdReady(String placementId) {
        return readyPlacements.contains(placementId);
    }

    public void showAd(Context context, String placementId) {
        if (readyPlacements.remove(placementId)) {
            post(() -> {
                eventListener.onAdShown(placementId);
                eventListener.onAdClose(placementId);
            });
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
