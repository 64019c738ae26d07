// Stand-in for the ad SDK's response info (ad services are not rebuilt here).
package com.google.android.gms.ads;

public class ResponseInfo {
    /** Class name of the adapter that served the ad. */
    public String getMediationAdapterClassName() {
        return "com.google.android.gms.ads.StandIn";
    }
}
