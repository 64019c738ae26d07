/*
 * Home screen that lists posts from PostRepository, features the fourth post in a separate card
 * and links to the about and more-apps screens. onCreate preloads an interstitial, binds the views
 * and listeners, adds a banner for non-premium users and then observes the posts LiveData. Each
 * result refills the list in place and refreshes the featured card. Picking a post stores it in
 * CurrentPostHolder and opens PostActivity. Each button or post press also calls
 * MyApp.showInterstitial.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.melnotor.guns.mod.weapons.edition.R;
import com.melnotor.guns.model.post.Post;
import com.melnotor.guns.model.post.PostList;

import app.ads.AdSize;

import adapter.PostAdapter;
import data.AppsRepository;

import app.store.ActivityNavigator;
import app.store.CurrentPostHolder;
import app.store.OnPostSelectedListener;
import app.store.PostRepository;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, OnPostSelectedListener {

    private AdView adView;

    ImageView aboutButton;
    Button moreAppsButton;
    private FrameLayout adContainer;

    /**
     * Uses the same full-width sizing: screen pixels divided by density, so 720 px at density 2
     * gives 360 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.createBanner(this, adWidth);
    }

    private void setClickListeners() {
        aboutButton.setOnClickListener(this);
        moreAppsButton.setOnClickListener(this);
    }

    /**
     * setContentView runs here, so this must come before any findViewById in onCreate.
     */
    private void initViews() {

        setContentView(R.layout.activity_main);

        aboutButton = findViewById(R.id.btnAboutUs);
        moreAppsButton = findViewById(R.id.btnMoreApps);

        // The more-apps button is hidden when the repository returns null or an empty list.
        if(AppsRepository.getApps() == null) moreAppsButton.setVisibility(View.GONE);
        if(AppsRepository.getApps() != null && AppsRepository.getApps().size() == 0) moreAppsButton.setVisibility(View.GONE);
    }

    /**
     * Runs on each LiveData emission. The list is refilled rather than replaced, so the adapter
     * bound in loadPosts stays valid.
     */
    private void onPostsLoaded(PostList posts, PostAdapter adapter, ProgressBar progressBar, PostList response) {
        posts.clear();
        posts.addAll(response);

        // With an empty response the adapter is not notified, but the spinner still hides and the
        // featured card is hidden.
        if (!posts.isEmpty()) {
            adapter.notifyDataSetChanged();
        }

        progressBar.setVisibility(View.GONE);

        showPremiumPost(response);
    }

    private void onPremiumClick(PostList posts, View v) {
        // The featured card always uses index 3; showPremiumPost shows it only for four posts or more.
        onPostSelected(posts.get(3));
    }

    private void loadBannerAd(){
        AdRequest adRequest =
                new AdRequest.Builder().build();
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    /**
     * The adapter and the observer lambda share one list. Observing with this activity as owner
     * ties delivery to its lifecycle.
     */
    private void loadPosts(){
        ProgressBar progressBar = findViewById(R.id.progress);
        RecyclerView recyclerView = findViewById(R.id.recycler);
        PostList posts = new PostList();
        PostAdapter adapter = new PostAdapter(this, posts);
        recyclerView.setAdapter(adapter);

        PostRepository.getPosts().observe(this, (response) -> onPostsLoaded(posts, adapter, progressBar, response));
    }

    private void showPremiumPost(PostList posts){
        ImageView imageView = findViewById(R.id.premModImage);
        TextView titleView = findViewById(R.id.premModTitle);
        CardView cardView = findViewById(R.id.premCardView);

        TextView cardButton = findViewById(R.id.premCardBtn);

        // With fewer than four posts the card is hidden; for example, 3 posts leave index 3 out of
        // range.
        if (posts.size() < 4) {
            cardView.setVisibility(View.GONE);
            return;
        }

        titleView.setText(posts.get(3).getTitle().getRendered());
        String imageUrl = posts.get(3).getJetpackFeaturedMediaUrl();
        if(!imageUrl.isEmpty()) Picasso.get().load(imageUrl).into(imageView);

        // Premium users see a download label, and everyone else keeps the layout's text.
        if(MyApp.isPremium) cardButton.setText(R.string.download);

        cardView.setOnClickListener(v -> onPremiumClick(posts, v));
    }

    @Override
    public void onPostSelected(Post post) {
        // The post is handed over through the static holder that InstallActivity also reads.
        CurrentPostHolder.setCurrentPost(post);
        ActivityNavigator.getInstance().navigateTo(this, PostActivity.class);
        MyApp.showInterstitial(this, false);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnAboutUs:
                ActivityNavigator.getInstance().navigateTo(this, AboutActivity.class);
                break;

            case R.id.btnMoreApps:
                ActivityNavigator.getInstance().navigateTo(this, AppsActivity.class);
                break;
        }

        // The interstitial is offered after navigation starts, for either button.
        MyApp.showInterstitial(this, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preloads the interstitial that later presses show through MyApp.showInterstitial.
        MyApp.loadInterstitial(this);

        initViews();
        setClickListeners();
        adContainer = findViewById(R.id.container_adView);

        if(!MyApp.isPremium){
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_id));
            adContainer.addView(adView);
            loadBannerAd();
        } else {
            adContainer.setVisibility(View.GONE);
        }

        loadPosts();
    }
}
