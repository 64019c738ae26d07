package app.tasks;

import java.util.HashSet;

import org.json.JSONObject;

import app.core.EventHub;
import app.plugins.Plugin;

/**
 * Task that passes its data to the trackers of the tagged plugins.
 */
public class ExternalEventTask extends BaseTask {

    /**
     * @see BaseTask#BaseTask(Task.Params, HashSet, JSONObject, long)
     */
    public ExternalEventTask(Task.Params params, HashSet<String> tags, JSONObject data, long timestamp) {
        super(params, tags, data, timestamp);
    }

    private void notifyListeners(String result) {
        EventHub eventHub = EventHub.getInstance();
        if (eventHub != null) {
            for (Plugin plugin : eventHub.getPlugins()) {
                if (tags.contains(plugin.getName())) {
                    plugin.getTracker().recordEvent(result, timestamp);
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
        notifyListeners(result);
        super.onResult(result);
    }

    protected String runTask(Object... params) {
        return data.toString();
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
