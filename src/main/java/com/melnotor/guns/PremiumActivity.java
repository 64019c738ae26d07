/*
 * Subscription screen. onCreate preloads an interstitial, asks BillingUtils for SKU details and
 * observes them. Only when non-null details arrive does it fill the offer text and wire the
 * purchase button to BillingUtils' purchase flow. The exit control sends the user to MainActivity
 * with an ad.
 */
package com.melnotor.guns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.SkuDetails;
import com.melnotor.guns.mod.weapons.edition.R;

import app.store.BillingUtils;

public class PremiumActivity extends AppCompatActivity {

    private SkuDetails skuDetails;

    /**
     * The last character of subscriptionPeriod picks the unit: M for month, D for day, anything
     * else for week. The trial count is the single character at index 1 of trialPeriod plus a unit
     * chosen the same way. For a trialPeriod of "P3D" this gives "3" followed by the day_trial
     * string.
     */
    private String buildPriceText() {
        String skuPrice = skuDetails.f();
        String subscriptionPeriod = skuDetails.j();
        String trialPeriod = skuDetails.a();

        String subLastChar = String.valueOf(subscriptionPeriod.charAt(subscriptionPeriod.length() - 1));
        String trialLastChar = String.valueOf(trialPeriod.charAt(trialPeriod.length() - 1));

        String subPeriod;
        if (subLastChar.equals("M")) {
            subPeriod = getString(R.string.month);
        } else if (subLastChar.equals("D")) {
            subPeriod = getString(R.string.day);
        } else {
            subPeriod = getString(R.string.week);
        }

        String trialPeriodNumber = String.valueOf(trialPeriod.charAt(1)) + (trialLastChar.equals("M") ? getString(R.string.month_trial) :
                trialLastChar.equals("D") ? getString(R.string.day_trial) : getString(R.string.week_trial));

        return getString(R.string.prem_disc, trialPeriodNumber, skuPrice, subPeriod);
    }

    /**
     * The two flags clear this task so MainActivity starts as the only activity. Force true makes
     * the interstitial call bypass MyApp's every-second-call toggle.
     */
    private void proceedToMain() {
        Intent i = new Intent(PremiumActivity.this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);

        MyApp.showInterstitial(this, true);
    }

    private void setupViews() {
        Button premProceed = findViewById(R.id.btnPremProceed);
        TextView premDisc = findViewById(R.id.premDisc);

        premDisc.setText(buildPriceText());

        premProceed.setOnClickListener(this::onPurchaseClicked);
    }

    private void onPurchaseClicked(View v) {
        BillingUtils.launchPurchaseFlow(this);
    }

    private void onExitClicked(View v) {
        proceedToMain();
    }

    private void onSkuDetailsLoaded(SkuDetails details) {
        if (details != null) {
            skuDetails = details;

            setupViews();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_premium);

        // Preloading gives the forced show on exit a chance to use a loaded ad rather than MyApp's
        // StartApp fallback.
        MyApp.loadInterstitial(this);

        BillingUtils.querySkuDetails();

        TextView premExit = findViewById(R.id.btnPremExit);
        premExit.setOnClickListener(this::onExitClicked);

        BillingUtils.getSkuDetailsLiveData()
                .observe(this, this::onSkuDetailsLoaded);
    }
}
