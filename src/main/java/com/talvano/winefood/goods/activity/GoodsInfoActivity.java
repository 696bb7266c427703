/*
 * Shows one goods item's detail page. initData sets up the certificate-link list, the tips grid
 * and a 3D model view, and onResume asks the presenter for the item named by the "id" extra. The
 * presenter's reply arrives in setInfo, which fills the views and decides the text and enabled
 * state of the sale button tvSale. The click handler then branches on that button's current text,
 * so the labels written by setInfo, initTimer and getAwardResut also act as the state that chooses
 * between drawing, inviting and ordering. A socket event for the same goods id repeats the fetch,
 * and show3D loads a model file into the SceneLoader that init3D built, whose controllers are
 * chained as listeners of touch and renderer events.
 */
package com.talvano.winefood.goods.activity;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighlightOptions;
import com.app.hubert.guide.model.RelativeGuide;
import com.google.gson.Gson;
import com.talvano.threegs.android_3d_model_engine.camera.CameraController;
import com.talvano.threegs.android_3d_model_engine.collision.CollisionController;
import com.talvano.threegs.android_3d_model_engine.controller.TouchController;
import com.talvano.threegs.android_3d_model_engine.services.SceneLoader;
import com.talvano.threegs.android_3d_model_engine.view.ModelRenderer;
import com.talvano.threegs.android_3d_model_engine.view.ModelSurfaceView;
import com.talvano.threegs.util.android.ContentUtils;
import com.talvano.threegs.util.event.EventListener;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.click.ClickUtils;
import com.talvano.winefood.commen.imageloader.GlideUtils;
import com.talvano.winefood.commen.log.XLog;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.commen.utils.DataUtils;
import com.talvano.winefood.commen.utils.StringUtils;
import com.talvano.winefood.commen.utils.TimeUtils;
import com.talvano.winefood.commen.view.ObservableScrollView;
import com.talvano.winefood.commen.view.RichEditor;
import com.talvano.winefood.goods.adapter.LinkAdapter;
import com.talvano.winefood.goods.adapter.TipAdapter;
import com.talvano.winefood.goods.bean.Award;
import com.talvano.winefood.goods.bean.GoodsInfo;
import com.talvano.winefood.goods.bean.ReserveBean;
import com.talvano.winefood.goods.present.GoodsInfoPresent;
import com.talvano.winefood.login.activity.LoginActivity;
import com.talvano.winefood.login.bean.LoginResult;
import com.talvano.winefood.mine.activity.RealNameActivity;
import com.talvano.winefood.mine.activity.ShareActivity;
import com.talvano.winefood.threed.ModelViewerGUI;
import com.talvano.winefood.websoket.SoketGoods;

import java.io.File;
import java.net.URI;
import java.util.EventObject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements EventListener so that onEvent receives the ModelSurfaceView's renderer events. The
 * view fields below are bound from the layout returned by getLayoutId.
 */
public class GoodsInfoActivity extends XActivity<GoodsInfoPresent> implements EventListener {


