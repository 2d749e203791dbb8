/*
 * Checks the DAP rewarded-video adapter against the DuVideoAd stub. A numeric placement loads,
 * reports ready, then plays through opened, rewarded and closed, and is no longer ready
 * afterwards. A non-numeric placement ends in an error and never becomes ready. Each load builds a
 * fresh activity, initializes the SDK with it, and loads through the shared recorder; events are
 * named from the prefix and the placement, as in dap_7.
 */
package com.up.ads.adapter.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.up.ads.Recorder;
import com.up.ads.UPAdsSdk;
import com.up.ads.adapter.common.AffInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DapRewardAdapterTest {

    private final Recorder recorder = new Recorder();

    private DapRewardAdapter load(String placementId) {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        UPAdsSdk.init(activity);
        AffInfo config = new AffInfo();
        config.prefix = "dap";
        config.appKey = "key1";
        config.placementId = placementId;
        return recorder.load(DapRewardAdapter.getInstance(activity), config);
    }

    @Test
    public void loadsAndShows() throws Exception {
        DapRewardAdapter adapter = load("7");
        assertEquals(List.of("loaded dap_7"), recorder.await(1));
        assertTrue(adapter.isReady());

        adapter.show();
        assertEquals(List.of("loaded dap_7", "opened", "rewarded", "closed"), recorder.await(4));
        assertFalse(adapter.isReady());
    }

    @Test
    public void aPlacementThatIsNoNumberFails() throws Exception {
        // The DAP stub takes placements as ints, so "seven" cannot reach it, and this test expects
        // an error event instead of a load.
        DapRewardAdapter adapter = load("seven");
        assertEquals(List.of("error dap_seven"), recorder.await(1));
        assertFalse(adapter.isReady());
    }
}
