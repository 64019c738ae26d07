/*
 * Keeps one Post in a static field so any code in the process can set and read it. It is null
 * until set.
 */
package app.store;

import com.melnotor.guns.model.post.Post;

public class CurrentPostHolder {

    private static Post currentPost;

    public static Post getCurrentPost() {
        return currentPost;
    }

    public static void setCurrentPost(Post post) {
        currentPost = post;
    }
}
