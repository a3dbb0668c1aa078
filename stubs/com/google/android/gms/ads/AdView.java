// Stand-in for the ad SDK's banner view: loadAd shows a plain "Ad" placeholder, with no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instant here; the SDK loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
