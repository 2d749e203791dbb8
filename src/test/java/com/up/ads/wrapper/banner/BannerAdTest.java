/*
 * Drives UPBannerAd against the AdColony stub. Each test loads one placement's online config,
 * builds a banner on a set-up activity, and checks the listener events, the zone of the
 * AdColonyAdView placed in the banner's RelativeLayout, the visibility and the tracking keys.
 * config and shownZone are package-level so BannerNetworkTest can reuse them.
 */
package com.up.ads.wrapper.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.adcolony.sdk.AdColonyAdView;
import com.up.ads.Recorder;
import com.up.ads.UPAdsSdk;
import com.up.ads.UpBaseSdk;
import com.up.ads.manager.config.OnlineConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        UPAdsSdk.init(activity);
    }

    /** The config of one placement: each zone an AdColony entry, and "nobody" a network without banners. */
    static void config(String placement, int initNumber, long delayAfterInit, String... zones) throws Exception {
        StringBuilder affInfos = new StringBuilder();
        for (String zone : zones) {
            // Every entry carries zoneIds "z1,z2", so only z1 and z2 are expected to fill; a zone
            // such as z9 is requested but stays unfilled in the stub.
            String name = zone.equals("nobody") ? "nobody" : "adcolony";
            affInfos.append(affInfos.length() == 0 ? "" : ",").append("{\"name\": \"" + name + "\", \"prefix\": \"adc\", "
                    + "\"appId\": \"app1\", \"zoneIds\": \"z1,z2\", \"zoneId\": \"" + zone + "\", \"placementId\": \"" + zone + "\"}");
        }
        // Example: config("home", 1, 0, "z1") loads {"BANNER_home": {"initNumber": 1,
        // "refreshInterval": 1, "showCondition": {"delayAfterInit": 0}, "affInfos": [ one adcolony
        // entry for z1 ]}}.
        OnlineConfig.getInstance().loadConfig("{\"BANNER_" + placement + "\": {\"initNumber\": " + initNumber
                + ", \"refreshInterval\": 1, \"showCondition\": {\"delayAfterInit\": " + delayAfterInit + "}, \"affInfos\": [" + affInfos + "]}}");
    }

    private UPBannerAd banner(String placement) {
        UPBannerAd banner = new UPBannerAd(activity, placement);
        banner.setUpBannerAdListener(recorder);
        activity.setContentView(banner.getBannerView());
        return banner;
    }

    static String shownZone(UPBannerAd banner) {
        RelativeLayout view = (RelativeLayout) banner.getBannerView();
        // Null means nothing is placed yet. Otherwise the first child must be the stub's
        // AdColonyAdView, or the cast fails.
        return view.getChildCount() == 0 ? null : ((AdColonyAdView) view.getChildAt(0)).getZoneId();
    }

    /** The main looper's work after that wait, and the count of events then. */
    int idleAfter(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
        return recorder.events.size();
    }

    @Test
    public void showsTheLoadedBannerAndReportsItsClick() throws Exception {
        config("home", 1, 0, "z1");
        UPBannerAd banner = banner("home");
        assertEquals(List.of("displayed"), recorder.await(1));
        assertEquals("z1", shownZone(banner));
        assertEquals(View.VISIBLE, banner.getBannerView().getVisibility());
        assertTrue(Recorder.tracked().contains("_NEW_BRA_SHOW"));

        ((RelativeLayout) banner.getBannerView()).getChildAt(0).performClick();
        assertEquals(List.of("displayed", "banner clicked"), recorder.events);
        assertTrue(Recorder.tracked().contains("_NEW_BRA_CLICK"));
    }

    @Test
    public void twoSlotsRotateUntilHiddenOrDestroyed() throws Exception {
        config("rotating", 2, 0, "z1", "z2");
        UPBannerAd banner = banner("rotating");
        // Three displayed events are awaited, more than the two slots, so at least one of them
        // comes from rotation.
        recorder.await(3);
        assertEquals(Collections.nCopies(3, "displayed"), recorder.events);
        assertTrue(banner.mBannerList.size() == 2);

        banner.setBannerHide(true);
        int shown = idleAfter(1500);
        assertEquals(3, shown);
        banner.setBannerHide(false);
        // Unhiding and then destroying at once must add no display, neither right away nor 1.5
        // seconds later, and the current banner must be cleared.
        banner.destroy();
        assertEquals(shown, idleAfter(0));
        assertEquals(shown, idleAfter(1500));
        assertEquals(null, banner.mCurrentBanner);
    }

    @Test
    public void startsWhenItsConfigArrivesAndShowsOnlyAfterTheDelay() throws Exception {
        // The banner is built before its placement has any config. It stays GONE and tracks the
        // not-found key, then starts once config() loads the placement.
        UPBannerAd early = banner("early");
        assertEquals(View.GONE, early.getBannerView().getVisibility());
        assertTrue(Recorder.tracked().contains("_NEW_NT_FOUND_ADID"));
        config("early", 1, 0, "z1");
        assertEquals(List.of("displayed"), recorder.await(1));

        // A delay of 3600 * 1000 ms, one hour, keeps the view GONE for the whole test, although
        // the z2 ad is placed in it and no displayed event follows.
        config("delayed", 1, 3600 * 1000, "z2");
        UPBannerAd delayed = banner("delayed");
        Recorder.waitFor(() -> shownZone(delayed) != null);
        assertEquals("z2", shownZone(delayed));
        assertEquals(View.GONE, delayed.getBannerView().getVisibility());
        assertEquals(List.of("displayed"), recorder.events);
    }

    @Test
    public void skipsUnknownAndFailingNetworks() throws Exception {
        // The nobody entry names a network without banners, and the stub never fills z9, so z2,
        // the third entry, is the one expected to show.
        config("fallback", 1, 0, "nobody", "z9", "z2");
        UPBannerAd banner = banner("fallback");
        assertEquals(List.of("displayed"), recorder.await(1));
        assertEquals("z2", shownZone(banner));
    }

    @Test
    public void aNetworkThatFailedTenTimesIsSkipped() throws Exception {
        // Reporting is switched on so each failure adds a _REPORT_FAILED key; the only entry is
        // z9, which the stub never fills.
        UpBaseSdk.setIsOpenReporting(true);
        config("failing", 1, 0, "z9");
        UPBannerAd banner = banner("failing");
        Recorder.waitFor(() -> banner.mBannerList.isEmpty());
        // Ten counted failures, and the one after them, counted once the refill has passed.
        assertEquals(11, Collections.frequency(Recorder.tracked(), "_REPORT_FAILED"));
        // The count must not grow over 200 more ms: once the list is empty, nothing further is
        // requested.
        idleAfter(200);
        assertEquals(11, Collections.frequency(Recorder.tracked(), "_REPORT_FAILED"));
        assertEquals(null, shownZone(banner));
    }
}
