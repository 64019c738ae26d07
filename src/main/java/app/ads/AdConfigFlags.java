/*
 * Copies three booleans from a configuration parcel when it is constructed and exposes them
 * read-only. Later changes to the parcel are not seen.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbij;

public final class AdConfigFlags {

    private final boolean enabledA;
    private final boolean enabledB;
    private final boolean enabledC;

    public AdConfigFlags(zzbij configParcel) {
        enabledA = configParcel.a;
        enabledB = configParcel.b;
        enabledC = configParcel.c;
    }

    public boolean isEnabledA() {
        return enabledA;
    }

    public boolean isEnabledB() {
        return enabledB;
    }

    public boolean isEnabledC() {
        return enabledC;
    }
}
