/*
 * Shows the app's about text, logo and installed version name, with a button that checks that
 * version with the server. initData fires the about request, and AboutPresent answers through
 * setAboutData. The check button opens the loading dialog, which setVersionData or getFailInfo
 * closes.
 */
package com.talvano.winefood.mine.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.MainApplication;
import com.talvano.winefood.commen.imageloader.GlideUtils;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.home.fragment.EnvirDialog;
import com.talvano.winefood.mine.bean.BaseIndexAboutBean;
import com.talvano.winefood.mine.bean.BaseIndexCheckVersion;
import com.talvano.winefood.mine.present.AboutPresent;

/**
 * About the app, and a check of this version against the latest; a long press on the logo opens
 * the environment switch, which restarts the app.
 */
public class AboutActivity extends XActivity<AboutPresent> {
    public ImageView ivLogo;
    public TextView tvAbout;
    public TextView tvVersion;
    public TextView tvVersionResult;
    /**
     * The installed version name, or an empty string when the package lookup fails; the version
     * check sends it as it is.
     */
    private String versionName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ivLogo = findViewById(R.id.iv_logo);
        tvAbout = findViewById(R.id.tv_about);
        tvVersion = findViewById(R.id.tv_version);
        tvVersionResult = findViewById(R.id.tv_version_result);
        try {
            // Looks up this app's own package, so the not-found branch is only a fallback.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        tvVersion.setText("当前版本：" + versionName);
        getP().baseIndexAbout();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_check_version).setOnClickListener(v -> {
            showLoadingDialog();
            getP().baseIndexCheckVersion(versionName);
        });
        ivLogo.setOnLongClickListener(v -> {
            EnvirDialog.create(getSupportFragmentManager())
                    .setIChooseResult(position -> MainApplication.restartApplication()).show();
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
    }

    public void setAboutData(BaseIndexAboutBean data) {
        GlideUtils.load(context, data.logo, ivLogo);
        // aboutTxt is rendered as HTML, so tags in it format the text.
        tvAbout.setText(Html.fromHtml(data.aboutTxt));
    }

    public void setVersionData(BaseIndexCheckVersion data) {
        dismissLoadingDialog();
        // Shows the server's message as given, whatever the result.
        tvVersionResult.setText(data.msg);
    }

    public void getFailInfo() {
        dismissLoadingDialog();
    }

    @Override
    public AboutPresent newP() {
        return new AboutPresent();
    }
}
