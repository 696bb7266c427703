/*
 * Prefills the stored phone and asks the presenter to send a code to the typed number. On success
 * it opens PasswordSetActivity with that number.
 */
package com.talvano.winefood.mine.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.mine.present.PasswordForgetPresent;

/**
 * A forgotten password: sends a code to the phone, then PasswordSetActivity sets a new password.
 */
public class PasswordForgetActivity extends XActivity<PasswordForgetPresent> {
    public EditText etPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_forget_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        etPhone = findViewById(R.id.et_phone);
        // Prefilled with the stored phone, or empty when none is stored; the user can edit it.
        etPhone.setText(SharedPref.getInstance(context).getString("phone", ""));
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_send).setOnClickListener(v -> getP().sendCode(etPhone.getText().toString()));
    }

    /**
     * Opens PasswordSetActivity with the "mobile" extra and finishes, so back from there skips
     * this screen.
     */
    public void gotoInputCode(String mobile) {
        Router.newIntent(context).to(PasswordSetActivity.class).putString("mobile", mobile).launch();
        finish();
    }

    @Override
    public PasswordForgetPresent newP() {
        return new PasswordForgetPresent();
    }
}
