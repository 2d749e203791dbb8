/*
 * Told of each connectivity change: whether connected, and whether on Wi-Fi.
 */
package com.up.ads.manager.config;

public interface INetworkListener {
    void onNetworkChanged(boolean available, boolean wifi);
}
