/* Stand-in for the AdColony SDK's banner view: a plain View; a click on it goes to the listener. */
package com.adcolony.sdk;

import android.content.Context;
import android.view.View;

public class AdColonyAdView extends View {

    private final String zoneId;

    AdColonyAdView(Context context, String zoneId, AdColonyAdViewListener listener) {
        super(context);
        this.zoneId = zoneId;
        setOnClickListener(v -> listener.onClicked(this));
    }

    public String getZoneId() {
        return zoneId;
    }

    public boolean destroy() {
        setOnClickListener(null);
        return true;
    }
}
