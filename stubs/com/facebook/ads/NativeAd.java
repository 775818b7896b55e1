// Stand-in for the Facebook Audience Network native ad: it never loads.
package com.facebook.ads;

import android.content.Context;

public class NativeAd {

    public NativeAd(Context context, String placementId) {
    }

    public boolean isAdLoaded() {
        return false;
    }
}
