package app.init;

import d3.b_2;

/** Hears when the ads SDK has started (AdsInitializer), with the status of each adapter. */
public interface InitListener {
    void onInitializationComplete(b_2 initializationStatus);
}
