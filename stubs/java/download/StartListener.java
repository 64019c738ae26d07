// Stand-in for a download library listener (it can't be had here).
package download;

public interface StartListener {
    void onStart();
}
