/*
 * Static helpers shared by the screens. The typed preference getters and setters all use one
 * private SharedPreferences file named after the package, and every write goes through apply. The
 * works folder PhotoEditor and the camera folder .PhotoEditorTemp both sit under the external
 * Pictures directory and are created when first asked for. Date helpers use Locale.US patterns.
 * The ad helpers read DISABLE_AD and google_ad_ratio.
 */
package com.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Preferences, dates, folders, device checks and small UI helpers shared by the screens.
 */
public class Utils {

    private static final String WORKS_FOLDER = "PhotoEditor";
    private static final String TEMP_FOLDER = ".PhotoEditorTemp";

    /**
     * Every key lives in the same file, so a key must always be read with the type it was written
     * with; reading an int key as a String throws ClassCastException.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getPref(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static int getPref(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static boolean getPref(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void setPref(Context context, String key, String value) {
        // apply updates the in-memory values at once and writes to disk later, so a get right
        // after a set already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setPref(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static String format(long time, String pattern) {
        // time is in epoch milliseconds and is shown in the device's default time zone.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }

    /**
     * Rewrites a date from one pattern to another; a date that does not match is returned as it is.
     */
    public static String format(String date, String fromPattern, String toPattern) {
        try {
            // parse only needs a match at the start: trailing text after a valid date is ignored,
            // not rejected.
            return new SimpleDateFormat(toPattern, Locale.US).format(new SimpleDateFormat(fromPattern, Locale.US).parse(date));
        } catch (ParseException e) {
            Debug.PrintException(e);
            return date;
        }
    }

    /**
     * Whole days from one yyyy-MM-dd date to another; 0 when either does not parse.
     */
    public static int getDayDifference(String fromDate, String toDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // Parsing both dates as UTC midnight keeps daylight-saving shifts from turning a day into
        // 23 hours.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            long difference = dateFormat.parse(toDate).getTime() - dateFormat.parse(fromDate).getTime();
            // toDays drops the remainder toward zero: 36 hours gives 1, and minus 36 hours gives
            // -1, so toDate before fromDate gives a negative count.
            return (int) TimeUnit.MILLISECONDS.toDays(difference);
        } catch (ParseException e) {
            Debug.PrintException(e);
            return 0;
        }
    }

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Debug.PrintException(e);
            return 0;
        }
    }

    public static Typeface getNormal(Context context) {
        return Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
    }

    public static Typeface getBold(Context context) {
        return Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    public static Context GetDialogContext(Activity activity) {
        return activity;
    }

    /**
     * Makes the works folder, or with temp its folder for camera pictures, and returns it.
     */
    public static File CreateDir(Context context, boolean temp) {
        // temp true gives .PhotoEditorTemp and false gives PhotoEditor.
        return folder(temp);
    }

    private static File folder(boolean temp) {
        File pictures = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        File dir = new File(pictures, temp ? TEMP_FOLDER : WORKS_FOLDER);
        // A failed mkdirs is only logged and the File is still returned; callers then see
        // createTempFile throw IOException or listFiles return null.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Debug.e("Utils", "Cannot create " + dir);
        }
        return dir;
    }

    /**
     * A new file in the temp folder for the camera to write to.
     */
    public static File getOutputMediaFile() throws IOException {
        // Creates an empty file named IMG_, a random number and .jpg, so two calls never return
        // the same file.
        return File.createTempFile("IMG_", ".jpg", folder(true));
    }

    /**
     * Deletes the camera pictures left in the temp folder.
     */
    public static void DeleteTempImageArray() {
        // Only entries directly inside the folder are deleted; a folder entry that is not empty
        // fails to delete and is logged.
        File[] files = folder(true).listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    Debug.e("Utils", "Cannot delete " + file);
                }
            }
        }
    }

    public static boolean isDeviceSupportCamera(Context context) {
        // FEATURE_CAMERA_ANY is true for a front, back or external camera.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    public static void incrementCommonCounter(Context context) {
        // A missing counter starts at 0, so the first call stores 1.
        setPref(context, "Common_Counter", getPref(context, "Common_Counter", 0) + 1);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean IsAdViewDisabled(Context context) {
        return getPref(context, Constant.DISABLE_AD, false);
    }

    /**
     * 1 (Google) or 2 (Facebook), chosen by google_ad_ratio out of 100.
     */
    public static int getRandomAd(Context context) {
        // nextInt(100) gives 0 to 99, so google_ad_ratio is the percent chance of 1: at 70, the
        // values 0 to 69 give 1 and 70 to 99 give 2. At 100, the default, it always gives 1; at 0
        // it always gives 2.
        return new Random().nextInt(100) < getPref(context, "google_ad_ratio", 100) ? 1 : 2;
    }
}
