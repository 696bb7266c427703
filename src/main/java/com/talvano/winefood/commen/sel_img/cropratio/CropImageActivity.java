/*
 * Opens the picture at the Intent's data Uri, cuts out a centred part that matches the requested
 * aspect, and may scale it. It then shows the result, and writes it as JPEG to the output Uri when
 * the user confirms. initData builds the bitmap that save later writes, and any failure ends the
 * activity through fail. On success the caller gets RESULT_OK and the output Uri.
 */
package com.talvano.winefood.commen.sel_img.cropratio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.commen.sel_img.ImageBitUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the picture that Crop names to its aspect (the largest centred part of it), to its locked
 * size, or within its maximum size, shows the result, and on confirming writes it to the output
 * Uri. A picture that cannot be read or written returns Crop.RESULT_ERROR with the error.
 */
public class CropImageActivity extends XActivity {
    /**
     * Set once in initData and read by save; if cropping failed, the activity has already finished
     * with an error.
     */
    private Bitmap cropped;

    @Override
    public int getLayoutId() {
        return R.layout.activity_crop_image_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        try {
            // The crop runs on opening the screen, so the shown bitmap is exactly what save will
            // write.
            cropped = crop(getIntent());
            ((ImageView) findViewById(R.id.iv_crop)).setImageBitmap(cropped);
        } catch (IOException | RuntimeException e) {
            // A bad Uri, an unreadable picture or a bad crop rectangle all end here with
            // RESULT_ERROR.
            fail(e);
        }
    }

    private Bitmap crop(Intent intent) throws IOException {
        Bitmap source;
        // try-with-resources closes the stream even when decoding throws.
        try (InputStream in = getContentResolver().openInputStream(intent.getData())) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            // decodeStream gives null for data that is not a picture, which this turns into an
            // error.
            throw new IOException("图片无法读取");
        }
        float aspectX = intent.getIntExtra(Crop.Extra.ASPECT_X, 0);
        float aspectY = intent.getIntExtra(Crop.Extra.ASPECT_Y, 0);
        // When locked, CROP_WIDTH and CROP_HEIGHT replace the aspect. They set the ratio and also
        // the final pixel size.
        boolean locked = intent.getBooleanExtra(Crop.Extra.LOCK_CROP, false);
        if (locked) {
            aspectX = intent.getFloatExtra(Crop.Extra.CROP_WIDTH, 0);
            aspectY = intent.getFloatExtra(Crop.Extra.CROP_HEIGHT, 0);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        // A ratio is applied only when both parts are above zero. Otherwise the whole picture is
        // kept.
        if (aspectX > 0 && aspectY > 0) {
            width = (int) Math.min(width, height * aspectX / aspectY);
            // Example: 3000×4000 at 16:9 gives width min(3000, 7111) = 3000, then height min(4000,
            // 1687.5) = 1687.
            height = (int) Math.min(height, width * aspectY / aspectX);
        }
        // The offsets centre the cut: (3000−3000)/2 = 0 and (4000−1687)/2 = 1156.
        Bitmap result = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        int maxX = intent.getIntExtra(Crop.Extra.MAX_X, 0);
        int maxY = intent.getIntExtra(Crop.Extra.MAX_Y, 0);
        float scale = 1f;
        if (locked) {
            // Scales to the locked width: CROP_WIDTH 600 on a 3000 px cut gives 0.2, and so
            // 600×337.
            scale = aspectX / width;
        } else if (maxX > 0 && maxY > 0) {
            // The min with 1 means this only ever shrinks: a 1000×1000 limit on 3000×1687 gives
            // 0.333, and so 1000×562.
            scale = Math.min(1f, Math.min((float) maxX / width, (float) maxY / height));
        }
        if (scale != 1f) {
            // Math.max keeps each side at least 1 px when a tiny scale would round it to 0.
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        return result;
    }

    @Override
    public void initListener() {
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
        findViewById(R.id.tv_ok).setOnClickListener(v -> save());
    }

    private void save() {
        Uri output = Crop.getOutput(getIntent());
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            // Writes the shown bitmap as JPEG at quality 90.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | RuntimeException e) {
            fail(e);
            return;
        }
        // With COPY_SYS, the saved file is also added to the system gallery. A File is built from
        // the output Uri's path for this.
        if (getIntent().getBooleanExtra(Crop.Extra.COPY_SYS, false)) {
            try {
                ImageBitUtils.insertImage(this, new File(output.getPath()));
            } catch (IOException e) {
                // Failing to add it to the gallery only shows a message, and the result is still
                // RESULT_OK.
                showMsg("图片未能存入相册");
            }
        }
        // The caller reads the written Uri back under the "output" key.
        setResult(RESULT_OK, new Intent().putExtra("output", output));
        finish();
    }

    private void fail(Throwable error) {
        // The Throwable travels back under Crop.Extra.ERROR with the RESULT_ERROR code.
        setResult(Crop.RESULT_ERROR, new Intent().putExtra(Crop.Extra.ERROR, error));
        finish();
    }

    @Override
    public Object newP() {
        return null;
    }
}
