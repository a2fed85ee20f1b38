package com.android.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the ad networks, which are not rebuilt here: it shows no ad, and an interstitial
 * reports itself closed at once.
 */
public class AdNetwork {

    public static void showInterstitial(Activity activity, Runnable onClosed) {
        if (onClosed != null) {
            onClosed.run();
        }
    }

    public static void showBanner(ViewGroup container) {
        container.removeAllViews();
    }

    public static void preload(Context context) {
    }

    public static void release(Context context) {
    }
}
