// Stand-in for the AdColony app options (ad services are not rebuilt here): takes its calls.
package com.adcolony.sdk;

public class AdColonyAppOptions {
    public void setPrivacyFrameworkRequired(String framework, boolean required) {
    }

    public void setPrivacyConsentString(String framework, String consent) {
    }
}
