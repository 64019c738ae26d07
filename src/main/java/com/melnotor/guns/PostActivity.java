/*
 * Shows the post held by CurrentPostHolder with its title, HTML description, images, rating,
 * download count and a download or premium button. It then adds a banner for non-premium users and
 * may open a rate dialog. The dialog's outcome drives MyApp's rate statics: not-now taps count up
 * to a saved dismissal, low ratings save a dismissal, and ratings of four or more save it and
 * request an in-app review that falls back to the store page.
 */
package com.melnotor.guns;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.text.HtmlCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.squareup.picasso.Picasso;
import com.melnotor.guns.mod.weapons.edition.R;
import com.melnotor.guns.model.post.Post;

import app.store.ActivityNavigator;
import app.store.CurrentPostHolder;


public class PostActivity extends AppCompatActivity {

    private Post post;
    private AdView adView;

    /**
     * Same conversion as in BaseAdActivity: the screen width in pixels divided by density gives
     * the banner width in dp.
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

    private void bindPostViews() {
        TextView titleView = findViewById(R.id.modTitle);
        TextView descriptionView = findViewById(R.id.description);
        TextView likesView = findViewById(R.id.modLikes);
        TextView downloadsView = findViewById(R.id.modDownloads);
        ImageView modImage = findViewById(R.id.modImage);
        ImageView modImageBg = findViewById(R.id.modImageBg);
        Button button = findViewById(R.id.button);
        Button buttonPrem = findViewById(R.id.buttonPrem);

        // Renders the HTML content in compact mode, and String.valueOf turns the result into plain
        // text without spans.
        String description = String.valueOf(HtmlCompat.fromHtml(post.getContent().getRendered(), HtmlCompat.FROM_HTML_MODE_COMPACT));

        titleView.setText(post.getTitle().getRendered());
        descriptionView.setText(description);

        // Load image from link
        String imgLink = post.getJetpackFeaturedMediaUrl();
        // An empty link leaves both image views as laid out; otherwise the same image fills both
        // the foreground and the background view.
        if (!imgLink.isEmpty()) {
            Picasso.get()
                    .load(imgLink)
                    .into(modImage);

            Picasso.get()
                    .load(imgLink)
                    .into(modImageBg);
        }

        String rating = post.getRating();

        // Check if post is premium
        if (post.getPremLock() && !MyApp.isPremium) {
            // For non-premium users, a locked post shows the premium button in place of the
            // download button.
            button.setVisibility(View.GONE);
            buttonPrem.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.VISIBLE);
            buttonPrem.setVisibility(View.GONE);
        }

        likesView.setText(rating);
        downloadsView.setText(post.getTotalDownloads());

        // Checked after the lock choice so that a post with no download files hides both buttons
        // whatever its lock state.
        if (post.getMetaBox().getDownloadFiles().isEmpty()) {
            button.setVisibility(View.GONE);
            buttonPrem.setVisibility(View.GONE);
        }

        // Listeners
        buttonPrem.setOnClickListener(this::openPremium);
        button.setOnClickListener(this::openInstructions);
    }

    private void openPremium(View v) {
        ActivityNavigator.getInstance().navigateTo(this, PremiumActivity.class);
    }

    /**
     * Navigates first, then makes an unforced interstitial call that MyApp's toggle lets through
     * only every second time.
     */
    private void openInstructions(View v) {
        ActivityNavigator.getInstance().navigateTo(this, InstructionActivity.class);
        MyApp.showInterstitial(this, false);
    }

    private void goBack(View v) {
        onBackPressed();
    }

    private void openAbout(View v) {
        ActivityNavigator.getInstance().navigateTo(this, AboutActivity.class);
        MyApp.showInterstitial(this, false);
    }

    /**
     * The counter goes from 0 to 1 to 2 on the first two taps. The third tap, with the count at 2,
     * saves the dismissal, so the dialog stays off in later starts too.
     */
    private void onRateLaterClicked(AlertDialog dialog, View v) {
        dialog.cancel();

        if (MyApp.rateDismissCount < 2) {
            MyApp.rateDismissCount += 1;
        } else {
            MyApp.saveRateDismissed(this);
        }
    }

    /**
     * A rating of 0 only closes the dialog, so it can come back. A rating above 0 and below 4,
     * such as 3.5, saves the dismissal without a review. A rating of 4 or more saves it and asks
     * for an in-app review.
     */
    private void onRateSubmitted(AlertDialog dialog, RatingBar ratingBar, View v) {
        dialog.dismiss();

        if (ratingBar.getRating() == 0) {
            return;
        }

        if (ratingBar.getRating() > 0 && ratingBar.getRating() < 4) {
            MyApp.saveRateDismissed(this);
            return;
        }

        MyApp.saveRateDismissed(this);

        requestInAppReview();
    }

    /**
     * The outcome of the review flow is not used.
     */
    private static void onReviewFlowFinished(Task<Void> task) {
    }

    private void onReviewInfoReady(ReviewManager reviewManager, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> flow = reviewManager.launchReviewFlow(this, reviewInfo);
            flow.addOnCompleteListener(PostActivity::onReviewFlowFinished);
        } else {
            // Review flow unavailable, open the store page instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        }
    }

    private void loadBannerAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        app.ads.AdSize adSize = getBannerAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * Returns at once when a dismissal is saved. Otherwise the toggle makes the dialog appear on
     * alternate PostActivity creations, one in every two.
     */
    private void showRateDialog() {
        if (!MyApp.shouldShowRate) return;
        MyApp.rateDialogShown = !MyApp.rateDialogShown;
        if (!MyApp.rateDialogShown) return;

        View rateDialogView = getLayoutInflater().inflate(R.layout.dialog_mark_us, null);

        Button rateBtn = rateDialogView.findViewById(R.id.rateBtn);
        Button notNowBtn = rateDialogView.findViewById(R.id.notNowBtn);
        RatingBar ratingBar = rateDialogView.findViewById(R.id.dialogRatingBar);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(rateDialogView);
        AlertDialog dialog = builder.create();

        notNowBtn.setOnClickListener(v -> onRateLaterClicked(dialog, v));
        rateBtn.setOnClickListener(v -> onRateSubmitted(dialog, ratingBar, v));

        dialog.show();
    }

    private void requestInAppReview() {
        ReviewManager reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> onReviewInfoReady(reviewManager, task));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_post);

        ImageView btnBack = findViewById(R.id.btnBack);
        ImageView btnAboutUs = findViewById(R.id.btnAboutUs);

        btnBack.setOnClickListener(this::goBack);
        btnAboutUs.setOnClickListener(this::openAbout);

        // With no current post, the post views keep their layout defaults and no button listeners
        // are set.
        post = CurrentPostHolder.getCurrentPost();
        if (post != null) {
            bindPostViews();
        }

        // Ad
        FrameLayout adContainerView = findViewById(R.id.container_adView);
        if (!MyApp.isPremium) {
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_id));
            adContainerView.addView(adView);
            loadBannerAd();
        } else {
            adContainerView.setVisibility(View.GONE);
        }

        // Called on every onCreate, including when the activity is recreated, and each call
        // advances the alternating toggle.
        showRateDialog();
    }
}
