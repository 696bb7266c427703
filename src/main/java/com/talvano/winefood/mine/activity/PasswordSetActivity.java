/*
 * Shows the phone the code went to. Sends that phone, the typed code and the new password to the
 * presenter, which answers through setSucceedMessage or getFailInfo.
 */
package com.talvano.winefood.mine.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.commen.utils.StringUtils;
import com.talvano.winefood.mine.present.PassWordSetPresent;

/**
 * Sets a new password with the code sent to the "mobile" extra.
 */
public class PasswordSetActivity extends XActivity<PassWordSetPresent> {
    public EditText etCode;
    public EditText etPwd;
    private String mobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_set_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Set by PasswordForgetActivity; both the masked label and the reset request use it.
        mobile = getIntent().getStringExtra("mobile");
        ((TextView) findViewById(R.id.tv_phone)).setText("验证码已发送至" + StringUtils.changPhoneNumber(mobile));
        etCode = findViewById(R.id.et_code);
        etPwd = findViewById(R.id.et_pwd);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The code and password are sent untrimmed.
        findViewById(R.id.tv_submit).setOnClickListener(v ->
                getP().userLoginResetPwd(mobile, etCode.getText().toString(), etPwd.getText().toString()));
    }

    public void setSucceedMessage(String msg) {
        showMsg(msg);
        finish();
    }

    /**
     * Failure keeps the screen and its input for another try.
     */
    public void getFailInfo() {
        dismissLoadingDialog();
    }

    @Override
    public PassWordSetPresent newP() {
        return new PassWordSetPresent();
    }
}
