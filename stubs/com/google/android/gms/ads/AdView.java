/*
 * Stand-in for Google's banner view: a plain View that the layout inflates.
 * loadAd takes the request and shows nothing; no ad network is reached.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private boolean loading;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        loading = true;
    }

    /** True once an ad was asked for; this stand-in never gets one. */
    public boolean isLoading() {
        return loading;
    }
}
