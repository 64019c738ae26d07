package app.ads;

import androidx.annotation.RecentlyNonNull;

import app.loader.AdLoadResult;

/**
 * Callback that receives the result of an ad load.
 */
public interface AdLoadCallback {
  void onAdLoaded(@RecentlyNonNull AdLoadResult adLoadResult);
}
