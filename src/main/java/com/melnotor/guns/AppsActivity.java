/*
 * Lists the recommended apps from AppsRepository and opens the store listing of whichever app is
 * tapped. onCreate binds the adapter to a list that the activity owns, and setApps refills that
 * same list in place, so the adapter sees the new items without being replaced.
 */
package com.melnotor.guns;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotor.guns.mod.weapons.edition.R;
import com.melnotor.guns.model.RecommendedApp;

import java.util.ArrayList;

import adapter.AppsAdapter;
import data.AppsRepository;
import app.store.OnRecommendedAppListener;

public class AppsActivity extends AppCompatActivity implements OnRecommendedAppListener {
    private AppsAdapter adapter;
    private ArrayList<RecommendedApp> apps;
    private ProgressBar progressBar;

    /**
     * The spinner is hidden even for an empty result, and the adapter is notified only when there
     * are items to show.
     */
    public void setApps(ArrayList<RecommendedApp> recommendedApps) {

        progressBar.setVisibility(View.GONE);

        apps.clear();
        apps.addAll(recommendedApps);

        if (!apps.isEmpty()) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRecommendedAppSelected(RecommendedApp recommendedApp) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The app id is appended as the listing URL's id parameter. ACTION_VIEW leaves the choice
        // of handler to the system.
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + recommendedApp.getAppId()));
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps);

        RecyclerView recyclerView = findViewById(R.id.list);
        progressBar = findViewById(R.id.progress);

        apps = new ArrayList<>();
        adapter = new AppsAdapter(apps, this);
        recyclerView.setAdapter(adapter);

        setApps(AppsRepository.getApps());
    }
}
