/*
 * Told, with the entry's key, whether an ad network's load succeeded.
 */
package com.up.ads.manager.load;

public interface LoadCallback {
    void onLoaded(String key);

    void onError(String key, String message);
}
