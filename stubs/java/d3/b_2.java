// Stand-in for the ad SDK's initialization status (ad services are not rebuilt here).
package d3;

import java.util.Map;

public class b_2 {
    private final Map<String, a_2> statuses;

    public b_2(Map<String, a_2> statuses) {
        this.statuses = statuses;
    }

    /** Status of each adapter, by adapter class name. */
    public Map<String, a_2> a() {
        return statuses;
    }
}
