// Stand-in for the ad library com.rythm.adslib: logging prints to stdout, the rest does nothing.
package com.rythm.adslib;

import android.content.Context;

public class InsUtills {

    public static void sysprint(String text) {
        System.out.println(text);
    }

    public static void scheduleRepeatingLocalNotification(Context context) {
    }

    public static void printAndroidID(Context context) {
    }
}
