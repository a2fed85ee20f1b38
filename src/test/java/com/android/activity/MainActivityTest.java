/*
 * Robolectric checks cover the home screen's start-up, its offline and placeholder more-apps
 * tiles, the disabled-account and exit dialogs, and the crash handler it installs. Each test
 * starts MainActivity through Home.start and reads the results from Utils preferences, views,
 * toasts, dialogs and started intents. Home.idle moves the main looper wherever the screen posts
 * delayed work. Preferences written before Home.start act as state left by an earlier launch.
 */
package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.android.utils.Constant;
import com.android.utils.CustomExceptionHandler;
import com.android.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

/**
 * Start, exit and the crash handler.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A first start stores fixed defaults: rate_us_count 5, interstitial_position 7, the account
     * not disabled, and an open count of 1 for this launch.
     */
    @Test
    public void firstStartWritesDefaultsAndScreenInfoAndClearsTheCache() {
        MainActivity activity = Home.start();
        assertEquals(5, Utils.getPref(activity, "rate_us_count", 0));
        assertEquals(7, Utils.getPref(activity, "interstitial_position", 0));
        assertFalse(Utils.getPref(activity, Constant.DISABLE_ACCOUNT, true));
        assertEquals(1, Utils.getPref(activity, "app_open_count", 0));
        // The screen info is a leading space followed by three numbers in brackets, for example "
        // (480 X 800 Dpi-240)".
        assertTrue(Utils.getPref(activity, "screen_information", "").matches(" \\(\\d+ X \\d+ Dpi-\\d+\\)"));
        // With no earlier clear date stored, start writes today's date in dd-MM-yyyy form.
        assertEquals(Utils.format(new Date().getTime(), "dd-MM-yyyy"), Utils.getPref(activity, "last_user_update", ""));
    }

    @Test
    public void cacheClearedLessThanAWeekAgoIsKept() {
        // A clear date three days old (3 × 86400000 ms before now) is less than a week back, so
        // start must leave the stored value exactly as it was.
        Utils.setPref(Home.app(), "last_user_update", Utils.format(new Date().getTime() - 3 * 86400000L, "dd-MM-yyyy"));
        String kept = Utils.getPref(Home.app(), "last_user_update", "");
        assertEquals(kept, Utils.getPref(Home.start(), "last_user_update", ""));
    }

    @Test
    public void offlineShowsTheThreeBundledTilesAndTheirTapsNeedAConnection() {
        // Offline, start shows the bundled tiles layout and hides the fetched-ads strip. The
        // bundled tiles carry package names in their tags and fixed titles.
        Home.setOnline(false);
        MainActivity activity = Home.start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_default_ads).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_ads).getVisibility());
        assertEquals("com.android.collage", activity.findViewById(R.id.img_moreapps_1).getTag());
        assertEquals("com.android.frames", activity.findViewById(R.id.txt_moreapps_2).getTag());
        assertEquals("Photo Stickers", ((TextView) activity.findViewById(R.id.txt_moreapps_3)).getText().toString());

        // Tapping a bundled tile while offline shows only the no-connection toast and starts no
        // intent.
        activity.findViewById(R.id.img_moreapps_1).performClick();
        assertEquals(activity.getString(R.string.connection_not_available), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void onlineWithNothingCachedShowsPlaceholderTilesThatDoNothing() {
        // Online with no cached settings, the tiles show the default text and carry no tag. Taps
        // on either the text or the image then start nothing and show no toast.
        MainActivity activity = Home.start();
        TextView tile = activity.findViewById(R.id.txt_moreapps_1);
        assertEquals(activity.getString(R.string.moreapps_default), tile.getText().toString());
        assertNull(tile.getTag());
        assertNull(activity.findViewById(R.id.img_moreapps_2).getTag());

        tile.performClick();
        activity.findViewById(R.id.img_moreapps_2).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void disabledAccountShowsNoServiceAndItsOkClosesTheApp() {
        // A stored meta date plus the disabled-account flag make start show the no-service alert
        // at once, before the fetch that is posted for later runs.
        Utils.setPref(Home.app(), "LAST_META_DATE", "01-12-2026");
        Utils.setPref(Home.app(), Constant.DISABLE_ACCOUNT, true);
        MainActivity activity = Home.start();
        assertEquals(activity.getString(R.string.no_service_available), Home.latestAlertMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Runs the tasks already posted on the main looper, so the effect of the OK click is in
        // place before the finishing check.
        Home.idle(0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsTheExitDialogWithItsOverlay() {
        MainActivity activity = Home.start();
        View overlay = activity.findViewById(R.id.lnbacklayout);
        // Three seconds of main-looper time pass before the first back press.
        Home.idle(3);

        // The first back shows the exit dialog and makes the lnbacklayout overlay visible; No
        // dismisses both and leaves the activity running.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        exit.findViewById(R.id.btnno).performClick();
        Home.idle(0);
        assertFalse(exit.isShowing());
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(activity.isFinishing());

        // A second back soon after the first closes at once.
        activity.onBackPressed();
        assertFalse(exit.isShowing());
        assertTrue(activity.isFinishing());

        // A fresh activity checks the dialog's other two buttons: the close icon only dismisses
        // it, and Yes finishes the activity.
        MainActivity second = Home.start();
        Home.idle(3);
        second.onBackPressed();
        exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.iv_close_dialog).performClick();
        assertFalse(exit.isShowing());
        // Three seconds after the close, back shows the dialog again instead of closing the
        // activity at once.
        Home.idle(3);
        second.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void crashHandlerLogsAndHandsOnToThePreviousHandler() {
        // The default handler is replaced by a recorder and restored in finally. This lets the
        // test see the hand-on, and later tests keep the real default.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] handedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                handedOn[0] = throwable;
            }
        });
        try {
            Home.start();
            Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
            assertTrue(installed instanceof CustomExceptionHandler);
            RuntimeException crash = new RuntimeException("crash");
            // The installed handler is called directly for a thread named "worker", with nothing
            // thrown. It must log the throwable and then pass the same object to the handler that
            // was default before start.
            installed.uncaughtException(new Thread("worker"), crash);
            assertSame(crash, handedOn[0]);
            boolean logged = false;
            // One log entry is enough if it carries this exact throwable and a message that
            // contains the thread name.
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                logged |= item.throwable == crash && item.msg.contains("worker");
            }
            assertTrue(logged);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }
}
