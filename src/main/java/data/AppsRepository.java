package data;

import com.melnotor.guns.model.RecommendedApp;

import java.util.ArrayList;

/** The recommended apps that RecommendedAppTask loaded; null until a load succeeds. */
public class AppsRepository {

    private static ArrayList<RecommendedApp> apps;

    public static ArrayList<RecommendedApp> getApps() {
        return apps;
    }

    public static void setApps(ArrayList<RecommendedApp> recommendedApps) {
        apps = recommendedApps;
    }
}
