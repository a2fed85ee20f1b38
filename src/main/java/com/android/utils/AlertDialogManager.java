package com.android.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.android.activity.R;

/**
 * The alerts that the screens show: a message, the update dialog and a toast.
 */
public class AlertDialogManager {

    /**
     * A message with an OK button; with finishOnOk, OK also closes the activity.
     */
    public void showAlertDialog(final Activity activity, String message, boolean cancelable, final boolean finishOnOk) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (finishOnOk) {
                            activity.finish();
                        }
                    }
                })
                .show();
    }

    /**
     * Update type 1 lets the user update or go on; type 2 only update. Update opens updateUrl, or
     * the app's store page when it is empty.
     */
    public void updateAPKDialog(final Activity activity, int updateType, final String updateUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.update_message)
                .setCancelable(updateType != 2)
                .setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (updateUrl == null || updateUrl.length() == 0) {
                            ChangeConstants.openMarketLink(activity);
                        } else {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl)));
                        }
                    }
                });
        if (updateType != 2) {
            builder.setNegativeButton(R.string.later, null);
        }
        builder.show();
    }

    public void showAlertToast(Activity activity, String message) {
        Utils.showToast(activity, message);
    }
}
