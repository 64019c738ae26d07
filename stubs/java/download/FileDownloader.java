// Stand-in for the download library (it can't be had here): a small working HTTP downloader.
package download;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FileDownloader {
    static final Set<DownloadRequest> RUNNING = ConcurrentHashMap.newKeySet();

    /** A download of url into dirPath/fileName. */
    public static DownloadRequest download(String url, String dirPath, String fileName) {
        return new DownloadRequest(url, dirPath, fileName);
    }

    /** Stops every running download. */
    public static void cancelAll() {
        for (DownloadRequest request : RUNNING) {
            request.cancelled = true;
        }
    }
}
