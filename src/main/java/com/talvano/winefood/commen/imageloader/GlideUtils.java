/*
 * Wraps Glide to load images into ImageViews from URLs, drawables or resource ids, with optional
 * placeholders, corner rounding or circle cropping. A string path that does not start with "http"
 * is first prefixed with the "pic_url" value stored in SharedPref. downLoad fetches an image on a
 * worker thread, copies it to a file path from ImageUtil, and reports the result as a toast on the
 * current activity through showMsg.
 */
package com.talvano.winefood.commen.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.imageloader.transform.GlideRoundTransform;
import com.talvano.winefood.commen.imageloader.transform.RoundedCornersTransform;
import com.talvano.winefood.commen.kit.Kits;
import com.talvano.winefood.commen.mvp.ActivityManager;
import com.talvano.winefood.commen.utils.ImageUtil;
import com.talvano.winefood.commen.utils.ToastUtils;

import java.io.File;

public class GlideUtils {
    public static void load(final Context context, String url, ImageView imageView) {
        if (TextUtils.isEmpty(url)){
            // An empty or null URL is replaced by a fixed default image address.
            url = "http://cdn.example/app_lib/wine.png";
        } else if (!url.startsWith("http")) {
            // The stored prefix defaults to an empty string, so without it the relative path is
            // loaded unchanged. Example: "img/a.png" becomes the stored prefix followed by
            // "img/a.png".
            url = SharedPref.getInstance(context).getString("pic_url", "") + url;
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    public static void load(final Context context, Drawable url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * RESOURCE makes Glide keep the decoded, transformed result in its disk cache rather than the
     * source data.
     */
    public static void load(final Context context, int url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(imageView);
    }

    public static void load(final Context context, String url, ImageView imageView, int defaultResId) {
        String objStr = url;
        // Unlike the first overload, an empty URL is passed to Glide as it is, so the error image
        // is shown when one is given.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")){
            objStr = SharedPref.getInstance(context).getString("pic_url", "") + url;
        }

        // -1 means no placeholder or error image is set.
        if (defaultResId == -1){
            Glide.with(context)
                    .load(objStr)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(objStr)
                    .placeholder(defaultResId)
                    .error(defaultResId)
                    .into(imageView);
        }
    }


    public static void loadRadius(final Context context, String url, ImageView imageView, int radius) {
        String objStr = url;
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            objStr = SharedPref.getInstance(context).getString("pic_url", "") + url;
        }
        // CenterCrop runs first, so the corners are rounded on the cropped bitmap. The radius is
        // in dp and is converted by GlideRoundTransform.
        Glide.with(context)
                .load(objStr)
                .transform(new CenterCrop(), new GlideRoundTransform(context, radius))
                .into(imageView);
    }

    public static void loadRound(final Context context, String url, ImageView imageView) {
        String objStr = url;
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            objStr = SharedPref.getInstance(context).getString("pic_url", "") + url;
        }
        // circleCrop follows centerCrop, so the image ends up as a circle of the view's shorter
        // side.
        RequestOptions options = new RequestOptions()
                .centerCrop().circleCrop();
        Glide.with(context)
                .load(objStr)
                .apply(options)
                .into(imageView);
    }


    public static void loadRoundHead(final Context context, String url, ImageView imageView) {
        String objStr = url;
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            objStr = SharedPref.getInstance(context).getString("pic_url", "") + url;
        }
        // Uses the same circle options as loadRound.
        RequestOptions options = new RequestOptions()
                .centerCrop().circleCrop();
        Glide.with(context)
                .load(objStr)
                .apply(options)
                .into(imageView);
    }


    public static void downLoad(final Context context, String imgUrl){
        if (TextUtils.isEmpty(imgUrl)){
            return;
        }
        String objStr = imgUrl;
        if (!imgUrl.startsWith("http")) {
            objStr = SharedPref.getInstance(context).getString("pic_url", "") + imgUrl;
        }

        // An effectively final copy is needed because the lambda captures it.
        String finalObjStr = objStr;
        // 耗时的方法需要放在新开的子线程中
        new Thread(() -> {
            // 执行保存图片
            try {
                FutureTarget<File> future = Glide.with(context)
                        .downloadOnly()
                        .load(finalObjStr)
                        .submit();
                // get() blocks until the download finishes, which is why the work runs on a new
                // thread. Failures land in the catch block and show the failure toast.
                File imgFile = future.get(); // 需要在子线程中执行
                String filePath = ImageUtil.getBitmapDiskFile(context, 0);
                // The success toast depends only on the copy result. An exception from download or
                // copying shows the failure message.
                if (Kits.File.copyFile(imgFile, filePath)){
                    showMsg("保存成功");
                }else {
                    showMsg("保存失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showMsg("保存失败");
            }
        }).start();
    }

    private static void showMsg(String msg) {
        // The toast is posted to the UI thread because showMsg is called from the worker thread.
        // With no current activity, the message is dropped.
        Activity activity = ActivityManager.getInstance().currentActivity();
        if (activity != null){
            activity.runOnUiThread(() -> ToastUtils.showToast(msg));
        }
    }

    public static void loadTopCorner(final Context context, String url, ImageView imageView, float roundingRadiusPx) {
        String objStr = url;
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            objStr = SharedPref.getInstance(context).getString("pic_url", "") + url;
        }
        // The radius is given in pixels, not dp as in loadRadius.
        RoundedCornersTransform transform = new RoundedCornersTransform(context, roundingRadiusPx);
        // 设置指定考虑的圆角
        transform.setNeedCorner(true, true, false, false);
        RequestOptions options = new RequestOptions()
                .transform(transform);
        Glide.with(context)
                .load(objStr)
                .apply(options)
                .into(imageView);
    }

}
