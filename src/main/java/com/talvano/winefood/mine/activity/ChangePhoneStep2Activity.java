/*
 * Reads the stored phone, shows it masked, sends a code to it and checks the code typed. A passing
 * check opens ChangePhoneStep3Activity. The presenter reports back through sendCodeSuc and
 * checkSuc.
 */
package com.talvano.winefood.mine.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.commen.utils.StringUtils;
import com.talvano.winefood.mine.present.ChangePhoneStep2Present;

/**
 * Changing the bound phone, first step: a code sent to the current phone proves it.
 */
public class ChangePhoneStep2Activity extends XActivity<ChangePhoneStep2Present> {
    public EditText etCode;
    public TextView tvSend;
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_phone_step2_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Empty when no phone is stored, and that empty value is still sent with both requests.
        phone = SharedPref.getInstance(context).getString("phone", "");
        ((TextView) findViewById(R.id.tv_phone)).setText("当前手机号：" + StringUtils.changPhoneNumber(phone));
        etCode = findViewById(R.id.et_code);
        tvSend = findViewById(R.id.tv_send);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The code always goes to the stored phone, never to typed text.
        tvSend.setOnClickListener(v -> getP().sendCode(phone));
        findViewById(R.id.tv_next).setOnClickListener(v -> getP().checkMobile(phone, etCode.getText().toString()));
    }

    public void sendCodeSuc() {
        // Disables the send button and counts down until a code can be sent again.
        ResendTimer.start(tvSend);
    }

    public void checkSuc() {
        // Finishing here means back from step 3 skips this check.
        Router.newIntent(context).to(ChangePhoneStep3Activity.class).launch();
        finish();
    }

    @Override
    public ChangePhoneStep2Present newP() {
        return new ChangePhoneStep2Present();
    }
}
