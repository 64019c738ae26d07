// Stand-in for the download library's progress (it can't be had here).
package download;

public class DownloadProgress {
    public final long currentBytes;
    public final long totalBytes;

    DownloadProgress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
