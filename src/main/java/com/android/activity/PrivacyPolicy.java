/*
 * Displays the activity_privacy_policy layout and takes the shared screen behaviour, including the
 * update receiver, from LocalBaseActivity.
 */
package com.android.activity;

import android.os.Bundle;

/**
 * Shows the privacy policy.
 */
public class PrivacyPolicy extends LocalBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
