/*
 * Stand-in for Google's ad listener: the app overrides onAdLoaded(), which
 * the InterstitialAd stand-in calls when its (empty) ad has "loaded".
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
