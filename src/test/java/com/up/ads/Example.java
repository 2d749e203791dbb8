/*
 * Drives the library as an app would under Robolectric. It starts the SDK, loads a banner config
 * with two AdColony zones for the "home" placement, puts the banner's view in an activity and
 * prints its events. It then loads and shows an AdColony reward video. Between steps it idles the
 * main looper, where the library and networks deliver their callbacks, and it destroys both ads at
 * the end.
 */
package com.up.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.adcolony.sdk.AdColonyAdView;
import com.up.ads.adapter.BaseAdListener;
import com.up.ads.adapter.common.AffInfo;
import com.up.ads.adapter.reward.AdColonyRewardAdapter;
import com.up.ads.manager.config.OnlineConfig;
import com.up.ads.manager.load.LoadCallback;
import com.up.ads.wrapper.banner.UPBannerAd;
import com.up.ads.wrapper.banner.UPBannerAdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An app's part: a banner in its layout and a reward video. Run it with mvn -B test -Dtest=Example. */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UPAdsSdk.init(activity);
        // The key joins the ad type with the placement id "home"; both entries share appId and
        // zoneIds, since AdColony is configured once per process with the first entry's values.
        OnlineConfig.getInstance().loadConfig("{\"BANNER_home\": {\"initNumber\": 1, \"refreshInterval\": 30,"
                + " \"showCondition\": {\"delayAfterInit\": 0}, \"affInfos\": ["
                + "{\"name\": \"adcolony\", \"prefix\": \"adc\", \"appId\": \"app1\", \"zoneIds\": \"z1,z2\", \"zoneId\": \"z1\", \"placementId\": \"z1\"},"
                + "{\"name\": \"adcolony\", \"prefix\": \"adc\", \"appId\": \"app1\", \"zoneIds\": \"z1,z2\", \"zoneId\": \"z2\", \"placementId\": \"z2\"}]}}");

        UPBannerAd banner = new UPBannerAd(activity, "home");
        RelativeLayout bannerView = (RelativeLayout) banner.getBannerView();
        activity.setContentView(bannerView);
        banner.setUpBannerAdListener(new UPBannerAdListener() {
            @Override
            public void onClicked() {
                System.out.println("banner clicked");
            }

            @Override
            public void onDisplayed() {
                // The cast assumes the filled AdColony view is the layout's first child.
                System.out.println("banner shows zone " + ((AdColonyAdView) bannerView.getChildAt(0)).getZoneId());
            }
        });
        // Lets the banner load and display before the reward video starts.
        runMainLooper();

        AffInfo reward = new AffInfo();
        reward.prefix = "adc";
        reward.appId = "app1";
        reward.zoneIds = "z1,z2";
        reward.zoneId = "z2";
        reward.placementId = "z2";
        // AdColonyRewardAdapterTest shows this returns null when given the application instead of
        // an activity.
        AdColonyRewardAdapter adapter = AdColonyRewardAdapter.newInstance(activity);
        adapter.setConfig(reward);
        adapter.setListener(new BaseAdListener() {
            @Override
            public void onAdOpened() {
                System.out.println("reward video opened");
            }

            @Override
            public void onAdClicked() {
                System.out.println("reward video clicked");
            }

            @Override
            public void onAdClosed() {
                System.out.println("reward video closed");
            }

            @Override
            public void onAdRewarded() {
                System.out.println("reward video rewarded");
            }
        });
        adapter.load(new LoadCallback() {
            @Override
            public void onLoaded(String key) {
                System.out.println("reward video loaded: " + key);
                // Shows from inside the load callback, so the show events print during the next
                // looper run.
                adapter.show();
            }

            @Override
            public void onError(String key, String message) {
                System.out.println("reward video failed: " + key + ", " + message);
            }
        });
        runMainLooper();
        adapter.destroy();
        banner.destroy();
    }

    /** The library and the ad networks answer on the main looper, some after work on other threads. */
    private static void runMainLooper() throws InterruptedException {
        // Twenty rounds of a 50 ms sleep and an idle give other threads about one second to post
        // their results.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
