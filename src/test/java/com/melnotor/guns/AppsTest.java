/*
 * Checks the more-apps flow against the local server. Once the app's startup load fills
 * AppsRepository, the main screen shows the more-apps button. The apps screen then lists the
 * server's three apps, and a tap opens that app's store page. A later failed load clears the
 * repository and hides the button.
 */
package com.melnotor.guns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnotor.guns.mod.weapons.edition.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import data.AppsRepository;
import tasks.RecommendedAppTask;

public class AppsTest extends AppTest {

    private static int moreAppsVisibility() {
        // A new MainActivity is built on each call, so the visibility reflects the repository at
        // that moment.
        return Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.btnMoreApps).getVisibility();
    }

    @Test
    public void moreAppsListsTheServersAppsAndOpensTheirStorePages() {
        Host.runUntil(() -> AppsRepository.getApps() != null);
        assertEquals(View.VISIBLE, moreAppsVisibility());

        AppsActivity apps = Robolectric.buildActivity(AppsActivity.class).setup().get();
        RecyclerView list = apps.findViewById(R.id.list);
        Host.runUntil(() -> list.getChildCount() == 3);
        assertEquals(View.GONE, apps.findViewById(R.id.progress).getVisibility());
        assertEquals("Vehicles Add-ons", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Mobs Add-ons", ((TextView) list.getChildAt(2)).getText().toString());

        list.getChildAt(0).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=org.example.addons.vehicles", store.getDataString());
    }

    @Test
    public void aFailedLoadHidesMoreApps() {
        Host.runUntil(() -> AppsRepository.getApps() != null);
        // This URL yields no app list, so the fetch fails and the task stores null over the list
        // loaded at startup.
        RecommendedAppTask load = new RecommendedAppTask("http://127.0.0.1:38080/missing.json");
        load.execute();
        // AsyncTask reaches FINISHED only after onPostExecute, which is where the repository is
        // written.
        Host.runUntil(() -> load.getStatus() == AsyncTask.Status.FINISHED);

        assertNull(AppsRepository.getApps());
        assertEquals(View.GONE, moreAppsVisibility());
    }
}
