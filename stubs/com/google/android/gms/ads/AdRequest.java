/*
 * Stand-in for Google's ad request, so that the app builds and runs without
 * the ad service: a request carries nothing here and no ad network is reached.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
