/*
 * Stand-in for the ads SDK's ad listener (no ad service is rebuilt here): the stand-in ads never
 * load, so onAdLoaded is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
