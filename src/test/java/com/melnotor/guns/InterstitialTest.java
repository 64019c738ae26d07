/*
 * Checks how often MyApp shows interstitials by counting its log lines under the "MyApp" tag:
 * first with no ad loaded, then for free users, then for premium users.
 */
package com.melnotor.guns;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class InterstitialTest extends AppTest {

    /**
     * isPremium is a static, so it is reset after each test to keep later tests on the free path.
     */
    @After
    public void backToFree() {
        MyApp.isPremium = false;
    }

    private static long logged(String message) {
        return ShadowLog.getLogsForTag("MyApp").stream().filter(log -> log.msg.equals(message)).count();
    }

    /** Shows an interstitial and runs the app until the shown ad, if any, is dismissed and reloaded. */
    private static void show(Activity activity, boolean force) {
        MyApp.showInterstitial(activity, force);
        Host.runUntil(() -> MyApp.adReady);
    }

    @Test
    public void freeUsersSeeEverySecondAdAndForcedOnesPremiumUsersOnePerThreeMinutes() {
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        MyApp.showInterstitial(activity, false);
        assertEquals("none loaded yet: StartApp's ad instead", 1, logged("Interstitial is null"));

        MyApp.loadInterstitial(activity);
        Host.runUntil(() -> MyApp.adReady);
        // After the load, free turns alternate: this first call skips and the next one shows.
        show(activity, false);
        assertEquals("the second call skips", 0, logged("The ad was shown."));
        show(activity, false);
        assertEquals(1, logged("The ad was shown."));
        assertEquals("dismissed, then loaded again", 1, logged("The ad was dismissed."));
        show(activity, true);
        assertEquals("a forced ad shows even where the turn would skip", 2, logged("The ad was shown."));
        // Three loads: the explicit one, and one after each of the two dismissals.
        assertEquals(3, logged("onAdLoaded"));

        MyApp.isPremium = true;
        // Of these two premium calls only one shows, so the count goes from two to three.
        show(activity, false);
        show(activity, true);
        assertEquals("one ad in three minutes", 3, logged("The ad was shown."));
    }
}
