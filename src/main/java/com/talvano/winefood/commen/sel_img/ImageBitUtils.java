package com.talvano.winefood.commen.sel_img;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.talvano.winefood.commen.permission.ImageConst;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Files and system screens of the picture picker: the camera (REQUEST_SHOOT) and the gallery
 * (REQUEST_GALLERY_SYS).
 */
public class ImageBitUtils {

    /**
     * A new, not yet written picture file in the app's pictures folder.
     */
    public static File createOutFile(Context context) {
        // Null when shared storage is unavailable, and the name then stands alone as a relative
        // path.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir != null) {
            // The result is ignored, because an existing folder is fine.
            dir.mkdirs();
        }
        // Named by the current millisecond, so two calls in the same millisecond get the same
        // name.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Opens the camera to shoot into the file; the Uri's path is the file's.
     */
    public static Uri takePhoto(Activity activity, File file) {
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The camera writes into file itself, so the caller keeps the returned Uri to read the
        // picture after REQUEST_SHOOT.
        activity.startActivityForResult(intent, ImageConst.REQUEST_SHOOT);
        return uri;
    }

    public static void selectPicture(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*");
        activity.startActivityForResult(intent, ImageConst.REQUEST_GALLERY_SYS);
    }

    /**
     * Adds the picture to the system's media library.
     */
    public static void insertImage(Context context, File file) throws FileNotFoundException {
        // Copies the picture into the library; throws FileNotFoundException when the file is
        // missing.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
    }
}
