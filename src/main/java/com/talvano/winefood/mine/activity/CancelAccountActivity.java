/*
 * Account cancellation: a tap opens a confirmation popup, and confirming calls the presenter's
 * logoff request. Success runs SettingActivity's shared sign-out.
 */
package com.talvano.winefood.mine.activity;

import android.os.Bundle;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.mine.popul.CannelAccountSurePopul;
import com.talvano.winefood.mine.present.CannelAccountPresent;

/**
 * Cancels the account once the user confirms it in CannelAccountSurePopul, then signs out.
 */
public class CancelAccountActivity extends XActivity<CannelAccountPresent> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_account_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The popup is built with null and 0 arguments and anchored at the tapped view; only
        // sureCannel is overridden.
        findViewById(R.id.tv_cancel_account).setOnClickListener(v -> new CannelAccountSurePopul(context, null, 0, null) {
            @Override
            public void sureCannel() {
                // The popup closes before the loading dialog opens and the request starts.
                dismiss();
                showLoadingDialog();
                getP().userIndexLogoff();
            }
        }.show(v));
    }

    public void getSucceedInfo() {
        SettingActivity.signOut(this);
    }

    /**
     * Failure only closes the loading dialog; the user stays here and may try again.
     */
    public void getFailInfo() {
        dismissLoadingDialog();
    }

    @Override
    public CannelAccountPresent newP() {
        return new CannelAccountPresent();
    }
}
