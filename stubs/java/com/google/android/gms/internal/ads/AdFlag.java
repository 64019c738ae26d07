// Stand-in for the ad SDK's flags (ad services are not rebuilt here): the minimum width and height,
// in dp, of an ad in a fluid slot.
package com.google.android.gms.internal.ads;

public final class AdFlag<T> {
    public static final AdFlag<Integer> MIN_FLUID_AD_WIDTH = new AdFlag<>(50);
    public static final AdFlag<Integer> MIN_FLUID_AD_HEIGHT = new AdFlag<>(50);

    final T value;

    private AdFlag(T value) {
        this.value = value;
    }
}
