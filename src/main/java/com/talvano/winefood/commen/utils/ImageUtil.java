package com.talvano.winefood.commen.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

public class ImageUtil {

    /**
     * A new file path for a saved picture in the pictures folder; index tells pictures saved in
     * the same millisecond apart.
     */
    public static String getBitmapDiskFile(Context context, int index) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable. The File then
        // holds the bare name, resolved against the current directory.
        if (dir != null) {
            dir.mkdirs();
        }
        // Gives a name such as "<millis>_2.jpg".
        return new File(dir, System.currentTimeMillis() + "_" + index + ".jpg").getAbsolutePath();
    }

    /**
     * Sizes the view to the screen's width with the bitmap's aspect ratio.
     */
    public static void scaleImage(Activity activity, ImageView view, Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() == 0) {
            return;
        }
        int width = DensityUtil.getScreenWidth(activity);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        // Multiplying before dividing keeps integer precision. A 1080-wide screen and a 400×300
        // bitmap give 1080 × 300 / 400 = 810.
        params.height = width * bitmap.getHeight() / bitmap.getWidth();
        view.setLayoutParams(params);
    }
}
