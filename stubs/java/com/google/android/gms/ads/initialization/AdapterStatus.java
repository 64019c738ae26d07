// Stand-in for the ad SDK's adapter status (ad services are not rebuilt here).
package com.google.android.gms.ads.initialization;

public class AdapterStatus {
    private final String description;
    private final int latency;

    public AdapterStatus(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String getDescription() {
        return description;
    }

    /** Initialization latency in milliseconds. */
    public int getLatency() {
        return latency;
    }
}
