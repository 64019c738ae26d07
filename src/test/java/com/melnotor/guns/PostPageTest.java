/*
 * Tests the post page. One part covers the buttons that a post's lock and MyApp.isPremium allow.
 * The other covers the rate dialog, which shows on every second opening. Its Not now and Rate
 * buttons save a dismissal both to shared preferences and to a static. MyApp's rate statics are
 * reset before each test and isPremium after it, since statics outlive a test.
 */
package com.melnotor.guns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.melnotor.guns.mod.weapons.edition.R;
import com.melnotor.guns.model.post.Post;
import com.melnotor.guns.model.post.PostList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.store.CurrentPostHolder;

public class PostPageTest extends AppTest {

    @Before
    public void promptNotYetDismissed() {
        MyApp.shouldShowRate = true;
        MyApp.rateDismissCount = 0;
    }

    @After
    public void backToFree() {
        MyApp.isPremium = false;
    }

    private static PostActivity open(Post post) {
        CurrentPostHolder.setCurrentPost(post);
        // The post goes into the holder before the activity is built, so setup already shows it.
        return Robolectric.buildActivity(PostActivity.class).setup().get();
    }

    private static int visibility(PostActivity page, int id) {
        return page.findViewById(id).getVisibility();
    }

    /** Opens a post page whose turn it is to show the rate dialog, and gives the dialog. */
    private static Dialog openRateDialog(Post post) {
        // With the flag false this opening is the one that shows the dialog; the flag alternates
        // from page to page.
        MyApp.rateDialogShown = false;
        open(post);
        return ShadowDialog.getLatestDialog();
    }

    private boolean dismissalSaved() {
        SharedPreferences prefs = app.getSharedPreferences("vtoesapp", 0);
        // Saved means the stored "markus" flag is false, with a missing key reading as true, and
        // the static shouldShowRate is off.
        return !prefs.getBoolean("markus", true) && !MyApp.shouldShowRate;
    }

    @Test
    public void postPageShowsThePostAndTheButtonThatItsLockAllows() {
        PostList posts = loadedPosts();
        PostActivity page = open(posts.get(0));
        assertEquals(posts.get(0).getTitle().getRendered(), ((TextView) page.findViewById(R.id.modTitle)).getText().toString());
        String description = ((TextView) page.findViewById(R.id.description)).getText().toString();
        assertTrue(description.startsWith("The classic AK-47 assault rifle with reload"));
        assertFalse(description.contains("<"));
        assertEquals(posts.get(0).getRating(), ((TextView) page.findViewById(R.id.modLikes)).getText().toString());
        // Post 0 is unlocked, so only the plain button shows.
        assertEquals(View.GONE, visibility(page, R.id.buttonPrem));
        page.findViewById(R.id.button).performClick();
        assertEquals(InstructionActivity.class.getName(), component(nextStarted()));

        // Post 1 is locked, so a free user gets only the premium button.
        page = open(posts.get(1));
        assertEquals(View.GONE, visibility(page, R.id.button));
        page.findViewById(R.id.buttonPrem).performClick();
        assertEquals(PremiumActivity.class.getName(), component(nextStarted()));

        // Post 5 is locked but has no files, so neither button shows.
        page = open(posts.get(5));
        assertEquals("no files", View.GONE, visibility(page, R.id.button));
        assertEquals(View.GONE, visibility(page, R.id.buttonPrem));

        // Premium opens a locked post: the plain button shows in place of the premium one.
        MyApp.isPremium = true;
        page = open(posts.get(1));
        assertEquals(View.VISIBLE, visibility(page, R.id.button));
        assertEquals(View.GONE, visibility(page, R.id.buttonPrem));
    }

    @Test
    public void rateDialogShowsOnEverySecondPostPage() {
        Post post = loadedPosts().get(0);
        open(post);
        // The flag reads true at start, so the first opening shows nothing and the second shows
        // the dialog.
        assertNull(ShadowDialog.getLatestDialog());
        open(post);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void notNowSavesTheDismissalOnItsThirdTapForTheNextStartToo() {
        Post post = loadedPosts().get(0);
        // Each round opens a page that shows the dialog and taps Not now; taps one and two only
        // count, and the third saves.
        for (int tap = 1; tap <= 3; tap++) {
            openRateDialog(post).findViewById(R.id.notNowBtn).performClick();
            assertEquals("tap " + tap, tap == 3, dismissalSaved());
        }

        // The next start of the app: its statics as a new process has them, the flag loaded from
        // the saved preferences.
        MyApp.shouldShowRate = true;
        MyApp.rateDialogShown = false;
        MyApp.rateDismissCount = 0;
        leaveForeground();
        app.onCreate();
        // The count so far is kept, so the two openings below, one of which would otherwise show
        // the dialog, must add none.
        int shown = ShadowDialog.getShownDialogs().size();
        open(post);
        open(post);
        assertEquals("dialogs after the restart", shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void ratingsUnderFourSaveTheDismissalFourOrMoreAlsoOpenTheStorePage() {
        Post post = loadedPosts().get(0);
        Dialog dialog = openRateDialog(post);
        ((RatingBar) dialog.findViewById(R.id.dialogRatingBar)).setRating(3.5f);
        dialog.findViewById(R.id.rateBtn).performClick();
        assertTrue(dismissalSaved());
        assertNull(nextStarted());

        // The first rating turned the flag off, so it is set again for the second dialog to show.
        MyApp.shouldShowRate = true;
        dialog = openRateDialog(post);
        ((RatingBar) dialog.findViewById(R.id.dialogRatingBar)).setRating(4f);
        dialog.findViewById(R.id.rateBtn).performClick();
        assertTrue(dismissalSaved());
        Intent store = awaitNextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.melnotor.guns.mod.weapons.edition", store.getDataString());
    }
}
