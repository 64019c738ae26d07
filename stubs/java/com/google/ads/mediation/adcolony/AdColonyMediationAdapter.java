// Stand-in for the AdColony mediation adapter (ad services are not rebuilt here).
package com.google.ads.mediation.adcolony;

import com.adcolony.sdk.AdColonyAppOptions;

public class AdColonyMediationAdapter {
    private static final AdColonyAppOptions APP_OPTIONS = new AdColonyAppOptions();

    public static AdColonyAppOptions getAppOptions() {
        return APP_OPTIONS;
    }
}
