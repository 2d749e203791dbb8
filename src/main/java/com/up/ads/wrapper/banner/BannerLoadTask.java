/*
 * Starts one adapter's load on the main thread and handles its result through a callback. On
 * success it reports and resets the network's failure count. On the instance's first success it
 * also either shows the banner or starts the rotation timer. On error it drops the adapter from
 * the pool, refills and reloads the pool, and adds one to the network's failure count. A
 * synchronous exception from load goes through the same error path after stopLoad.
 */
package com.up.ads.wrapper.banner;

import com.up.ads.adapter.banner.BannerLoadCallback;
import com.up.ads.adapter.banner.base.BannerAdapter;
import com.up.ads.reporter.Reporter;
import com.up.ads.reporter.ReporterConfig;
import com.up.ads.tool.AdLog;
import com.up.ads.tool.TrackingHelper;

class BannerLoadTask implements Runnable {
    final BannerAdapter banner;
    final BannerAd bannerAd;

    BannerLoadTask(BannerAd bannerAd, BannerAdapter banner) {
        this.bannerAd = bannerAd;
        this.banner = banner;
    }

    @Override
    public void run() {
        final BannerLoadCallback cb = new BannerLoadCallback() {
            @Override
            public void onLoaded() {
                try {
                    if (ReporterConfig.isEnabled()) {
                        Reporter.reportLoaded(bannerAd.mPlacement, banner.getAffInfo().info, "loadBanner() ok, mFirstLoaded:" + bannerAd.mFirstLoaded + ", mInitNumber:" + bannerAd.mInitNumber, null);
                    }
                    AdLog.info("BannerAd: " + bannerAd.mPlacement + ": onLoaded " + banner.getAffInfo().name);

                    // Only the first success of this BannerAd takes this branch. With mInitNumber
                    // 1 the loaded banner is shown directly; with 2 or more, the timer shows a
                    // ready adapter every refresh interval.
                    if (bannerAd.mFirstLoaded) {
                        bannerAd.mFirstLoaded = false;
                        if (bannerAd.mInitNumber >= 2) {
                            bannerAd.startTimer();
                        } else {
                            bannerAd.showAdView(banner);
                        }
                    }
                    bannerAd.updateFailedCount(banner.getAffInfo().name, true);
                } catch (Throwable e) {
                    AdLog.error(e.getMessage());
                    TrackingHelper.build().error("BannerAd loadBanner onLoaded: " + e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                try {
                    if (ReporterConfig.isEnabled()) {
                        Reporter.reportFailed(bannerAd.mPlacement, banner.getAffInfo().info, "loadBanner() fail:" + error, null);
                    }
                    AdLog.info("BannerAd: " + bannerAd.mPlacement + ": onError " + banner.getAffInfo().name + ", message is " + error);
                    // Removing the failed adapter before refilling lets fillBannerList add the
                    // next network in round-robin order. loadBannerList then reloads every pooled
                    // adapter, including ones still loading.
                    bannerAd.mBannerList.remove(banner);
                    bannerAd.mRecursionCount = 0;
                    bannerAd.fillBannerList();
                    bannerAd.loadBannerList();
                    bannerAd.updateFailedCount(banner.getAffInfo().name, false);
                } catch (Throwable e) {
                    AdLog.error(e.getMessage());
                    TrackingHelper.build().error("BannerAd loadBanner onError: " + e.getMessage());
                }
            }
        };

        try {
            AdLog.info("BannerAd: " + bannerAd.mPlacement + "，联盟" + banner.getAffInfo().name + "开始加载");
            banner.load(cb);
            if (ReporterConfig.isEnabled()) {
                Reporter.reportLoadStart(bannerAd.mPlacement, banner.getAffInfo().info, "begin load Banner, initNumber:" + bannerAd.mInitNumber + ", loading banner size:" + bannerAd.mBannerList.size() + ", affinfo size:" + bannerAd.mAllAffInfos.size(), null);
            }
        } catch (Throwable e) {
            // An exception during load is treated as a load error, so the pool is refilled as it
            // would be after a reported failure.
            banner.stopLoad();
            cb.onError(e.getMessage());
            TrackingHelper.build().error("BannerAd loadBanner: " + e.getMessage());
            if (ReporterConfig.isEnabled()) {
                Reporter.reportFailed(bannerAd.mPlacement, banner.getAffInfo().info, "loadBanner() exception:" + e, null);
            }
        }
    }
}