    @BindView(R.id.tv_create_name)
    public TextView tvCreateName;
    @BindView(R.id.tv_fx_name)
    public TextView tvFxName;
    @BindView(R.id.iv_logo)
    public ImageView ivLogo;
    @BindView(R.id.tv_company)
    public TextView tvCompany;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_xl)
    public TextView tvXl;
    @BindView(R.id.tv_product)
    public TextView tvProduct;
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.rcv_rz)
    public RecyclerView rcvRz;
    @BindView(R.id.tv_go_cert)
    public TextView tvGoCert;
    @BindView(R.id.tv_sale)
    public TextView tvSale;
    @BindView(R.id.tv_y_num)
    public TextView tvYNum;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.tv_2)
    public TextView tvWx;
    @BindView(R.id.rcv_tip)
    public RecyclerView rcvTip;
    @BindView(R.id.tv_action)
    public TextView tvAction;
    @BindView(R.id.tv_cert)
    public TextView tvCert;
    @BindView(R.id.tv_sy)
    public TextView tvSy;
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.tv_must_know)
    public TextView tvMustKnow;
    @BindView(R.id.tv_go_wx)
    public TextView tvGoWx;
    @BindView(R.id.tv_go_login)
    public TextView tvGoLogin;
    @BindView(R.id.rz)
    public View rz;
    @BindView(R.id.tv_start_time)
    public TextView tvStartTime;
    @BindView(R.id.tv_award_tip)
    public TextView tvAwardTip;
    @BindView(R.id.task)
    public View taskView;
    @BindView(R.id.tv_goods_detail)
    public RichEditor reGoodsDetail;
    @BindView(R.id.scrollView)
    public ObservableScrollView scrollView;
    @BindView(R.id.bottom)
    public View bottom;
    @BindView(R.id.guize)
    public View guize;
    @BindView(R.id.iv_goods)
    public ImageView ivGoods;
    @BindView(R.id.rl3d)
    public RelativeLayout rl3d;
    @BindView(R.id.loading)
    public View loading;
    /**
     * Rows are GoodsInfo.GoodsHashBean entries; initListener copies their contract address or hash
     * when the matching icon is tapped.
     */
    private LinkAdapter linkAdapter;
    private TipAdapter tipAdapter;
    /**
     * Goods id from the "id" intent extra. Every presenter request uses it, and refresh compares
     * socket events against it.
     */
    private String mId;
    /**
     * At most one countdown is kept: initTimer cancels the previous one before starting another,
     * and onDestroy cancels the last.
     */
    private CountDownTimer downTimer;
    /**
     * Set to true the first time showSaleDialog runs, so its dialog appears at most once per
     * activity instance.
     */
    private boolean isShow = false;
    /**
     * Built by initGuide and shown from the posted scroll task in setInfo; its "next" button
     * removes it and starts the second guide.
     */
    private Controller guide1;
    /**
     * Last item passed to setInfo, or restored from saved state; it stays null until the first
     * response arrives, which is why several click cases check it first.
     */
    private GoodsInfo goodsInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_info_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Every later request and event match uses this value as it stands, including when the
        // extra is absent.
        mId = getIntent().getStringExtra("id");
        linkAdapter = new LinkAdapter();
        rcvRz.setLayoutManager(new LinearLayoutManager(context));
        rcvRz.setAdapter(linkAdapter);

        tipAdapter = new TipAdapter();
        // Tips are laid out four to a row.
        rcvTip.setLayoutManager(new GridLayoutManager(context, 4));
        rcvTip.setAdapter(tipAdapter);
        // Only the scene and its controllers are created here; the model itself is loaded later
        // through show3D.
        init3D();
    }

    @Override
    public GoodsInfoPresent newP() {
        return new GoodsInfoPresent();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The item is fetched again on every resume, so returning from the login or real-name
        // screens refreshes the reserve task states.
        getP().getInfo(mId);
        // Here and in onClick, a non-empty "token" in SharedPref is what counts as being logged
        // in.
        String token = SharedPref.getInstance(context).getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            tvGoLogin.setText("已登录");
            tvGoLogin.setEnabled(false);
            tvGoLogin.setBackgroundResource(R.mipmap.icon_award_un_btn);
            tvGoLogin.setTextColor(Color.parseColor("#CCCCCC"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void initListener() {
        // The position indexes the adapter's current list, which setInfo replaces on each
        // response.
        linkAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GoodsInfo.GoodsHashBean hashBean = linkAdapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_copy_ad:
                    DataUtils.copy(context, hashBean.contract_addr);
                    break;
                case R.id.iv_copy_hash:
                    DataUtils.copy(context, hashBean.hash);
                    break;
            }
        });
    }

    @OnClick({R.id.tv_go_wx, R.id.tv_action, R.id.tv_go_cert, R.id.tv_go_login, R.id.iv_back, R.id.tv_sale, R.id.iv_share, R.id.guize})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guize:
                if (goodsInfo == null) {
                    break;
                }
                TextPop pop = new TextPop(context, goodsInfo.reserve_tips);
                pop.setContent(goodsInfo.reserve_tips);
                pop.showAtLocation(context.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                break;
            case R.id.iv_share:
            case R.id.tv_go_wx:
                if (goodsInfo == null) {
                    break;
                }
                // is_invite is 0 when the item has no reserve flow or the sale button already
                // shows an "立即" label, and 1 otherwise; for example, is_reserve 1 with the button
                // reading "去邀请好友" sends 1.
                Router.newIntent(context).to(ShareActivity.class).putInt("is_invite", goodsInfo.is_reserve == 0 || tvSale.getText().toString().contains("立即") ? 0 : 1).putString("id", goodsInfo.id).launch();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sale:
                // When ClickUtils.check returns true, the handler returns without acting, so the
                // label is read only for clicks that are accepted.
                if (ClickUtils.check(view)) {
                    return;
                }
                // Labels are tested by substring in this order, so text holding both "抽奖" and "立即"
                // takes the draw branch, and labels matching none of them, such as "已售罄", do
                // nothing.
                String sTxt = tvSale.getText().toString();

                if (sTxt.contains("抽奖")) {
                    String token = SharedPref.getInstance(context).getString("token", "");
                    if (!TextUtils.isEmpty(token)) {
                        // The draw result comes back through getAwardResut.
                        getP().getAward(mId);
                    } else {
                        Router.newIntent(context).to(LoginActivity.class).launch();
                    }
                } else if (sTxt.contains("邀请")) {
                    // The invite branch always opens the share screen with is_invite set to 1.
                    Router.newIntent(context).to(ShareActivity.class).putInt("is_invite", 1).putString("id", goodsInfo.id).launch();

                } else if (sTxt.contains("立即")) {
                    getP().createSale(mId);
                }
                break;
            case R.id.tv_action:
                if (!ClickUtils.check(view)) {
                    if (goodsInfo != null) {
                        // The presenter reports success through followSuc, which flips the label.
                        getP().followCompany(goodsInfo.biz.biz_id);
                    }
                }
                break;
            case R.id.tv_go_cert:
                String token = SharedPref.getInstance(context).getString("token", "");
                if (!TextUtils.isEmpty(token)) {
                    // Real-name verification needs a token, unlike the login button below.
                    Router.newIntent(context).to(RealNameActivity.class).launch();
                } else {
                    showMsg("请登录后重试");
                }
                break;
            case R.id.tv_go_login:
                Router.newIntent(context).to(LoginActivity.class).launch();
                break;
        }
    }

    public void setInfo(GoodsInfo info) {
        // The loading view is shown whenever no model has started, even when info turns out to be
        // null.
        if (!isShowing3d) {
            loading.setVisibility(View.VISIBLE);
        }
        if (info == null) {
            return;
        }
        goodsInfo = info;
        // These WebView settings are reapplied on every call and come before setHtml.
        reGoodsDetail.getSettings().setJavaScriptEnabled(true);
        reGoodsDetail.getSettings().setDomStorageEnabled(true);
        reGoodsDetail.getSettings().setAppCacheEnabled(true);
        reGoodsDetail.setHorizontalScrollBarEnabled(false);//隐藏横向滚动条
        reGoodsDetail.setVerticalScrollBarEnabled(false); //隐藏纵向滚动条
        reGoodsDetail.getSettings().setLoadWithOverviewMode(true);
        reGoodsDetail.getSettings().setUseWideViewPort(true);
        // Empty content leaves whatever HTML the editor already holds.
        if (!TextUtils.isEmpty(info.content)) {
            reGoodsDetail.setHtml(info.content);
        }
        // Any show_type other than exactly "3D" hides the model container and shows the lit_pic
        // image instead; for "3D" the container stays visible and waits for show3D.
        if (!"3D".equals(info.show_type)) {
            rl3d.setVisibility(View.INVISIBLE);
            GlideUtils.load(context, info.lit_pic, ivGoods);
        }
        tvName.setText(info.goods_name);
        tvXl.setText(info.is_limit);
        tvNum.setText(info.goods_num + "份");
        if (info.biz != null) {
            tvCompany.setText(info.biz.biz_name);
            GlideUtils.load(context, info.biz.biz_logo, ivLogo);
            tvProduct.setText("作品 " + info.biz.goods_num);
        }
        if (info.creator != null) {
            tvCreateName.setText(info.creator.biz_name);
        }
        if (info.publisher != null) {
            tvFxName.setText(info.publisher.biz_name);
        }
        // show_txt is the default label; the branches below overwrite it case by case.
        tvSale.setText(info.show_txt);
        // status 0 works out the label from the open time and the reserve data, status 1 enables
        // buying at once, and any other value marks the item sold out with the button disabled.
        if (goodsInfo.status == 0) {
            // times is the number of milliseconds until open_time; zero or less means the open
            // time has passed.
            long startTime = TimeUtils.convertTimeToLong(info.open_time);
            long now = System.currentTimeMillis();
            long times = startTime - now;
            // A countdown starts only when opening falls within 24 hours (86400000 ms). Opening in
            // 2 hours gives times 7200000 and initTimer(7200000); opening in 30 hours leaves the
            // label as set here.
            if (times > 0 && times <= 86400000) {
                initTimer(times);
            }
            ReserveBean reserve = info.reserve;
            if (reserve != null) {
                tvStartTime.setText(reserve.start_time + "-" + reserve.end_time);
                // Both counts are inserted as the server sends them, for example "限量100份，已有37人参与".
                tvAwardTip.setText(String.format("限量%s份，已有%s人参与", reserve.total_num, reserve.join_num));
                ReserveBean.InvitationBean login = reserve.login;
                if (login != null) {
                    tvLogin.setText(login.txt);
                    // is_finished is parsed with StringUtils.toInt, and only the value 1 greys out
                    // the login task button.
                    if (StringUtils.toInt(login.is_finished) == 1) {
                        tvGoLogin.setText("已完成");
                        tvGoLogin.setEnabled(false);
                        tvGoLogin.setBackgroundResource(R.mipmap.icon_award_un_btn);
                        tvGoLogin.setTextColor(Color.parseColor("#CCCCCC"));
                    }
                }
                ReserveBean.InvitationBean real = reserve.real;
                if (real != null) {
                    tvCert.setText(real.txt);
                    // The cached "user" JSON is parsed on each call. The certificate task counts
                    // as done if the server marks it finished or the cached user has is_real "1".
                    LoginResult.UserBean user = new Gson().fromJson(SharedPref.getInstance(context).getString("user", ""), LoginResult.UserBean.class);
                    if (StringUtils.toInt(real.is_finished) == 1 || (user != null && (user.is_real != null && user.is_real.equals("1")))) {
                        tvGoCert.setText("已认证");
                        tvGoCert.setEnabled(false);
                        tvGoCert.setBackgroundResource(R.mipmap.icon_award_un_btn);
                        tvGoCert.setTextColor(Color.parseColor("#CCCCCC"));
                    }
                }
                ReserveBean.InvitationBean invitation = reserve.invitation;
                if (invitation != null) {
                    tvWx.setText(invitation.txt);
                }
            }
            // Inside the reserve flow, the task panel and a guide appear only when is_show_reserve
            // is 1; otherwise the label follows the open time, as for items without a reserve
            // flow.
            if (info.is_reserve != 0) {
                if (info.is_show_reserve == 1) {
                    taskView.setVisibility(View.VISIBLE);
                    // The "is_guide" preference is set to 1 before the guide is shown, so the
                    // guide appears only while that stored flag is still 0.
                    int is_guide = SharedPref.getInstance(context).getInt("is_guide", 0);
                    if (is_guide == 0) {
                        SharedPref.getInstance(context).putInt("is_guide", 1);
                        initGuide("task");
                        // The work is posted so the scroll runs after layout has given taskView
                        // its top; guide1 is assigned by initGuide on the line above, before this
                        // task can run.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.scrollTo(0, taskView.getTop());
                                guide1.show();
                            }
                        });
                    }
                    // Inside the reserve flow, ordering opens 5 minutes before the open time, but
                    // only once a reservation is held. For example, with open_time 20:00 the
                    // button switches to "立即下单" after 19:55.
                    if (now > startTime - 5 * 60 * 1000 && info.has_reserve != 0) {
                        tvSale.setText("立即下单");
                        tvSale.setEnabled(true);
                    } else if (info.has_reserve == 0) {
                        if (reserve != null && StringUtils.toInt(reserve.left_num) > 0) {
                            tvSale.setText(String.format("抽奖\n(剩余次数%s)", reserve.left_num));
                        } else {
                            tvSale.setText("去邀请好友");

                        }

                    } else {
                        // Reservation held but more than five minutes before opening: the server's
                        // buy_btn is shown when reserve data exists, otherwise a computed time;
                        // with open_time 20:00:00 that reads "…19:55:00可下单". In both cases the
                        // button is disabled.
                        if (reserve != null) {
                            tvSale.setText(reserve.buy_btn);
                        } else {
                            tvSale.setText(TimeUtils.getTime(startTime - 5 * 60 * 1000, "yyyy-MM-dd HH:mm:ss") + "可下单");
                        }
                        tvSale.setEnabled(false);

                    }
                } else {
                    taskView.setVisibility(View.GONE);
                    tvSale.setText(info.show_txt);
                    // Once the open time has passed, the fallback label becomes an enabled buy
                    // button.
                    if (times <= 0) {
                        tvSale.setText("立即抢购");
                        tvSale.setEnabled(true);
                    }
                }
            } else {
                taskView.setVisibility(View.GONE);
                tvSale.setText(info.show_txt);
                if (times <= 0) {
                    tvSale.setText("立即抢购");
                    tvSale.setEnabled(true);
                }

            }
        } else if (goodsInfo.status == 1) {
            tvSale.setText("立即抢购");
            tvSale.setEnabled(true);
        } else {
            tvSale.setText("已售罄");
            tvSale.setEnabled(false);
        }
        // Stock counts are shown only when is_limit equals "限量" exactly.
        if (!info.is_limit.equals("限量")) {
            tvYNum.setVisibility(View.GONE);
            tvSy.setVisibility(View.GONE);
            tvNum.setVisibility(View.GONE);
        }
        tvPrice.setText("￥" + info.goods_price);
        tvYNum.setText(info.left_num + "份");

        tvMustKnow.setText(info.buy_desc);

        // Both adapters get the new lists in place of the old ones.
        linkAdapter.setNewInstance(info.goods_hash);
        tipAdapter.setNewInstance(info.tips);
        // follow == 1 means the company is already followed; any other value shows the follow
        // action.
        if (info.follow == 1) {
            tvAction.setText("已关注");
            tvAction.setBackgroundResource(R.drawable.cor_ff_14);
        } else {
            tvAction.setText("+关注");
            tvAction.setBackgroundResource(R.drawable.cor_f3e5cb_14);
        }


    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    private CollisionController collisionController;

    private TouchController touchController;
    private ModelViewerGUI gui;
    private SceneLoader scene;
    private CameraController cameraController;
    private ModelSurfaceView gLView;
    /**
     * Set by show3D and not reset in the shown code. It keeps setInfo from showing the loading
     * view again and stops a second model load.
     */
    private boolean isShowing3d;

    /**
     * Builds the scene first, then the surface view, then the touch, collision, camera and GUI
     * controllers. Each stage has its own try block that logs and toasts on failure and then
     * carries on, and later stages reuse objects made by earlier ones.
     */
    private void init3D() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        XLog.e("MSG", "文件路径-" + paramUri);
        // The loader takes the current paramUri and paramType; scene.setView below gives it the
        // surface view once that view exists.
        scene = new SceneLoader(this, paramUri, paramType, gLView, loading);
        try {
            Log.i("ModelActivity", "Loading GLSurfaceView...");
            gLView = new ModelSurfaceView(this, backgroundColor, scene);
            gLView.addListener(this);
            // Added at index 0, so the surface view is drawn beneath rl3d's other children.
            rl3d.addView(gLView, 0, params);
            scene.setView(gLView);
            gLView.post(new Runnable() {
                @Override
                public void run() {
                    // Logs the measured and laid-out heights once the view has been through
                    // layout.
                    XLog.e("MSG", "glview==" + gLView.getMeasuredHeight() + "==" + gLView.getHeight());
                }
            });
        } catch (Exception e) {
            Log.e("ModelActivity", e.getMessage(), e);
            Toast.makeText(this, "Error loading OpenGL view:\n" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        try {
            Log.i("ModelActivity", "Loading TouchController...");
            touchController = new TouchController(this);
            touchController.addListener(this);
        } catch (Exception e) {
            Log.e("ModelActivity", e.getMessage(), e);
            Toast.makeText(this, "Error loading TouchController:\n" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        try {
            Log.i("ModelActivity", "Loading CollisionController...");
            // Touch events are registered on touchController in this order: collision controller,
            // scene, then camera and GUI in the later stages.
            collisionController = new CollisionController(gLView, scene);
            collisionController.addListener(scene);
            touchController.addListener(collisionController);
            touchController.addListener(scene);
        } catch (Exception e) {
            Log.e("ModelActivity", e.getMessage(), e);
            Toast.makeText(this, "Error loading CollisionController\n" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        try {
            Log.i("ModelActivity", "Loading CameraController...");
            // The camera controller follows the scene's camera and listens to both renderer and
            // touch events.
            cameraController = new CameraController(scene.getCamera());
            gLView.getModelRenderer().addListener(cameraController);
            touchController.addListener(cameraController);
        } catch (Exception e) {
            Log.e("ModelActivity", e.getMessage(), e);
            Toast.makeText(this, "Error loading CameraController" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

        // Create the GUI view
        try {
            Log.i("ModelActivity", "Loading GUI...");
            // The GUI receives touch and surface events and is also added to the scene as an
            // object.
            gui = new ModelViewerGUI(gLView, scene);
            touchController.addListener(gui);
            gLView.addListener(gui);
            scene.addGUIObject(gui);
        } catch (Exception e) {
            Log.e("ModelActivity", e.getMessage(), e);
            Toast.makeText(this, "Error loading GUI" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public void show3D(File file) {

    }

    private boolean immersiveMode;

    /** 默认的背景颜色 */
    private float[] backgroundColor = {232, 208, 166, 1f};

    /**
     * Passed to SceneLoader unchanged; nothing in the shown code reassigns it.
     */
    private int paramType = -1;
    //加载模型的路径或者uri
    private URI paramUri;

    /**
     * Toggles from the current label rather than from server data: any text containing "已"
     * switches back to "+关注", and any other text becomes "已关注".
     */
    public void followSuc() {
        if (tvAction.getText().toString().contains("已")) {
            tvAction.setText("+关注");
            tvAction.setBackgroundResource(R.drawable.cor_f3e5cb_14);
        } else {
            tvAction.setText("已关注");
            tvAction.setBackgroundResource(R.drawable.cor_ff_14);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The item is stored under "goods" and read back in onRestoreInstanceState; the views are
        // refilled only when setInfo runs after the next fetch.
        outState.putSerializable("goods", goodsInfo);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        goodsInfo = (GoodsInfo) savedInstanceState.getSerializable("goods");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downTimer != null) {
            downTimer.cancel();
        }
    }

    /**
     * Ticks once per second for ms milliseconds, adjusting tvSale as the open time approaches.
     */
    private void initTimer(long ms) {
        if (downTimer != null) {
            downTimer.cancel();
        }
        downTimer = new CountDownTimer(ms, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With a reservation held, the button turns into an enabled buy button once 5
                // minutes or less remain, for example at millisUntilFinished 299000. Without the
                // reserve flow on screen, it shows the remaining time, converted to seconds, after
                // "即将开售". When the reserve flow is shown but no reservation is held, the label is
                // left alone.
                if (goodsInfo.has_reserve != 0) {
                    if (millisUntilFinished <= (5 * 60 * 1000)) {
                        tvSale.setText("立即抢购");
                        tvSale.setEnabled(true);
                    }
                } else if (goodsInfo.is_reserve == 0 || goodsInfo.is_show_reserve == 0) {
                    tvSale.setText("即将开售" + TimeUtils.getTime(millisUntilFinished / 1000));
                }

            }

            @Override
            public void onFinish() {
                // At zero, buying is enabled and the task panel is hidden, whatever the reserve
                // state.
                tvSale.setText("立即抢购");
                tvSale.setEnabled(true);
                taskView.setVisibility(View.GONE);
            }
        }.start();
    }


    private void showSaleDialog() {
        // The dialog's button creates an order for mId, subject to the same click check as the
        // other buttons.
        if (!isShow) {
            isShow = true;
            ToastDialog.getInstance("您抽中的提前购商品", goodsInfo.goods_name + "\n开始抢购啦！").setClickContent("立即抢购").setClickListener(view -> {
                if (!ClickUtils.check(view)) {
                    getP().createSale(mId);
                }
            }).show(getSupportFragmentManager());
        }
    }

    private void initGuide(String type) {
        // Both guides outline their target with a red 2-pixel rectangle and fetch its location
        // each time they draw.
        HighlightOptions options1 = new HighlightOptions.Builder().setOnHighlightDrewListener(new OnHighlightDrewListener() {
            @Override
            public void onHighlightDrew(Canvas canvas, RectF rectF) {
                Paint paint = new Paint();
                paint.setColor(Color.parseColor("#E60012"));
                paint.setStrokeWidth(2);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(rectF, paint);
            }
        }).isFetchLocationEveryTime(true).setRelativeGuide(new RelativeGuide(R.layout.guide1_layout, Gravity.BOTTOM, -200) {
            @Override
            public void onLayoutInflated(View view, Controller controller) {
                view.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first guide is removed before the second is shown; the second
                        // highlights the bottom bar with its hint above it.
                        guide1.remove();
                        NewbieGuide.with(context).setLabel("guide2").addGuidePage(GuidePage.newInstance().addHighLightWithOptions(bottom, new HighlightOptions.Builder().setOnHighlightDrewListener(new OnHighlightDrewListener() {
                            @Override
                            public void onHighlightDrew(Canvas canvas, RectF rectF) {
                                Paint paint = new Paint();
                                paint.setColor(Color.parseColor("#E60012"));
                                paint.setStrokeWidth(2);
                                paint.setStyle(Paint.Style.STROKE);
                                canvas.drawRect(rectF, paint);
                            }
                        }).isFetchLocationEveryTime(true).setRelativeGuide(new RelativeGuide(R.layout.guide2_layout, Gravity.TOP, 0)).build())).show();
                    }
                });
            }
        }).build();

        // Only builds the controller; the caller decides when to call show.
        guide1 = NewbieGuide.with(context).setLabel("guide1").addGuidePage(GuidePage.newInstance().addHighLightWithOptions(taskView, options1)).build();
    }


    public void getAwardResut(Award award) {
        // status 1 means the draw won. has_reserve is set locally so that later timer ticks treat
        // the item as reserved, and the button shows the order time five minutes before opening,
        // disabled. Otherwise the label shows the draws left, for example has_num 3 gives
        // "抽奖\n(剩余次数3)", or the invite label when none remain.
        if (award.status == 1) {
            goodsInfo.has_reserve = 1;
            long startTime = TimeUtils.convertTimeToLong(goodsInfo.open_time);
            tvSale.setText(TimeUtils.getTime(startTime - 5 * 60 * 1000, "yyyy-MM-dd HH:mm:ss") + "可下单");
            tvSale.setEnabled(false);
        } else {
            if (award.has_num > 0) {
                tvSale.setText(String.format("抽奖\n(剩余次数%s)", award.has_num));
            } else {
                tvSale.setText("去邀请好友");

            }

        }
        // The server's title and content are shown for every result, whether or not the draw won.
        ToastDialog.getInstance(award.title, award.content).show(getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(SoketGoods soketGoods) {
        if (soketGoods != null) {
            if (soketGoods.goods_id.equals(mId)) {
                getP().getInfo(mId);
            }

        }
    }

    /**
     * 真正的监听事件的地方
     *
     * @param event 事件EventObject
     * @return true: 消费或者处理了该事件，向上层传递的时候，不会向上层传递；
     * false: 没有处理该事件，或者仍然想要将该事件向上层传递
     */
    @Override
    public boolean onEvent(EventObject event) {

        //处理ModelRenderer的事件
        if (event instanceof ModelRenderer.ViewEvent) {
            // Only SURFACE_CHANGED is acted on. It sizes the touch controller and the GUI to the
            // new surface, attaches the touch controller to the view, and makes the GUI visible.
            ModelRenderer.ViewEvent viewEvent = (ModelRenderer.ViewEvent) event;
            if (viewEvent.getCode() == ModelRenderer.ViewEvent.Code.SURFACE_CHANGED) {
                touchController.setSize(viewEvent.getWidth(), viewEvent.getHeight());
                gLView.setTouchController(touchController);
                if (gui != null) {
                    gui.setSize(viewEvent.getWidth(), viewEvent.getHeight());
                    gui.setVisible(true);
                }
            }
            return true;
        }
        // true is returned for every event, handled or not.
        return true;
    }

    public void show3D(File file, String url) {
        // Loading happens only when a scene exists and no model has started. isShowing3d is set
        // before the file is checked, so the first qualifying call counts as the load even when
        // file is null.
        if (scene != null && !isShowing3d) {
            isShowing3d = true;
            if (file != null) {
                // The file's parent directory is registered with ContentUtils before the scene is
                // pointed at the file.
                ContentUtils.provideFiles(context, file.getParent());
                // The file becomes an Android file Uri, then a java.net.URI that the scene loads
                // from init.
                paramUri = URI.create(String.valueOf(Uri.fromFile(file)));
                scene.setUri(paramUri);
                scene.init();
            }
        }
    }
}
