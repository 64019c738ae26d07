package app.tasks;

import org.json.JSONObject;

import java.util.concurrent.Executor;

import app.util.TaskUtils;

/** A task that SerialExecutor runs on its executor and that tells its listener when it has finished. */
public interface Task {

    void execute(Executor executor);

    void setOnFinishedListener(OnFinishedListener listener);

    interface OnFinishedListener {
        void onTaskFinished(Task task);
    }

    /** Where a task records its data: what record stores under key() is what TaskUtils.isDuplicate finds. */
    class Params {
        private final String key;

        public Params(String key) {
            this.key = key;
        }

        public String key() {
            return key;
        }

        public void record(JSONObject data) {
            TaskUtils.record(data, key);
        }
    }
}
