/*
 * Shows a banner ad in the given layout unless the DISABLE_AD preference is on, in which case the
 * layout is left as it is.
 */
package com.android.activity;

import android.app.Activity;
import android.widget.LinearLayout;

import com.android.ads.AdNetwork;
import com.android.utils.Utils;

/**
 * The exit dialog's ad.
 */
public class LocalBaseExitDialog {

    public void loadAdonExit(LinearLayout adLayout, Activity activity) {
        if (!Utils.IsAdViewDisabled(activity)) {
            AdNetwork.showBanner(adLayout);
        }
    }
}
