// Stand-in for the ad SDK's interstitial ad (ad services are not rebuilt here): a load answers on
// the main thread with a blank ad; a show reports "shown", then "dismissed".
package h3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.ResponseInfo;

import app.ads.d_2;
import app.ads.h_2;

public class a_2 {
    private h_2 callback;

    /** Loads an interstitial; the callback hears of it on the main thread after this returns. */
    public static void b(Context context, String adUnitId, d_2 request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.b(new a_2()));
    }

    public ResponseInfo a() {
        return new ResponseInfo();
    }

    public void c(h_2 fullScreenContentCallback) {
        callback = fullScreenContentCallback;
    }

    /** Shows the blank ad: "shown", then "dismissed", on the main thread. */
    public void e(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.e();
                callback.b();
            }
        });
    }
}
