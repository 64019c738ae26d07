/*
 * Callback that receives a RecommendedApp once it has been selected.
 */
package app.store;

import com.melnotor.guns.model.RecommendedApp;

public interface OnRecommendedAppListener {
    void onRecommendedAppSelected(RecommendedApp recommendedApp);
}
