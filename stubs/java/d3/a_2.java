// Stand-in for the ad SDK's adapter status (ad services are not rebuilt here).
package d3;

public class a_2 {
    private final String description;
    private final int latency;

    public a_2(String description, int latency) {
        this.description = description;
        this.latency = latency;
    }

    public String getDescription() {
        return description;
    }

    /** Initialization latency in milliseconds. */
    public int a() {
        return latency;
    }
}
