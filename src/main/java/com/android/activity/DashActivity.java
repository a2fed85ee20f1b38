/*
 * Shows the picture whose file path arrives in the "image_uri" extra and, when the save button is
 * tapped, copies that file byte for byte into a new IMG_*.jpg file in the works folder that
 * Utils.CreateDir returns. The counter goes up and a success toast shows only after the copy
 * closes without error; any IOException is logged and answered with a different toast instead.
 */
package com.android.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.utils.Debug;
import com.android.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The editor's entry: shows the picture under "image_uri" and saves a copy of it into the works
 * folder, counting save_image_count. Back returns home.
 */
public class DashActivity extends LocalBaseActivity {

    /**
     * Read once in onCreate and used both to decode the shown bitmap and as the source of every
     * later copy.
     */
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash);
        imagePath = getIntent().getStringExtra("image_uri");
        ((ImageView) findViewById(R.id.iv_image)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
    }

    /**
     * Both streams are closed by try-with-resources before the counter changes, so the count rises
     * only after the whole file was copied.
     */
    private void saveImage() {
        try {
            try (InputStream in = new FileInputStream(imagePath);
                 OutputStream out = new FileOutputStream(File.createTempFile("IMG_", ".jpg", Utils.CreateDir(getActivity(), false)))) {
                byte[] buffer = new byte[8192];
                // read returns -1 at end of file, which ends the loop; each pass writes only the
                // bytes actually read.
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            }
            // Read, add one, write back: a stored 4 becomes 5, and a missing key counts from 0, so
            // the first save stores 1.
            Utils.setPref(getActivity(), "save_image_count", Utils.getPref(getActivity(), "save_image_count", 0) + 1);
            alert.showAlertToast(getActivity(), getString(R.string.saved));
        } catch (IOException e) {
            // Covers a missing source file, a failed temp file creation and a failed write alike;
            // the counter is left unchanged.
            Debug.PrintException(e);
            alert.showAlertToast(getActivity(), getString(R.string.Picture_not_exist_in_memory_card));
        }
    }
}
