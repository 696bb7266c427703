/*
 * Sends the typed name and ID number to NetWork.realName itself, with no presenter. On success it
 * stores the returned wallet address and marks the stored user as verified. It then shows the
 * address and mnemonic in RealNameTipDialog, whose listener closes this screen.
 */
package com.talvano.winefood.mine.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.Gson;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.login.bean.LoginResult;
import com.talvano.winefood.mine.bean.RealResult;
import com.talvano.winefood.mine.popul.RealNameTipDialog;
import com.talvano.winefood.net.NetWork;

/**
 * Real-name verification: the name and ID number make the user's wallet, whose address and
 * mnemonic RealNameTipDialog shows once.
 */
public class RealNameActivity extends XActivity {
    public EditText etName;
    public EditText etIdCard;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_name_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        etName = findViewById(R.id.et_name);
        etIdCard = findViewById(R.id.et_id_card);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        showLoadingDialog();
        // Both fields are trimmed before sending; onNext closes the loading dialog opened above.
        NetWork.realName(etName.getText().toString().trim(), etIdCard.getText().toString().trim(), new ApiSubscriber<NetResult<RealResult>>() {
            @Override
            public void onFail(NetError error) {
                // Failures go to the base class's getFailInfo along with the error.
                getFailInfo(error);
            }

            @Override
            public void onNext(NetResult<RealResult> result) {
                dismissLoadingDialog();
                if (result.isSuccess()) {
                    setRealResult(result.data);
                } else {
                    showMsg(result.msg);
                }
            }
        }, bindToLifecycle());
    }

    /**
     * The new wallet is the stored one, the stored user is verified, and the dialog shows them.
     */
    private void setRealResult(RealResult real) {
        SharedPref pref = SharedPref.getInstance(context);
        // Replaces any earlier stored "wallet" value.
        pref.putString("wallet", real.address);
        // Gson returns null for the empty default, so without a stored user only the wallet is
        // saved.
        LoginResult.UserBean user = new Gson().fromJson(pref.getString("user", ""), LoginResult.UserBean.class);
        if (user != null) {
            // The flag is the string "1", matching is_real's String type.
            user.is_real = "1";
            pref.putString("user", new Gson().toJson(user));
        }
        RealNameTipDialog dialog = new RealNameTipDialog();
        dialog.setInfo(real.address, real.mnemonic);
        // The listener finishes the activity, so this screen closes from the dialog.
        dialog.setListener(v -> finish());
        dialog.show(getSupportFragmentManager());
    }

    @Override
    public Object newP() {
        // No presenter: this activity never calls getP, and its only request runs in submit.
        return null;
    }
}
