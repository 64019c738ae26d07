// Stand-in for the download library's error (it can't be had here).
package download;

public class DownloadError {
    private final Exception cause;

    DownloadError(Exception cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return "DownloadError: " + cause;
    }
}
