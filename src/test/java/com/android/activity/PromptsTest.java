/*
 * Robolectric checks cover the rate prompt, the four menu actions and the privacy-policy link.
 * Menu buttons are found by their visible label through a depth-first search of the window's
 * views. After a tap, the result is judged by the intent the activity starts next or, offline, by
 * the toast. The app_open_count preference drives the rate prompt: the prompt appears on a later
 * launch, and rating sets the count to -1.
 */
package com.android.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Rate prompt, menu actions and privacy policy.
 */
@RunWith(RobolectricTestRunner.class)
public class PromptsTest {

    /**
     * Labels of every menu action, so the offline test can check that each one only shows a toast.
     */
    private static final int[] MENU = {R.string.more_apps, R.string.rate_us, R.string.share_app, R.string.feedback};

    /**
     * Searches depth first from view. It returns view itself when it is a Button whose text equals
     * label, otherwise the first match among its children in order, or null when there is none.
     */
    private static Button menuButton(View view, String label) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return (Button) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button button = menuButton(((ViewGroup) view).getChildAt(i), label);
            if (button != null) {
                return button;
            }
        }
        return null;
    }

    /**
     * Taps the button whose text is the given string resource and returns the intent that tap
     * started, or null if none. A label with no button throws a NullPointerException on
     * performClick.
     */
    private static Intent tapMenu(MainActivity activity, int label) {
        menuButton(activity.getWindow().getDecorView(), activity.getString(label)).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void ratePromptComesAtRateUsCountLaunchesAndRateMarksTheAppRated() {
        // The stored count of 3 is raised by each start, so the next start, which makes it 4,
        // shows no prompt after three seconds. The start after that brings it to 5, which matches
        // the default rate_us_count, and shows the prompt.
        Utils.setPref(Home.app(), "app_open_count", 3);
        Home.start();
        Home.idle(3);
        assertNull(ShadowDialog.getLatestDialog());

        MainActivity fifth = Home.start();
        Home.idle(3);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.ll_rate).performClick();
        // Rating sets app_open_count to -1 and opens the app's store page.
        assertEquals(-1, Utils.getPref(fifth, "app_open_count", 0));
        assertEquals(Uri.parse("market://details?id=com.android.activity"), shadowOf(fifth).getNextStartedActivity().getData());

        // Choosing ll_first3star in a reopened prompt starts an ACTION_SEND feedback mail instead
        // of the store page.
        fifth.rateusDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_first3star).performClick();
        Intent feedback = shadowOf(fifth).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        assertArrayEquals(new String[]{"support@example.com"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void menuActionsSendTheirIntentsOnline() {
        MainActivity activity = Home.start();
        // Online, more apps opens a store search and rate us opens the app's store page and also
        // sets app_open_count to -1. Share wraps a text ending in the store link in a chooser, and
        // feedback sends mail.
        assertEquals(Uri.parse("market://search?q=pub:Photo%20Apps%20Studio"), tapMenu(activity, R.string.more_apps).getData());
        assertEquals(Uri.parse("market://details?id=com.android.activity"), tapMenu(activity, R.string.rate_us).getData());
        assertEquals(-1, Utils.getPref(activity, "app_open_count", 0));

        Intent share = tapMenu(activity, R.string.share_app);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.android.activity"));

        Intent feedback = tapMenu(activity, R.string.feedback);
        assertEquals(Intent.ACTION_SEND, feedback.getAction());
        assertArrayEquals(new String[]{"support@example.com"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void menuActionsOfflineOnlySayThereIsNoConnection() {
        Home.setOnline(false);
        MainActivity activity = Home.start();
        for (int label : MENU) {
            // The toast record is reset for each label, so every assertion sees that label's own
            // toast rather than one left by the previous tap.
            ShadowToast.reset();
            assertNull(tapMenu(activity, label));
            assertEquals(activity.getString(R.string.connection_not_available), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void policyLinkOpensThePolicy() {
        MainActivity activity = Home.start();
        // The policy link starts PrivacyPolicy, which shows the privacy_policy_text string in
        // tv_policy.
        activity.findViewById(R.id.tvpolicy).performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicy.class.getName(), policy.getComponent().getClassName());
        PrivacyPolicy screen = Robolectric.buildActivity(PrivacyPolicy.class, policy).setup().get();
        assertEquals(screen.getString(R.string.privacy_policy_text),
                ((TextView) screen.findViewById(R.id.tv_policy)).getText().toString());
    }
}
