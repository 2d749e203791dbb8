/*
 * Shows one adapter in the shared parent layout on the main thread. It clears the layout and
 * destroys the adapter shown before, then adds the new view centred. It makes the layout visible
 * only once the configured delay since SDK init has passed, and only then notifies the app
 * listener, reports the show and logs a tracking event. If the parent layout is null it does
 * nothing.
 */
package com.up.ads.wrapper.banner;

import android.view.View;
import android.widget.RelativeLayout;

import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.banner.base.BannerAdapter;
import com.up.ads.reporter.Reporter;
import com.up.ads.reporter.ReporterConfig;
import com.up.ads.tool.AdLog;
import com.up.ads.tool.TrackingHelper;

import java.net.URLEncoder;
import java.util.HashMap;

class BannerShowTask implements Runnable {

    final BannerAd bannerAd;
    final BannerAdapter banner;

    BannerShowTask(BannerAd bannerAd, BannerAdapter banner) {
        this.bannerAd = bannerAd;
        this.banner = banner;
    }

    @Override
    public void run() {
        try {
            if (bannerAd.mParentView != null) {
                AdLog.info("BannerAd: " + bannerAd.mPlacement + ": 展示联盟：" + banner.getAffInfo().name);
                bannerAd.mParentView.removeAllViews();
                // The previous adapter is destroyed before the new one is stored, so
                // mCurrentBanner always names the adapter whose view is attached.
                if (bannerAd.mCurrentBanner != null) {
                    bannerAd.mCurrentBanner.destroy();
                }
                bannerAd.mCurrentBanner = banner;

                // WRAP_CONTENT for both sides, centred horizontally.
                RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                bannerAd.mParentView.addView(banner.getView(), adParams);

                // Same delay rule as getBannerView. For example, a delay of 10000 ms with SDK init
                // 4000 ms ago keeps the view attached but GONE, and onDisplayed is not called.
                if (System.currentTimeMillis() - UPAdsSdk.getInitTimestamp() >= bannerAd.mConfig.getShowCondition().getDelayAfterInit()) {
                    AdLog.info("BannerAd: " + bannerAd.mPlacement + ": 可以显示，设置视图可见");
                    bannerAd.mParentView.setVisibility(View.VISIBLE);

                    if (bannerAd.mUpBannerAdListener != null) {
                        bannerAd.mUpBannerAdListener.onDisplayed();
                    }

                    if (ReporterConfig.isEnabled()) {
                        Reporter.reportShown(bannerAd.mPlacement, banner.getAffInfo().info, "show banner ad, mInitNumber:" + bannerAd.mInitNumber, null);
                    }

                    HashMap<String, String> params = new HashMap<>();
                    // The network info is URL-encoded as UTF-8 before it is used as a tracking
                    // parameter, and it is left out when missing.
                    if (banner != null && banner.getAffInfo() != null && banner.getAffInfo().info != null) {
                        params.put("__aff_info", URLEncoder.encode(banner.getAffInfo().info, "UTF-8"));
                    }
                    params.put("__ad_id", bannerAd.mPlacement);
                    TrackingHelper.build().setKey("_NEW_BRA_SHOW").addParams(params).log();
                } else {
                    AdLog.info("BannerAd: " + bannerAd.mPlacement + ": 没达到显示条件，设置视图不可见");
                    bannerAd.mParentView.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            AdLog.error(e.getMessage());
            TrackingHelper.build().error("BannerAd showAdView: " + e.getMessage());
        }
    }
}
