// Stand-in for the ad SDK's flag reader (ad services are not rebuilt here): gives each flag's value.
package com.google.android.gms.internal.ads;

public final class AdFlagReader {
    private static final AdFlagReader INSTANCE = new AdFlagReader();

    public static AdFlagReader getInstance() {
        return INSTANCE;
    }

    public <T> T get(AdFlag<T> flag) {
        return flag.value;
    }
}
