// Stand-in for the ad SDK's initializer (ad services are not rebuilt here): answers the listener on
// the main thread with one status per stand-in adapter.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;

import app.init.InitListener;

public class AdsSdk {
    private static final AdsSdk INSTANCE = new AdsSdk();

    public static AdsSdk getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String applicationCode, InitListener listener) {
        Map<String, AdapterStatus> statuses = new HashMap<>();
        statuses.put("com.google.android.gms.ads.MobileAds", new AdapterStatus("Stand-in, ready", 0));
        statuses.put("com.google.ads.mediation.adcolony.AdColonyMediationAdapter", new AdapterStatus("Stand-in, ready", 0));
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus(statuses)));
    }
}
