// Stand-in for the AppLovin privacy settings (ad services are not rebuilt here): takes its calls.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    public static void setHasUserConsent(boolean consent, Context context) {
    }
}
