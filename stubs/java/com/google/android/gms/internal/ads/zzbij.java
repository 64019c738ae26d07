// Stand-in for the ad SDK's ad configuration parcel (ad services are not rebuilt here).
package com.google.android.gms.internal.ads;

public final class zzbij {
    public final boolean a;
    public final boolean b;
    public final boolean c;

    public zzbij(boolean a, boolean b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
