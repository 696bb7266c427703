/*
 * Confirms a completed payment; the only action is the tv_ok button, which closes the screen.
 */
package com.talvano.winefood.order.activity;

import android.os.Bundle;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.mvp.XActivity;

/**
 * Shown when a payment went through.
 */
public class OrderPaySuccessActivity extends XActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay_success_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
        // Finishing is all the button does; this screen starts no other screen.
        findViewById(R.id.tv_ok).setOnClickListener(v -> finish());
    }

    @Override
    public Object newP() {
        return null;
    }
}
