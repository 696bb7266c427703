/*
 * Sends the old and new passwords to the presenter, which answers through setSucceedMessage or
 * getFailInfo.
 */
package com.talvano.winefood.mine.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.mine.present.PassWordChangePresent;

/**
 * Changes the password, given the old one.
 */
public class PasswordChangeActivity extends XActivity<PassWordChangePresent> {
    public EditText etOldPwd;
    public EditText etNewPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_change_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        etOldPwd = findViewById(R.id.et_old_pwd);
        etNewPwd = findViewById(R.id.et_new_pwd);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Both fields go as typed, untrimmed and unchecked on the device.
        findViewById(R.id.tv_submit).setOnClickListener(v ->
                getP().userInfoPassword(etOldPwd.getText().toString(), etNewPwd.getText().toString()));
    }

    /**
     * Shows the server's message and closes, returning to the screen below.
     */
    public void setSucceedMessage(String msg) {
        showMsg(msg);
        finish();
    }

    /**
     * On failure the screen stays open and keeps its input.
     */
    public void getFailInfo() {
        dismissLoadingDialog();
    }

    @Override
    public PassWordChangePresent newP() {
        return new PassWordChangePresent();
    }
}
