/*
 * Tests the post list. The posts from loadedPosts are six by default. The main activity's recycler
 * and featured card are checked along with the screens their clicks start. A two-post list is
 * served by a local JDK HttpServer, and a GsonRequest gets a body that is not JSON. Network and
 * store answers arrive through the main looper, so each test pumps it with Host.runUntil before
 * asserting.
 */
package com.melnotor.guns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.melnotor.guns.mod.weapons.edition.R;
import com.melnotor.guns.model.post.Post;
import com.melnotor.guns.model.post.PostList;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import app.store.BillingUtils;
import app.store.CurrentPostHolder;
import app.store.GsonRequest;
import app.store.PostRepository;
import data.AppsRepository;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class MainListTest extends AppTest {

    @Test
    public void appStartLoadsPostsAppsStoreAndAds() {
        assertEquals(6, loadedPosts().size());
        // Apps and SKU details arrive as posted callbacks, so the looper runs until both statics
        // are set; runUntil fails after 30 seconds otherwise.
        Host.runUntil(() -> AppsRepository.getApps() != null && BillingUtils.skuDetails != null);
        assertTrue(ShadowLog.getLogsForTag("MyApp").stream().anyMatch(log -> log.msg.startsWith("Adapter name: ")));
        assertTrue("the rate flag reads true when nothing is stored", MyApp.rateDialogShown);
    }

    @Test
    public void mainListsThePostsWithStatsAndOpensThem() {
        PostList posts = loadedPosts();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recycler = main.findViewById(R.id.recycler);
        // Rows are read with getChildAt below, so the looper runs until the recycler has laid out
        // at least one child.
        Host.runUntil(() -> recycler.getChildCount() > 0);

        assertEquals(posts.size(), recycler.getAdapter().getItemCount());
        for (int i = 0; i < posts.size(); i++) {
            Post post = posts.get(i);
            // Odd indexes are locked: with six posts that is indexes 1, 3 and 5.
            assertEquals("every second post is locked", i % 2 == 1, post.getPremLock());
            // A rating may use a comma as its decimal mark, e.g. "4,5" becomes "4.5" and parses to
            // 4.5.
            double rating = Double.parseDouble(post.getRating().replace(',', '.'));
            assertTrue(rating >= 3.0 && rating <= 5.0);
            // Two or three digits and then k, e.g. "85k" or "120k"; "5k" or "1.2k" fail.
            assertTrue(post.getTotalDownloads().matches("\\d{2,3}k"));
        }
        TextView firstTitle = recycler.getChildAt(0).findViewById(R.id.title);
        assertEquals(posts.get(0).getTitle().getRendered(), firstTitle.getText().toString());

        TextView featured = main.findViewById(R.id.premModTitle);
        // The featured card shows the fourth post, index 3, which is locked under the rule above.
        assertEquals(posts.get(3).getTitle().getRendered(), featured.getText().toString());
        main.findViewById(R.id.premCardView).performClick();
        assertEquals(PostActivity.class.getName(), component(nextStarted()));
        // The clicked post is handed over through the static CurrentPostHolder, so its title is
        // compared with the card's.
        assertEquals(featured.getText().toString(), CurrentPostHolder.getCurrentPost().getTitle().getRendered());

        recycler.getChildAt(0).performClick();
        assertEquals(PostActivity.class.getName(), component(nextStarted()));
        assertEquals(firstTitle.getText().toString(), CurrentPostHolder.getCurrentPost().getTitle().getRendered());

        main.findViewById(R.id.btnAboutUs).performClick();
        assertEquals(AboutActivity.class.getName(), component(nextStarted()));
        main.findViewById(R.id.btnMoreApps).performClick();
        assertEquals(AppsActivity.class.getName(), component(nextStarted()));
    }

    @Test
    public void aListOfFewerThanFourPostsShowsWithoutTheFeaturedCard() throws IOException {
        // The default posts load first, so the wait below sees six posts until the two-post answer
        // replaces them.
        loadedPosts();
        byte[] twoPosts = ("[{\"title\":{\"rendered\":\"One\"},\"jetpack_featured_media_url\":\"\"},"
                + "{\"title\":{\"rendered\":\"Two\"},\"jetpack_featured_media_url\":\"\"}]").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, read back through getAddress; a backlog of 0
        // takes the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // A length above zero is sent as the exact Content-Length of the body, so the response
            // is not chunked.
            exchange.sendResponseHeaders(200, twoPosts.length);
            exchange.getResponseBody().write(twoPosts);
            exchange.close();
        });
        server.start();
        new PostRepository().loadPosts(app, "http://127.0.0.1:" + server.getAddress().getPort() + "/posts");
        Host.runUntil(() -> PostRepository.getPosts().getValue().size() == 2);
        // The server is stopped only once the list has arrived, since the request is answered off
        // this thread.
        server.stop(0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());
        // With two posts there is no fourth post for the featured card, so it is hidden, as is the
        // progress bar.
        assertEquals(View.GONE, main.findViewById(R.id.premCardView).getVisibility());
    }

    @Test
    public void anAnswerThatIsNotJsonIsAParseError() {
        // A one-slot array lets both callbacks store a result that the wait condition reads, since
        // captured locals must be effectively final.
        VolleyError[] error = new VolleyError[1];
        // A success would store a plain VolleyError marked "parsed", which fails the instanceof
        // check below, so only a ParseError passes.
        Volley.newRequestQueue(app).add(new GsonRequest<>("http://127.0.0.1:38080/files/ak47.mcaddon",
                PostList.class, null, posts -> error[0] = new VolleyError("parsed"), e -> error[0] = e));
        Host.runUntil(() -> error[0] != null);
        assertTrue(error[0] instanceof ParseError);
    }
}
