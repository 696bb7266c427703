/*
 * Lets the user finish an SMS-code login for the phone number passed in the "phone" intent extra.
 * initData masks the number and starts a 60-second countdown that keeps the resend label disabled.
 * A completed code goes to the presenter's login. Tapping the label asks the presenter for a new
 * code, and gotoInputCode restarts the countdown. loginSuc stores the session in SharedPref, posts
 * the result as a sticky event and finishes with RESULT_OK.
 */
package com.talvano.winefood.login.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.login.bean.LoginResult;
import com.talvano.winefood.login.present.InputCodePresent;
import com.wynsbin.vciv.VerificationCodeInputView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 输入验证码
 */
public class InputCodeActivity extends XActivity<InputCodePresent> {
    /**
     * Phone number used for both login and resend; it survives recreation under the saved-state
     * key "mobile".
     */
    private String mobile;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.mv)
    public VerificationCodeInputView mv;
    @BindView(R.id.tv_send)
    public TextView tvSend;
    /**
     * Only one countdown is kept here, and onDestroy cancels it so it cannot tick after the screen
     * is gone.
     */
    private CountDownTimer timer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_input_code_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mobile = getIntent().getStringExtra("phone");
        // Keeps the first three and last four digits of an 11-digit run, so 13812345678 becomes
        // 138****5678; a value without eleven consecutive digits is shown unchanged.
        tvPhone.setText(mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        // Disabled first so the label cannot be tapped until onFinish enables it again.
        tvSend.setEnabled(false);
        initTimer();
        timer.start();
    }

    private void initTimer() {
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (tvSend != null) {
                    // Integer division floors the remaining time, so 42,700 ms shows 42s.
                    tvSend.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
                }
            }

            @Override
            public void onFinish() {
                tvSend.setEnabled(true);
                tvSend.setText("重新发送");
            }
        };
    }

    @Override
    public InputCodePresent newP() {
        return new InputCodePresent();
    }

    @Override
    public void initListener() {
        mv.setOnInputListener(new VerificationCodeInputView.OnInputListener() {
            @Override
            public void onComplete(String code) {
                // The entered code is sent together with the mobile read from the intent or from
                // restored state.
                getP().login(mobile, code);
            }

            @Override
            public void onInput() {

            }
        });
    }

    @OnClick(R.id.tv_send)
    public void onClick() {
        // Disabled before the request so repeated taps cannot reach sendCode again until a later
        // countdown's onFinish enables the label.
        tvSend.setEnabled(false);
        getP().sendCode(mobile);
    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 发送验证码成功
     */
    public void gotoInputCode(String phone) {
        // Once initData has run, timer is already set, so this builds a fresh 60-second timer
        // before starting it.
        if (timer != null) {
            initTimer();
        }
        timer.start();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mobile", mobile);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so the saved value replaces whatever initData read from the
        // intent; a missing key gives an empty string.
        mobile = savedInstanceState.getString("mobile", "");
    }

    /**
     * 登录成功
     */
    public void loginSuc(LoginResult data) {
        // A null result skips every store and the post, but the screen still closes.
        if (data != null) {
            // All values are stored as strings; the user object is serialized to JSON with Gson.
            SharedPref pref = SharedPref.getInstance(context);
            pref.putString("token", data.token);
            pref.putString("phone", data.user.mobile);
            pref.putString("user", new Gson().toJson(data.user));
            List<LoginResult.Wallet> wallets = data.wallet;
            // The stored wallet is the first one with is_default 1, or else the first in the list.
            // For [A(0), B(1), C(1)] it is B, for [A(0), B(0)] it is A, and a null or empty list
            // stores an empty string.
            if (wallets != null && wallets.size() > 0) {
                boolean hasChecked = false;
                for (LoginResult.Wallet wallet : wallets) {
                    if (wallet.is_default == 1) {
                        pref.putString("wallet", wallet.address);
                        hasChecked = true;
                        break;
                    }
                }
                if (!hasChecked) {
                    pref.putString("wallet", wallets.get(0).address);
                }
            } else {
                pref.putString("wallet", "");
            }
        }
        // Posted as sticky, so subscribers that register later still receive the login result;
        // a reply with no data has none to post.
        if (data != null) {
            EventBus.getDefault().postSticky(data);
        }
        // RESULT_OK lets LoginActivity, which opened this screen with request code 1000, close
        // itself as well.
        setResult(RESULT_OK);
        finish();
    }
}
