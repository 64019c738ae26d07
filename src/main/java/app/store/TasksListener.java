/*
 * Receives start, per-step progress and finish notifications from a running task.
 */
package app.store;

public interface TasksListener {

    void onTaskStarted();

    void onTaskFinished();

    void onProgress(int progress);
}
