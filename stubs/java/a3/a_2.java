// Stand-in for the ad SDK's app-open ad (ad services are not rebuilt here): a load answers on the
// main thread with a blank ad; a show reports "shown", then "dismissed".
package a3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.e_2;

import app.ads.d_2;
import app.ads.h_2;

public class a_2 {
    private h_2 callback;

    /** The app-open ad's load callback. */
    public abstract static class a_3 {
        /** The load failed. */
        public void a(e_2 loadAdError) {
        }

        /** The ad loaded. */
        public void b(a_2 ad) {
        }
    }

    /** Loads an app-open ad; the callback hears of it on the main thread after this returns. */
    public static void a(Context context, String adUnitId, d_2 request, int orientation, a_3 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    public void b(h_2 fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    /** Shows the blank ad: "shown", then "dismissed", on the main thread. */
    public void c(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.e();
                callback.b();
            }
        });
    }
}
