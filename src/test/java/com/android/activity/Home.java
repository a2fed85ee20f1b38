package com.android.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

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

    static void setOnline(boolean online) {
        ConnectivityManager manager = app().getSystemService(ConnectivityManager.class);
        if (!online) {
            shadowOf(manager).setActiveNetworkInfo(null);
        }
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String latestAlertMessage() {
        ShadowAlertDialog alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        return alert == null ? null : alert.getMessage().toString();
    }
}
