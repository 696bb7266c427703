/*
 * Shows one owned collection item: its goods image or 3D model, issuer, owner, wallet address,
 * contract data and hash, plus a download dialog driven by EventBus events. initData reads the
 * "id" extra, disables the gift button, builds the 3D pipeline and then asks the presenter for the
 * item. setInfo fills the text views and stores mUrl and m3DName, which the full-screen button
 * passes on. show3D loads a model file into the SceneLoader built in init3D, and onEvent sizes the
 * touch controller and GUI whenever the GL surface changes. dowLoad opens the progress dialog,
 * which downResult updates and closes.
 */
package com.talvano.winefood.goods.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvano.threegs.android_3d_model_engine.camera.CameraController;
import com.talvano.threegs.android_3d_model_engine.collision.CollisionController;
import com.talvano.threegs.android_3d_model_engine.controller.TouchController;
import com.talvano.threegs.android_3d_model_engine.services.SceneLoader;
import com.talvano.threegs.android_3d_model_engine.view.ModelRenderer;
import com.talvano.threegs.android_3d_model_engine.view.ModelSurfaceView;
import com.talvano.threegs.util.android.ContentUtils;
import com.talvano.threegs.util.event.EventListener;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.click.ClickUtils;
import com.talvano.winefood.commen.imageloader.GlideUtils;
import com.talvano.winefood.commen.log.XLog;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.commen.update.DownEvent;
import com.talvano.winefood.commen.update.DownLoadProgress;
import com.talvano.winefood.commen.update.DownLoadService;
import com.talvano.winefood.commen.utils.AppUtils;
import com.talvano.winefood.commen.utils.DataUtils;
import com.talvano.winefood.goods.bean.CollectionGoods;
import com.talvano.winefood.goods.present.MyGoodsInfoPresent;
import com.talvano.winefood.mine.activity.ShareActivity;
import com.talvano.winefood.threed.ModelViewerGUI;

