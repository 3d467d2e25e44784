// Stand-in for the Google Mobile Ads AdRequest: no registry serves it. It carries no targeting.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
