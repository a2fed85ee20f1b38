/*
 * Robolectric checks run the settings fetch that home starts two seconds after launch against a
 * SettingsServer on port 8765, which serves JSON files from a folder. Some tests serve the stub
 * data as it is. The serve helper first writes a copy with a chosen status code, app version and
 * update flag into a temporary folder. Home.awaitFetch waits until the answer is handled, and the
 * effects are read from preferences, the ad strips, the tiles, alert dialogs and started intents.
 * The server is stopped after each test so the port is free for the next.
 */
package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.flipViewAds.FlipView;
import com.android.stubs.SettingsServer;
import com.android.utils.Constant;
import com.android.utils.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The settings fetch against the stub settings server: ad strips, tiles, update dialog, and the
 * broadcast to the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsFetchTest {

    /**
     * The stub server's data folder, resolved against the working directory the tests run in.
     */
    private static final Path STUB_DATA = Paths.get("stubs/server/data");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Null when a test runs with no server, as the failed-fetch test does; stopServer checks for
     * that.
     */
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Serves the stub's settings with statuscode, current_app_version and is_update changed.
     */
    private void serve(int statuscode, int currentAppVersion, int isUpdate) throws IOException {
        // Starts from the stub settings file so every other field stays as served, then writes the
        // changed copy into the temporary folder and serves that folder.
        JsonObject settings = JsonParser.parseString(Files.readString(STUB_DATA.resolve("com.android.activity.json"))).getAsJsonObject();
        settings.addProperty("statuscode", statuscode);
        settings.getAsJsonObject("meta_values").addProperty("current_app_version", currentAppVersion);
        settings.getAsJsonObject("meta_values").addProperty("is_update", isUpdate);
        Files.writeString(folder.getRoot().toPath().resolve("com.android.activity.json"), settings.toString());
        server = SettingsServer.start(8765, folder.getRoot().toPath());
    }

    @Test
    public void fetchedAdsFillTheStripsThatFlipAndOpenTheShownAdsStorePage() throws Exception {
        // The stub data, served as it is, fills all three strips and sets the banner unit ID, and
        // the tiles layout is hidden.
        server = SettingsServer.start(8765, STUB_DATA);
        MainActivity activity = Home.start();
        Home.awaitFetch(activity);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_ads).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_default_ads).getVisibility());
        assertEquals("stub-banner", Utils.getPref(activity, Constant.addUnitBannerId, ""));
        assertEquals("Sketch", Home.shownAd(activity.findViewById(R.id.flip_view1)));
        assertEquals("Blur", Home.shownAd(activity.findViewById(R.id.flip_view2)));
        assertEquals("Mirror", Home.shownAd(activity.findViewById(R.id.flip_view3)));

        // Three more seconds flip the first strip to page 1. A tap on the strip then opens the
        // store page of the ad it now shows.
        Home.idle(3);
        FlipView strip = activity.findViewById(R.id.flip_view1);
        assertEquals(1, strip.getCurrentPage());
        assertEquals("Neon", Home.shownAd(activity.findViewById(R.id.flip_view1)));
        strip.performClick();
        assertEquals(Uri.parse("market://details?id=com.android.neon"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void cachedAdsRedrawnByTheFetchFlipOncePerDelay() throws Exception {
        // Settings cached under updateappdata make start show the ad strips before any fetch.
        // After the fetch redraws them, nine more seconds leave the first strip on page 2.
        Utils.setPref(Home.app(), "updateappdata", Files.readString(STUB_DATA.resolve("com.android.activity.json")));
        server = SettingsServer.start(8765, STUB_DATA);
        MainActivity activity = Home.start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_ads).getVisibility());
        Home.awaitFetch(activity);
        Home.idle(9);
        assertEquals(2, ((FlipView) activity.findViewById(R.id.flip_view1)).getCurrentPage());
    }

    @Test
    public void disabledAccountAnswerIsStoredAndShowsNoService() throws Exception {
        // Status code 3 stores the disabled-account flag and brings up the no-service alert.
        serve(3, 1, 0);
        MainActivity activity = Home.start();
        Home.awaitFetch(activity);
        assertTrue(Utils.getPref(activity, Constant.DISABLE_ACCOUNT, false));
        assertEquals(activity.getString(R.string.no_service_available), Home.latestAlertMessage());
    }

    @Test
    public void failedFetchShowsTheBundledTilesWhoseTapOpensTheStore() throws Exception {
        // No server runs here, so the fetch fails and flickr_img becomes 1, which also ends
        // awaitFetch's wait. The bundled tiles then get tags, and a tap opens the tagged store
        // page.
        MainActivity activity = Home.start();
        Home.awaitFetch(activity);
        assertEquals(1, Utils.getPref(activity, "flickr_img", 0));
        assertEquals("com.android.frames", activity.findViewById(R.id.img_moreapps_2).getTag());
        activity.findViewById(R.id.img_moreapps_2).performClick();
        assertEquals(Uri.parse("market://details?id=com.android.frames"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void newerVersionShowsTheUpdateDialogNowAndOnTheNextStart() throws Exception {
        // A current_app_version of 2 with is_update 2 shows the update dialog with no negative
        // button; its positive button opens the app's store page.
        serve(1, 2, 2);
        MainActivity activity = Home.start();
        Home.awaitFetch(activity);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.update_message), Home.latestAlertMessage());
        assertEquals(View.GONE, update.getButton(Dialog.BUTTON_NEGATIVE).getVisibility());
        update.getButton(Dialog.BUTTON_POSITIVE).performClick();
        Home.idle(0);
        assertEquals(Uri.parse("market://details?id=com.android.activity"), shadowOf(activity).getNextStartedActivity().getData());

        // A later start shows a new update dialog before its own fetch runs, so the need for an
        // update is kept from the earlier answer.
        Home.start();
        assertNotSame(update, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.update_message), Home.latestAlertMessage());
    }

    @Test
    public void sameVersionShowsNoUpdateDialog() throws Exception {
        // With current_app_version 1, no dialog shows and isshowupdateDialog stays false, even
        // though is_update is set.
        serve(1, 1, 1);
        MainActivity activity = Home.start();
        Home.awaitFetch(activity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(Utils.getPref(activity, "isshowupdateDialog", false));
    }

    @Test
    public void afterAPictureWentToTheEditorTheEditorShowsNoService() throws Exception {
        Home.grantStorage();
        // Home is paused once the editor starts, and the fetch it posted still runs; its disabled
        // answer must reach the open editor.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Intent dashIntent = Home.pickFromGallery(home.get(), Uri.fromFile(Home.picture("a.png")));
        home.pause();
        DashActivity dash = Robolectric.buildActivity(DashActivity.class, dashIntent).setup().get();

        // The server starts after home has started but before the fetch, posted for two seconds
        // later, runs.
        serve(3, 1, 0);
        Home.awaitFetch(home.get());
        // Four more seconds let the editor handle what the fetch passed on before the alert is
        // read.
        Home.idle(4);
        assertEquals(dash.getString(R.string.no_service_available), Home.latestAlertMessage());
        Context shownOn = ShadowAlertDialog.getLatestAlertDialog().getContext();
        // The dialog's context may be a wrapper, so base contexts are unwrapped until an Activity
        // is reached; that activity must be the editor, not home.
        while (!(shownOn instanceof Activity)) {
            shownOn = ((ContextWrapper) shownOn).getBaseContext();
        }
        assertSame(dash, shownOn);
    }
}
