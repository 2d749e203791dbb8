/*
 * Checks the YouAppi rewarded adapter against its stub. A load reports loaded and ready, a show
 * gives opened and closed, and callbacks for a placement the adapter did not load change nothing.
 */
package com.up.ads.adapter.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.up.ads.Recorder;
import com.up.ads.adapter.common.AffInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YouAppiRewardAdapterTest {

    @Test
    public void loadsShowsAndIgnoresOtherPlacements() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Recorder recorder = new Recorder();
        AffInfo config = new AffInfo();
        config.prefix = "ya";
        config.appId = "ya-app";
        config.placementId = "p1";
        YouAppiRewardAdapter adapter = recorder.load(YouAppiRewardAdapter.newInstance(activity), config);
        assertEquals(List.of("loaded ya_p1"), recorder.await(1));
        assertTrue(adapter.isReady());

        adapter.show();
        // The stub also calls onRewarded between these two, but no rewarded event is expected from
        // this adapter.
        assertEquals(List.of("loaded ya_p1", "opened", "closed"), recorder.await(3));
        assertFalse(adapter.isReady());

        // The listener field is driven directly with placement p2; the count staying at 3 shows
        // that calls for another placement are dropped.
        adapter.rewardedVideoListener.onLoadSuccess("p2");
        adapter.rewardedVideoListener.onAdStarted("p2");
        adapter.rewardedVideoListener.onCardClose("p2");
        assertEquals(3, recorder.events.size());
    }
}
