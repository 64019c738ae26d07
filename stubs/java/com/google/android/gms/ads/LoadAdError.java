// Stand-in for the ad SDK's load error (ad services are not rebuilt here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final ResponseInfo responseInfo = new ResponseInfo();

    public LoadAdError(String message) {
        super(message);
    }

    /** What the ad server answered. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
