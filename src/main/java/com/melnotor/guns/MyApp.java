/*
 * Holds process-wide ad and rate-dialog state in statics shared by the activities. onCreate
 * activates metrics in every process, and only in the main process starts billing, StartApp,
 * mediation with consent flags, the app-open manager, the saved rate flag, the remote posts load
 * and the recommended-app task. loadInterstitial stores a loaded ad in interstitialAd, and its
 * callbacks clear the ad once it is shown or fails to show, loading again after dismissal or
 * failure. showInterstitial shows that ad or falls back to StartApp. PostActivity reads and
 * changes the rate statics, and saveRateDismissed persists them.
 */
package com.melnotor.guns;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.adcolony.sdk.AdColonyAppOptions;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.metadata.MetaData;
import com.melnotor.guns.mod.weapons.edition.R;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import app.store.BillingUtils;
import app.store.PostRepository;

import tasks.RecommendedAppTask;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Map;

import app.ads.AdsInitializer;

public class MyApp extends Application {
    /**
     * Flipped on each non-premium showInterstitial call; an unforced call shows an ad only when
     * the flip leaves it true.
     */
    private static boolean showToggle;
    /**
     * Null until a load succeeds, and null again after the ad is shown, fails to show or a load
     * fails; while it is null the show methods use StartApp instead.
     */
    private static InterstitialAd interstitialAd;
    public static boolean isPremium;
    /**
     * Epoch milliseconds of the last ad shown by showAdWithCooldown; starting at 0 lets the first
     * call through.
     */
    private static long lastAdTime;
    /**
     * Set true when an interstitial loads and false when it is dismissed, fails to show or is
     * shown.
     */
    public static boolean adReady;
    /**
     * Counts not-now taps in PostActivity's rate dialog; it lives only in memory, so it restarts
     * at 0 with each process.
     */
    public static long rateDismissCount;
    public static boolean shouldShowRate = true;
    public static boolean rateDialogShown;

    /**
     * Returns false when getCurrentProcessName finds no matching process, because equals(null) is
     * false.
     */
    private boolean isMainProcess() {
        String packageName = getPackageName();
        String processName = getCurrentProcessName();
        return packageName.equals(processName);
    }

