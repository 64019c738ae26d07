/*
 * Robolectric tests of two screens. The instruction activity is stepped through with its button,
 * and each step is checked against the title and description string arrays and for an image. The
 * test then goes back one step and forward again until the install screen starts. The about
 * activity is checked for its two strings and for its button finishing it.
 */
package com.melnotor.guns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import com.melnotor.guns.mod.weapons.edition.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class InstructionAboutTest extends AppTest {

    /**
     * The cast throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(BaseAdActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void instructionsWalkTheirStepsBackAndForthThenOpenInstall() {
        InstructionActivity steps = Robolectric.buildActivity(InstructionActivity.class).setup().get();
        String[] titles = steps.getResources().getStringArray(R.array.title);
        String[] descriptions = steps.getResources().getStringArray(R.array.description);
        for (int i = 0; i < titles.length; i++) {
            // Setup already shows the first step, so only later steps need a click to advance.
            if (i > 0) {
                steps.findViewById(R.id.button).performClick();
            }
            assertEquals(titles[i], text(steps, R.id.title));
            assertEquals(descriptions[i], text(steps, R.id.description));
            assertNotNull("img" + (i + 1), ((ImageView) steps.findViewById(R.id.imageView)).getDrawable());
        }
        // Back from the last step shows the second last one, so this part needs at least two
        // titles.
        steps.onBackPressed();
        assertEquals(titles[titles.length - 2], text(steps, R.id.title));
        // One click returns to the last step and the next goes past it, which starts the install
        // screen.
        steps.findViewById(R.id.button).performClick();
        steps.findViewById(R.id.button).performClick();
        assertEquals(InstallActivity.class.getName(), component(nextStarted()));

        InstructionActivity again = Robolectric.buildActivity(InstructionActivity.class).setup().get();
        // A fresh activity sits on its first step, so back here leaves instead of stepping.
        again.onBackPressed();
        assertTrue("back before the first step leaves", again.isFinishing());
    }

    @Test
    public void aboutShowsItsTextAndItsButtonLeaves() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.about_us), text(about, R.id.title));
        assertEquals(about.getString(R.string.aboutDesc), text(about, R.id.description));
        about.findViewById(R.id.button).performClick();
        assertTrue(about.isFinishing());
    }
}
