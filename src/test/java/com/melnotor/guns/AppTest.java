package com.melnotor.guns;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.melnotor.guns.model.post.PostList;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.store.PostRepository;

/** Each test runs in a freshly started app, with the posts server up and the manifest's providers created. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final Application app = RuntimeEnvironment.getApplication();

    /** The posts from an earlier test in this JVM (the repository keeps them), or null. */
    private final PostList earlierPosts = PostRepository.getPosts().getValue();

    @BeforeClass
    public static void startPostsServer() {
        Host.startPostsServer();
    }

    @Before
    public void createProviders() {
        Host.createProviders();
    }

    /**
     * Robolectric keeps the process lifecycle from one test to the next: leave the foreground, as the
     * end of this test's process would, so that the next app's observer does not start in it.
     */
    @After
    public void leaveForeground() {
        ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
    }

    /** The posts that the app loaded from the posts server at its start. */
    protected PostList loadedPosts() {
        Host.runUntil(() -> PostRepository.getPosts().getValue() != null
                && PostRepository.getPosts().getValue() != earlierPosts);
        return PostRepository.getPosts().getValue();
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the app until it starts an activity, and gives that activity's intent. */
    protected Intent awaitNextStarted() {
        Intent[] next = new Intent[1];
        Host.runUntil(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    protected String component(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
