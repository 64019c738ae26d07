/*
 * Sells one subscription, SKU_ID, through a Play Billing client held in static state shared by
 * every caller. initBillingClient must run first. startConnection then fetches the product details
 * and existing subscriptions, and launchPurchaseFlow opens the purchase screen once details exist.
 * Details reach observers through a LiveData. Purchases reported by the client's listener set the
 * app-wide premium flag and are acknowledged when needed.
 */
package app.store;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.melnotor.guns.MyApp;

import java.util.ArrayList;
import java.util.List;

public class BillingUtils {

    /**
     * Set only by querySkuDetails when the matching product arrives. launchPurchaseFlow returns
     * early while it is null.
     */
    public static SkuDetails skuDetails;
    public static BillingClient billingClient;
    /**
     * Carries the same details as skuDetails. postValue lets the billing callback update it from
     * any thread.
     */
    static MutableLiveData<SkuDetails> skuDetailsLive = new MutableLiveData<>();
    /**
     * The one product identifier used for the detail query and for matching incoming purchases.
     */
    public static String SKU_ID = "default_7";
    /**
     * Set true when setup finishes with any result, even a failed one, and false on disconnect.
     */
    private static boolean subscribed = false;

    /**
     * Passed to every acknowledgement. Its handler ignores the result.
     */
    static AcknowledgePurchaseResponseListener purchaseListener = billingResult -> onPurchaseAcknowledged(billingResult);

    /**
     * Must run before querySkuDetails, handlePurchase, launchPurchaseFlow and startConnection,
     * which all dereference billingClient. Purchase updates from the client are routed to
     * handleQueryPurchases.
     */
    public static void initBillingClient(Context context) {

        billingClient = BillingClient.newBuilder(context)
                .setListener((billingResult, list) -> handleQueryPurchases(billingResult, list))
                .enablePendingPurchases().build();
    }

    public static void querySkuDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add(SKU_ID);
        SkuDetailsParams.Builder params = SkuDetailsParams
                .newBuilder();
        // The "subs" type restricts the query to subscription products.
        params.setSkusList(skuList).setType("subs");
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetailsList) {
                // Response code 0 means OK. A failed query or a null list leaves skuDetails
                // unchanged.
                if (result.getResponseCode() == 0 && skuDetailsList != null) {
                    Log.d("BillingUtils", "fetchSkuDetails");
                    for (SkuDetails skuDetails : skuDetailsList) {
                        // Only entries whose i() equals SKU_ID are kept. If several match, the
                        // last one wins.
                        if (skuDetails.i().equals(SKU_ID)) {
                            BillingUtils.skuDetails = skuDetails;
                            skuDetailsLive.postValue(BillingUtils.skuDetails);
                        }
                    }
                }
            }
        });
    }

    public static LiveData<SkuDetails> getSkuDetailsLiveData() {
        return skuDetailsLive;
    }

    /**
     * Sets isPremium as soon as b() equals PURCHASED, before any acknowledgement. When f() is
     * false, it sends an acknowledgement built with c() as the purchase token.
     */
    static void handlePurchase(Purchase purchase) {
        if (purchase.b() == Purchase.PurchaseState.PURCHASED) {

            Log.d("BillingUtils", "sku purchase state == PURCHASED");
            MyApp.isPremium = true;

            if (!purchase.f()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams
                                .newBuilder()
                                .setPurchaseToken(purchase.c())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, purchaseListener);
            }
        }
    }

    private static void onPurchaseAcknowledged(BillingResult billingResult) {

    }

    /**
     * With an OK result and a non-null list, each purchase whose e() values include SKU_ID goes
     * through handlePurchase. Any other result is ignored.
     */
    private static void handleQueryPurchases(BillingResult billingResult, List list) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && list != null) {
            Log.d("BillingUtils", "billing connected");
            for (Purchase purchase : (List<Purchase>) list) {
                for (String sku : purchase.e()) {
                    if (sku.equals(SKU_ID)) {
                        Log.d("BillingUtils", "found sku purchase");
                        handlePurchase(purchase);
                    }
                }
            }
        } else {
            billingResult.getResponseCode();
        }
    }

    /**
     * Does nothing until details have been fetched. If setup has not finished, it starts a
     * connection but does not wait for it before launching the flow.
     */
    public static void launchPurchaseFlow(Activity activityContext) {
        if (skuDetails == null) {
            return;
        }
        if (!subscribed) {
            startConnection();
        }
        BillingFlowParams billingFlowParams = BillingFlowParams
                .newBuilder()
                .setSkuDetails(skuDetails)
                .build();
        // The launch result is read and then discarded.
        BillingResult responseCode = billingClient.launchBillingFlow(activityContext, billingFlowParams);
        responseCode.getResponseCode();
    }

    /**
     * After an OK setup, it fetches details and then queries existing subscriptions. A
     * subscription with b() equal to PURCHASED and f() true marks premium. Unlike handlePurchase,
     * this path does not check SKU_ID and does not acknowledge.
     */
    public static void startConnection() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                subscribed = true;
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    querySkuDetails();
                    billingClient.queryPurchasesAsync(
                            "subs",
                            (result, purchases) -> {
                                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                                    return;
                                }
                                for (Purchase purchase : (List<Purchase>) purchases) {
                                    if (purchase.b() == Purchase.PurchaseState.PURCHASED) {
                                        if (purchase.f()) {
                                            MyApp.isPremium = true;
                                        }
                                    }
                                }
                            }
                    );
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The next launchPurchaseFlow will start a new connection.
                subscribed = false;
            }
        });
    }
}
