/*
 * Main screen: three fragments sit in a ViewPager under a custom bottom tab bar. Pager pages count
 * from 0 and tabs from 1, and onPageSelected keeps the tab highlight in step with the page.
 * initData shows a consent dialog until agreement is stored, shows the login bar when no token is
 * stored, checks for an upgrade and starts the IM connection. EventBus handlers on the main thread
 * switch pages, apply login or logout by updating Constants.TOKEN, refresh only the visible
 * fragment, and reconnect IM. A granted camera permission starts QR scanning, and the scan result
 * is opened as a URI.
 */
package com.talvano.winefood.home.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvano.winefood.R;
import com.talvano.winefood.base.XFragmentAdapter;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.commen.permission.PermissionConst;
import com.talvano.winefood.commen.permission.PermissionRequest;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.commen.utils.StatusBarUtils;
import com.talvano.winefood.home.bean.ChangeEvent;
import com.talvano.winefood.home.bean.ConnectEvent;
import com.talvano.winefood.home.fragment.CollectionFragment;
import com.talvano.winefood.home.fragment.HomeFragment;
import com.talvano.winefood.home.fragment.MineFragment;
import com.talvano.winefood.home.fragment.TipDialog;
import com.talvano.winefood.login.activity.LoginActivity;
import com.talvano.winefood.login.bean.LoginOutEvent;
import com.talvano.winefood.login.bean.LoginResult;
import com.talvano.winefood.websoket.Constants;
import com.talvano.winefood.websoket.IMCenter;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.tencent.bugly.beta.Beta;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends XActivity {

    @BindView(R.id.vp)
    public ViewPager vp;
    @BindView(R.id.iv_home)
    public ImageView ivHome;
    @BindView(R.id.tv_home)
    public TextView tvHome;
    @BindView(R.id.iv_cp)
    public ImageView ivCp;
    @BindView(R.id.tv_cp)
    public TextView tvCp;
    @BindView(R.id.iv_mine)
    public ImageView ivMine;
    @BindView(R.id.tv_mine)
    public TextView tvMine;
    @BindView(R.id.ll_login)
    public LinearLayout llLogin;

    /**
     * Index order matters: 0 home, 1 collection, 2 mine. setCurrentItem and getCurrentItem checks
     * rely on it.
     */
    private ArrayList<Fragment> fragments = new ArrayList();

    /**
     * Titles line up with fragments by index.
     */
    private String[] titles = {"首页", "藏品", "我的"};

    @Override
    public void initData(Bundle bundle) {
        checkPermission();
        // Highlights the home tab up front, matching page 0, which the pager shows first.
        changeTab(1);
        // Clearing first keeps the list at three entries if initData runs again.
        fragments.clear();
        HomeFragment fragment = new HomeFragment();
        CollectionFragment collectionFragment = new CollectionFragment();
        MineFragment mineFragment = new MineFragment();
        fragments.add(fragment);
        fragments.add(collectionFragment);
        fragments.add(mineFragment);
        XFragmentAdapter xFragmentAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(xFragmentAdapter);

        // An empty token means the user is logged out, so the login bar is shown.
        String token = SharedPref.getInstance(context).getString("token", "");
        if (TextUtils.isEmpty(token)) {
            llLogin.setVisibility(View.VISIBLE);
        } else {
            llLogin.setVisibility(View.GONE);
        }
        checkUpdate();

        //开启连接
        IMCenter.IMStart(getApplication(), token);
    }

    private void checkPermission() {
        // A default of 0 keeps showing the dialog until a non-zero is_agree is stored.
        int isAgree = SharedPref.getInstance(context).getInt("is_agree", 0);
        if (isAgree == 0) {
            TipDialog tipDialog = new TipDialog();
            tipDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void initListener() {
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Converts the 0-based page to a 1-based tab, so page 2 becomes tab 3.
                changeTab(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Tab clicks only change the page, and the highlight follows through onPageSelected.
     */
    @OnClick({R.id.ll_home, R.id.ll_cp, R.id.ll_mine, R.id.tv_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home:
                vp.setCurrentItem(0);
                break;
            case R.id.ll_cp:
                vp.setCurrentItem(1);
                break;
            case R.id.ll_mine:
                vp.setCurrentItem(2);
                break;
            case R.id.tv_login:
                Router.newIntent(context).to(LoginActivity.class).launch();
                break;
        }
    }

    // Tabs are numbered from 1: home, collection, mine
    private void changeTab(int tab) {
        // All flags start false, so a tab outside 1..3 clears every highlight and leaves the
        // status bar colour unchanged.
        boolean isHome = false, isCp = false, isMine = false;
        switch (tab) {
            case 1:
                // Passes true for tabs 1 and 2 and false for tab 3.
                StatusBarUtils.changeStatusBarTextColor(context, true);
                isHome = true;
                break;
            case 2:
                StatusBarUtils.changeStatusBarTextColor(context, true);
                isCp = true;
                break;
            case 3:
                StatusBarUtils.changeStatusBarTextColor(context, false);
                isMine = true;
                break;
        }
        tvHome.setSelected(isHome);
        ivHome.setSelected(isHome);

        tvCp.setSelected(isCp);
        ivCp.setSelected(isCp);

        tvMine.setSelected(isMine);
        ivMine.setSelected(isMine);
    }

    @Override
    public Object newP() {
        // No presenter is used.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_layout;
    }

    @Override
    public boolean useEventBus() {
        // Returns true, which opts this activity into the @Subscribe handlers below.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Scanning starts only after the camera request is granted. The result comes back through
        // onActivityResult with REQUEST_CODE_SCAN_ONE.
        if (requestCode == PermissionConst.REQUEST_CAMERA) {
            if (PermissionRequest.checkResult(HomeActivity.this, grantResults, requestCode, "")) {
                // Set the scanning mode: Only QR Code is scanned.
                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                        .setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE)
                        .create();
                // Start the screen for custom scanning.
                ScanUtil.startScan(this, PermissionConst.REQUEST_CODE_SCAN_ONE, options);
            }
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without result data there is nothing to read, for example when no result is returned.
        if (null == data) {
            return;
        }
        if (requestCode == PermissionConst.REQUEST_CODE_SCAN_ONE) {//handle the scanning result of customized view
            // Receive the returned scanning result.
            HmsScan hmsScan = data.getParcelableExtra(ScanUtil.RESULT);
            if (hmsScan == null) {
                return;
            }
            // The scanned text is parsed as a Uri and opened with ACTION_VIEW by any app that
            // handles it.
            Uri uri = Uri.parse(hmsScan.showResult);
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // Plain text, not a link that an app opens: it is shown instead.
                showMsg(hmsScan.showResult);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changePage(ChangeEvent event) {
        if (event != null) {
            // The event's position is used directly as the 0-based pager index.
            vp.setCurrentItem(event.getPostion());
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void login(LoginResult result) {
        if (result != null) {
            Constants.TOKEN = SharedPref.getInstance(context).getString("token", "");
            llLogin.setVisibility(View.GONE);
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof CollectionFragment) {
                        if (vp.getCurrentItem() == 1) {
                            CollectionFragment mFragment = (CollectionFragment) fragment;
                            mFragment.getData();
                        }

                    } else if (fragment instanceof HomeFragment) {
                        HomeFragment mFragment = (HomeFragment) fragment;
                        if (vp.getCurrentItem() == 0) {
                            mFragment.changeData();
                        }
                    }
                }
            }
        }
        // Removes every sticky event of any type, so an old login or logout is not replayed to the
        // next subscriber.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginOut(LoginOutEvent event) {
        if (event != null) {
            Constants.TOKEN = "";
            llLogin.setVisibility(View.VISIBLE);
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof CollectionFragment) {
                        if (vp.getCurrentItem() == 1) {
                            CollectionFragment mFragment = (CollectionFragment) fragment;
                            mFragment.getData();
                        }

                    } else if (fragment instanceof HomeFragment) {
                        HomeFragment mFragment = (HomeFragment) fragment;
                        if (vp.getCurrentItem() == 0) {
                            mFragment.changeData();
                        }
                    }
                }
            }
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connect(ConnectEvent event) {
        if (event != null) {
            IMCenter.login(getApplication());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connect(LoginResult.Dot event) {
        if (event != null) {
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment instanceof CollectionFragment) {
                        if (vp.getCurrentItem() == 1) {
                            CollectionFragment mFragment = (CollectionFragment) fragment;
                            mFragment.getData();
                        }

                    } else if (fragment instanceof MineFragment) {
                        MineFragment mFragment = (MineFragment) fragment;
                        if (vp.getCurrentItem() == 2) {
                            mFragment.changeData(event);
                        }
                    }
                }
            }
        }
    }

    private void checkUpdate() {
        // Posting to the view's queue defers the upgrade check until initData has returned.
        llLogin.post(() -> Beta.checkUpgrade(false, true));
    }

    @Override
    public void onBackPressed() {
        // The IM connection is stopped only on back press, after the default back handling.
        super.onBackPressed();
        //结束连接
        IMCenter.IMStop(getApplication());
    }
}
