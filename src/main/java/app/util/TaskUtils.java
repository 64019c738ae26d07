/*
 * Keeps, per key, the set of JSON strings recorded so far, so a task can ask whether the same data
 * was already recorded under its key. Both methods synchronize on the class, so threads share one
 * consistent map.
 */
package app.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** The event data recorded so far, by key. */
public final class TaskUtils {

    private static final Map<String, Set<String>> RECORDED = new HashMap<>();

    public static synchronized boolean isDuplicate(JSONObject data, String key) {
        Set<String> recorded = RECORDED.get(key);
        return recorded != null && recorded.contains(data.toString());
    }

    public static synchronized void record(JSONObject data, String key) {
        RECORDED.computeIfAbsent(key, k -> new HashSet<>()).add(data.toString());
    }
}
