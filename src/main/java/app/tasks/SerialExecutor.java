/*
 * Runs queued Task objects one after another. enqueue registers itself as each task's finish
 * listener and starts a task at once when none is active. Each finish callback clears the active
 * task and starts the next one. Tasks are handed to a pool with a single thread.
 */
package app.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Class for executing tasks sequentially.
 * */
public class SerialExecutor implements Task.OnFinishedListener {
    private final ArrayDeque<Task> tasks;
    private final ThreadPoolExecutor executor;
    private Task active = null;

    public SerialExecutor() {
        this.tasks = new ArrayDeque<>();

        // Core and maximum size are both 1, so the pool never grows past one thread. The unbounded
        // queue holds any extra work.
        int workCount = 1;
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        this.executor = new ThreadPoolExecutor(workCount, workCount, 1,
                TimeUnit.SECONDS, workQueue);
    }

    private void runNext() {
        active = tasks.poll();
        if (active != null) {
            active.execute(executor);
        }
    }

    @Override
    public void onTaskFinished(Task task) {
        // Cleared first so that an empty queue leaves active null. The next enqueue then starts
        // its task directly.
        active = null;
        runNext();
    }

    public void enqueue(Task task) {
        task.setOnFinishedListener(this);
        tasks.add(task);
        // do next task if we don't already have an active task being run
        if (active == null) {
            runNext();
        }
    }
}