import java.io.File;
import java.net.URI;
import java.util.EventObject;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyGoodsInfoActivity extends XActivity<MyGoodsInfoPresent> implements EventListener {
    @BindView(R.id.iv_goods)
    public ImageView ivGoods;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_code)
    public TextView tvCode;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.tv_company)
    public TextView tvCompany;
    @BindView(R.id.tv_user_name)
    public TextView tvUserName;
    @BindView(R.id.tv_money_ad)
    public TextView tvMoneyAd;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_bs)
    public TextView tvBs;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_down_load)
    public TextView tvDownLoad;
    @BindView(R.id.rl3d)
    public RelativeLayout rl3d;
    @BindView(R.id.tv_edit)
    public TextView tvEdit;
    @BindView(R.id.tv_look)
    public TextView tvLook;
    @BindView(R.id.tv_gift)
    public TextView tvGift;
    @BindView(R.id.tv_must_know)
    public TextView tvMustKnow;
    @BindView(R.id.rcv_rz)
    public RecyclerView rcvRz;
    @BindView(R.id.tv_hash)
    public TextView tvHash;
    @BindView(R.id.loading)
    public View loading;

    /**
     * Item id from the launching intent; reused by the presenter calls and by the share and
     * certificate screens.
     */
    private String mId;
    private SceneLoader scene;
    /**
     * Stays null and paramType stays -1 while init3D builds the scene; show3D later sets the real
     * file URI.
     */
    private URI paramUri;
    private int paramType = -1;
    private TouchController touchController;
    private CollisionController collisionController;
    private CameraController cameraController;
    private ModelViewerGUI gui;
    /**
     * Still null when init3D passes it to the SceneLoader constructor; scene.setView hands over
     * the view once it is built.
     */
    private ModelSurfaceView gLView;
    private float[] backgroundColor = new float[]{232.0F, 208.0F, 166.0F, 1.0F};
    /**
     * Non-null only while a download dialog is open; downResult clears it on success, failure or
     * stop.
     */
    private DownLoadProgress mUpDialog;
    /**
     * Holds the image URL for 2D goods or the zip URL for 3D goods; m3DName is empty for 2D and
     * the model name otherwise.
     */
    private String mUrl;
    private String m3DName;

    @Override
    public void initData(Bundle data) {
        mId = getIntent().getStringExtra("id");
        // The gift button starts grey and disabled; nothing in this class enables it again.
        tvGift.setBackgroundResource(R.drawable.cor_ee_cc_8);
        tvGift.setTextColor(Color.parseColor("#CCCCCC"));
        tvGift.setEnabled(false);
        // Builds the 3D scene before requesting data, so scene is set before show3D can use it.
        init3D();
        getP().getInfo(mId);
    }

    @Override
    public MyGoodsInfoPresent newP() {
        return new MyGoodsInfoPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_goods_info_layout;
    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void init3D() {
        // The GL view fills rl3d and is centred in it.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        //加载3D数据
        scene = new SceneLoader(this, paramUri, paramType, gLView, loading);
        // Each stage has its own try, so a failure shows a toast and the later stages still run; a
        // later stage that needs a null gLView or touchController then fails in its own catch.
        try {
            Log.i("ModelActivity", "Loading GLSurfaceView...");
            gLView = new ModelSurfaceView(this, backgroundColor, scene);
            gLView.addListener(this);
            // Index 0 places the GL view under rl3d's other children, so they draw on top of the
            // model.
            rl3d.addView(gLView, 0, params);
            scene.setView(gLView);
        } catch (Exception ex) {
            Log.e("ModelActivity", ex.getMessage(), ex);
            Toast.makeText(this, "Error loading OpenGL view:\n" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        try {
            Log.i("ModelActivity", "Loading TouchController...");
            touchController = new TouchController(this);
            touchController.addListener(this);
        } catch (Exception ex) {
            Log.e("ModelActivity", ex.getMessage(), ex);
            Toast.makeText(this, "Error loading TouchController:\n" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        try {
            Log.i("ModelActivity", "Loading CollisionController...");
            collisionController = new CollisionController(gLView, scene);
            // Collision events go to the scene, and each touch event goes to the collision
            // controller and the scene.
            collisionController.addListener(scene);
            touchController.addListener(collisionController);
            touchController.addListener(scene);
        } catch (Exception ex) {
            Log.e("ModelActivity", ex.getMessage(), ex);
            Toast.makeText(this, "Error loading CollisionController\n" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        try {
            Log.i("ModelActivity", "Loading CameraController...");
            cameraController = new CameraController(scene.getCamera());
            // The renderer and the touch controller both notify the camera controller, so it sees
            // frame and gesture events.
            gLView.getModelRenderer().addListener(cameraController);
            touchController.addListener(cameraController);
        } catch (Exception ex) {
            Log.e("ModelActivity", ex.getMessage(), ex);
            Toast.makeText(this, "Error loading CameraController" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
        try {
            Log.i("ModelActivity", "Loading GUI...");

            //加载GUI类
            gui = new ModelViewerGUI(gLView, scene);
            // The GUI gets touch and view events and is added to the scene's objects to be drawn;
            // onEvent only sizes it and shows it once the surface has a size.
            touchController.addListener(gui);
            gLView.addListener(gui);
            scene.addGUIObject(gui);
        } catch (Exception ex) {
            Log.e("ModelActivity", ex.getMessage(), ex);
            Toast.makeText(this, "Error loading GUI" + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @OnClick({R.id.tv_look, R.id.tv_hash, R.id.tv_down_load, R.id.tv_bs, R.id.iv_full, R.id.iv_share, R.id.iv_hash_copy, R.id.iv_ad_copy, R.id.iv_bs_copy, R.id.iv_back})
    public void onClick(View view) {
        // All bound views share this method, so the view id picks the action; ids with no case do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_down_load:
                // The file request runs only when ClickUtils.check returns false for this view.
                if (!ClickUtils.check(view)) {
                    getP().getFileBean(mId);
                }
                break;
            case R.id.iv_full:
                // Request code 1024 is matched in onActivityResult, where an OK result from the 3D
                // viewer also finishes this screen.
                Router.newIntent(context).to(Watch3DActivity.class).putString("url", mUrl).putString("name", m3DName).requestCode(1024).launch();
                break;
            case R.id.iv_hash_copy:
                DataUtils.copy(context, tvHash.getText().toString());
                break;
            case R.id.iv_bs_copy:
                DataUtils.copy(context, tvBs.getText().toString());
                break;
            case R.id.iv_share:
                Router.newIntent(context).to(ShareActivity.class).putString("id", mId).launch();
                break;
            case R.id.tv_look:
                Router.newIntent(context).to(CertActivity.class).putString("id", mId).launch();
                break;
            case R.id.iv_ad_copy:
                DataUtils.copy(context, tvAddress.getText().toString());
                break;
        }
    }

    //设置信息
    public void setInfo(CollectionGoods data) {
        //3d加载完成后隐藏loading
        loading.setVisibility(View.VISIBLE);
        // The loading view is made visible before this check, so null data still leaves it shown.
        if (data == null) {
            return;
        }
        CollectionGoods.GoodsBean goods = data.goods;
        if(goods!=null){
            tvName.setText(goods.goods_name);
            // Only the exact string "2D" hides the 3D area and loads the image; any other value
            // keeps rl3d visible and stores the zip URL and model name.
            if (data.goods.show_type.equals("2D")) {
                rl3d.setVisibility(View.INVISIBLE);
                GlideUtils.load(context, data.goods.show_url, ivGoods);
                mUrl = data.goods.show_url;
                m3DName = "";
            } else {
                mUrl = goods.zip_oss;
                m3DName = goods.dae_name;
            }
        }
        tvCode.setText(data.collection_no);
        // data.biz is read with no null check, unlike goods, contract_hash and transaction.
        tvCompany.setText(data.biz.name);
        GlideUtils.load(context, data.biz.logo, ivLogo);

        tvUserName.setText(data.owner);

        List<CollectionGoods.OwnerWalletBean> list = data.owner_wallet;
        // Shows the wallet flagged is_default == 1, and the last one if several are flagged; with
        // none flagged it shows the first. For wallets [a:0, b:1, c:1] the address of c is shown.
        if (list != null && list.size() > 0) {
            boolean isSelect = false;
            for (CollectionGoods.OwnerWalletBean bean : list) {
                if (bean.is_default == 1) {
                    tvMoneyAd.setText(bean.address);
                    isSelect = true;
                }
            }
            if (!isSelect) {
                tvMoneyAd.setText(list.get(0).address);
            }
        }
        tvTime.setText(data.collection_time);
        // give_time is joined to a fixed suffix; a null give_time prints as "null".
        tvEdit.setText(data.give_time + "后可进行转增");
        tvMustKnow.setText(data.notice);
        CollectionGoods.HashBean contract_hash = data.contract_hash;
        if (contract_hash != null) {
            tvBs.setText(contract_hash.contract_no);
            tvAddress.setText(contract_hash.contract_addr);
        }
        CollectionGoods.Transation transaction = data.transaction;
        if (transaction != null) {
            tvHash.setText(transaction.buyer_hash);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the full-screen viewer started with code 1024 closes this screen, and only on
        // RESULT_OK.
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            finish();
        }
    }

    public void dowLoad(String url) {
        // A null or empty URL shows a message and starts nothing, so no dialog is opened.
        if (TextUtils.isEmpty(url)) {
            showMsg("下载链接无效");
            return;
        }
        // The dialog is created before the download starts, so the first progress events find it.
        mUpDialog = DownLoadProgress.create(getSupportFragmentManager());
        AppUtils.downLoadApk(context, url);
    }

    /**
     * Runs on the main thread so it can update the dialog. Success also closes the dialog, as do a
     * failure and a stop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downResult(DownEvent event) {
        switch (event.what) {
            case DownLoadService.MSG_PROGRESS:
                XLog.d("进度：" + event.msg);
                // Progress after a close code, or from another download, finds no dialog.
                if (mUpDialog != null) {
                    mUpDialog.update(event.msg);
                }
                break;
            // There is no break here, so after the message control runs on into the dismiss code
            // below.
            case DownLoadService.MSG_SUCCESS:
                showMsg("下载成功");
            case DownLoadService.MSG_FAIL:
            case DownLoadService.MSG_STOP_OK:
                if (mUpDialog != null) {
                    mUpDialog.dismissDialog();
                    mUpDialog = null;
                }
                break;
        }
    }

    public void show3D(File file,String url) {
        // Does nothing unless init3D created a scene and a file is given.
        if (scene != null) {
            if(file==null){
                return;
            }
            ContentUtils.provideFiles(context, url);
            // Uri.fromFile makes a file URI string, which is parsed again as a java.net.URI for
            // the scene.
            paramUri = URI.create(String.valueOf(Uri.fromFile(file)));

            scene.setUri(paramUri);
            // Called after setUri so the scene loads the new file.
            scene.init();
        }
    }

    @Override
    public boolean onEvent(EventObject event) {
        // Only SURFACE_CHANGED is handled; every event, handled or not, returns true.
        if (event instanceof ModelRenderer.ViewEvent) {
            ModelRenderer.ViewEvent viewEvent = (ModelRenderer.ViewEvent) event;
            if (viewEvent.getCode() == ModelRenderer.ViewEvent.Code.SURFACE_CHANGED) {
                // On each size change the touch controller gets the new surface size and is
                // attached to the view again; the GUI is null if its setup failed, so it is
                // skipped then.
                touchController.setSize(viewEvent.getWidth(), viewEvent.getHeight());
                gLView.setTouchController(touchController);
                if (gui != null) {
                    gui.setSize(viewEvent.getWidth(), viewEvent.getHeight());
                    gui.setVisible(true);
                }
            }
        }
        return true;
    }
}
