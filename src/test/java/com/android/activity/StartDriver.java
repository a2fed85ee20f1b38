/*
 * Drives the home screen once against a local stub settings server and reports what it shows. run
 * starts the server on port 8765 unless one already listens there, brings up the activity through
 * Home, then hands the decor view to print (visible text to stdout) and to screenshot (a PNG
 * file).
 */
package com.android.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.flipViewAds.FlipView;
import com.android.stubs.SettingsServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.nio.file.Paths;

/**
 * The start: runs the home screen against the stub settings server for some seconds, prints what
 * it shows and saves a screenshot to target/home.png. Not a test: mvn test -Dtest=StartDriver
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StartDriver {

    @Test
    public void run() throws Exception {
        HttpServer server = null;
        try {
            server = SettingsServer.start(8765, Paths.get("stubs/server/data"));
        } catch (BindException e) {
            // On a taken port the run uses the server already there, and server stays null so the
            // finally block leaves it running.
            System.out.println("A settings server already runs on port 8765.");
        }
        try {
            MainActivity activity = Home.start();
            Home.awaitFetch(activity);
            Home.idle(6);
            for (int i = 0; i < 40; i++) {
                Home.settle();
            }
            System.out.println("The home screen shows:");
            print(activity.getWindow().getDecorView(), "");
            screenshot(activity.getWindow().getDecorView(), "target/home.png");
        } finally {
            if (server != null) {
                server.stop(0);
            }
        }
    }

    private static void print(View view, String indent) {
        // A hidden view ends the walk for its whole subtree, so text in invisible or gone branches
        // is never printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof FlipView) {
            FlipView strip = (FlipView) view;
            System.out.println(indent + "ad strip at page " + strip.getCurrentPage() + ":");
            // Only the last child of the strip is walked, one indent deeper, and its other
            // children are skipped.
            print(strip.getChildAt(strip.getChildCount() - 1), indent + "  ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Plain groups keep the same indent, so nesting shows only under ad strips.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    static void screenshot(View view, String path) throws IOException {
        // createBitmap throws if the view has not been laid out to a nonzero width and height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + path);
    }
}
