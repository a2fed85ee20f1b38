package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.flipViewAds.FlipView;
import com.android.utils.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Test helpers: start the home screen as the launcher does, move its clock, read its alerts.
 */
final class Home {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void grantStorage() {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A picture file in the device's storage.
     */
    static File picture(String name) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), name);
        file.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/server/data/ads/ad1.png"), file.toPath());
        return file;
    }

    /**
     * Taps the gallery button, has the gallery answer with picked and returns what home starts then.
     */
    static Intent pickFromGallery(MainActivity activity, Uri picked) {
        activity.findViewById(R.id.lyStart).performClick();
        Intent gallery = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        return shadowOf(activity).getNextStartedActivity();
    }

    static void setOnline(boolean online) {
        ConnectivityManager manager = app().getSystemService(ConnectivityManager.class);
        if (!online) {
            shadowOf(manager).setActiveNetworkInfo(null);
        }
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Runs the settings fetch that start posts for 2 s later, and waits until its answer is handled.
     */
    static void awaitFetch(MainActivity activity) throws InterruptedException {
        idle(2);
        for (int i = 0; i < 200 && Utils.getPref(activity, "LAST_META_DATE", "").isEmpty()
                && Utils.getPref(activity, "flickr_img", 0) != 1; i++) {
            settle();
        }
    }

    /**
     * Lets a moment of real time pass for background work, then runs what it posted.
     */
    static void settle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The ad name on the page that a strip shows.
     */
    static String shownAd(FlipView strip) {
        View page = strip.getChildAt(strip.getChildCount() - 1);
        return ((TextView) page.findViewById(R.id.tv_ad_name)).getText().toString();
    }

    static String latestAlertMessage() {
        ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        return alert == null ? null : alert.getMessage().toString();
    }
}
