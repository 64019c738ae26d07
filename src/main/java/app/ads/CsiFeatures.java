package app.ads;

import com.google.android.gms.common.Feature;

/**
 * Feature descriptors for additional video CSI.
 */
public final class CsiFeatures {

    public static final Feature ADDITIONAL_VIDEO_CSI = new Feature("additional_video_csi", 1L);

    public static final Feature[] FEATURES = {ADDITIONAL_VIDEO_CSI};
}
