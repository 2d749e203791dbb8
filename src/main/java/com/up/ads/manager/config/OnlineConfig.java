/*
 * Holds every placement's AdConfig in a process-wide singleton, filled from the JSON that
 * loadConfig parses, and wakes banners waiting for config. It also relays connectivity broadcasts:
 * the first network listener added registers one receiver on the SDK's context, and each broadcast
 * then goes to every listener.
 */
package com.up.ads.manager.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.up.ads.UPAdsSdk;
import com.up.ads.wrapper.banner.BannerAd;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The placements' configs as the config server sends them, and the connectivity changes.
 */
public class OnlineConfig {

    public static boolean useLocalDefault = false;

    private static final OnlineConfig sInstance = new OnlineConfig();

    private final Map<String, AdConfig> configs = new ConcurrentHashMap<>();
    private final List<BannerAd.BannerConfigLoadListener> configLoadListeners = new CopyOnWriteArrayList<>();
    private final List<INetworkListener> networkListeners = new CopyOnWriteArrayList<>();
    /**
     * Guarded by the synchronized addNetworkListener; the receiver stays registered after
     * listeners are removed.
     */
    private boolean receiverRegistered;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo network = getActiveNetworkInfo();
            boolean available = network != null && network.isConnected();
            for (INetworkListener listener : networkListeners) {
                // network is only dereferenced when available is true, so a null active network
                // yields (false, false).
                listener.onNetworkChanged(available, available && network.getType() == ConnectivityManager.TYPE_WIFI);
            }
        }
    };

    public static OnlineConfig getInstance() {
        return sInstance;
    }

    public AdConfig getConfig(String key) {
        return configs.get(key);
    }

    /**
     * Takes the config JSON, keyed by ad type and placement, then calls and drops each waiting
     * config-load listener.
     */
    public void loadConfig(String json) throws JSONException {
        JSONObject root = new JSONObject(json);
        // Keys join ad type and placement, for example "BANNER_home"; a key already present is
        // replaced and others stay. A bad entry throws midway, leaving the keys parsed so far
        // stored and the listeners uncalled.
        for (Iterator<String> keys = root.keys(); keys.hasNext(); ) {
            String key = keys.next();
            configs.put(key, new AdConfig(root.getJSONObject(key)));
        }
        // Snapshot, then remove, then call, so a listener that re-adds itself during
        // onConfigLoaded waits for the next load instead of being called again now.
        List<BannerAd.BannerConfigLoadListener> waiting = new ArrayList<>(configLoadListeners);
        configLoadListeners.removeAll(waiting);
        for (BannerAd.BannerConfigLoadListener listener : waiting) {
            listener.onConfigLoaded();
        }
    }

    public void addConfigLoadListener(BannerAd.BannerConfigLoadListener listener) {
        configLoadListeners.add(listener);
    }

    public synchronized void addNetworkListener(INetworkListener listener) {
        if (!receiverRegistered) {
            receiverRegistered = true;
            UPAdsSdk.getContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        networkListeners.add(listener);
    }

    public void removeNetworkListener(INetworkListener listener) {
        networkListeners.remove(listener);
    }

    public NetworkInfo getActiveNetworkInfo() {
        // Needs UPAdsSdk.init first, since the context comes from the SDK.
        ConnectivityManager manager = (ConnectivityManager) UPAdsSdk.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }
}
