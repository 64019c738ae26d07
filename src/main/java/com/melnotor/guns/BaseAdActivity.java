/*
 * Base for screens that share the activity_base layout. onCreate inflates the layout and binds the
 * title, description, image and action button fields, makes the subclass the button's click
 * listener, and lets the subclass fill content through loadContent. It then either adds and loads
 * a banner or hides the banner container for premium users. The order matters because setListeners
 * and loadContent read the fields that bindViews sets.
 */
package com.melnotor.guns;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melnotor.guns.mod.weapons.edition.R;


public abstract class BaseAdActivity extends AppCompatActivity implements View.OnClickListener {

    TextView titleView;
    TextView descriptionView;
    Button actionButton;
    ImageView imageView;

    private FrameLayout adContainer;
    private AdView adView;

    /**
     * Converts the screen width to dp for the adaptive banner: 1080 px at density 3.0 gives 360,
     * and the cast drops any fraction.
     */
    private app.ads.AdSize getBannerAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return app.ads.AdSize.createBanner(this, adWidth);
    }

    private void bindViews() {
        setContentView(R.layout.activity_base);

        ProgressBar progressBar = findViewById(R.id.progressBar);
        imageView = findViewById(R.id.imageView);
        titleView = findViewById(R.id.title);
        descriptionView = findViewById(R.id.description);
        TextView progressText = findViewById(R.id.progressText);
        actionButton = findViewById(R.id.button);
    }

    /**
     * Needs adView to exist already, which onCreate ensures by creating it just before calling
     * this.
     */
    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        app.ads.AdSize adSize = getBannerAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    protected abstract void loadContent();

    protected void setListeners() {
        actionButton.setOnClickListener(this);
    }

    /**
     * Passes force false, so for non-premium users MyApp's toggle lets only every second call show
     * an ad.
     */
    public void showInterstitialAd() {
        MyApp.showInterstitial(this, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        setListeners();
        loadContent();

        // Looked up after bindViews because the layout is only set there.
        adContainer = findViewById(R.id.container_adView);
        if (!MyApp.isPremium) {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_id));
            adContainer.addView(adView);
            loadBannerAd();
        } else {
            adContainer.setVisibility(View.GONE);
        }
    }
}
