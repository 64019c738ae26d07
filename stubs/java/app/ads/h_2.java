// Stand-in for the ad SDK's full-screen content callback (ad services are not rebuilt here).
package app.ads;

import com.google.android.gms.ads.a_2;

public abstract class h_2 {
    /** The ad was dismissed. */
    public void b() {
    }

    /** The ad failed to show. */
    public void c(a_2 adError) {
    }

    /** The ad was shown. */
    public void e() {
    }
}
