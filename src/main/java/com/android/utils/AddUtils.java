package com.android.utils;

import android.app.Activity;

import com.android.ads.AdNetwork;

/**
 * Loads and releases the activity's ads; nothing is asked of the ad network while ads are
 * disabled.
 */
public class AddUtils {

    public static void loadAdd(Activity activity) {
        if (!Utils.IsAdViewDisabled(activity)) {
            AdNetwork.preload(activity);
        }
    }

    public static void addDestory(Activity activity) {
        if (!Utils.IsAdViewDisabled(activity)) {
            AdNetwork.release(activity);
        }
    }
}
