/*
 * Takes a new phone number and the code sent to it. On success it writes the number into the
 * stored phone and the stored user JSON. The send button and submit each read the phone field
 * afresh; the presenter answers with sendCodeSuc and changeSuc.
 */
package com.talvano.winefood.mine.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.login.bean.LoginResult;
import com.talvano.winefood.mine.present.ChangePhoneStep3Present;

/**
 * Changing the bound phone, last step: the new phone and the code sent to it.
 */
public class ChangePhoneStep3Activity extends XActivity<ChangePhoneStep3Present> {
    public EditText etPhone;
    public EditText etCode;
    public TextView tvSend;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_step3_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        tvSend = findViewById(R.id.tv_send);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The code goes to whatever number is typed, not to the stored one.
        tvSend.setOnClickListener(v -> getP().sendCode(etPhone.getText().toString()));
        findViewById(R.id.tv_submit).setOnClickListener(v -> getP().changeMobile(etPhone.getText().toString(), etCode.getText().toString()));
    }

    public void sendCodeSuc() {
        ResendTimer.start(tvSend);
    }

    /**
     * The new phone is the stored one from now on, for the login screens and the user.
     */
    public void changeSuc() {
        // Read from the field again at success time, not taken from the submitted request.
        String mobile = etPhone.getText().toString();
        SharedPref pref = SharedPref.getInstance(context);
        pref.putString("phone", mobile);
        // Gson returns null for the empty default, so with no stored user only "phone" is updated.
        LoginResult.UserBean user = new Gson().fromJson(pref.getString("user", ""), LoginResult.UserBean.class);
        if (user != null) {
            user.mobile = mobile;
            // The whole user object is written back, replacing the earlier JSON.
            pref.putString("user", new Gson().toJson(user));
        }
        showMsg("手机号修改成功");
        finish();
    }

    @Override
    public ChangePhoneStep3Present newP() {
        return new ChangePhoneStep3Present();
    }
}
