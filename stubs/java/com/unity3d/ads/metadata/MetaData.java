// Stand-in for the Unity Ads metadata (ad services are not rebuilt here): takes its calls.
package com.unity3d.ads.metadata;

import android.content.Context;

public class MetaData {
    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
    }

    public void commit() {
    }
}
