/*
 * Fetches a JSON array of recommended apps from a URL on a background thread and parses it with
 * Gson into a list. Back on the main thread it stores the result in AppsRepository. A network or
 * parse failure is logged and stores null, replacing any list loaded before.
 */
package tasks;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.melnotor.guns.model.RecommendedApp;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import data.AppsRepository;

/** Loads the recommended apps JSON at its URL into AppsRepository; a failed load leaves it empty. */
public class RecommendedAppTask extends AsyncTask<Void, Void, ArrayList<RecommendedApp>> {

    private final String url;

    public RecommendedAppTask(String url) {
        this.url = url;
    }

    @Override
    protected ArrayList<RecommendedApp> doInBackground(Void... unused) {
        try (Reader reader = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            // The anonymous TypeToken subclass carries the generic ArrayList<RecommendedApp> type
            // to Gson, which a plain class literal cannot express.
            return new Gson().fromJson(reader, new TypeToken<ArrayList<RecommendedApp>>() {}.getType());
        } catch (IOException | JsonParseException e) {
            Log.e("RecommendedAppTask", "apps not loaded", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<RecommendedApp> apps) {
        AppsRepository.setApps(apps);
    }
}
