/*
 * Checks that starting the SDK keeps the first context and time, that the two-argument init
 * switches channel reporting, and that info logs appear only in debug mode.
 */
package com.up.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.up.ads.tool.AdLog;
import com.up.channel.ChannelConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UPAdsSdkTest {

    @Test
    public void initKeepsTheFirstContextAndTime() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        UPAdsSdk.init(activity);
        Context context = UPAdsSdk.getContext();
        long initTimestamp = UPAdsSdk.getInitTimestamp();
        // The SDK keeps the application context, not the activity passed in.
        assertSame(activity.getApplication(), context);
        assertTrue(initTimestamp > 0);

        // The pause makes a second timestamp differ, so an equal value proves that init kept the
        // first one.
        Thread.sleep(5);
        UPAdsSdk.init(RuntimeEnvironment.getApplication().createPackageContext("android", 0));
        assertSame(context, UPAdsSdk.getContext());
        assertEquals(initTimestamp, UPAdsSdk.getInitTimestamp());

        // The boolean argument sets ChannelConfig.enabled each time.
        UpBaseSdk.init(activity, true);
        assertTrue(ChannelConfig.enabled);
        UpBaseSdk.init(activity, false);
        assertFalse(ChannelConfig.enabled);
    }

    @Test
    public void infoIsLoggedOnlyWhileDebuggable() {
        UpBaseSdk.setDebuggable(false);
        AdLog.info("quiet");
        AdLog.error("loud");
        UpBaseSdk.setDebuggable(true);
        AdLog.info("debugging");
        // Only the error and the debug-mode info reached the UpAds tag; the quiet info was
        // dropped.
        assertEquals("[loud, debugging]", ShadowLog.getLogsForTag("UpAds").stream().map(log -> log.msg).toList().toString());
    }
}
