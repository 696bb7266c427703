/*
 * Rounds all four corners of an image as a Glide transformation. The constructor turns a dp radius
 * into pixels using the system display density. The transformation then paints the source through
 * a clamped BitmapShader as a rounded rectangle onto a same-size ARGB_8888 bitmap. The pixel
 * radius is part of the disk cache key.
 */
package com.talvano.winefood.commen.imageloader.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 四个角圆角
 */
public class GlideRoundTransform extends BitmapTransformation {

    /**
     * Each instance keeps its own radius.
     */
    private float radius = 0f;

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int dp) {
        // Example: density 3.0 and the default 4 dp give a radius of 12 px.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the output keeps the source's size.
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(final BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // A bitmap from Glide's pool is reused when available. Otherwise a new one is allocated.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    public String getId() {
        // The radius is rounded to a whole number, so a 12.4 px radius gives the class name
        // followed by "12".
        return getClass().getName() + Math.round(radius);
    }

    /**
     * The id, with its radius, is written to the digest, so each radius has its own cache key.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getId().getBytes(CHARSET));
    }
}
