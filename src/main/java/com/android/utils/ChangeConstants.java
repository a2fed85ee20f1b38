package com.android.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.android.activity.R;

/**
 * The ad unit ids that the settings server hands out, and the store and share links.
 */
public class ChangeConstants {

    /**
     * Each id is empty until something assigns it.
     */
    public static String addUnitBannerId = "";
    public static String addUnitFbBannerId = "";
    public static String addUnitInterstitialId = "";
    public static String addUnitFbInterstitialId = "";
    public static String FbNativeAd = "";

    /**
     * Base of every web fallback and of the shared link.
     */
    private static final String STORE_WEB = "https://play.google.com/store/apps/";

    public static void openMarketLink(Activity activity) {
        openMarketLink(activity, activity.getPackageName());
    }

    public static void openMarketLink(Activity activity, String packageName) {
        open(activity, "market://details?id=" + packageName, STORE_WEB + "details?id=" + packageName);
    }

    public static void openMoreAppsMarketLink(Activity activity) {
        // Uri.encode turns spaces and other reserved characters in the developer name into
        // %-escapes, so the name fits in the query.
        String developer = Uri.encode(activity.getString(R.string.developer_name));
        open(activity, "market://search?q=pub:" + developer, STORE_WEB + "developer?id=" + developer);
    }

    public static void shareAppUrl(Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        // share_text must hold a format placeholder to take the store link.
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text,
                STORE_WEB + "details?id=" + activity.getPackageName()));
        // The chooser lets the user pick the target app each time.
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_app)));
    }

    /**
     * Opens the store app's page, or the web page when no store app takes it.
     */
    private static void open(Activity activity, String marketUrl, String webUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }
}
