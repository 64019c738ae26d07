// Stand-in for a download library listener (it can't be had here).
package download;

public interface CompleteListener {
    /** The download is complete. */
    void b();

    /** The download failed. */
    void a(DownloadError error);
}
