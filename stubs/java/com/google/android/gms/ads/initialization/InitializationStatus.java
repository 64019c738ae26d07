// Stand-in for the ad SDK's initialization status (ad services are not rebuilt here).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public class InitializationStatus {
    private final Map<String, AdapterStatus> statuses;

    public InitializationStatus(Map<String, AdapterStatus> statuses) {
        this.statuses = statuses;
    }

    /** Status of each adapter, by adapter class name. */
    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return statuses;
    }
}
