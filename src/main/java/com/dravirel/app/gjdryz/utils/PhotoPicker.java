package com.dravirel.app.gjdryz.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a picture with the camera app into a new file under DCIM and hands its path back. The
 * activity must forward onActivityResult here.
 */
public class PhotoPicker {
    private static final int REQUEST_TAKE_PHOTO = 1001;

    private final Activity activity;
    /**
     * When true, a new picture is announced to the media scanner so the album screens list it.
     */
    private final boolean addToGallery;
    private final PathCallback callback;
    private File photoFile;

    private PhotoPicker(Activity activity, boolean addToGallery, PathCallback callback) {
        this.activity = activity;
        this.addToGallery = addToGallery;
        this.callback = callback;
    }

    public static PhotoPicker fromActivity(Activity activity, boolean addToGallery, PathCallback callback) {
        return new PhotoPicker(activity, addToGallery, callback);
    }

    /**
     * Starts the camera app, which writes the picture to a new file such as
     * DCIM/IMG_20240101_120000.jpg.
     */
    public void takePhoto() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dir.mkdirs();
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        photoFile = new File(dir, name);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * On the camera's RESULT_OK, passes the picture's absolute path to the callback; other results
     * are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != Activity.RESULT_OK || photoFile == null) {
            return;
        }
        if (addToGallery) {
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(photoFile)));
        }
        callback.onPathObtained(photoFile.getAbsolutePath());
    }

    /**
     * Receives the path of a picture that was taken.
     */
    public interface PathCallback {
        void onPathObtained(String path);
    }
}
