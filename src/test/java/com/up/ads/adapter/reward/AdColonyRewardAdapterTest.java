/*
 * Exercises the AdColony reward adapter through Recorder: a load that fills and shows, and the
 * cases where it refuses to load or stops reporting ready. setUp accepts privacy and turns
 * AdColony on before each test, since both are shared process state that an earlier test may have
 * changed.
 */
package com.up.ads.adapter.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.adcolony.sdk.AdColony;
import com.up.ads.Recorder;
import com.up.ads.UPAdsSdk;
import com.up.ads.UpBaseSdk;
import com.up.ads.adapter.common.AffInfo;
import com.up.ads.config.AdSwitchConfig;
import com.up.ads.tool.AccessPrivacyInfoManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdColonyRewardAdapterTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        UPAdsSdk.init(activity);
        // AdColony is configured once per process, by whichever test loads first.
        AccessPrivacyInfoManager.setPrivacyInfoAccepted(activity, true);
        AdSwitchConfig.setAdColonyEnabled(true);
    }

    private AdColonyRewardAdapter load(String zoneId) {
        AffInfo config = new AffInfo();
        config.prefix = "adc";
        config.appId = "app1";
        config.zoneIds = "z1,z2";
        config.zoneId = zoneId;
        config.placementId = zoneId;
        // Every entry shares appId and zoneIds, so whichever test configures AdColony first fits
        // the other test's zones.
        return recorder.load(AdColonyRewardAdapter.newInstance(activity), config);
    }

    @Test
    public void loadsAndShows() throws Exception {
        UpBaseSdk.setIsOpenReporting(true);
        AdColonyRewardAdapter adapter = load("z1");
        assertEquals(List.of("loaded adc_z1"), recorder.await(1));
        assertTrue(adapter.isReady());
        assertTrue(Recorder.tracked().containsAll(List.of("_REPORT_LOAD_START", "_REPORT_LOADED")));

        adapter.show();
        assertEquals(List.of("loaded adc_z1", "opened", "closed"), recorder.await(3));
        assertFalse(adapter.isReady());
        // The accepted privacy consent reaches AdColony as GDPR consent "1".
        assertEquals("1", AdColony.getAppOptions().getGDPRConsentString());
        adapter.destroy();
    }

    @Test
    public void refusesWhatItCannotLoad() throws Exception {
        assertNull(AdColonyRewardAdapter.newInstance(activity.getApplication()));

        // The test expects no event for the empty zone, only the no-fill error for the unknown
        // zone z9.
        load("");
        load("z9");
        assertEquals(List.of("error adc_z9"), recorder.await(1));

        AdColonyRewardAdapter adapter = load("z2");
        // After one earlier event, waiting for two means z2's load has arrived.
        recorder.await(2);
        assertTrue(adapter.isReady());
        // The switch is read on each isReady, so an ad that is already loaded stops counting as
        // ready.
        AdSwitchConfig.setAdColonyEnabled(false);
        assertFalse(adapter.isReady());
    }
}
