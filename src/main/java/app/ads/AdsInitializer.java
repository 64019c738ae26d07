package app.ads;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.internal.ads.AdsSdk;

import app.init.InitListener;

/**
 * Utility class used for initializing the ads SDK.
 */
public class AdsInitializer {

  /**
   * Initializes the ads SDK.
   *
   * @param context The Context used by the SDK.
   * @param listener The listener passed on to the SDK initialization.
   */
  public static void initialize(
      @RecentlyNonNull Context context, @RecentlyNonNull InitListener listener) {
    AdsSdk.getInstance().initialize(
        context, null, listener);
  }
}
