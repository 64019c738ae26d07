// Stand-in for the ad SDK's ad request and its builder (ad services are not rebuilt here).
package app.ads;

public class d_2 {

    public static class a_2 {
        /** Builds the request. */
        public d_2 c() {
            return new d_2();
        }
    }
}
