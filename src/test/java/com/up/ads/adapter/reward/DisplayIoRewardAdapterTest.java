/*
 * Checks the Display.io rewarded adapter against the Controller stub, which is one process-wide
 * instance holding a single event listener. The first test expects a second load of an adapter
 * that is already ready to report loaded again. It also expects a show to give only opened and
 * closed, since the stub's EventListener has no reward callback. The second test checks that a
 * later adapter's load and show events reach only its own recorder, even after the earlier adapter
 * is destroyed.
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
public class DisplayIoRewardAdapterTest {

    @Test
    public void loadsAnswersCachedAndShows() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        UPAdsSdk.init(activity);
        Recorder recorder = new Recorder();
        DisplayIoRewardAdapter adapter = recorder.load(DisplayIoRewardAdapter.newInstance(activity), config("dio", "123"));
        assertEquals(List.of("loaded dio_123"), recorder.await(1));
        assertTrue(adapter.isReady());

        // recorder.events is read here without await, so the second loaded event must already be
        // recorded when load returns. A ready adapter is expected to answer at once rather than
        // through the stub's posted callback.
        adapter.load(recorder);
        assertEquals(List.of("loaded dio_123", "loaded dio_123"), recorder.events);

        adapter.show();
        assertEquals(List.of("loaded dio_123", "loaded dio_123", "opened", "closed"), recorder.await(4));
        assertFalse(adapter.isReady());
    }

    @Test
    public void laterAdapterGetsItsOwnLoadAndShowEvents() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        UPAdsSdk.init(activity);
        Recorder first = new Recorder();
        DisplayIoRewardAdapter earlier = first.load(DisplayIoRewardAdapter.newInstance(activity), config("dio", "123"));
        first.await(1);

        Recorder second = new Recorder();
        DisplayIoRewardAdapter later = second.load(DisplayIoRewardAdapter.newInstance(activity), config("dio2", "456"));
        assertEquals(List.of("loaded dio2_456"), second.await(1));

        earlier.destroy();
        later.show();
        assertEquals(List.of("loaded dio2_456", "opened", "closed"), second.await(3));
        assertEquals(List.of("loaded dio_123"), first.events);
    }

    private static AffInfo config(String prefix, String placementId) {
        AffInfo config = new AffInfo();
        config.prefix = prefix;
        config.appId = "dio-app";
        config.placementId = placementId;
        return config;
    }
}
