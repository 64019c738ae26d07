/*
 * Checks the premium offer screen and billing flow against the app's billing setup. The offer text
 * follows the subscription details the store reports, and proceed leaves the user free. Exit
 * restarts MainActivity as a fresh task. Only a purchased subscription with the premium product id
 * makes the user premium, acknowledges that purchase and hides the banner. The static premium flag
 * is reset after each test, since later tests in this JVM would otherwise start premium.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.melnotor.guns.AboutActivity;
import com.melnotor.guns.AppTest;
import com.melnotor.guns.Host;
import com.melnotor.guns.MainActivity;
import com.melnotor.guns.MyApp;
import com.melnotor.guns.PremiumActivity;
import com.melnotor.guns.mod.weapons.edition.R;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PremiumTest extends AppTest {

    @After
    public void backToFree() {
        MyApp.isPremium = false;
    }

    private static PremiumActivity openOffer() {
        PremiumActivity offer = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        // The offer text fills only once subscription details arrive, so an empty view means the
        // screen is not ready to assert on.
        Host.runUntil(() -> ((TextView) offer.findViewById(R.id.premDisc)).length() > 0);
        return offer;
    }

    private static Purchase purchase(String sku, int state, String token) throws JSONException {
        // Builds a purchase from its JSON form with acknowledged set to false, so the test can see
        // whether the app acknowledges it.
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseState\":" + state
                + ",\"purchaseToken\":\"" + token + "\",\"acknowledged\":false}", "signature");
    }

    @Test
    public void offerShowsTheStoresPriceInItsUnits() throws JSONException {
        PremiumActivity offer = openOffer();
        TextView text = offer.findViewById(R.id.premDisc);
        // The default details give a 3-day trial at $2.99 a week. The expected text uses the same
        // string resources, so only the numbers and units are under test.
        assertEquals(offer.getString(R.string.prem_disc, "3" + offer.getString(R.string.day_trial), "$2.99",
                offer.getString(R.string.week)), text.getText().toString());

        // Posting new details to the live data rewrites the text at once: a P1M period becomes one
        // month in both the trial and the price unit.
        BillingUtils.skuDetailsLive.setValue(new SkuDetails("{\"productId\":\"default_7\",\"type\":\"subs\","
                + "\"price\":\"$9.99\",\"subscriptionPeriod\":\"P1M\",\"freeTrialPeriod\":\"P1M\"}"));
        assertEquals(offer.getString(R.string.prem_disc, "1" + offer.getString(R.string.month_trial), "$9.99",
                offer.getString(R.string.month)), text.getText().toString());
    }

    @Test
    public void proceedLeavesTheUserFreeAndExitOpensMainAlone() {
        PremiumActivity offer = openOffer();
        offer.findViewById(R.id.btnPremProceed).performClick();
        Host.runUntil(() -> true);
        assertFalse(MyApp.isPremium);

        offer.findViewById(R.id.btnPremExit).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), component(main));
        // Both flags are expected: the main screen starts in a new task with the old one cleared,
        // so back does not return to the offer.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    }

    @Test
    public void onlyAPurchasedPremiumSubscriptionMakesThePremiumUser() throws JSONException {
        Host.runUntil(() -> BillingUtils.skuDetails != null);
        // Neither a purchased other product nor a pending premium purchase sets the premium flag.
        BillingUtils.billingClient.deliverPurchase(purchase("other_sku", Purchase.PurchaseState.PURCHASED, "t1"));
        BillingUtils.billingClient.deliverPurchase(purchase("default_7", Purchase.PurchaseState.PENDING, "t2"));
        assertFalse(MyApp.isPremium);

        BillingUtils.billingClient.deliverPurchase(purchase("default_7", Purchase.PurchaseState.PURCHASED, "t3"));
        assertTrue(MyApp.isPremium);
        // Only the purchase that granted premium is acknowledged; t1 of the other product is left
        // alone.
        assertTrue(BillingUtils.billingClient.isAcknowledged("t3"));
        assertFalse(BillingUtils.billingClient.isAcknowledged("t1"));

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("no banner", View.GONE, about.findViewById(R.id.container_adView).getVisibility());
    }
}
