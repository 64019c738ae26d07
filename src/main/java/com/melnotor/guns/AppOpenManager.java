/*
 * Shows a full-screen app-open ad when the app comes to the foreground, and when the loading
 * screen is current it then moves on to the main or premium screen. The activity lifecycle
 * callbacks keep currentActivity on the latest started or resumed activity, and both the ad and
 * the interstitial fallback are shown there. loadAd fetches an ad unless a fresh one is cached.
 * The first successful load shows its ad at once, and later loads wait for the next process
 * ON_START. A load failure, a dismissal or a show failure each call startMainActivity, which acts
 * only when the last screen seen was LoadActivity.
 */
package com.melnotor.guns;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Holds the cached ad. It is null until onAdLoaded and again after dismissal, and together
     * with loadTime it decides isAdAvailable.
     */
    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final MyApp app;
    private Activity currentActivity;
    /**
     * Because it is static, this flag is shared across instances. It is set once the ad is on
     * screen and cleared on dismissal, which stops a second show starting on top.
     */
    private static boolean isShowingAd = false;

    /**
     * Epoch milliseconds of the last successful load, or 0 before any load.
     */
    private long loadTime = 0;
    /**
     * True only until the first loaded ad has been shown directly from onAdLoaded.
     */
    private boolean firstLoad = true;

    /**
     * Captured from currentActivity in showAdIfAvailable, so startMainActivity sees the screen the
     * ad was shown over.
     */
    private String currentActivityName = "";

    /**
     * Construction alone starts tracking, because it registers for per-activity callbacks and for
     * the process lifecycle whose ON_START reaches onStart.
     */
    public AppOpenManager(MyApp myApplication) {
        this.app = myApplication;
        this.app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * True while the cached ad is younger than numHours. For example, numHours 4 gives a limit of
     * 14,400,000 ms, so an ad loaded 5 hours ago fails.
     */
    private boolean isLoadTimeWithin(long numHours) {
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return dateDifference < (numMilliSecondsPerHour * numHours);
    }

    public void loadAd(){
        // When a fresh ad is already cached, no new request is made.
        if (isAdAvailable()) return;

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("AppOpenManager", "ad not loaded");
                Log.e("AppOpenManager", loadAdError.getResponseInfo().toString());
                // If MyApp reports an interstitial ready, that interstitial is shown in place of
                // the missing app-open ad, and then navigation continues.
                if(MyApp.adReady) MyApp.showInterstitial(currentActivity, true);
                startMainActivity();
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = (new Date()).getTime();
                Log.e("AppOpenManager", "ad loaded");
                // Only the very first load shows its ad immediately. Later loads keep the ad for
                // the next foreground.
                if(firstLoad){
                    showAdIfAvailable();
                    firstLoad = false;
                }
            }
        };
        AdRequest request = createAdRequest();
        AppOpenAd.load(
                app, "YOUR_APP_OPEN_AD_UNIT_ID", request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current activity's destroy clears currentActivity; it stays null until the next
        // start or resume.
        if (currentActivity == activity) currentActivity = null;
    }

    /**
     * Called through the generated lifecycle adapter each time the whole app returns to the
     * foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }


    public boolean isAdAvailable() {
        // Requires both that an ad exists and that it is under four hours old.
        return appOpenAd != null && isLoadTimeWithin(4);
    }

    public void startMainActivity(){
        // Navigation happens only when the ad was shown over the loading screen; on any other
        // screen the user stays where they are.
        if(currentActivityName.equals("com.melnotor.guns.LoadActivity")){
            Intent intent;
            // Premium users go to MainActivity and everyone else goes to PremiumActivity. NEW_TASK
            // is required to start from the application context, and CLEAR_TASK removes the
            // loading screen from the back stack.
            if(MyApp.isPremium){
                intent = new Intent(app, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                intent = new Intent(app, PremiumActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            app.startActivity(intent);
        }
    }

    /** Shows the ad if one isn't already showing. */
    public void showAdIfAvailable() {
        // Requires currentActivity to be set by a start or resume; it becomes null once that
        // activity is destroyed.
        currentActivityName = currentActivity.getLocalClassName();
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The used ad is cleared before loadAd so that isAdAvailable is false and a
                    // new request goes out.
                    appOpenAd = null;
                    isShowingAd = false;
                    loadAd();
                    Log.e("AppOpenManager", "onAdDismissedFullScreenContent");
                    startMainActivity();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.e("AppOpenManager", "onAdFailedToShowFullScreenContent");
                    startMainActivity();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }
            };

            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            // Reached when an ad is already on screen or no fresh ad is cached. loadAd then
            // fetches one unless a fresh ad exists.
            Log.d("AppOpenManager", "Can not show ad.");
            loadAd();
        }
    }
}
