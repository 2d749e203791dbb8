/* Stand-in for the AdColony SDK's app options: keeps what it is given. */
package com.adcolony.sdk;

public class AdColonyAppOptions {

    private String consentString;
    private boolean gdprRequired;

    public AdColonyAppOptions setGDPRConsentString(String consentString) {
        this.consentString = consentString;
        return this;
    }

    public String getGDPRConsentString() {
        return consentString;
    }

    public AdColonyAppOptions setGDPRRequired(boolean gdprRequired) {
        this.gdprRequired = gdprRequired;
        return this;
    }
}
