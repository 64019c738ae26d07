package com.melnotor.guns;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.PostsServer;

/**
 * The platform's part of running the app in Robolectric, its host here: the posts server from
 * stubs/, the providers that the manifest declares, and the main looper.
 */
public final class Host {

    /** Starts the posts server, unless it already runs. */
    public static void startPostsServer() {
        try {
            PostsServer.start(Paths.get("stubs/posts"));
        } catch (BindException alreadyRunning) {
            // an earlier start in this machine serves the same files
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static boolean processLifecycleCreated;

    /**
     * Creates the manifest's providers, as the platform does before the app's activities start. The
     * process lifecycle is created once a JVM: Robolectric keeps that process-wide singleton, with
     * the observers of earlier app launches, from one test to the next (each test class has a JVM).
     */
    public static void createProviders() {
        String packageName = "com.melnotor.guns.mod.weapons.edition";
        Robolectric.setupContentProvider(PicassoProvider.class, packageName + ".com.squareup.picasso");
        // This device has no Play Store, so its review service can't be bound (Robolectric would
        // report every bind as made and never connect it).
        shadowOf(RuntimeEnvironment.getApplication())
                .declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        if (!processLifecycleCreated) {
            processLifecycleCreated = true;
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, packageName + ".lifecycle-process");
        }
    }

    /** Runs the main looper, its clock in step with real time, until done holds; fails after 30 s. */
    public static void runUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting on the main looper");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