    public static void loadInterstitial(Activity activity) {
        InterstitialAd.load(activity, activity.getResources().getString(R.string.inter_id),
                LoadActivity.getAdRequest(activity), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        String adapterClassName = ad.getResponseInfo().getMediationAdapterClassName();


                        Log.d("MyApp", "Adapter class name: " + adapterClassName);

                        // Stored in a static so any activity can later show it through
                        // showInterstitial.
                        interstitialAd = ad;
                        adReady = true;

                        interstitialAd.setFullScreenContentCallback(
                                new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        // Called when fullscreen content is dismissed.
                                        Log.d("MyApp", "The ad was dismissed.");

                                        adReady = false;

                                        // Reloads using the activity captured when this load
                                        // began.
                                        loadInterstitial(activity);

                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        // Called when fullscreen content failed to show.
                                        Log.d("MyApp", "The ad failed to show.");

                                        interstitialAd = null;

                                        adReady = false;

                                        loadInterstitial(activity);

                                    }

                                    // Clearing the ad on show keeps it from being shown twice;
                                    // until the reload after dismissal completes, showInterstitial
                                    // falls back to StartApp.
                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Called when fullscreen content is shown.
                                        interstitialAd = null;
                                        adReady = false;
                                        Log.d("MyApp", "The ad was shown.");

                                    }
                                });

                        Log.i("MyApp", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("MyApp", loadAdError.getMessage());
                        // A failed load is not retried; a new ad comes only from another
                        // loadInterstitial call.
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Builds the posts URL from three string resources. The first is URL-safe Base64 decoded as
     * UTF-8, and then the id and config strings are appended in that order. If the charset is
     * rejected, postsLink keeps the still-encoded value.
     */
    private void initRemoteConfig() {
        String postsLink = getString(R.string.link_posts);
        String postsId = getString(R.string.link_posts_id);
        String postsConfig = getString(R.string.link_posts_config);
        // Only the base link is stored Base64-encoded
        byte[] data = Base64.decode(postsLink, Base64.URL_SAFE);
        try {
            postsLink = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        PostRepository repo = new PostRepository();
        repo.loadPosts(this, postsLink + postsId + postsConfig);
    }

    private void loadRateDialogFlag() {
        SharedPreferences prefs;
        prefs = getSharedPreferences("vtoesapp", MODE_PRIVATE);
        // A missing key reads as true: no dismissal is saved. showRateDialog flips rateDialogShown
        // before testing it, so true there means the first PostActivity shows no dialog and the
        // second does.
        shouldShowRate = prefs.getBoolean("markus", true);
        rateDialogShown = true;
    }

    /**
     * Scans the running processes for this process's pid and returns its name, or null when none
     * matches.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public static void saveRateDismissed(Activity activity) {
        // Clearing shouldShowRate stops the dialog. The stored value is written under the key that
        // loadRateDialogFlag reads back into shouldShowRate at the next start.
        shouldShowRate = false;

        SharedPreferences.Editor editor;

        SharedPreferences savedValues = activity.getSharedPreferences("vtoesapp", MODE_PRIVATE);
        editor = savedValues.edit();

        editor.putBoolean("markus", shouldShowRate);
        editor.apply();
    }

    /**
     * Premium users skip the toggle and take the three-minute cooldown path instead. For other
     * users the toggle flips on every call, forced or not. Starting from false, the first unforced
     * call flips it to true and shows an ad, and the second flips it back and returns.
     */
    public static void showInterstitial(Activity activity, Boolean force) {
        if (isPremium) {
            showAdWithCooldown(activity);
            return;
        }

        showToggle = !showToggle;

        if (!force && !showToggle) {
            return;
        }

        if (interstitialAd == null) {
            Log.e("MyApp", "Interstitial is null");
            StartAppAd.showAd(activity);
        } else {
            interstitialAd.show(activity);
        }
    }

    private static void showAdWithCooldown(Activity activity) {
        // Ad cooldown
        Date dateTemp = new Date();
        // 180000 ms is three minutes; calls within that window show nothing and leave lastAdTime
        // unchanged.
        if (dateTemp.getTime() - lastAdTime > 180000) {
            lastAdTime = new Date().getTime();

            if (interstitialAd == null) {
                StartAppAd.showAd(activity);
            } else {
                interstitialAd.show(activity);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Metrics are activated before the process check, so this runs in every process of the
        // app.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY").build();
        YandexMetrica.activate(getApplicationContext(), config);
        YandexMetrica.enableActivityAutoTracking(this);

        if (isMainProcess()) {
            BillingUtils.initBillingClient(this);
            BillingUtils.startConnection();

            StartAppSDK.init(this, this.getResources().getString(R.string.startapp), true);
            // Turns off StartApp's automatic interstitial and splash, leaving its ads to the
            // explicit showAd calls in this class.
            StartAppAd.disableAutoInterstitial();
            StartAppAd.disableSplash();

            // Runs after mediation initialization: it logs each adapter's description and latency,
            // then sets consent to true for Unity Ads, AdColony and AppLovin.
            AdsInitializer.initialize(this, initializationStatus -> {
                Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                for (String adapterClass : statusMap.keySet()) {
                    AdapterStatus status = statusMap.get(adapterClass);
                    Log.d("MyApp", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }

                // Unity Ads GDPR consent
                MetaData gdprMetaDataCh = new MetaData(this);
                gdprMetaDataCh.set("gdpr.consent", Boolean.TRUE);
                gdprMetaDataCh.commit();

                // AdColony GDPR consent
                AdColonyAppOptions adColonyAppOptions = AdColonyMediationAdapter.getAppOptions();
                adColonyAppOptions.setPrivacyFrameworkRequired("GDPR", true);
                adColonyAppOptions.setPrivacyConsentString("GDPR", "1");

                AppLovinPrivacySettings.setHasUserConsent(true, this);
            });

            // Constructed for its side effects; the instance is not kept here.
            new AppOpenManager(this);

            // The saved rate dismissal is read once per process start. Later changes live in the
            // statics and are saved by saveRateDismissed.
            loadRateDialogFlag();
            initRemoteConfig();

            new RecommendedAppTask(getString(R.string.link_recommended_app)).execute();
        }
    }
}
