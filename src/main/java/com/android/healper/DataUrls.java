package com.android.healper;

import android.content.Context;

import com.android.activity.R;
import com.android.utils.Utils;
import com.loopj.android.http.RequestParams;

/**
 * The settings server's start request.
 */
public class DataUrls {

    /**
     * The app's start parameters: its package name and version code, and what start stored for
     * the request.
     */
    public static RequestParams getawstart(Context context) {
        RequestParams params = new RequestParams();
        params.put("package_name", context.getPackageName());
        params.put("version_code", Utils.getAppVersionCode(context));
        params.put("screen_information", Utils.getPref(context, "screen_information", ""));
        params.put("notification_open", Utils.getPref(context, "notification_open", 0));
        return params;
    }

    public static String getUrlAwstart(Context context) {
        return context.getString(R.string.settings_url);
    }
}
