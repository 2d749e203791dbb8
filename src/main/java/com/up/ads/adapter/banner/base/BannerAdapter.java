/*
 * Base for one ad network's banner. It holds the config entry, ad type and click listener that the
 * caller sets before load, while each subclass loads, reports readiness, and supplies and destroys
 * its view.
 */
package com.up.ads.adapter.banner.base;

import android.view.View;

import com.up.ads.adapter.banner.BannerListener;
import com.up.ads.adapter.banner.BannerLoadCallback;
import com.up.ads.adapter.common.AdType;
import com.up.ads.adapter.common.AffInfo;

/**
 * One ad network's banner for one config entry.
 */
public abstract class BannerAdapter {

    private AffInfo affInfo;
    private AdType adType;
    private BannerListener bannerListener;

    public AffInfo getAffInfo() {
        return affInfo;
    }

    public void setAffInfo(AffInfo affInfo) {
        this.affInfo = affInfo;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public BannerListener getBannerListener() {
        return bannerListener;
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    /**
     * Needs setAffInfo first; with no entry set this throws NullPointerException.
     */
    public String getAffName() {
        return affInfo.name;
    }

    /**
     * Subclasses report fill or failure through callback; AdColony's stopLoad detaches it so
     * neither reaches the caller.
     */
    public abstract void load(BannerLoadCallback callback);

    public abstract void stopLoad();

    public abstract boolean isReady();

    public abstract View getView();

    public abstract void destroy();
}
