// Stand-in for the download library's request (it can't be had here): fetches the URL on a
// background thread into the file and reports start, progress, stop and completion or failure on
// the main thread.
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the URL on a background thread and posts each event to the main thread. This stub never
 * pauses a download, so the pause listener it stores is never called, unlike the library it
 * imitates, which lets a download be paused.
 */
public class DownloadRequest {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final File file;
    private StartListener startListener;
    private PauseListener pauseListener;
    private StopListener stopListener;
    private ProgressListener progressListener;
    volatile boolean cancelled;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
    }

    public DownloadRequest build() {
        return this;
    }

    public DownloadRequest setOnStartListener(StartListener listener) {
        startListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(PauseListener listener) {
        pauseListener = listener;
        return this;
    }

    public DownloadRequest setOnStopListener(StopListener listener) {
        stopListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(ProgressListener listener) {
        progressListener = listener;
        return this;
    }

    /** Starts the download; listener hears how it ended. */
    public void start(CompleteListener listener) {
        FileDownloader.RUNNING.add(this);
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
                }
                long total = connection.getContentLengthLong();
                main.post(startListener::onStart);
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        if (cancelled) {
                            main.post(stopListener::onStop);
                            return;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        DownloadProgress progress = new DownloadProgress(done, total);
                        main.post(() -> progressListener.onProgressChanged(progress));
                    }
                }
                main.post(listener::onDownloadComplete);
            } catch (IOException e) {
                main.post(() -> listener.onError(new DownloadError(e)));
            } finally {
                FileDownloader.RUNNING.remove(this);
            }
        }).start();
    }
}
