package app.tasks;

import android.os.AsyncTask;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.concurrent.Executor;

/** An event task: its params, the names of the plugins it is for (tags), its data and its time. */
public abstract class BaseTask extends AsyncTask<Object, Void, Object> implements Task {

    protected final Task.Params params;
    protected final HashSet<String> tags;
    protected final JSONObject data;
    protected final long timestamp;
    private Task.OnFinishedListener onFinishedListener;

    public BaseTask(Task.Params params, HashSet<String> tags, JSONObject data, long timestamp) {
        this.params = params;
        this.tags = tags;
        this.data = data;
        this.timestamp = timestamp;
    }

    @Override
    public void execute(Executor executor) {
        executeOnExecutor(executor);
    }

    @Override
    public void setOnFinishedListener(Task.OnFinishedListener listener) {
        onFinishedListener = listener;
    }

    /** Tells the finished-listener that this task is done. */
    protected void onResult(String result) {
        if (onFinishedListener != null) {
            onFinishedListener.onTaskFinished(this);
        }
    }
}
