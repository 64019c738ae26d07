/*
 * Shows the post list as RecyclerView rows of title and featured image, and passes a tapped row's
 * post to the listener. Each bind reads the row's post from the list given at construction and
 * puts its rendered title into the title view. It then either loads the image URL with Picasso or
 * shows the bundled preview drawable.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotor.guns.mod.weapons.edition.R;
import com.melnotor.guns.model.post.Post;
import com.melnotor.guns.model.post.PostList;
import com.squareup.picasso.Picasso;

import app.store.OnPostSelectedListener;

/** Rows of the post list: the post's image and title; a tap selects the post. */
public class PostAdapter extends RecyclerView.Adapter<PostAdapter.ViewHolder> {

    private final OnPostSelectedListener listener;
    private final PostList posts;

    public PostAdapter(OnPostSelectedListener listener, PostList posts) {
        this.listener = listener;
        this.posts = posts;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_post, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Post post = posts.get(position);
        // The rendered title is passed as a plain string, so any markup in it is shown as
        // characters, not parsed.
        holder.title.setText(post.getTitle().getRendered());
        String imageUrl = post.getJetpackFeaturedMediaUrl();
        // An empty URL gets the bundled preview drawable, because Picasso's load rejects an empty
        // path with an IllegalArgumentException.
        if (imageUrl.isEmpty()) {
            holder.image.setImageResource(R.drawable.preview);
        } else {
            Picasso.get().load(imageUrl).into(holder.image);
        }
        // Setting the listener on every bind keeps a recycled row tied to the post now at its
        // position.
        holder.itemView.setOnClickListener(v -> listener.onPostSelected(post));
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView image;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.image);
        }
    }
}
