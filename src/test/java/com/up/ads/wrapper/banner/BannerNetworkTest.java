/*
 * Checks that a banner created while there is no active network stays empty and silent, and loads
 * once connectivity returns. The offline state comes from clearing the active network on the
 * ConnectivityManager shadow of the SDK context. The test then sets a connected Wi-Fi network and
 * broadcasts CONNECTIVITY_ACTION on that same context.
 */
package com.up.ads.wrapper.banner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.up.ads.Recorder;
import com.up.ads.UPAdsSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.List;

/** Apart from BannerAdTest: the SDK registers for connectivity changes once per process, with its first context. */
@RunWith(RobolectricTestRunner.class)
public class BannerNetworkTest {

    @Test
    public void loadsWhenTheNetworkComesBack() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UPAdsSdk.init(activity);
        Recorder recorder = new Recorder();
        Context sdk = UPAdsSdk.getContext();
        ConnectivityManager manager = (ConnectivityManager) sdk.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is set before the banner is made, so its first load attempt already sees no
        // network.
        shadowOf(manager).setActiveNetworkInfo(null);
        BannerAdTest.config("offline", 1, 0, "z1");
        UPBannerAd banner = new UPBannerAd(activity, "offline");
        banner.setUpBannerAdListener(recorder);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), recorder.events);
        assertEquals(null, BannerAdTest.shownZone(banner));

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The broadcast is sent on UPAdsSdk.getContext() rather than on the activity so it reaches
        // the SDK's receiver; idleFor then advances the main looper by 300 ms for the posted work.
        sdk.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(List.of("displayed"), recorder.await(1));
    }
}
