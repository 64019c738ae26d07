// Stand-in for the AdColony app options (ad services are not rebuilt here): takes its calls.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    /** Sets whether a privacy framework applies. */
    public void s(String framework, boolean required) {
    }

    /** Sets the consent string of a privacy framework. */
    public void r(String framework, String consent) {
    }
}
