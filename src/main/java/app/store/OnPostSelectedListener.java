/*
 * Callback that receives a Post once it has been selected.
 */
package app.store;

import com.melnotor.guns.model.post.Post;

public interface OnPostSelectedListener {
    void onPostSelected(Post post);
}
