/*
 * Drives an avatar picking flow through Android activity results: pickImage opens an image chooser
 * with request code 2 or 3, and cropImage sends a chosen image to the system crop action with
 * request code 0. Each request starts from the fragment if one was given, else from the context as
 * an Activity, so that component's result handler must route these codes. cropImage calls
 * createCropOutput, which builds a timestamped destination file under the portrait directory. It
 * stores that file's path, File and Uri in public fields, so the caller can find the cropped image
 * once the result arrives.
 */
package cn.net.norsaza.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 头像选择器
 */

public class AvatarPicker {
    /**
     * Cast to Activity whenever no fragment is set and when the media store must be queried for a
     * source path, so in those cases it must be an Activity.
     */
    private Context context;

    /**
     * 头像保存路径
     */
    private static final String portraitDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Norsaza/Portrait/";

    /**
     * When non-null, every request is started from this fragment so the result is delivered to it
     * rather than to the host activity.
     */
    private Fragment fragment = null;

    /**
     * Set only by createCropOutput when storage is mounted; keeps the last prepared crop
     * destination, null until then.
     */
    public Uri cropUri;

    public Dialog dialog = null;

    public String cropPath;
    public File cropFile;

    public AvatarPicker(Context context, Fragment fragment){
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * 选择图片
     * @param type true 以请求码2启动，否则以请求码3启动
     */
    public void pickImage(boolean type) {
        // Below KitKat a GET_CONTENT request filtered to images is used; from KitKat on an
        // ACTION_PICK on external media. Both are wrapped in the same chooser and use the same
        // request codes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            if (type){
                if (fragment != null){
                    fragment.startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
                }else {
                    ((Activity)context).startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
                }
            }else {
                if (fragment != null){
                    fragment.startActivityForResult(Intent.createChooser(intent, "选择图片"), 3);
                }else {
                    ((Activity)context).startActivityForResult(Intent.createChooser(intent, "选择图片"), 3);
                }
            }

        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            if (type){
                if (fragment != null){
                    fragment.startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
                }else {
                    ((Activity)context).startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
                }
            }else {
                if (fragment != null){
                    fragment.startActivityForResult(Intent.createChooser(intent, "选择图片"), 3);
                }else {
                    ((Activity)context).startActivityForResult(Intent.createChooser(intent, "选择图片"), 3);
                }
            }
        }
    }

    public void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // createCropOutput returns null when external storage is not mounted, so the output extra
        // is then null.
        intent.putExtra("output", createCropOutput(uri));
        intent.putExtra("crop", "true");
        // A 1:1 aspect with 200x200 output gives a square avatar; the scale extras let smaller
        // images be enlarged to that size.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        if (fragment != null){
            // Request code 0 keeps the crop result apart from the pick codes 2 and 3.
            fragment.startActivityForResult(intent, 0);
        }else {
            ((Activity)context).startActivityForResult(intent, 0);
        }
    }

    public Uri createCropOutput(Uri uri) {
        Uri crop = null;
        // Only when storage is mounted are the fields updated; otherwise a toast is shown, null is
        // returned and the fields keep their previous values.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(portraitDir);
            if (!dir.exists()){
                dir.mkdirs();
            }
            // The timestamp has one-second resolution, so two crops in the same second get the
            // same file name.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            String time = sdf.format(new Date());

            // uriToPath only handles file URIs under /sdcard or /mnt/sdcard; other URIs fall back
            // to the media store _data column, which may yield "".
            String sourceFilePath = UriPathUtil.uriToPath(uri);
            if (StringUtils.isEmpty(sourceFilePath)) {
                sourceFilePath = UriPathUtil.queryDataColumn((Activity)context, uri);
            }
            // Keeps the source extension, so "/x/a.png" gives "png"; an empty result falls back to
            // "jpg".
            String type = getFileExtension(sourceFilePath);
            if (StringUtils.isEmpty(type)) {
                type = "jpg";
            }
            String filename = "allin_crop_" + time + "." + type;
            cropPath = portraitDir + filename;
            cropFile = new File(cropPath);
            cropUri = Uri.fromFile(cropFile);
            crop = cropUri;
        } else {
            ToastUtils.showToast("无法保存上传的头像，请检查SD卡是否挂载");
        }
        return crop;
    }

    public String getFileExtension(String filePath) {
        // Takes the text after the last dot; with no dot lastIndexOf gives -1, so "/x/photo"
        // returns the whole path.
        return (StringUtils.isEmpty(filePath)) ? "" : filePath.substring(filePath.lastIndexOf('.') + 1);
    }
}
