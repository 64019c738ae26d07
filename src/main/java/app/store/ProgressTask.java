package app.store;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Counts from 0 to 100 in steps of 100 ms and reports progress to the {@link TasksListener}.
 */
public class ProgressTask extends AsyncTask<Void, Integer, Void> {

    private TasksListener listener;

    private int progress = 0;

    public ProgressTask(Context context) {
        try {
            this.listener = (TasksListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnTasksListener");
        }
    }

    @Override
    protected Void doInBackground(Void... unused) {
        while (progress <= 100) {
            publishProgress(progress++);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        listener.onTaskFinished(); // Tell whoever was listening we have finished
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]); // Pass one value instead of an array, because there is only one
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.listener.onTaskStarted();
    }
}
