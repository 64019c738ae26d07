/*
 * Turns the recommended-app list into RecyclerView rows, each a TextView showing the app's name,
 * and hands a tapped row's app to the listener given at construction. The adapter keeps the
 * caller's list reference and reads it on every bind and count, so changes to that list show after
 * a notify call.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melnotor.guns.mod.weapons.edition.R;
import com.melnotor.guns.model.RecommendedApp;

import java.util.ArrayList;

import app.store.OnRecommendedAppListener;

/** Rows of the "more apps" list: the app's name; a tap selects the app. */
public class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {

    private final ArrayList<RecommendedApp> apps;
    private final OnRecommendedAppListener listener;

    public AppsAdapter(ArrayList<RecommendedApp> apps, OnRecommendedAppListener listener) {
        this.apps = apps;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires item_app's root view to be a TextView; any other root throws
        // ClassCastException here.
        return new ViewHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecommendedApp app = apps.get(position);
        holder.name.setText(app.getName());
        // The click listener is set again on each bind, so a recycled row reports the app now at
        // its position, not the one it showed before.
        holder.itemView.setOnClickListener(v -> listener.onRecommendedAppSelected(app));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(TextView view) {
            super(view);
            name = view;
        }
    }
}
