// Stand-in for the ad SDK's flags (ad services are not rebuilt here): R4 and S4 hold the minimum
// width and height, in dp, of an ad in a fluid slot.
package com.google.android.gms.internal.ads;

public final class ww<T> {
    public static final ww<Integer> R4 = new ww<>(50);
    public static final ww<Integer> S4 = new ww<>(50);

    final T value;

    private ww(T value) {
        this.value = value;
    }
}
