/*
 * Splash screen that shows a progress bar and starts a ProgressTask with this activity as its
 * listener. Of the listener methods, only onProgress acts, by moving the bar. Leaving this screen
 * is handled by AppOpenManager, which navigates onward when this is the current activity.
 * getAdRequest is a static helper that reads the stored consent status and returns an AdRequest.
 */
package com.melnotor.guns;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.melnotor.guns.mod.weapons.edition.R;


import app.store.ProgressTask;
import app.store.TasksListener;

public class LoadActivity extends FragmentActivity
        implements TasksListener {

    private ProgressBar progressBar;

    public static AdRequest getAdRequest(Context context) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(context);
        boolean isNonPersonalizedAds =
                consentInformation.getConsentStatus()
                        .equals(ConsentStatus.NON_PERSONALIZED);
        if (isNonPersonalizedAds) {
            return new AdRequest.Builder()
                    .build();
        } else {
            return new AdRequest.Builder().build();
        }
    }

    @Override
    public void onTaskStarted() {

    }

    @Override
    public void onTaskFinished() {

    }

    @Override
    public void onProgress(int progress) {
        progressBar.setProgress(progress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_load);
        progressBar = findViewById(R.id.progressBar);
        // The task starts only after progressBar is bound, because onProgress writes to it.
        new ProgressTask(this).execute();
    }
}
