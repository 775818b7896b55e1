// Stand-in for the ad library com.rythm.adslib: no ad ever loads, and a full-screen ad
// behaves as if it was closed at once.
package com.rythm.adslib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.facebook.ads.NativeAd;

public class AdUtils {
    public static int inTimeBetweenFullAds;

    private static Intent pendingIntent;

    /** Remembers the intent to start once the next full-screen ad is dismissed (null allowed). */
    public static void openOnAdDismiss(Intent intent) {
        pendingIntent = intent;
    }

    /** No ad is shown: the remembered intent, if any, is started right away and then forgotten. */
    public static void showFullAd(Context context, Intent intent, String fbUnitId, String admobUnitId) {
        Intent next = pendingIntent;
        pendingIntent = null;
        if (next != null) {
            context.startActivity(next);
        }
    }

    /** Returns a native ad that never loads. */
    public static NativeAd LoadNative300Ads(Context context, String unitId) {
        return new NativeAd(context, unitId);
    }

    public static void LoadBannerAdsAdmob(Context context, String unitId) {
    }

    public static void LoadBannerAdsFB(Context context, String unitId) {
    }

    public static void LoadAndShowNativeAdsMob(Activity activity, String unitId, int containerId) {
    }

    public static void LoadAndShowNativeAdsMobDialog(View view, Activity activity, String unitId, int containerId) {
    }
}
