/*
 * Host does the setup: it starts the posts server once per class and creates the manifest's
 * providers before the splash is built. A one-slot array carries the intent that the splash starts
 * out of the runUntil condition. A recursive walk of each screen's view tree then builds the
 * printed lines.
 */
package com.melnotor.guns;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): runs the app in Robolectric as a device would. MyApp is created from the
 * manifest, the launcher activity starts, and the main looper runs until the app opens its next
 * screen; then that screen starts and its texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @BeforeClass
    public static void startPostsServer() {
        Host.startPostsServer();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.createProviders();
        Activity splash = Robolectric.buildActivity(LoadActivity.class).setup().get();
        print(splash);

        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the condition stores it in the
        // array for the lines below.
        Host.runUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        // asSubclass throws ClassCastException if the started component is not an Activity.
        Class<? extends Activity> screen = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        // Building with the captured intent gives the new screen its extras, as a real start
        // would.
        Activity shown = Robolectric.buildActivity(screen, next[0]).setup().get();
        // A condition that is already true runs the looper for a single 20 ms step, so work the
        // new screen posted runs before printing.
        Host.runUntil(() -> true);
        print(shown);
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Showing " + activity.getClass().getSimpleName() + ":" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not visible is skipped with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An empty text view adds nothing, and a text view's own children are not walked.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof android.widget.ProgressBar) {
            // The raw progress value is printed, e.g. 40 gives "[progress 40%]", which is a
            // percentage only when the bar's max is 100.
            texts.append("\n  [progress ").append(((android.widget.ProgressBar) view).getProgress()).append("%]");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
