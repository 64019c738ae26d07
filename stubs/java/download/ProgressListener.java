// Stand-in for a download library listener (it can't be had here).
package download;

public interface ProgressListener {
    void onProgressChanged(DownloadProgress progress);
}
