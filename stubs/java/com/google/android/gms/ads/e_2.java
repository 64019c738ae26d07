// Stand-in for the ad SDK's load error (ad services are not rebuilt here).
package com.google.android.gms.ads;

public class e_2 extends a_2 {
    private final ResponseInfo responseInfo = new ResponseInfo();

    public e_2(String message) {
        super(message);
    }

    /** What the ad server answered. */
    public ResponseInfo f() {
        return responseInfo;
    }
}
