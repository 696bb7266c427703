package com.talvano.winefood.goods.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvano.threegs.android_3d_model_engine.services.SceneLoader;
import com.talvano.threegs.android_3d_model_engine.view.ModelSurfaceView;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.imageloader.GlideUtils;
import com.talvano.winefood.commen.kit.Kits;
import com.talvano.winefood.commen.mvp.XActivity;

import java.io.File;
import java.net.URI;

/**
 * Full-screen view of a collected item: the model unzipped from "url" whose .dae is "name", or,
 * when "name" is empty, the picture at "url". Back returns to the item; close returns RESULT_OK,
 * which closes the item too.
 */
public class Watch3DActivity extends XActivity {
    public View loading;

    @Override
    public int getLayoutId() {
        return R.layout.activity_watch_3d_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        String name = getIntent().getStringExtra("name");
        loading = findViewById(R.id.loading);
        // An empty or missing name means a plain picture, so the 3D area is hidden.
        if (TextUtils.isEmpty(name)) {
            findViewById(R.id.rl3d).setVisibility(View.GONE);
            GlideUtils.load(context, url, (ImageView) findViewById(R.id.iv_img));
            return;
        }
        // The presenters unzip a model into the download folder, under the zip's name.
        String zipName = url.substring(url.lastIndexOf("/") + 1);
        // A url ending in "/item.zip" is looked up in the download folder's "item" directory. The
        // zip name must contain a dot.
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), zipName.substring(0, zipName.lastIndexOf(".")));
        File dae = Kits.File.searchFile(dir.getAbsolutePath(), name + ".dae");
        // The model must be unzipped before this screen opens; otherwise only a message shows.
        if (dae == null) {
            showMsg("模型尚未下载");
            return;
        }
        SceneLoader scene = new SceneLoader(this, null, -1, null, loading);
        ModelSurfaceView view = new ModelSurfaceView(this, new float[]{232.0F, 208.0F, 166.0F, 1.0F}, scene);
        ((RelativeLayout) findViewById(R.id.rl3d)).addView(view, 0, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The scene gets its view and its file before init.
        scene.setView(view);
        // Uri.fromFile gives a file: URI, whose text URI.create parses back.
        scene.setUri(URI.create(String.valueOf(Uri.fromFile(dae))));
        scene.init();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_close).setOnClickListener(v -> {
            // RESULT_OK tells the caller to close too. Back sets no result, so the caller gets
            // RESULT_CANCELED.
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public Object newP() {
        return null;
    }
}
