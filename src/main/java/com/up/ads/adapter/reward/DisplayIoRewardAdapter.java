/*
 * Wraps the display.io SDK's shared Controller as a reward adapter. If the placement is already
 * ready, load returns at once through notifyCached. Otherwise it initializes the controller on
 * Helper's background thread and asks it to load the placement. Load results go to this instance's
 * LoadCallback. Show-time events go to the process-wide AdCallbackHolder listener, which
 * setListener keeps in step with the base listener.
 */
package com.up.ads.adapter.reward;

import android.content.Context;
import android.text.TextUtils;

import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.AdCallbackHolder;
import com.up.ads.adapter.BaseAdListener;
import com.up.ads.adapter.common.AdPlatform;
import com.up.ads.config.AdSwitchConfig;
import com.up.ads.manager.load.LoadCallback;
import com.up.ads.tool.AdLog;
import com.up.ads.tool.Helper;

import io.display.sdk.Controller;
import io.display.sdk.EventListener;

public class DisplayIoRewardAdapter extends BaseRewardAdapter {

    /**
     * Controller.getInstance() is shared, so every instance sees the same init state and the same
     * ready ads.
     */
    private Controller controller = Controller.getInstance();
    private Context context;
    private LoadCallback loadCallback;

    private DisplayIoRewardAdapter(Context context) {
        super();
        this.context = context;
    }

    public static DisplayIoRewardAdapter newInstance(Context context) {
        return new DisplayIoRewardAdapter(context);
    }

    private void initAndLoadAd() {
        // The event listener is registered on each load, so its callbacks use the config and
        // loadCallback of the adapter that loaded last.
        if (!controller.isInitialized()) {
            // init runs at most once per controller, using the appId of whichever adapter loads
            // first.
            controller.init(UPAdsSdk.getContext(), config.appId);
        }
        controller.setEventListener(new EventListener() {
            @Override
            public void onAdReady(String placementId) {
                notifyLoaded();
                if (loadCallback != null) {
                    // The key is rebuilt from the config prefix and the placement id the SDK
                    // reports. For example, prefix "dio" and placement "123" give "dio_123".
                    loadCallback.onLoaded(config.prefix + "_" + placementId);
                }
            }

            @Override
            public void onNoAds(String placementId) {
                if (loadCallback != null) {
                    loadCallback.onError(config.prefix + "_" + placementId, "DisplayIoRewardVideoAdapter failed ");
                }
            }

            @Override
            public void onAdShown(String placementId) {
                // Show-time events go through the global holder, so they reach whichever listener
                // was set last through setListener.
                if (AdCallbackHolder.getListener() != null) {
                    AdCallbackHolder.getListener().onAdOpened();
                }
            }

            @Override
            public void onAdClick(String placementId) {
                if (AdCallbackHolder.getListener() != null) {
                    AdCallbackHolder.getListener().onAdClicked();
                }
            }

            @Override
            public void onAdClose(String placementId) {
                if (AdCallbackHolder.getListener() != null) {
                    AdCallbackHolder.getListener().onAdClosed();
                }
            }
        });
        controller.loadAd(config.placementId);
    }

    @Override
    public void setListener(BaseAdListener listener) {
        super.setListener(listener);
        // Also published globally so the Controller's event listener can reach it.
        AdCallbackHolder.setListener(listener);
    }

    @Override
    public void destroy() {
        // Clears the global listener only while it is still the one this instance set.
        if (AdCallbackHolder.getListener() == listener) {
            AdCallbackHolder.setListener(null);
        }
    }

    @Override
    public String getType() {
        return AdPlatform.DISPLAYIO.getPlatformName();
    }

    @Override
    public boolean isReady() {
        // Reads config.placementId, so config must already be set.
        return controller != null && controller.isAdReady(config.placementId) && AdSwitchConfig.isDisplayIoEnabled();
    }

    @Override
    public void load(LoadCallback loadCallback) {
        if (config == null) {
            AdLog.error("DisplayIoRewardVideoAdapter mAffInfo == null");
            return;
        }

        if (TextUtils.isEmpty(config.appId) || TextUtils.isEmpty(config.placementId)) {
            AdLog.error("DisplayIoRewardVideoAdapter 配置有错，请检查配置参数");
            return;
        }
        this.loadCallback = loadCallback;

        // A placement that is already loaded is reported right away, without starting a new load
        // or using the background thread.
        if (isReady()) {
            super.notifyCached();
            if (this.loadCallback != null) {
                this.loadCallback.onLoaded(config.getKey());
            }
            return;
        }

        Helper.addToSingleThread(new Runnable() {
            @Override
            public void run() {
                try {
                    notifyLoadStart();
                    initAndLoadAd();
                } catch (Throwable t) {
                    // Exceptions from init or loadAd are reported through loadCallback with the
                    // throwable's message.
                    if (DisplayIoRewardAdapter.this.loadCallback != null) {
                        DisplayIoRewardAdapter.this.loadCallback.onError(config.getKey(), "DisplayIoRewardVideoAdapter failed with throwable: " + t.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void recycleForPreload() {

    }

    @Override
    public void restoreForPreload() {

    }

    @Override
    public void show() {
        if (isReady()) {
            // Shows with the context given at construction.
            controller.showAd(context, config.placementId);
        }
    }
}
