/*
 * Lazily created single instance that starts an activity of a given class from a caller activity.
 */
package app.store;

import android.app.Activity;
import android.content.Intent;

public class ActivityNavigator {

    private static ActivityNavigator instance;

    public static ActivityNavigator getInstance() {
        if (instance == null) {
            instance = new ActivityNavigator();
        }
        return instance;
    }

    /**
     * Builds an explicit intent from the caller and the target class, with no extras or flags.
     */
    public void navigateTo(Activity context, Class<?> moreInfoCls) {
        context.startActivity(new Intent(context, moreInfoCls));
    }
}
