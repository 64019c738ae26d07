/*
 * Checks a free user's way from the splash screen: one app-open ad is shown and dismissed, the
 * premium offer starts as a new, cleared task, and the splash bar then reaches 100.
 */
package com.melnotor.guns;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ProgressBar;

import com.melnotor.guns.mod.weapons.edition.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class SplashTest extends AppTest {

    @Test
    public void freeUserGoesFromSplashThroughAppOpenAdToPremiumOffer() {
        ProgressBar bar = Robolectric.buildActivity(LoadActivity.class).setup().get().findViewById(R.id.progressBar);

        Intent next = awaitNextStarted();
        assertEquals(PremiumActivity.class.getName(), component(next));
        // The flags must match exactly, so no other flag may be set on the offer's intent.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertEquals(1, ShadowLog.getLogsForTag("AppOpenManager").stream()
                .filter(log -> log.msg.equals("onAdDismissedFullScreenContent")).count());

        Host.runUntil(() -> bar.getProgress() == 100);
    }
}
