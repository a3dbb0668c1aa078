// Stand-in for the ad SDK's MobileAds: no ad service is reached from this build.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
