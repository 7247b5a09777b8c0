/*
 * The url is fetched on the background thread and copied into a file named after its last path
 * segment, and onPostExecute then runs on the main thread. Only the application context is kept,
 * so the task holds no activity while the download runs.
 */
package com.daldaro.basefeature.common.widget.bigphoto;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the picture at a url into the pictures folder, then runs the given action and tells the user whether it
 * was saved.
 */
class SaveImageTask extends AsyncTask<String, Void, File> {

    private final Context context;
    private final Runnable onDone;

    SaveImageTask(Context context, Runnable onDone) {
        this.context = context.getApplicationContext();
        this.onDone = onDone;
    }

    @Override
    protected File doInBackground(String... urls) {
        String url = urls[0];
        String name = url.substring(url.lastIndexOf('/') + 1);
        // The match is case-sensitive and needs the extension at the very end: ".../photo" gives
        // "photo.jpg", and ".../a.PNG" gives "a.PNG.jpg".
        if (!name.matches(".*\\.(png|jpg|jpeg|bmp)$")) {
            name = name + ".jpg";
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // FileOutputStream replaces any existing file of that name.
        File file = new File(dir, name);
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            InputStream in = new URL(url).openStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the stream, which ends the copy.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        // The action runs whether or not the save succeeded, and before the toast.
        if (onDone != null) {
            onDone.run();
        }
        Toast.makeText(context, file != null ? "图片已保存到" + file.getAbsolutePath() : "保存失败",
                Toast.LENGTH_SHORT).show();
    }
}
