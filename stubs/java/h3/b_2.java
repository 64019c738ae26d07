// Stand-in for the ad SDK's interstitial load callback (ad services are not rebuilt here).
package h3;

import com.google.android.gms.ads.e_2;

public abstract class b_2 {
    /** The ad loaded. */
    public void b(a_2 ad) {
    }

    /** The load failed. */
    public void a(e_2 loadAdError) {
    }
}
