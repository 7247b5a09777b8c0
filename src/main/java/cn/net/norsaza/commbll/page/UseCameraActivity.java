/*
 * Opens the camera in onCreate and starts the preview once the SurfaceView's surface exists. The
 * shutter disables itself, takes one JPEG and hands the bytes to savePhoto, which sets the result
 * and finishes. Cancel, a camera that can't be opened and a preview that fails all finish with
 * RESULT_CANCELED. onDestroy releases the camera on every way out.
 */
package cn.net.norsaza.commbll.page;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import cn.net.norsaza.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes one photo with the device camera: a preview and a shutter button. The JPEG is written to a
 * new file, whose path goes back to the caller under "image_path" with RESULT_OK; with no camera,
 * or when the photo can't be saved, the caller gets RESULT_CANCELED.
 */
public class UseCameraActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_camera);
        try {
            // Camera.open returns null when there is no back-facing camera and throws when the
            // camera can't be opened. Both cases lead to the same cancel below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((SurfaceView) findViewById(R.id.sv_camera_preview)).getHolder().addCallback(this);
        findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a second takePicture while the first is still running.
                v.setEnabled(false);
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera c) {
                        savePhoto(data);
                    }
                });
            }
        });
        findViewById(R.id.btn_cancel_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private void savePhoto(byte[] data) {
        // This is null when external storage is unavailable, so the app's internal files directory
        // is used instead.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        // Named by the current millisecond count, so each photo goes to a new file.
        File photo = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            dir.mkdirs();
            FileOutputStream out = new FileOutputStream(photo);
            try {
                // Null data is written as an empty file, and the caller still gets RESULT_OK with
                // its path.
                out.write(data == null ? new byte[0] : data);
            } finally {
                out.close();
            }
            // The caller reads the path under "image_path".
            setResult(RESULT_OK, new Intent().putExtra("image_path", photo.getAbsolutePath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        // Finishes whether or not the save worked, so the caller always gets a result.
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The preview can only start once the surface exists, which is why this runs here and
            // not in onCreate.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException ignored) {
            // No preview; no photo can be taken.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDestroy() {
        // Releasing frees the camera for other apps. The null check covers the early finish when
        // no camera opened.
        if (camera != null) {
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }
}
