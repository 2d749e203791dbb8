/*
 * Whether tracking events are sent, as the base SDK decides.
 */
package com.up.ads.reporter;

import com.up.ads.UpBaseSdk;

public class ReporterConfig {

    public static boolean isEnabled() {
        return UpBaseSdk.isOpenReporting();
    }
}
