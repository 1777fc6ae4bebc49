/* Stand-in for the Play services ad request: an empty request, as no ad network is reached here. */
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            // The request carries no targeting or extras, unlike the real one.
            return new AdRequest();
        }
    }
}
