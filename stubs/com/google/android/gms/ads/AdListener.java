// Stand-in for the Google Mobile Ads AdListener: no registry serves it. The stand-in ads never
// load, so these callbacks are never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
