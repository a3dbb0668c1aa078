// Stand-in for the ad SDK's interstitial: it loads nothing over the network and show() opens
// nothing, so the screen that calls it goes on as it was.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Loaded at once; the SDK loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void show() {
        if (loaded) {
            Log.i("InterstitialAd", "placeholder for " + adUnitId);
        }
    }
}
