/*
 * Runs the app's home screen, covering startup settings, a remote settings fetch, the ad and
 * more-apps area, the exit and rate-us dialogs, and the photo-picking flow. onCreate seeds default
 * preferences on first run, wires the buttons and the three flip strips, and schedules
 * checkConnection, which calls UpdateAppData. MyUpdateAppDataResponseHandler stores the raw
 * response and many settings in preferences, then calls DisplayMoreAppsData. That method parses
 * the cached response, deals the ad entries round-robin into addData1 to addData3 through
 * SplitArray, repeats them through infiniteSize and starts the autoScroll runnables. Photo actions
 * pass a permission gate and an optional direct ad, then a camera or gallery request.
 * onActivityResult resolves a File into fileUri, and Crop_Image and Start_Dashboard hand its path
 * on.
 */
package com.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.Object.AddData;
import com.android.Object.ResponceData;
import com.android.flipViewAds.FlipAdapter;
import com.android.flipViewAds.FlipView;
import com.android.flipViewAds.OverFlipMode;
import com.android.healper.DataUrls;
import com.android.utils.AddUtils;
import com.android.utils.ChangeConstants;
import com.android.utils.Constant;
import com.android.utils.CustomExceptionHandler;
import com.android.utils.Debug;
import com.android.utils.ExitStrategy;
import com.android.utils.UriHelper;
import com.android.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.Base64;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends LocalBaseActivity {

    private String TAG = "SplashActivity";
    private LinearLayout lyStart, lyIdeas, lymywork;
    private ImageView img_moreapps_1, img_moreapps_2, img_moreapps_3;
    private TextView txt_moreapps_1, txt_moreapps_2, txt_moreapps_3, tvpolicy;
    private LinearLayout ll_ads, ll_default_ads;
    /**
     * Number of pages each autoScroll tick moves its strip forward.
     */
    private static final int LIMIT = 1;
    private LinearLayout addLayoutdialog;
    private LinearLayout lnbacklayout;

    /**
     * Ad entries from the last parsed cached response. DisplayMoreAppsData clears and refills this
     * list before SplitArray divides it among the three strips.
     */
    public ArrayList<AddData> addDatas = new ArrayList<AddData>();
    /**
     * Gate for onResume, so the stored update flag is checked only on the first resume of this
     * instance.
     */
    boolean showUpdateDialog = true;

    /**
     * The rate-us dialog currently built, if any. dismissAlertDialog closes it and sets it to null
     * before rateusDialog builds a new one, so two prompts never stack.
     */
    private Dialog materialDialog;

    private FlipView flip_view1, flip_view2, flip_view3;
    private FlipAdapter mAdapter1, mAdapter2, mAdapter3;
    ArrayList<AddData> adData = new ArrayList<AddData>();

    /**
     * The exit-confirmation dialog. It is created once in onCreate, showExitDialog re-wires it on
     * every resume, and onBackPressed shows it.
     */
    Dialog dialog;

    /**
     * Advances flip_view1 by LIMIT pages and reposts itself with the FLIP_ADS_DELAY preference
     * (5000 ms when unset). The chain keeps running until handler.removeCallbacks removes it.
     * DisplayMoreAppsData starts it 3000 ms after building the strip.
     */
    Runnable autoScroll1 = new Runnable() {

        public void run() {
            flip_view1.smoothFlipTo(flip_view1.getCurrentPage() + LIMIT);
            handler.postDelayed(autoScroll1, Utils.getPref(getActivity(), "FLIP_ADS_DELAY", 5000));
        }
    };
    /**
     * Same self-reposting chain as autoScroll1, for flip_view2; its first run comes 5000 ms after
     * the strip is built.
     */
    Runnable autoScroll2 = new Runnable() {

        public void run() {
            flip_view2.smoothFlipTo(flip_view2.getCurrentPage() + LIMIT);
            handler.postDelayed(autoScroll2, Utils.getPref(getActivity(), "FLIP_ADS_DELAY", 5000));
        }
    };
    /**
     * Same self-reposting chain as autoScroll1, for flip_view3; its first run comes 7000 ms after
     * the strip is built.
     */
    Runnable autoScroll3 = new Runnable() {

        public void run() {
            flip_view3.smoothFlipTo(flip_view3.getCurrentPage() + LIMIT);
            handler.postDelayed(autoScroll3, Utils.getPref(getActivity(), "FLIP_ADS_DELAY", 5000));
        }
    };

    /**
     * Stores in notification_open whether the launch intent carried a "notify_open" extra: 1 if it
     * did, 0 if it did not. With no intent extras at all, the preference keeps whatever value it
     * already had.
     */
    private void getIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("notify_open")) {
                Utils.setPref(getActivity(), "notification_open", 1);
            } else {
                Utils.setPref(getActivity(), "notification_open", 0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Built here, before onResume, because showExitDialog reads this dialog's window and child
        // views on every resume.
        dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.back_dialog);
        // Overlay shown while the exit dialog is up; onBackPressed and the dialog's dismiss
        // listener toggle it.
        lnbacklayout = findViewById(R.id.lnbacklayout);
        Utils.DeleteTempImageArray();
        try {
            // Computes a SHA digest of each signing certificate and logs it in Base64 under
            // "KeyHash:". Any failure only prints a stack trace, so startup carries on.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty LAST_META_DATE means no settings response has been received yet, since
        // onSuccess writes it. The values below are first-run defaults, and a later response
        // overwrites most of them.
        String lastDate = Utils.getPref(getActivity(), "LAST_META_DATE", "");
        if (lastDate.equals("")) {
            Utils.setPref(getActivity(), "APP_COLOR_THEME", "#212121");

            //Default Disabled Account
            Utils.setPref(getActivity(), Constant.DISABLE_ACCOUNT, false);
            //Default Disabled Advertisement
            Utils.setPref(getActivity(), Constant.DISABLE_AD, false);

            Utils.setPref(getActivity(), "notification_open", 0);

            Utils.setPref(getActivity(), "show_ad_after_days", 0);

            Utils.setPref(getActivity(), "rotate_data", true);
            Utils.setPref(getActivity(), "reload_ad_view", false);

            Utils.setPref(getActivity(), "google_ad_ratio", 100);
            Utils.setPref(getActivity(), "facebook_ad_ratio", 0);
            Utils.setPref(getActivity(), "show_progress", true);

            Utils.setPref(getActivity(), "BlOG_DATA", 0);
            Utils.setPref(getActivity(), "STICKER_EDIT_COLOR_SHOW", true);
            Utils.setPref(getActivity(), "PROGRESS_DELAY", 1000);
            // These four keys are set only when they still read 0, so a value stored earlier
            // survives, and 0 counts as unset. For example, a stored rate_us_count of 0 becomes 5,
            // while a stored 3 stays 3.
            if (Utils.getPref(getActivity(), "rate_us_count", 0) == 0)
                Utils.setPref(getActivity(), "rate_us_count", 5);
            if (Utils.getPref(getActivity(), "interstitial_position", 0) == 0)
                Utils.setPref(getActivity(), "interstitial_position", 7);
            if (Utils.getPref(getActivity(), "direct_position", 0) == 0)
                Utils.setPref(getActivity(), "direct_position", 5);
            if (Utils.getPref(getActivity(), "rotate_position", 0) == 0)
                Utils.setPref(getActivity(), "rotate_position", 7);

            // This first-run post is cancelled again by the removeCallbacks below and posted once
            // more, so in both cases exactly one checkConnection is pending, about 2 s after
            // onCreate.
            handler.removeCallbacks(checkConnection);
            handler.postDelayed(checkConnection, 2000);
        }

        // removeCallbacks before postDelayed leaves a single pending fetch even when the first-run
        // branch above already posted one.
        handler.removeCallbacks(checkConnection);
        handler.postDelayed(checkConnection, 2000);

        // Runs after the first-run defaults, so the notification_open value set by the launch
        // intent replaces the 0 seeded above.
        getIntentData();

        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Example: a 1080 by 2340 screen at 440 dpi gives " (1080 X 2340 Dpi-440)", stored
            // under screen_information.
            String data_info = " (" + metrics.widthPixels + " X " + metrics.heightPixels + " Dpi-" + metrics.densityDpi
                    + ")";
            Utils.setPref(getActivity(), "screen_information", data_info);

            String callApiUpdatedDate = Utils.getPref(getActivity(),
                    "last_user_ad_update_date", "");
            // The ad-update date is written only once, as today's date in dd-MM-yyyy, when nothing
            // is stored yet. Later launches leave it alone.
            if (callApiUpdatedDate.length() == 0) {
                Utils.setPref(
                        getApplicationContext(),
                        "last_user_ad_update_date",
                        Utils.format(new Date().getTime(),
                                "dd-MM-yyyy"));
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }

        // Replaces the process-wide default handler for uncaught exceptions on every thread with
        // one bound to this activity.
        Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler(getActivity()));

        // Runs before DisplayMoreAppsData below, which builds FlipAdapter instances with
        // imageLoader.
        initImageLoader();

        lyStart = findViewById(R.id.lyStart);
        lyIdeas = findViewById(R.id.lyIdeas);
        lymywork = findViewById(R.id.lymywork);

        lyStart.setOnClickListener(mOnClickListener);
        lyIdeas.setOnClickListener(mOnClickListener);
        lymywork.setOnClickListener(mOnClickListener);

        try {
            // Each strip previews the next page and uses the rubber-band over-flip mode. A failure
            // here is only printed.
            flip_view1 = findViewById(R.id.flip_view1);
            flip_view1.peakNext(true);
            flip_view1.setOverFlipMode(OverFlipMode.RUBBER_BAND);

            flip_view2 = findViewById(R.id.flip_view2);
            flip_view2.peakNext(true);
            flip_view2.setOverFlipMode(OverFlipMode.RUBBER_BAND);

            flip_view3 = findViewById(R.id.flip_view3);
            flip_view3.peakNext(true);
            flip_view3.setOverFlipMode(OverFlipMode.RUBBER_BAND);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // DisplayMoreAppsData keeps exactly one of these visible: ll_ads holds the three flip
        // strips, and ll_default_ads holds the three fixed tiles.
        ll_default_ads = findViewById(R.id.ll_default_ads);
        ll_ads = findViewById(R.id.ll_ads);

        img_moreapps_1 = findViewById(R.id.img_moreapps_1);
        img_moreapps_2 = findViewById(R.id.img_moreapps_2);
        img_moreapps_3 = findViewById(R.id.img_moreapps_3);

        txt_moreapps_1 = findViewById(R.id.txt_moreapps_1);
        txt_moreapps_1.setTypeface(Utils.getNormal(getActivity()));
        txt_moreapps_2 = findViewById(R.id.txt_moreapps_2);
        txt_moreapps_2.setTypeface(Utils.getNormal(getActivity()));
        txt_moreapps_3 = findViewById(R.id.txt_moreapps_3);
        txt_moreapps_3.setTypeface(Utils.getNormal(getActivity()));

        // The image and the text of each tile share one listener, which reads the target package
        // name from the view tag that DisplayMoreAppsData sets.
        img_moreapps_1.setOnClickListener(mOnClickMoreAppsListener);
        img_moreapps_2.setOnClickListener(mOnClickMoreAppsListener);
        img_moreapps_3.setOnClickListener(mOnClickMoreAppsListener);

        txt_moreapps_1.setOnClickListener(mOnClickMoreAppsListener);
        txt_moreapps_2.setOnClickListener(mOnClickMoreAppsListener);
        txt_moreapps_3.setOnClickListener(mOnClickMoreAppsListener);

        // Startup mode: with a connection but no cached response, the tiles get placeholders and
        // no tags, so taps on them return early in mOnClickMoreAppsListener.
        DisplayMoreAppsData(true);

        // The working directory is created now only if the storage permission is already held;
        // otherwise the photo actions ask for the permission first.
        if (canReadWritePermission())
            Utils.CreateDir(getActivity(), false);
        checkForClearCache();

        // app_open_count counts launches, with -1 meaning the user went to rate the app. At -1 the
        // counter stops and every automatic rate prompt returns early. Example: with rate_us_count
        // 5, the fifth launch makes the count 5 and showRateUsDialog prompts 3 s later if online.
        int checkRate = Utils.getPref(getActivity(), "app_open_count", 0);
        if (checkRate != -1) {
            Utils.setPref(getActivity(), "app_open_count", Utils.getPref(getActivity(), "app_open_count", 0) + 1);
        }
        // The rate prompt waits 3 s; a tap on a main button or a more-apps tile removes it before
        // it fires.
        handler.removeCallbacks(showRateUsDialog);
        handler.postDelayed(showRateUsDialog, 3000);

        // DISABLE_ACCOUNT is set to true by a stored statuscode 3 response. The no-service alert
        // then shows on each create.
        if (Utils.getPref(getActivity(), Constant.DISABLE_ACCOUNT, false)) {
            alert.showAlertDialog(getActivity(), getString(R.string.no_service_available), false, true);
        }

        // position indexes addData1, which DisplayMoreAppsData replaced with the repeated list
        // given to the adapter, so positions line up. An out-of-range position or an empty list is
        // caught and only logged.
        flip_view1.setOnClickListener(new FlipView.OnClickListener() {
            @Override
            public void onClick(View v, int position) {
                try {
                    ChangeConstants.openMarketLink(getActivity(), addData1.get(position).package_name);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }
        });

        // Same as flip_view1, using addData2 for the second strip.
        flip_view2.setOnClickListener(new FlipView.OnClickListener() {
            @Override
            public void onClick(View v, int position) {
                try {
                    ChangeConstants.openMarketLink(getActivity(), addData2.get(position).package_name);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }
        });

        // Same as flip_view1, using addData3 for the third strip.
        flip_view3.setOnClickListener(new FlipView.OnClickListener() {
            @Override
            public void onClick(View v, int position) {
                try {
                    ChangeConstants.openMarketLink(getActivity(), addData3.get(position).package_name);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }
        });
        tvpolicy = findViewById(R.id.tvpolicy);
        // OR-ing the underline flag into the current paint flags keeps the flags already set on
        // the view.
        tvpolicy.setPaintFlags(tvpolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvpolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(MainActivity.this, PrivacyPolicy.class);
                startActivity(in);
            }
        });
    }

    @Override
    public void onResume() {
        try {
            // Runs once per activity instance. isshowupdateDialog is stored by the response
            // handler when a newer version was reported while isStartApp was false.
            if (showUpdateDialog) {
                showUpdateDialog = false;
                if (Utils.getPref(getActivity(), "isshowupdateDialog", false)) {
                    alert.updateAPKDialog(getActivity(), Utils.getPref(getActivity(), "update_app", 0), Utils
                            .getPref(getActivity(), "update_url", ""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Re-applies the exit dialog's size, ad-area visibility and listeners on every resume, so
        // onBackPressed finds addLayoutdialog assigned.
        showExitDialog();
        super.onResume();
        // Resets category_page to 0 whenever this screen comes back to the front.
        Utils.setPref(getActivity(), "category_page", 0);

        Debug.e(TAG, "onResume");

        // When save_image_count reaches exactly 2, the counter is reset to 0 and a rate prompt
        // follows, provided the user has not opted out with -1 and a connection exists.
        if (Utils.getPref(getActivity(), "save_image_count", 0) == 2) {
            Debug.e(TAG, "!!! SAVE_IMAGE_COUNT == 2");
            Utils.setPref(getActivity(), "save_image_count", 0);

            int app_open_count = Utils.getPref(getActivity(), "app_open_count", 0);
            if (app_open_count == -1)
                return;
            boolean isInternetPresent = Utils.isInternetConnected(getActivity());
            if (isInternetPresent) {
                rateusDialog();
            }
        }
    }

    private void showExitDialog() {

        // Stretches the exit dialog to full width with height fitted to its content.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        //for ads
        addLayoutdialog = dialog.findViewById(R.id.adLayout);
        ImageView iv_close_dialog = dialog.findViewById(R.id.iv_close_dialog);
        Debug.e(TAG, "showExitDialog: " + Utils.getPref(getActivity(), Constant.DISABLE_AD, false));
        // The dialog's ad area is shown only when ads are not disabled and the device is online;
        // otherwise it is gone.
        if (!Utils.getPref(getActivity(), Constant.DISABLE_AD, false)) {
            if (Utils.isInternetConnected(getApplicationContext())) {
                addLayoutdialog.setVisibility(View.VISIBLE);
            } else {
                addLayoutdialog.setVisibility(View.GONE);
            }
        } else {
            addLayoutdialog.setVisibility(View.GONE);
        }

        Button btnyes = dialog.findViewById(R.id.btnyes);

        Button btnno = dialog.findViewById(R.id.btnno);

        // The random choice is only logged here; the exit ad is loaded through LocalBaseExitDialog
        // regardless.
        int adchoice = Utils.getRandomAd(getApplicationContext());
        Debug.e(TAG, "*** getRandomAd **" + adchoice);

        new LocalBaseExitDialog().loadAdonExit(addLayoutdialog, this);

        // Yes closes the dialog and then finishes this activity. No and the close icon only
        // dismiss it.
        btnyes.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();

                finish();
            }
        });
        btnno.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        iv_close_dialog.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Every way of closing the dialog ends here; the back overlay is hidden only on API 23 and
        // later.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    lnbacklayout.setVisibility(View.GONE);
                }
            }
        });
    }

    public void onClickPickPhoto() {
        // Builds a full-screen photo-source chooser. If the dialog has no window, it returns
        // without showing anything.
        final Dialog dialogspinner = new Dialog(Utils.GetDialogContext(getActivity()));
        dialogspinner.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (dialogspinner.getWindow() == null) {
            return;
        }

        dialogspinner.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogspinner.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        View view = getLayoutInflater().inflate(R.layout.dialog_upload_photo, null);

        TextView tvTitleText = view.findViewById(R.id.tvTitleText);
        tvTitleText.setTypeface(Utils.getBold(getActivity()));
        ImageView iv_close_dialog = view.findViewById(R.id.iv_close_dialog);
        LinearLayout ll_select_from_camera = view.findViewById(R.id.ll_select_from_camera);
        LinearLayout ll_select_from_gallery = view.findViewById(R.id.ll_select_from_gallery);
        TextView tvcamera = view.findViewById(R.id.tvcamera);
        tvcamera.setTypeface(Utils.getNormal(getActivity()));
        TextView tvgallery = view.findViewById(R.id.tvgallery);
        tvgallery.setTypeface(Utils.getNormal(getActivity()));

        dialogspinner.setContentView(view);
        dialogspinner.show();
        // Every option runs processAd and rotateAd before dismissing, so closing the chooser also
        // counts toward the ad logic.
        iv_close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processAd();
                rotateAd();
                dialogspinner.dismiss();
            }
        });
        ll_select_from_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processAd();
                rotateAd();
                dialogspinner.dismiss();
                OnClickGallery();
            }
        });
        ll_select_from_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processAd();
                rotateAd();
                dialogspinner.dismiss();
                // The camera path is taken only when the device reports camera support; otherwise
                // a toast explains why.
                if (Utils.isDeviceSupportCamera(getActivity())) {
                    OnClickCamera();
                } else {
                    alert.showAlertToast(getActivity(), getString(R.string.camera_not_found));
                }
            }
        });
    }

    public void OnClickCamera() {
        // Without the storage permission it asks for it with READ_WRITE_PERMISSION_CAMERA.
        // onRequestPermissionsResult re-enters this method once the permission is granted.
        if (canReadWritePermission()) {
            try {
                Image_From_Camera();
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        } else {
            openReadWritePermissionDialog(Constant.READ_WRITE_PERMISSION_CAMERA);
        }
    }

    public void OnClickGallery() {
        // Same permission gate as OnClickCamera, with READ_WRITE_PERMISSION_GALLERY as the request
        // code that leads back here.
        if (canReadWritePermission()) {
            try {
                Image_From_Gallery();
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        } else {
            openReadWritePermissionDialog(Constant.READ_WRITE_PERMISSION_GALLERY);
        }
    }

    public void OnClickMyWorks() {
        if (canReadWritePermission()) {
            try {
                final Intent intent = new Intent(getActivity(), MyWorksActivity.class);
                // Online, the launch waits for processDirectAd to call onAdsDismissed; offline, it
                // starts at once. READ_WRITE_PERMISSION_MYWORKS also serves as the activity
                // request code, which onActivityResult matches to no branch, so only
                // setProgress(false) runs there.
                boolean isInternetPresent = Utils.isInternetConnected(getActivity());
                if (isInternetPresent) {
                    processDirectAd(getActivity(), new OnAdsListner() {
                        @Override
                        public void onAdsDismissed() {
                            startActivityForResult(intent, Constant.READ_WRITE_PERMISSION_MYWORKS);
                        }
                    });
                } else {
                    startActivityForResult(intent, Constant.READ_WRITE_PERMISSION_MYWORKS);
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        } else {
            openReadWritePermissionDialog(Constant.READ_WRITE_PERMISSION_MYWORKS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is ignored; each branch re-checks canReadWritePermission and repeats the
        // original action only if it now passes. A denial therefore does nothing, and other
        // request codes are dropped.
        if (requestCode == Constant.READ_WRITE_PERMISSION_MYWORKS) {
            if (canReadWritePermission()) {
                OnClickMyWorks();
            }
        } else if (requestCode == Constant.READ_WRITE_PERMISSION_GALLERY) {
            if (canReadWritePermission()) {
                OnClickGallery();
            }
        } else if (requestCode == Constant.READ_WRITE_PERMISSION_CAMERA) {
            if (canReadWritePermission()) {
                OnClickCamera();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Any progress indicator is cleared first. ExitStrategy.canExit() finishes at once,
        // skipping the dialog.
        setProgress(false);
        if (ExitStrategy.canExit()) {
            finish();
            return;
        }

        // Shows the exit dialog unless the activity is destroyed, first refreshing the ad area
        // under the same rule as showExitDialog.
        if (dialog != null && !isDestroyed()) {
            Boolean disabled_ads = Utils.getPref(getActivity(), Constant.DISABLE_AD, false);
            if (!disabled_ads) {
                if (Utils.isInternetConnected(getApplicationContext())) {
                    addLayoutdialog.setVisibility(View.VISIBLE);
                } else {
                    addLayoutdialog.setVisibility(View.GONE);
                }
            } else {
                addLayoutdialog.setVisibility(View.GONE);
            }
            dialog.show();
        }
        // The overlay follows whether the dialog is really showing after the step above.
        if (dialog.isShowing()) {
            Debug.e(TAG, "onBackPressed: ");
            lnbacklayout.setVisibility(View.VISIBLE);
        } else {
            lnbacklayout.setVisibility(View.GONE);
        }
    }

    /**
     * check for clear cache of app
     */
    public void checkForClearCache() {
        // Stored and current dates are in dd-MM-yyyy and are converted to yyyy-MM-dd before
        // getDayDifference. With nothing stored, the fixed fallback string in the call is compared
        // instead.
        String last_update = Utils.getPref(getApplicationContext(), "last_user_update", "01-01-2016");
        String current_update = Utils.format(new Date().getTime(), "dd-MM-yyyy");
        int day_different = Utils.getDayDifference(
                Utils.format(last_update, "dd-MM-yyyy", "yyyy-MM-dd"),
                Utils.format(current_update,
                        "dd-MM-yyyy", "yyyy-MM-dd"));

        Debug.e(TAG, "last_update:" + last_update);
        Debug.e(TAG, "current_update:" + current_update);
        Debug.e(TAG, "day_different:" + day_different);

        // Caches are cleared only when the reported difference is above 7: a difference of 8
        // clears them and stores today, a difference of 7 keeps them.
        if (day_different > 7) {
            try {
                ImageLoader imageLoader = ImageLoader.getInstance();
                if (imageLoader != null) {
                    imageLoader.clearDiskCache();
                    imageLoader.clearDiscCache();
                    imageLoader.clearMemoryCache();

                    // last_user_update moves only when a clear happened, so the next clear is
                    // counted from this one.
                    Utils.setPref(getApplicationContext(), "last_user_update",
                            Utils.format(new Date().getTime(), "dd-MM-yyyy"));
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes the pending rate-prompt and settings-fetch runnables so they do not fire after
        // this activity is gone.
        try {
            AddUtils.addDestory(getActivity());
            handler.removeCallbacks(showRateUsDialog);
            handler.removeCallbacks(checkConnection);
        } catch (Exception e) {
            Debug.PrintException(e);
        }
        super.onDestroy();
    }

    Runnable showRateUsDialog = new Runnable() {
        @Override
        public void run() {
            // Prompts only when the user has not opted out with -1, the device is online, and
            // app_open_count has reached rate_us_count. Example: count 6 against 5 prompts, and
            // rateusDialog resets the count to 0.
            int app_open_count = Utils.getPref(getActivity(), "app_open_count", 0);
            if (app_open_count == -1)
                return;
            boolean isInternetPresent = Utils.isInternetConnected(getActivity());
            if (isInternetPresent) {
                if (Utils.getPref(getActivity(), "app_open_count", 0) >= Utils.getPref(getActivity(), "rate_us_count", 0))
                    rateusDialog();
            }
        }
    };
    /**
     * Set to true by Start_Dashboard. While true, a settings response with an update or a disabled
     * account is broadcast after 4 s instead of showing a dialog here.
     */
    boolean isStartApp = false;
    /**
     * Fetches settings only when online. An offline run fetches nothing and is not reposted here;
     * onActivityResult posts it again for request 111.
     */
    Runnable checkConnection = new Runnable() {
        @Override
        public void run() {
            boolean isInternetPresent = Utils.isInternetConnected(getActivity());
            if (isInternetPresent) {
                UpdateAppData();
            }
        }
    };

    //for main buttons..
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tap runs the ad steps, cancels the pending rate prompt, and resets
            // Common_Counter to 0 before incrementCommonCounter raises it again.
            processAd();
            rotateAd();

            try {
                handler.removeCallbacks(showRateUsDialog);
                Utils.setPref(getActivity(), "Common_Counter", 0);
                Utils.incrementCommonCounter(getActivity());
            } catch (Exception e) {
                Debug.PrintException(e);
            }
            // lyStart opens the gallery flow, lyIdeas the camera flow (when a camera exists), and
            // lymywork the saved-works screen.
            if (v == lyStart) {
                OnClickGallery();
            } else if (v == lyIdeas) {
                if (Utils.isDeviceSupportCamera(getActivity())) {
                    OnClickCamera();
                } else {
                    alert.showAlertToast(getActivity(), getString(R.string.camera_not_found));
                }
            } else if (v == lymywork) {
                OnClickMyWorks();
            }
        }
    };

    //for more apps buttons..
    View.OnClickListener mOnClickMoreAppsListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            processAd();
            rotateAd();

            try {
                handler.removeCallbacks(showRateUsDialog);
            } catch (Exception e) {
                Debug.PrintException(e);
            }
            // The package name comes from the view tag. A null or empty tag, as with the startup
            // placeholders, ends the tap here.
            String package_name = (String) v.getTag();
            if (package_name == null || package_name.length() == 0) {
                return;
            }
            if (!Utils.isInternetConnected(getActivity())) {
                Utils.showToast(getActivity(), getString(R.string.connection_not_available));
                return;
            }
            // All three branches open the same package from the tag; the view checks only limit
            // the action to the six tile views.
            if (v == img_moreapps_1 || v == txt_moreapps_1) {
                try {
                    ChangeConstants.openMarketLink(getActivity(), package_name);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == img_moreapps_2 || v == txt_moreapps_2) {
                try {
                    ChangeConstants.openMarketLink(getActivity(), package_name);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            } else if (v == img_moreapps_3 || v == txt_moreapps_3) {
                try {
                    ChangeConstants.openMarketLink(getActivity(), package_name);
                } catch (Exception e) {
                    Debug.PrintException(e);
                }
            }
        }
    };

    //for more apps
    public void onClickMoreApps(View v) {
        try {
            if (!Utils.isInternetConnected(getActivity())) {
                Utils.showToast(getActivity(), getString(R.string.connection_not_available));
                return;
            }
            // The progress indicator is turned on before leaving the app and is cleared by
            // onActivityResult or onBackPressed.
            setProgress(true);
            ChangeConstants.openMoreAppsMarketLink(getActivity());
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    //Rate US..
    public void onClickRateUs(View v) {
        try {
            if (!Utils.isInternetConnected(getActivity())) {
                Utils.showToast(getActivity(), getString(R.string.connection_not_available));
                return;
            }
            // Setting app_open_count to -1 before opening the store stops both the launch counter
            // in onCreate and every automatic rate prompt.
            Utils.setPref(getActivity(), "app_open_count", -1);
            setProgress(true);
            ChangeConstants.openMarketLink(getActivity());
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public void onClickShareApp(View v) {
        try {
            if (!Utils.isInternetConnected(getActivity())) {
                Utils.showToast(getActivity(), getString(R.string.connection_not_available));
                return;
            }
            setProgress(true);
            ChangeConstants.shareAppUrl(getActivity());
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public void onClickFeedback(View v) {
        try {
            if (!Utils.isInternetConnected(getActivity())) {
                Utils.showToast(getActivity(), getString(R.string.connection_not_available));
                return;
            }
            setProgress(true);
            // The subject is the app name followed by a fixed source phrase, and the recipient is
            // the support_address string.
            String mailBody = "Feedback for " + getString(R.string.app_name) + " downloaded from ";
            mailBody += "Google Play Store";

            final Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.support_address)});
            intent.putExtra(Intent.EXTRA_SUBJECT, mailBody);

            final PackageManager pm = getPackageManager();
            final List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
            ResolveInfo best = null;
            // Scans every activity that can handle the send intent and keeps the last one whose
            // package ends in ".gm" or whose activity name contains "gmail". With no match, the
            // intent stays implicit and the system resolves it.
            for (final ResolveInfo info : matches)
                if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains("gmail"))
                    best = info;
            if (best != null)
                intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
            // Connectivity is checked again here to decide whether the send waits behind
            // processDirectAd; request code 108 has no branch in onActivityResult.
            boolean isInternetPresent = Utils.isInternetConnected(getActivity());
            if (isInternetPresent) {
                processDirectAd(getActivity(), new OnAdsListner() {
                    @Override
                    public void onAdsDismissed() {
                        startActivityForResult(intent, 108);
                    }
                });
            } else {
                startActivityForResult(intent, 108);
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public void rateusDialog() {
        try {
            // Any earlier rate dialog is torn down first. The counter goes to 0, so the next
            // automatic prompt needs another rate_us_count launches.
            dismissAlertDialog();
            Utils.setPref(getActivity(), "app_open_count", 0);

            materialDialog = new Dialog(Utils.GetDialogContext(getActivity()));
            materialDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Without a window the bare dialog is shown and nothing is wired.
            if (materialDialog.getWindow() == null) {
                materialDialog.show();
                return;
            }
            materialDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            materialDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            View view = getLayoutInflater().inflate(R.layout.dialog_rate_us, null);

            ImageView img_close = view.findViewById(R.id.img_close);
            LinearLayout ll_last2star = view.findViewById(R.id.ll_last2star);
            LinearLayout ll_rate = view.findViewById(R.id.ll_rate);
            LinearLayout ll_suggestion = view.findViewById(R.id.ll_suggestion);
            LinearLayout ll_first3star = view.findViewById(R.id.ll_first3star);

            materialDialog.setContentView(view);
            materialDialog.show();
            //manage rating..
            ll_first3star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (materialDialog != null) {
                        materialDialog.dismiss();
                    }
                    onClickFeedback(v);
                }
            });
            ll_suggestion.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (materialDialog != null) {
                        materialDialog.dismiss();
                    }
                    onClickFeedback(v);
                }
            });
            img_close.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (materialDialog != null) {
                        materialDialog.dismiss();
                    }
                }
            });
            // Choosing the last two stars or rate sets app_open_count to -1, ending automatic
            // prompts, and opens the store page.
            ll_last2star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                        Utils.setPref(getActivity(), "app_open_count", -1);
                        ChangeConstants.openMarketLink(getActivity());
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });
            ll_rate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (materialDialog != null) {
                            materialDialog.dismiss();
                        }
                        Utils.setPref(getActivity(), "app_open_count", -1);
                        ChangeConstants.openMarketLink(getActivity());
                    } catch (Exception e) {
                        Debug.PrintException(e);
                    }
                }
            });
            materialDialog.show();
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    public void UpdateAppData() {
        if (Utils.isInternetConnected(getActivity())) {
            try {
                // POSTs the parameters from DataUrls.getawstart to the awstart URL with a 60 s
                // timeout, redirects allowed, and the User_Agent preference as the user agent. All
                // results go to MyUpdateAppDataResponseHandler.
                RequestParams params = DataUrls.getawstart(getActivity());
                AsyncHttpClient mAsyncHttpClient = new AsyncHttpClient();
                mAsyncHttpClient.setTimeout(60 * 1000);
                mAsyncHttpClient.setEnableRedirects(true);
                mAsyncHttpClient.setUserAgent(Utils.getPref(getActivity(), "User_Agent", ""));
                mAsyncHttpClient.post(getActivity(), DataUrls.getUrlAwstart(getActivity()), params, new
                        MyUpdateAppDataResponseHandler());
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }
    }

    /**
     * Chooses what the ad area shows: remote flip strips from the cached response, the bundled
     * three apps, or placeholders when startup is true and nothing is cached yet. Offline always
     * gives the bundled apps.
     */
    public void DisplayMoreAppsData(boolean startup) {
        if (Utils.isInternetConnected(getActivity())) {
            String jsonmeta = Utils.getPref(getActivity(), "updateappdata", "");
            // The cached string is written only by onSuccess and only for statuscode 1 or 2, so an
            // empty value means no accepted response yet.
            if (!(jsonmeta.length() == 0)) {
                Type type = new TypeToken<ResponceData>() {
                }.getType();
                ResponceData responceCommon = new Gson().fromJson(jsonmeta, type);
                // A response that will not parse to an object, or whose statuscode is neither 1
                // nor 2, falls back to the three bundled tiles.
                if (responceCommon == null
                        || (responceCommon.statuscode != 1 && responceCommon.statuscode != 2)) {
                    ll_default_ads.setVisibility(View.VISIBLE);
                    ll_ads.setVisibility(View.GONE);

                    img_moreapps_1.setImageResource(R.drawable.app_image_1);
                    img_moreapps_1.setTag(getString(R.string.moreapps_package_1));
                    txt_moreapps_1.setText(R.string.moreapps_1);
                    txt_moreapps_1.setTag(getString(R.string.moreapps_package_1));

                    img_moreapps_2.setImageResource(R.drawable.app_image_2);
                    img_moreapps_2.setTag(getString(R.string.moreapps_package_2));
                    txt_moreapps_2.setText(R.string.moreapps_2);
                    txt_moreapps_2.setTag(getString(R.string.moreapps_package_2));

                    img_moreapps_3.setImageResource(R.drawable.app_image_3);
                    img_moreapps_3.setTag(getString(R.string.moreapps_package_3));
                    txt_moreapps_3.setText(R.string.moreapps_3);
                    txt_moreapps_3.setTag(getString(R.string.moreapps_package_3));
                    return;
                }
                // If meta_values or its list is null, the exception is logged after addDatas was
                // cleared. SplitArray does not run, and addData1 to addData3 keep their earlier
                // contents.
                try {
                    addDatas.clear();
                    addDatas.addAll(responceCommon.meta_values.addDatas);
                    SplitArray(addDatas);
                } catch (Exception e) {
                    Debug.printStackTrace(getActivity(), TAG, e);
                }


                // Every strip needs at least one entry, so fewer than three ad entries always fall
                // back to the tiles. Example: two entries leave addData3 empty.
                if (addData1 == null || addData1.isEmpty() || addData2 == null || addData2.isEmpty() || addData3 == null || addData3.isEmpty()) {
                    ll_default_ads.setVisibility(View.VISIBLE);
                    ll_ads.setVisibility(View.GONE);

                    img_moreapps_1.setImageResource(R.drawable.app_image_1);
                    img_moreapps_1.setTag(getString(R.string.moreapps_package_1));
                    txt_moreapps_1.setText(R.string.moreapps_1);
                    txt_moreapps_1.setTag(getString(R.string.moreapps_package_1));

                    img_moreapps_2.setImageResource(R.drawable.app_image_2);
                    img_moreapps_2.setTag(getString(R.string.moreapps_package_2));
                    txt_moreapps_2.setText(R.string.moreapps_2);
                    txt_moreapps_2.setTag(getString(R.string.moreapps_package_2));

                    img_moreapps_3.setImageResource(R.drawable.app_image_3);
                    img_moreapps_3.setTag(getString(R.string.moreapps_package_3));
                    txt_moreapps_3.setText(R.string.moreapps_3);
                    txt_moreapps_3.setTag(getString(R.string.moreapps_package_3));

                    return;
                }

                ll_default_ads.setVisibility(View.GONE);
                ll_ads.setVisibility(View.VISIBLE);

                // The field itself is replaced by the repeated list, so the flip click handlers
                // index the same list the adapter shows.
                addData1 = infiniteSize(addData1);
                Debug.e(TAG, "addData1=> " + addData1.size());
                // A new adapter is built for each strip on every call, replacing any adapter set
                // before.
                mAdapter1 = new FlipAdapter(this, imageLoader);
                mAdapter1.addAll(addData1);
                flip_view1.setAdapter(mAdapter1);

                Debug.e(TAG, "addData1:- " + addData1.size());

                addData2 = infiniteSize(addData2);
                Debug.e(TAG, "addData2=> " + addData2.size());
                mAdapter2 = new FlipAdapter(this, imageLoader);
                mAdapter2.addAll(addData2);
                flip_view2.setAdapter(mAdapter2);
                Debug.e(TAG, "addData2:- " + addData2.size());

                addData3 = infiniteSize(addData3);
                Debug.e(TAG, "addData3=> " + addData3.size());
                mAdapter3 = new FlipAdapter(this, imageLoader);
                mAdapter3.addAll(addData3);
                flip_view3.setAdapter(mAdapter3);
                Debug.e(TAG, "addData3:- " + addData3.size());

                // Staggered starts of 3, 5 and 7 s keep the three strips from flipping together.
                // removeCallbacks first keeps one chain per strip when the ad area is redrawn.
                handler.removeCallbacks(autoScroll1);
                handler.removeCallbacks(autoScroll2);
                handler.removeCallbacks(autoScroll3);
                handler.postDelayed(autoScroll1, 3000);
                handler.postDelayed(autoScroll2, 5000);
                handler.postDelayed(autoScroll3, 7000);


            } else {
                ll_default_ads.setVisibility(View.VISIBLE);
                ll_ads.setVisibility(View.GONE);

                // At startup the tiles get a placeholder image and text and no tags; later calls
                // set the bundled apps and their package tags.
                if (startup) {
                    img_moreapps_1.setImageResource(R.drawable.app_image_default);
                    txt_moreapps_1.setText(R.string.moreapps_default);

                    img_moreapps_2.setImageResource(R.drawable.app_image_default);
                    txt_moreapps_2.setText(R.string.moreapps_default);

                    img_moreapps_3.setImageResource(R.drawable.app_image_default);
                    txt_moreapps_3.setText(R.string.moreapps_default);
                } else {
                    img_moreapps_1.setImageResource(R.drawable.app_image_1);
                    img_moreapps_1.setTag(getString(R.string.moreapps_package_1));
                    txt_moreapps_1.setText(R.string.moreapps_1);
                    txt_moreapps_1.setTag(getString(R.string.moreapps_package_1));

                    img_moreapps_2.setImageResource(R.drawable.app_image_2);
                    img_moreapps_2.setTag(getString(R.string.moreapps_package_2));
                    txt_moreapps_2.setText(R.string.moreapps_2);
                    txt_moreapps_2.setTag(getString(R.string.moreapps_package_2));

                    img_moreapps_3.setImageResource(R.drawable.app_image_3);
                    img_moreapps_3.setTag(getString(R.string.moreapps_package_3));
                    txt_moreapps_3.setText(R.string.moreapps_3);
                    txt_moreapps_3.setTag(getString(R.string.moreapps_package_3));
                }
            }
        } else {
            // Offline always gives the bundled apps with tags, whatever is cached.
            ll_default_ads.setVisibility(View.VISIBLE);
            ll_ads.setVisibility(View.GONE);

            img_moreapps_1.setImageResource(R.drawable.app_image_1);
            img_moreapps_1.setTag(getString(R.string.moreapps_package_1));
            txt_moreapps_1.setText(R.string.moreapps_1);
            txt_moreapps_1.setTag(getString(R.string.moreapps_package_1));

            img_moreapps_2.setImageResource(R.drawable.app_image_2);
            img_moreapps_2.setTag(getString(R.string.moreapps_package_2));
            txt_moreapps_2.setText(R.string.moreapps_2);
            txt_moreapps_2.setTag(getString(R.string.moreapps_package_2));

            img_moreapps_3.setImageResource(R.drawable.app_image_3);
            img_moreapps_3.setTag(getString(R.string.moreapps_package_3));
            txt_moreapps_3.setText(R.string.moreapps_3);
            txt_moreapps_3.setTag(getString(R.string.moreapps_package_3));
        }
    }

    private void dismissAlertDialog() {
        try {
            // Dismisses if showing, then cancels and drops the reference, so a closed dialog is
            // never reused. Errors are only logged.
            if (materialDialog != null) {
                if (materialDialog.isShowing())
                    materialDialog.dismiss();
                materialDialog.cancel();
                materialDialog = null;
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Handles the settings response: it caches the accepted body, copies its fields into
     * preferences and ChangeConstants, may trigger update or disabled-account handling, and
     * redraws the ad area.
     */
    private class MyUpdateAppDataResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            // called before request is started
            super.onStart();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            // called when the request succeeded
            try {
                // LAST_META_DATE is written for any successful HTTP response, even an empty or
                // rejected body, so the first-run defaults in onCreate stop applying after the
                // first success.
                Utils.setPref(getApplicationContext(), "LAST_META_DATE",
                        Utils.format(new Date().getTime(), "dd-MM-yyyy"));

                // The body is decoded as UTF-8; an empty body ends handling here.
                String response = new String(responseBody, "UTF-8");
                if (response.length() > 0) {

                    Debug.e(TAG, "UpdateAppData response:" + response);
                    Utils.setPref(getActivity(), "notification_generate_count", 0);
                    Type type = new TypeToken<ResponceData>() {
                    }.getType();
                    ResponceData responceCommon = new Gson().fromJson(response, type);
                    // Only statuscode 1 or 2 is accepted and cached for DisplayMoreAppsData;
                    // statuscode 3 takes the disabled-account branch below, and any other value is
                    // ignored.
                    if (responceCommon != null && (responceCommon.statuscode == 1 || responceCommon.statuscode == 2)) {

                        Utils.setPref(getActivity(), "updateappdata", response);

                        //Fetch Disabled Account or not One
                        Utils.setPref(getActivity(), Constant.DISABLE_ACCOUNT, false);
                        //Fetch Disabled Advertisement or not One
                        if (responceCommon.disabled_ad == 1) {
                            Utils.setPref(getActivity(), Constant.DISABLE_AD, true);
                        } else {
                            Utils.setPref(getActivity(), Constant.DISABLE_AD, false);
                        }
                        Debug.e(TAG, "IsAdViewDisabled Call:" + Utils.IsAdViewDisabled(getActivity()));

                        if (responceCommon.meta_values != null) {
                            //getting data


                            if (!responceCommon.meta_values.admob_ad_id.banner.equals("")) {
                                Utils.setPref(getActivity(), Constant.addUnitBannerId, responceCommon
                                        .meta_values.admob_ad_id.banner);
                                ChangeConstants.addUnitBannerId = responceCommon
                                        .meta_values.admob_ad_id.banner;
                            }
                            if (!responceCommon.meta_values.fb_ad_id.banner.equals("")) {
                                Utils.setPref(getActivity(), Constant.addUnitFbBannerId, responceCommon
                                        .meta_values.fb_ad_id.banner);
                                ChangeConstants.addUnitFbBannerId = responceCommon
                                        .meta_values.fb_ad_id.banner;
                            }

                            if (!responceCommon.meta_values.admob_ad_id.interstitial.equals("")) {
                                Utils.setPref(getActivity(), Constant.addUnitInterstitialId,
                                        responceCommon.meta_values.admob_ad_id.interstitial);
                                ChangeConstants.addUnitInterstitialId = responceCommon.meta_values.admob_ad_id.interstitial;
                            }

                            if (!responceCommon.meta_values.fb_ad_id.interstitial.equals("")) {
                                Utils.setPref(getActivity(), Constant.addUnitFbInterstitialId,
                                        responceCommon.meta_values.fb_ad_id.interstitial);
                                ChangeConstants.addUnitFbInterstitialId = responceCommon.meta_values.fb_ad_id.interstitial;
                            }
                            Debug.e(TAG, "onSuccess: " + ChangeConstants.FbNativeAd);
                            if (!responceCommon.meta_values.fb_ad_id.nativefb.equals("")) {
                                Utils.setPref(getActivity(), Constant.FbNativeAd,
                                        responceCommon.meta_values.fb_ad_id.nativefb);
                                ChangeConstants.FbNativeAd = responceCommon.meta_values.fb_ad_id.nativefb;
                            }
                            Utils.setPref(getActivity(), "google_ad_ratio", responceCommon.meta_values.ad_ratio.google_ad_ratio);
                            Utils.setPref(getActivity(), "facebook_ad_ratio", responceCommon.meta_values.ad_ratio.facebook_ad_ratio);

                            // When either fb unit id is still empty and the server ratio is
                            // exactly 100, the ratios are forced to 100 and 0. Example: ratio 100
                            // with an empty banner id becomes 100 and 0, while ratio 50 stays as
                            // sent.
                            if ((ChangeConstants.addUnitFbBannerId.equals("") || ChangeConstants.addUnitFbInterstitialId.equals(""))
                                    && responceCommon.meta_values.ad_ratio.facebook_ad_ratio == 100) {
                                Utils.setPref(getActivity(), "google_ad_ratio", 100);
                                Utils.setPref(getActivity(), "facebook_ad_ratio", 0);
                            }
                            Utils.setPref(getActivity(), "rate_us_count", responceCommon.meta_values.rate_us_count);

                            Utils.setPref(getActivity(), "flickr_img", responceCommon.meta_values
                                    .flickr_img);

                            Utils.setPref(getActivity(), "BlOG_DATA", responceCommon.meta_values.blog_data);
                            Utils.setPref(getActivity(), "PROGRESS_DELAY", responceCommon.meta_values.progress_delay);


                            // The stored rotate_data is the inverse of the server flag: 1 stores
                            // false, and any other value stores true.
                            if (responceCommon.meta_values.rotate_data == 1) {
                                Utils.setPref(getActivity(), "rotate_data", false);
                            } else {
                                Utils.setPref(getActivity(), "rotate_data", true);
                            }

                            if (responceCommon.meta_values.show_progress == 1) {
                                Utils.setPref(getActivity(), "show_progress", true);
                            } else {
                                Utils.setPref(getActivity(), "show_progress", false);
                            }

                            // When reload_ad_view is not 1, AddUtils.loadAdd is called right away.
                            if (responceCommon.meta_values.reload_ad_view == 1) {
                                Utils.setPref(getActivity(), "reload_ad_view", true);
                            } else {
                                Utils.setPref(getActivity(), "reload_ad_view", false);
                                AddUtils.loadAdd(getActivity());
                            }

                            // Position strings go through Integer.parseInt; a null or empty value
                            // falls back to the same 7, 5, 7 and 0 seeded in onCreate. A
                            // non-numeric string throws, and the outer catch skips the remaining
                            // steps.
                            if (responceCommon.meta_values.interstitial_position != null
                                    && responceCommon.meta_values.interstitial_position.length() > 0)
                                Utils.setPref(getActivity(), "interstitial_position", Integer
                                        .parseInt(responceCommon.meta_values.interstitial_position));
                            else
                                Utils.setPref(getActivity(), "interstitial_position", 7);

                            if (responceCommon.meta_values.direct_position != null
                                    && responceCommon.meta_values.direct_position.length() > 0)
                                Utils.setPref(getActivity(), "direct_position", Integer
                                        .parseInt(responceCommon.meta_values.direct_position));
                            else
                                Utils.setPref(getActivity(), "direct_position", 5);

                            if (responceCommon.meta_values.rotate_position != null
                                    && responceCommon.meta_values.rotate_position.length() > 0)
                                Utils.setPref(getActivity(), "rotate_position", Integer
                                        .parseInt(responceCommon.meta_values.rotate_position));
                            else
                                Utils.setPref(getActivity(), "rotate_position", 7);

                            if (responceCommon.meta_values.show_ad_after_days != null
                                    && responceCommon.meta_values.show_ad_after_days.length() > 0)
                                Utils.setPref(getActivity(), "show_ad_after_days", Integer
                                        .parseInt(responceCommon.meta_values.show_ad_after_days));
                            else
                                Utils.setPref(getActivity(), "show_ad_after_days", 0);

                            Utils.setPref(getActivity(), "update_app", responceCommon
                                    .meta_values.update_app);
                            Utils.setPref(getActivity(), "update_url", responceCommon
                                    .meta_values.update_url);
                            // An update is signalled only when update_app is 1 or 2 and the
                            // server's version code is above the installed one. With isStartApp
                            // set, the raw response is broadcast after 4 s; otherwise the flag is
                            // stored and the dialog shows now.
                            if ((responceCommon.meta_values.update_app == 1 || responceCommon
                                    .meta_values.update_app == 2)) {
                                if (responceCommon.meta_values.current_version_code > Utils.getAppVersionCode
                                        (getActivity())) {
                                    if (isStartApp) {
                                        try {
                                            // The broadcast carries the raw response under the
                                            // package name plus ".SPLASH_DATA", with the package
                                            // name plus ".UPDATE_ACTION" as the action, sent
                                            // through LocalBroadcastManager.
                                            new Handler().postDelayed(new Runnable() {
                                                public void run() {
                                                    try {
                                                        Debug.e(TAG, "UpdateAppData Call:" + response);
                                                        Bundle notificationData = new Bundle();
                                                        notificationData.putString(getActivity().getPackageName()
                                                                + ".SPLASH_DATA", response);
                                                        Intent notificationIntent = new Intent();
                                                        notificationIntent.setAction(getActivity().getPackageName()
                                                                + ".UPDATE_ACTION");
                                                        notificationIntent.putExtras(
                                                                notificationData);
                                                        LocalBroadcastManager.getInstance(getActivity())
                                                                .sendBroadcast(notificationIntent);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }, 4000);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Utils.setPref(getActivity(), "isshowupdateDialog", true);
                                        alert.updateAPKDialog(getActivity(), responceCommon.meta_values
                                                .update_app, responceCommon.meta_values.update_url);
                                    }
                                }
                            }
                            // The ad area is redrawn only when meta_values was present; it reads
                            // the response cached above.
                            DisplayMoreAppsData(false);
                        }
                    } else if (responceCommon != null && responceCommon.statuscode == 3) {

                        //Fetch Disabled Account or not One
                        Utils.setPref(getActivity(), Constant.DISABLE_ACCOUNT, true);
                        handler.removeCallbacks(showRateUsDialog);
                        handler.removeCallbacks(checkConnection);
                        if (isStartApp) {
                            try {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        try {
                                            Debug.e(TAG, "UpdateAppData Call:" + response);
                                            Bundle notificationData = new Bundle();
                                            notificationData.putString(getActivity().getPackageName()
                                                    + ".SPLASH_DATA", response);
                                            Intent notificationIntent = new Intent();
                                            notificationIntent.setAction(getActivity().getPackageName()
                                                    + ".UPDATE_ACTION");
                                            notificationIntent.putExtras(
                                                    notificationData);
                                            LocalBroadcastManager.getInstance(getActivity())
                                                    .sendBroadcast(notificationIntent);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, 4000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            alert.showAlertDialog(getActivity(), getString(R.string.no_service_available), false,
                                    true);
                        }

                    }
                }
            } catch (Exception e) {
                Debug.PrintException(e);
            }
        }

        @Override
        public void onFinish() {
            super.onFinish();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                              Throwable error) {
            // A failed request sets flickr_img to 1 and redraws the ad area from whatever is
            // cached, or from the bundled tiles.
            Utils.setPref(getActivity(), "flickr_img", 1);
            Debug.e(TAG,
                    " Utils.setPref(getActivity(), ChangeConstants.FLICKERIMG, 1)--->" + Utils
                            .getPref(getActivity(),
                                    "flickr_img", 1));
            Debug.e(TAG, "error:" + error.getMessage());
            DisplayMoreAppsData(false);
        }
    }

    //for take image from camera..
    File fileUri;
    private File audioFroot;

    public void Image_From_Camera() {
        try {
            setProgress(true);
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);

            // Utils.getOutputMediaFile picks the camera output file, and Crop_Image later checks
            // that same file.
            fileUri = Utils.getOutputMediaFile();

            // From API 24 the output is passed as a content URI from the FileProvider authority
            // package name plus ".provider", with read and write grants; older versions get a
            // plain file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Debug.e(TAG, "SDK >= N 24");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", fileUri));
            } else {
                Debug.e(TAG, "SDK: " + Build.VERSION.SDK_INT);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(fileUri));
            }

            boolean isInternetPresent = Utils.isInternetConnected(getActivity());
            // Request code 191 matches the camera branch of onActivityResult, whether the launch
            // waits for an ad or not.
            if (isInternetPresent) {
                processDirectAd(getActivity(), new OnAdsListner() {
                    @Override
                    public void onAdsDismissed() {
                        startActivityForResult(intent, 191);
                    }
                });
            } else {
                startActivityForResult(intent, 191);
            }
        } catch (final Exception e) {
            Debug.PrintException(e);
        }
    }

    //for image gallery..
    public void Image_From_Gallery() {
        try {
            setProgress(true);
            // Asks for any image through ACTION_GET_CONTENT; request code 292 matches the gallery
            // branch of onActivityResult.
            final Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

            boolean isInternetPresent = Utils.isInternetConnected(getActivity());
            if (isInternetPresent) {
                processDirectAd(getActivity(), new OnAdsListner() {
                    @Override
                    public void onAdsDismissed() {
                        startActivityForResult(intent, 292);
                    }
                });
            } else {
                startActivityForResult(intent, 292);
            }
        } catch (final Exception e) {
            Debug.PrintException(e);
        }
    }

    public void Crop_Image() {
        // Passes fileUri's absolute path on only when the file exists on disk; otherwise it shows
        // the missing-picture toast.
        if (fileUri != null && fileUri.exists()) {
            String file_path = fileUri.getAbsolutePath();
            Debug.e(TAG, "file_path::" + file_path);
            Start_Dashboard(file_path);
        } else {
            alert.showAlertToast(getActivity(), getString(R.string.Picture_not_exist_in_memory_card));
            return;
        }
    }

    private void Start_Dashboard(String cropp_path) {
        if (cropp_path == null || cropp_path.length() == 0) {
            alert.showAlertToast(getActivity(), getString(R.string.Picture_not_exist_in_memory_card));
            return;
        }
        Debug.e(TAG, "cropp_path::" + cropp_path);

        // isStartApp is set before the launch, so settings responses arriving after this point are
        // broadcast instead of shown as dialogs.
        isStartApp = true;
        final Intent dash = new Intent(getActivity(), DashActivity.class);
        dash.putExtra("image_uri", cropp_path);

        boolean isInternetPresent = Utils.isInternetConnected(getActivity());
        if (isInternetPresent) {
            processDirectAd(getActivity(), new OnAdsListner() {
                @Override
                public void onAdsDismissed() {
                    // Request code 9824 makes onActivityResult finish this activity on RESULT_OK.
                    startActivityForResult(dash, 9824);
                }
            });
        } else {
            startActivityForResult(dash, 9824);
        }
    }

    public ArrayList<AddData> infiniteSize(ArrayList<AddData> list) {
        ArrayList<AddData> infiniteList = new ArrayList<>();
        // The loop runs size times 20 and each pass appends the whole list, so the result holds 20
        // times size squared entries. Example: 3 entries give 60 passes and 180 entries, and an
        // empty list gives an empty result.
        for (int i = 0; i < list.size() * 20; i++) {
            infiniteList.addAll(list);
        }
        return infiniteList;
    }

    /**
     * Per-strip ad lists; SplitArray fills them, and DisplayMoreAppsData replaces each with its
     * repeated copy.
     */
    ArrayList<AddData> addData1 = new ArrayList<>();
    ArrayList<AddData> addData2 = new ArrayList<>();
    ArrayList<AddData> addData3 = new ArrayList<>();

    //for ads split..
    int adsCount = 3;

    private void SplitArray(ArrayList<AddData> list) {
        addData1.clear();
        addData2.clear();
        addData3.clear();
        // Deals entries round-robin by index modulo adsCount. Example: seven entries put indices
        // 0, 3 and 6 in addData1, 1 and 4 in addData2, and 2 and 5 in addData3.
        for (int i = 0; i < list.size(); i++) {
            if (i % adsCount == 0) {
                addData1.add(list.get(i));
            }
            if (i % adsCount == 1) {
                addData2.add(list.get(i));
            }
            if (i % adsCount == 2) {
                addData3.add(list.get(i));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning result clears the progress indicator that the launch methods turned on.
        setProgress(false);
        try {
            // RESULT_OK from the dashboard finishes this screen; any other result runs the ad
            // steps instead.
            if (requestCode == 9824) {
                if (resultCode == RESULT_OK) {
                    getActivity().finish();
                } else {
                    processAd();
                    rotateAd();
                }
            } else if (requestCode == 111) {
                // Request 111 re-runs the settings fetch 2 s later, after removing any pending
                // one.
                handler.removeCallbacks(checkConnection);
                handler.postDelayed(checkConnection, 2000);
            } else if (requestCode == 191) {
                if (resultCode == RESULT_OK) {
                    // fall back to the returned uri when the expected file is missing
                    if (fileUri == null || !fileUri.exists()) {
                        if (data != null && data.getData() != null) {
                            Uri fileUriTemp = data.getData();
                            Debug.e(TAG, "fileUri Temp : " + fileUriTemp.getPath());
                            String selectedImagePath = UriHelper.getPath(getActivity(), fileUriTemp);
                            if (selectedImagePath != null && selectedImagePath.length() != 0) {
                                fileUri = new File(selectedImagePath);
                                Debug.e(TAG, "fileUri : " + fileUri.getAbsolutePath());
                            }
                        }
                    }
                    Crop_Image();
                }
            } else if (requestCode == 292) {
                if (resultCode == RESULT_OK) {
                    // If the picked URI gives no usable path, fileUri stays null and Crop_Image
                    // shows the missing-picture toast.
                    fileUri = null;
                    if (data != null && data.getData() != null) {
                        Uri fileUriTemp = data.getData();
                        Debug.e(TAG, "tmp_fileUri : " + fileUriTemp.getPath());
                        String selectedImagePath = UriHelper.getPath(getActivity(), fileUriTemp);
                        if (selectedImagePath != null && selectedImagePath.length() != 0) {
                            Debug.e(TAG, "selectedImagePath : " + selectedImagePath);
                            fileUri = new File(selectedImagePath);
                            Debug.e(TAG, "fileUri : " + fileUri.getAbsolutePath());
                        }
                    }
                    Crop_Image();
                }
            }
        } catch (Exception e) {
            Debug.PrintException(e);
        }
    }

    /**
     * Turns RecyclerView touches into item clicks and long clicks for an OnItemClickListener,
     * using a GestureDetector to tell the two apart.
     */
    public static class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

        public interface OnItemClickListener {
            void onItemClick(View view, int position);

            void onLongItemClick(View view, int position);
        }

        private OnItemClickListener mListener;

        GestureDetector mGestureDetector;

        public RecyclerItemClickListener(Context context, final RecyclerView recyclerView, OnItemClickListener listener) {
            mListener = listener;
            // onSingleTapUp returns true, which onInterceptTouchEvent reads as a completed tap.
            // Long presses are reported from the detector's own callback.
            mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (childView != null && mListener != null) {
                        mListener.onLongItemClick(childView, recyclerView.getChildAdapterPosition(childView));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
            View childView = view.findChildViewUnder(e.getX(), e.getY());

            // The detector receives the event only when a child lies under the touch and a
            // listener is set. A completed tap is consumed by returning true, and everything else
            // passes through to the RecyclerView.
            if (childView != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
                mListener.onItemClick(childView, view.getChildAdapterPosition(childView));
                return true;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }
}
