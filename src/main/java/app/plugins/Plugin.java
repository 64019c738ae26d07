package app.plugins;

/** An event-tracking plugin, named by the tags of the tasks meant for it. */
public interface Plugin {

    String getName();

    Tracker getTracker();

    interface Tracker {
        void recordEvent(String data, long timestamp);

        void recordEventImmediate(String data, long timestamp);
    }
}
