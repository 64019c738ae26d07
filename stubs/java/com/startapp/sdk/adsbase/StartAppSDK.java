// Stand-in for the StartApp ad SDK's setup (ad services are not rebuilt here).
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
