// Stand-in for the ad service, which this build cannot have: a request for one ad, which carries
// nothing since every load serves a blank ad.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
