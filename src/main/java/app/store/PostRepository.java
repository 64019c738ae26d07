/*
 * Loads a post list from a URL through Volley and GsonRequest and publishes it through one static
 * LiveData shared by all instances. Before publishing, a non-empty list is changed: every second
 * post is premium-locked and each post gets a random rating and download count. An empty list is
 * published unchanged. A null result or a network error publishes nothing.
 */
package app.store;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melnotor.guns.model.post.PostList;

import java.util.Random;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

public class PostRepository {

    private static MutableLiveData<PostList> postsLive = new MutableLiveData<>();

    public static LiveData<PostList> getPosts() {
        return postsLive;
    }

    /**
     * postValue is used so publishing works from whichever thread delivers the result.
     */
    private void handleResult(PostList posts) {
        if (posts == null) {
            return;
        }
        if (!posts.isEmpty()) {
            applyRandomStats(posts);
        } else {
            postsLive.postValue(posts);
        }
    }

    private void applyRandomStats(PostList posts) {
        Random rand = new Random();
        // Downloads come out as nextInt(411), which is 0 to 410, plus 87, giving 87 to 497. For
        // example, a draw of 36 shows as "123k".
        int range = 411;
        int random = 87;
        Double rating;
        int totalDownloads;

        for (int i = 0; i < posts.size(); i++) {
            // Indices 1, 3, 5 and so on are locked, so the first post stays unlocked.
            if ((i + 1) % 2 == 0) { // mark every second post as premium
                posts.get(i).setPremLock(true);
            }
            totalDownloads = rand.nextInt(range) + random;
            // The rating is uniform in [3.0, 5.0). A draw of 0.5 gives 4.0, formatted with one
            // decimal in the default locale.
            rating = 3.0 + (rand.nextDouble() * (5.0 - 3.0));
            posts.get(i).setRating(String.format("%.1f", rating));
            posts.get(i).setTotalDownloads(totalDownloads + "k");
        }

        postsLive.postValue(posts);
    }

    private static void handleError(VolleyError error) {
    }

    public void loadPosts(Context context, String url) {
        GsonRequest<PostList> gsonRequest = new GsonRequest<>(
                url,
                PostList.class,
                null,
                (posts) -> handleResult(posts),
                (error) -> handleError(error));

        // A new request queue is created on every call.
        Volley.newRequestQueue(context).add(gsonRequest);
    }
}
