package app.tasks;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

import app.core.EventHub;
import app.plugins.Plugin;
import app.util.TaskUtils;

/**
 * Task that records its data once and passes it to the trackers of the tagged plugins, skipping
 * duplicates.
 */
public class ConditionalEventTask extends BaseTask {
    /**
     * @see BaseTask#BaseTask(Task.Params, HashSet, JSONObject, long)
     */
    public ConditionalEventTask(Task.Params params, HashSet<String> tags, JSONObject data, long timestamp) {
        super(params, tags, data, timestamp);
    }

    private void notifyListeners(String result) {
        EventHub eventHub = EventHub.getInstance();

        if (eventHub != null) {
            for (Plugin plugin : eventHub.getPlugins()) {
                if (tags.contains(plugin.getName())) {
                    plugin.getTracker().recordEventImmediate(result, timestamp);
                }
            }
        }

    }

    /**
     * Event actions to perform upon task completion.
     *
     * @param result encoded data returned by work callable
     */
    @Override
    protected void onResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            notifyListeners(result);
        }

        super.onResult(result);
    }

    // Returns null for duplicate data, otherwise records the data and returns it as a string.
    protected String runTask(Object... params) {
        if (TaskUtils.isDuplicate(this.data, this.params.key())) {
            return null;
        }

        this.params.record(this.data);

        return this.data.toString();
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return runTask(objects);
    }

    @Override
    protected void onPostExecute(Object o) {
        this.onResult((String) o);
    }
}
