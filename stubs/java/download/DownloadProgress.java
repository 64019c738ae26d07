// Stand-in for the download library's progress (it can't be had here).
package download;

public class DownloadProgress {
    /** Bytes done. */
    public final long a;
    /** Total bytes. */
    public final long b;

    DownloadProgress(long a, long b) {
        this.a = a;
        this.b = b;
    }
}
