package app.init;

import com.google.android.gms.ads.initialization.InitializationStatus;

/** Hears when the ads SDK has started (AdsInitializer), with the status of each adapter. */
public interface InitListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
