// Stand-in for the ad SDK's initializer (ad services are not rebuilt here): answers the listener on
// the main thread with one status per stand-in adapter.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import app.init.InitListener;
import d3.a_2;
import d3.b_2;

public class kv {
    private static final kv INSTANCE = new kv();

    public static kv a() {
        return INSTANCE;
    }

    public void b(Context context, String applicationCode, InitListener listener) {
        Map<String, a_2> statuses = new HashMap<>();
        statuses.put("com.google.android.gms.ads.MobileAds", new a_2("Stand-in, ready", 0));
        statuses.put("com.google.ads.mediation.adcolony.AdColonyMediationAdapter", new a_2("Stand-in, ready", 0));
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new b_2(statuses)));
    }
}
