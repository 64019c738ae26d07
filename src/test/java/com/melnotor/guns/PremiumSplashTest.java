package com.melnotor.guns;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** A class of its own: the app-open ad shows over the first screen that a process starts. */
public class PremiumSplashTest extends AppTest {

    @After
    public void backToFree() {
        MyApp.isPremium = false;
    }

    @Test
    public void premiumUserGoesFromSplashToMain() {
        MyApp.isPremium = true;
        Robolectric.buildActivity(LoadActivity.class).setup();

        assertEquals(MainActivity.class.getName(), component(awaitNextStarted()));
    }
}
