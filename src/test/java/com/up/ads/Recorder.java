package com.up.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.up.ads.adapter.BaseAdListener;
import com.up.ads.adapter.common.AffInfo;
import com.up.ads.adapter.reward.BaseRewardAdapter;
import com.up.ads.manager.load.LoadCallback;
import com.up.ads.wrapper.banner.UPBannerAdListener;

import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Records what the library calls back, as the app's listeners would see it. */
public class Recorder implements LoadCallback, BaseAdListener, UPBannerAdListener {

    /**
     * Copy-on-write, because callbacks may add events from other threads while the test reads.
     */
    public final List<String> events = new CopyOnWriteArrayList<>();

    /** Loads the adapter as an app does, with this recorder as its listener and load callback. */
    public <T extends BaseRewardAdapter> T load(T adapter, AffInfo config) {
        adapter.setConfig(config);
        adapter.setListener(this);
        // Config and listener are set before load, because the adapter reads them as the load
        // starts.
        adapter.load(this);
        return adapter;
    }

    /** Runs the main looper until count events came, for at most five seconds. */
    public List<String> await(int count) throws InterruptedException {
        // After five seconds it returns anyway, maybe with fewer events, so callers compare the
        // contents.
        waitFor(() -> events.size() >= count);
        return events;
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 10 ms is five seconds at most; the final idle still runs callbacks already
        // posted.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The keys of the tracking events written so far. */
    public static List<String> tracked() {
        // The key is the first word of each UpAnalysis log message.
        return ShadowLog.getLogsForTag("UpAnalysis").stream().map(log -> log.msg.split(" ")[0]).toList();
    }

    @Override
    public void onLoaded(String key) {
        events.add("loaded " + key);
    }

    @Override
    public void onError(String key, String message) {
        // The message is dropped, so tests compare only the key.
        events.add("error " + key);
    }

    @Override
    public void onAdOpened() {
        events.add("opened");
    }

    @Override
    public void onAdClicked() {
        events.add("clicked");
    }

    @Override
    public void onAdClosed() {
        events.add("closed");
    }

    @Override
    public void onAdRewarded() {
        events.add("rewarded");
    }

    @Override
    public void onClicked() {
        events.add("banner clicked");
    }

    @Override
    public void onDisplayed() {
        events.add("displayed");
    }
}
