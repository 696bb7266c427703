/*
 * Builds the Intent that opens CropImageActivity, in builder style. The constructor stores the
 * source URI as the Intent data, and each setter adds extras under the keys in Extra and returns
 * this for chaining. start then launches the Intent for a result under REQUEST_CROP. All setters
 * write to the same Intent, so a later aspect call overwrites an earlier one. getOutput and
 * getError read a result Intent using the same key names.
 */
package com.talvano.winefood.commen.sel_img.cropratio;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.talvano.winefood.commen.permission.ImageConst;

public class Crop {
    public static final int RESULT_ERROR = 404;
    /**
     * getIntent returns this same object, so setter calls made after getIntent still change it.
     */
    private Intent cropIntent;

    /**
     * @param source 裁剪图片的路径
     */
    public Crop(Uri source) {
        cropIntent = new Intent();
        cropIntent.setData(source);
    }


    /**
     * @param output 私有图片的路径
     */
    public Crop output(Uri output) {
        // Stored under the literal "output" key, which getOutput reads back.
        cropIntent.putExtra("output", output);
        return this;
    }



    /**
     * Callers pass (0, 0) for an unconstrained crop; asSquare writes the same two keys with 1, 1,
     * so whichever runs last wins.
     */
    public Crop withAspect(int x, int y) {
        cropIntent.putExtra(Crop.Extra.ASPECT_X, x);
        cropIntent.putExtra(Crop.Extra.ASPECT_Y, y);
        return this;
    }

    /**
     * 锁定裁剪框的宽高尺寸
     */
    public Crop widthCropSize(float x, float y) {
        // Width and height are stored as float extras, so a reader must use getFloatExtra for
        // these keys.
        cropIntent.putExtra(Crop.Extra.LOCK_CROP, true);
        cropIntent.putExtra(Crop.Extra.CROP_WIDTH, x);
        cropIntent.putExtra(Crop.Extra.CROP_HEIGHT, y);
        return this;
    }

    /**
     *  固定为方形
     */
    public Crop asSquare() {
        cropIntent.putExtra(Crop.Extra.ASPECT_X, 1);
        cropIntent.putExtra(Crop.Extra.ASPECT_Y, 1);
        return this;
    }

    public Crop withMaxSize(int x, int y) {
        cropIntent.putExtra(Crop.Extra.MAX_X, x);
        cropIntent.putExtra(Crop.Extra.MAX_Y, y);
        return this;
    }


    public Crop corp2Sys(){
        cropIntent.putExtra(Extra.COPY_SYS, true);
        return this;
    }


    public void start(Activity activity) {
        // REQUEST_CROP is the request code callers must match to receive the cropped result.
        activity.startActivityForResult(getIntent(activity), ImageConst.REQUEST_CROP);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void start(Context context, Fragment fragment) {
        fragment.startActivityForResult(getIntent(context), ImageConst.REQUEST_CROP);
    }

    public Intent getIntent(Context context) {
        // setClass replaces any component set before, so this Intent always targets
        // CropImageActivity.
        cropIntent.setClass(context, CropImageActivity.class);
        return cropIntent;
    }

    public static Uri getOutput(Intent result) {
        // Returns null when the result Intent has no "output" extra.
        return result.getParcelableExtra("output");
    }


    public static Throwable getError(Intent result) {
        // A value under ERROR that is not a Throwable throws ClassCastException here.
        return (Throwable) result.getSerializableExtra(Extra.ERROR);
    }

    public interface Extra {
        String ASPECT_X = "aspect_x";
        String ASPECT_Y = "aspect_y";
        String MAX_X = "max_x";
        String MAX_Y = "max_y";
        String ERROR = "error";
        String LOCK_CROP="lock_crop";
        //固定的宽高尺寸
        String CROP_WIDTH="crop_width";
        String CROP_HEIGHT="crop_height";
        String NO_CROP = "no_crop";
        // 是否是copy到系统目录
        String COPY_SYS = "copy_sys";
    }
}
