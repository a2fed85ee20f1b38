/*
 * Gives every screen shared helpers: a main-thread Handler, an AlertDialogManager, the
 * process-wide image loader, a progress dialog that hides itself after a delay, the storage
 * permission check and request, and ad calls that do nothing while the DISABLE_AD preference is
 * on. The update receiver is registered in onResume and unregistered in onPause, so only the
 * screen in front reacts to the broadcast. Its payload is JSON under the extra
 * <package>.SPLASH_DATA, which Gson turns into a ResponceData.
 */
package com.android.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.Object.ResponceData;
import com.android.ads.AdNetwork;
import com.android.utils.AlertDialogManager;
import com.android.utils.Utils;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Base of the app's screens: the main-thread handler, alerts, the image loader, the progress
 * dialog, the storage permission and the ad entry points. While a screen is resumed it shows the
 * update and disabled-account responses that MainActivity broadcasts as &lt;package&gt;.UPDATE_ACTION.
 */
public class LocalBaseActivity extends Activity {

    /**
     * The same array is used for the check and the request, so both always ask about the same two
     * permissions.
     */
    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Told when an interstitial from processDirectAd is gone, or at once when ads are disabled.
     */
    public interface OnAdsListner {
        void onAdsDismissed();
    }

    /**
     * Bound to the main looper so the delayed hideProgress always runs on the UI thread.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    protected AlertDialogManager alert = new AlertDialogManager();
    protected ImageLoader imageLoader;
    /**
     * Created on the first show and reused afterwards.
     */
    private ProgressDialog progressDialog;

    /**
     * One shared instance, so that removeCallbacks in setProgress can cancel an auto-hide that is
     * still pending.
     */
    private final Runnable hideProgress = new Runnable() {
        @Override
        public void run() {
            setProgress(false);
        }
    };

    /**
     * When the status code is 3 the update dialog is not shown, even if meta_values is present.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ResponceData data = new Gson().fromJson(intent.getStringExtra(getPackageName() + ".SPLASH_DATA"), ResponceData.class);
            // A missing or empty extra gives no data, and nothing is shown.
            if (data == null) {
                return;
            }
            if (data.statuscode == 3) {
                // Not cancelable, and with finishOnOk set, so OK closes this screen.
                alert.showAlertDialog(getActivity(), getString(R.string.no_service_available), false, true);
            } else if (data.meta_values != null) {
                alert.updateAPKDialog(getActivity(), data.meta_values.update_app, data.meta_values.update_url);
            }
        }
    };

    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The action name carries the package name, so only this app's broadcasts match.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver,
                new IntentFilter(getPackageName() + ".UPDATE_ACTION"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        super.onPause();
    }

    /**
     * ImageLoader is a singleton, so it is configured only once per process; later calls just
     * fetch it. Must run before imageLoader is used, or the field stays null.
     */
    public void initImageLoader() {
        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            // Pictures are cached in memory and on disk unless a display call passes other
            // options.
            DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
            imageLoader.init(new ImageLoaderConfiguration.Builder(getApplicationContext())
                    .defaultDisplayImageOptions(options).build());
        }
    }

    /**
     * Shows the progress dialog for PROGRESS_DELAY ms when show_progress is on, or hides it.
     */
    public void setProgress(boolean show) {
        // Cancelling first makes a new show restart the timer: shown at 0 ms and again at 600 ms
        // with a delay of 1000, the dialog hides at 1600 ms, not at 1000. A hide also cancels the
        // pending timer.
        handler.removeCallbacks(hideProgress);
        // With show_progress off, a show request falls through to the else branch and hides any
        // dialog still showing.
        if (show && Utils.getPref(this, "show_progress", true)) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
            }
            progressDialog.show();
            // PROGRESS_DELAY is in milliseconds and defaults to 1000.
            handler.postDelayed(hideProgress, Utils.getPref(this, "PROGRESS_DELAY", 1000));
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public boolean canReadWritePermission() {
        for (String permission : STORAGE_PERMISSIONS) {
            // Returns false at the first permission not granted, so both must be granted for true.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void openReadWritePermissionDialog(int requestCode) {
        // The user's answer comes back to onRequestPermissionsResult with this requestCode, such
        // as the codes in Constant.
        ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, requestCode);
    }

    public void processAd() {
        if (!Utils.IsAdViewDisabled(this)) {
            // No callback is passed, so the caller hears nothing when the ad closes.
            AdNetwork.showInterstitial(this, null);
        }
    }

    /**
     * Does exactly what processAd does.
     */
    public void rotateAd() {
        processAd();
    }

    /**
     * Shows an interstitial unless ads are disabled; the listener hears once it is gone, or at once.
     */
    public void processDirectAd(Activity activity, final OnAdsListner listener) {
        if (Utils.IsAdViewDisabled(activity)) {
            // Called synchronously, before this method returns.
            listener.onAdsDismissed();
            return;
        }
        AdNetwork.showInterstitial(activity, new Runnable() {
            @Override
            public void run() {
                listener.onAdsDismissed();
            }
        });
    }
}
