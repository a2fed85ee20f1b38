/*
 * Robolectric checks cover each way a picture reaches the editor: a gallery pick with a file or
 * content URI, the storage-permission request, a camera shot into a provider file, and the source
 * chooser dialog. They also cover saving in the editor and the my-works grid. Pictures are real
 * files copied from the stub server's ad image into external storage, and gallery and camera
 * answers are fed back with receiveResult. Each flow ends in an intent to DashActivity whose
 * image_uri extra must hold the picture's absolute path. A small content provider answers
 * media-store queries for content URIs.
 */
package com.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.utils.Constant;
import com.android.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * Gallery, camera, source chooser, editor entry and my works.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoFlowTest {

    /**
     * An editor intent names DashActivity by class name and carries the picture's absolute file
     * path, not its URI, in image_uri.
     */
    private static void assertOpensInEditor(Intent intent, String path) {
        assertEquals(DashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(path, intent.getStringExtra("image_uri"));
    }

    @Test
    public void galleryPickOpensThePictureInTheEditorAlsoWithAdsDisabled() throws Exception {
        Home.grantStorage();
        // A stored meta date and the disable-ad flag are set, and the pick must still reach the
        // editor.
        Utils.setPref(Home.app(), "LAST_META_DATE", "01-12-2026");
        Utils.setPref(Home.app(), Constant.DISABLE_AD, true);
        File picture = Home.picture("beach.png");
        assertOpensInEditor(Home.pickFromGallery(Home.start(), Uri.fromFile(picture)), picture.getAbsolutePath());
    }

    /**
     * A gallery's media provider: it answers MediaStore's data column with the picture's path.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * The path returned for every query. It is static so the test can set it before
         * Robolectric creates the provider instance.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any query, whatever its projection, selection or order, gets a one-row cursor with
            // only the DATA column, which holds path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        /**
         * Only query answers anything; type lookups and writes return null or zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void galleryContentUriOpensThePathFromMediaStore() throws Exception {
        Home.grantStorage();
        MediaProvider.path = Home.picture("park.png").getAbsolutePath();
        // Registers the provider under the gallery.media authority, so the content URI below
        // resolves to it and its DATA column yields the path the editor must receive.
        Robolectric.setupContentProvider(MediaProvider.class, "gallery.media");
        Intent editor = Home.pickFromGallery(Home.start(), Uri.parse("content://gallery.media/images/3"));
        assertOpensInEditor(editor, MediaProvider.path);
    }

    @Test
    public void galleryPickWithNoUsablePathSaysThePictureDoesNotExistEvenAfterAnEarlierPick() throws Exception {
        Home.grantStorage();
        MainActivity activity = Home.start();
        File earlier = Home.picture("earlier.png");
        assertOpensInEditor(Home.pickFromGallery(activity, Uri.fromFile(earlier)), earlier.getAbsolutePath());
        // A content URI under a media authority with no registered provider yields no usable path.
        // No editor intent is started and the not-exist toast shows, even though an earlier pick
        // in the same activity succeeded.
        assertNull(Home.pickFromGallery(activity, Uri.parse("content://media/external/images/media/7")));
        assertEquals(activity.getString(R.string.Picture_not_exist_in_memory_card), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStorageTheTapAsksForItAndGoesOnOnceGranted() {
        // Without storage permissions, the gallery tap only requests them under
        // READ_WRITE_PERMISSION_GALLERY. Robolectric records that request as a started
        // REQUEST_PERMISSIONS intent.
        MainActivity activity = Home.start();
        activity.findViewById(R.id.lyStart).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Constant.READ_WRITE_PERMISSION_GALLERY, request.requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        Home.grantStorage();
        // The same request code comes back with both permissions granted, so the activity goes on
        // to the gallery's GET_CONTENT intent.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void cameraShotIntoTheProvidersFileOpensInTheEditor() {
        Home.grantStorage();
        // The camera feature is reported present here; without it the camera tap only shows a
        // toast, as the chooser test below shows.
        shadowOf(Home.app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        MainActivity activity = Home.start();
        activity.findViewById(R.id.lyIdeas).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture output is a content URI from the app's own file-provider authority, so the
        // camera writes into a file the app created.
        assertEquals("content", output.getScheme());
        assertEquals("com.android.activity.provider", output.getAuthority());

        // Null result data is enough. The editor receives the file created for the output, which
        // exists and whose name equals the URI's last path segment.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        String path = shadowOf(activity).getNextStartedActivity().getStringExtra("image_uri");
        assertTrue(new File(path).exists());
        assertEquals(output.getLastPathSegment(), new File(path).getName());
    }

    @Test
    public void sourceChooserOffersCloseGalleryAndCamera() {
        Home.grantStorage();
        MainActivity activity = Home.start();
        // Each onClickPickPhoto call shows a fresh chooser. The close icon only dismisses it and
        // gallery starts GET_CONTENT. Camera, with no camera feature set in this test, shows
        // camera_not_found and starts nothing.
        activity.onClickPickPhoto();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.iv_close_dialog).performClick();
        assertFalse(chooser.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onClickPickPhoto();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_select_from_gallery).performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());

        activity.onClickPickPhoto();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_select_from_camera).performClick();
        assertEquals(activity.getString(R.string.camera_not_found), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void twoSavesWriteCopiesAMissingPictureAddsNoneAndBackHomeShowsTheRatePrompt() throws Exception {
        Home.grantStorage();
        // The home controller is kept so home can be paused while the editor runs and resumed
        // afterwards, which brings up the rate prompt.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        File picture = Home.picture("beach.png");
        Intent editor = Home.pickFromGallery(home.get(), Uri.fromFile(picture));
        home.pause();
        DashActivity dash = Robolectric.buildActivity(DashActivity.class, editor).setup().get();

        // Two saves of the same picture give two files in the works folder and a save_image_count
        // of 2. The second listed file has the source picture's size.
        dash.findViewById(R.id.btn_save).performClick();
        dash.findViewById(R.id.btn_save).performClick();
        File[] works = Utils.CreateDir(dash, false).listFiles();
        assertEquals(2, works.length);
        assertEquals(Files.size(picture.toPath()), Files.size(works[1].toPath()));
        assertEquals(2, Utils.getPref(dash, "save_image_count", 0));

        // Once the source file is deleted, a third save shows the not-exist toast, adds no file,
        // leaves the count at 2 and keeps the editor open.
        assertTrue(picture.delete());
        dash.findViewById(R.id.btn_save).performClick();
        assertEquals(dash.getString(R.string.Picture_not_exist_in_memory_card), ShadowToast.getTextOfLatestToast());
        assertEquals(2, Utils.CreateDir(dash, false).listFiles().length);
        assertEquals(2, Utils.getPref(dash, "save_image_count", 0));
        assertFalse(dash.isFinishing());

        // Back closes the editor; resuming home then shows a dialog whose rate row is visible.
        dash.onBackPressed();
        assertTrue(dash.isFinishing());
        home.resume();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.ll_rate).isShown());
    }

    @Test
    public void myWorksShowsTheSavedPicturesAndATapOpensTheTappedOne() throws Exception {
        Home.grantStorage();
        // Two pictures are copied into the works folder before start, so the grid has exactly two
        // items. The DCIM copies made by Home.picture lie outside that folder.
        File folder = Utils.CreateDir(Home.app(), false);
        Files.copy(Home.picture("a.png").toPath(), new File(folder, "a.png").toPath());
        Files.copy(Home.picture("b.png").toPath(), new File(folder, "b.png").toPath());
        MainActivity activity = Home.start();
        activity.findViewById(R.id.lymywork).performClick();
        MyWorksActivity myWorks = Robolectric.buildActivity(MyWorksActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get();
        // Runs the posted main-looper tasks so the grid lays out its children before they are
        // counted.
        Home.idle(0);

        RecyclerView grid = myWorks.findViewById(R.id.rv_works);
        assertEquals(2, grid.getChildCount());
        View second = grid.getChildAt(1);
        // A down and an up 50 ms later at the centre of the second child make a tap, which must
        // open b.png in the editor.
        float x = second.getX() + second.getWidth() / 2f;
        float y = second.getY() + second.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        assertOpensInEditor(shadowOf(myWorks).getNextStartedActivity(), new File(folder, "b.png").getAbsolutePath());
    }
}
