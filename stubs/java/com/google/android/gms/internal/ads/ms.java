// Stand-in for the ad SDK's flag reader (ad services are not rebuilt here): gives each flag's value.
package com.google.android.gms.internal.ads;

public final class ms {
    private static final ms INSTANCE = new ms();

    public static ms c() {
        return INSTANCE;
    }

    public <T> T b(ww<T> flag) {
        return flag.value;
    }
}
