/*
 * Base for one reward video network, holding the config entry and show listener that the caller
 * sets. The notify methods send load-start, loaded and cached tracking events through Reporter
 * only while open reporting is on. Each event is tagged with the entry's key, its JSON text and
 * the network type.
 */
package com.up.ads.adapter.reward;

import com.up.ads.adapter.BaseAdListener;
import com.up.ads.adapter.common.AffInfo;
import com.up.ads.manager.load.LoadCallback;
import com.up.ads.reporter.Reporter;
import com.up.ads.reporter.ReporterConfig;

/**
 * A reward video network: holds its config and listener, and reports load progress.
 */
public abstract class BaseRewardAdapter {

    protected AffInfo config;
    protected BaseAdListener listener;

    public AffInfo getConfig() {
        return config;
    }

    public void setConfig(AffInfo config) {
        this.config = config;
    }

    public void setListener(BaseAdListener listener) {
        this.listener = listener;
    }

    protected void notifyLoadStart() {
        if (ReporterConfig.isEnabled()) {
            // config must be set first; the ad id is prefix_placementId, for example "adc_z1".
            Reporter.reportLoadStart(config.getKey(), config.info, getType() + " load start", null);
        }
    }

    protected void notifyLoaded() {
        if (ReporterConfig.isEnabled()) {
            Reporter.reportLoaded(config.getKey(), config.info, getType() + " loaded", null);
        }
    }

    protected void notifyCached() {
        if (ReporterConfig.isEnabled()) {
            // Cached goes out as a loaded event; only the message, ending in "cached", tells it
            // apart.
            Reporter.reportLoaded(config.getKey(), config.info, getType() + " cached", null);
        }
    }

    public abstract void destroy();

    public abstract String getType();

    public abstract boolean isReady();

    public abstract void load(LoadCallback loadCallback);

    public abstract void recycleForPreload();

    public abstract void restoreForPreload();

    public abstract void show();
}
