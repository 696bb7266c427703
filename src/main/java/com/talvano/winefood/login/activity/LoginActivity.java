/*
 * Login screen with two modes, SMS code and password, picked by two tabs and recorded only in the
 * main button's label. The button is enabled only while the agreement checkbox is ticked and the
 * phone field is filled; password mode also needs a password. Text watchers and the checkbox
 * listener re-run this check. In SMS mode the button asks the presenter to send a code, and
 * gotoInputCode opens InputCodeActivity. In password mode it asks the presenter to log in, and
 * loginSuc stores the session and closes. A RESULT_OK from the code screen also closes this
 * screen.
 */
package com.talvano.winefood.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.mvp.XActivity;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.commen.view.AddGoodsTextWatcher;
import com.talvano.winefood.login.bean.LoginResult;
import com.talvano.winefood.login.present.LoginPresent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends XActivity<LoginPresent> {
    @BindView(R.id.tv_mobile_login)
    public TextView tvMobileLogin;
    @BindView(R.id.tv_pwd_login)
    public TextView tvPwdLogin;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.et_pwd)
    public EditText etPwd;
    @BindView(R.id.iv_look)
    public ImageView ivLook;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.pwd)
    public Group pwd;
    @BindView(R.id.cb_ys)
    public CheckBox cbYs;
    @BindView(R.id.tv_ys)
    public TextView tvYs;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    /**
     * Tab text sizes in dp, filled in initData from dimension resources; the selected tab uses
     * bigSize and the other uses smlSize.
     */
    public float bigSize = 0;
    public float smlSize = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The pixel dimension is turned back into dp because setTextSize below takes DIP units, so
        // the text is drawn at the resource's pixel size.
        bigSize = this.px2dp(context, getResources().getDimensionPixelOffset(R.dimen.qb_px_18));
        smlSize = this.px2dp(context, getResources().getDimensionPixelOffset(R.dimen.qb_px_15));
        // The password starts masked; the iv_look branch of onClick toggles this.
        etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
        tvMobileLogin.setSelected(true);
        tvMobileLogin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigSize);
        // The button starts disabled and stays so until a watcher or the checkbox listener runs
        // checkBtn.
        btnLogin.setEnabled(false);
        initYs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    public LoginPresent newP() {
        return new LoginPresent();
    }

    @Override
    public void initListener() {
        etPhone.addTextChangedListener(new AddGoodsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text to clear.
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.GONE);
                }
                // Reads the checkbox's current state, since this watcher has no checked value of
                // its own.
                checkBtn(cbYs.isChecked());
            }
        });
        etPwd.addTextChangedListener(new AddGoodsTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                checkBtn(cbYs.isChecked());
            }
        });
        // Uses the new checked value passed in rather than reading the box again.
        cbYs.setOnCheckedChangeListener((buttonView, isChecked) -> checkBtn(isChecked));
    }

    /**
     * The mode is read from the button label. A label containing 登录 means password mode, which
     * also needs a password, and any other label needs only a phone number. For example, in SMS
     * mode with the box ticked and a phone of "138", the button is enabled even while the password
     * is empty.
     */
    private void checkBtn(boolean isChecked) {
        if (btnLogin.getText().toString().contains("登录")) {
            if (isChecked && etPhone.getText().length() > 0 && etPwd.getText().length() > 0) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        } else {
            if (isChecked && etPhone.getText().length() > 0) {
                btnLogin.setEnabled(true);
            } else {
                btnLogin.setEnabled(false);
            }
        }
    }

    private void initYs() {
        // Cleared first so the text is built from scratch as 《用户服务协议》 《隐私政策》, with colored
        // brackets and the two names as underlined orange links.
        tvYs.setText("");
        tvYs.append(getSpannableString("《"));
        SpannableString spUser = new SpannableString("用户服务协议");
        spUser.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SharedPref pref = SharedPref.getInstance(context);
                // The agreement URL comes from SharedPref, or an empty string if it was never
                // stored. It opens in WebViewActivity with the link text as title.
                String url = pref.getString("yhxy_url", "");
                Router.newIntent(context)
                        .to(WebViewActivity.class)
                        .putString("title", "用户服务协议")
                        .putString("url", url)
                        .launch();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#EC6900"));
                ds.setUnderlineText(true);
            }
        }, 0, spUser.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvYs.append(spUser);
        tvYs.append(getSpannableString("》"));


        tvYs.append(" ");


        tvYs.append(getSpannableString("《"));
        SpannableString spYs = new SpannableString("隐私政策");
        spYs.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SharedPref pref = SharedPref.getInstance(context);
                // Same flow as the agreement link, but with the privacy URL key.
                String url = pref.getString("privacy_url", "");
                Router.newIntent(context)
                        .to(WebViewActivity.class)
                        .putString("title", "隐私政策")
                        .putString("url", url)
                        .launch();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#EC6900"));
                ds.setUnderlineText(true);
            }
        }, 0, spYs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvYs.append(spYs);
        tvYs.append(getSpannableString("》"));
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not receive taps.
        tvYs.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @NonNull
    private SpannableString getSpannableString(String text) {
        SpannableString spOne = new SpannableString(text);
        // The brackets get the same orange as the links but are not clickable.
        spOne.setSpan(new ForegroundColorSpan(Color.parseColor("#EC6900")), 0, spOne.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spOne;
    }

    @OnClick({R.id.tv_mobile_login, R.id.tv_pwd_login, R.id.iv_clear, R.id.iv_look, R.id.iv_close,
            R.id.btn_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mobile_login:
                // The SMS tab hides the password group, shows the tip and relabels the button,
                // which switches both checkBtn and the btn_login branch to SMS mode.
                pwd.setVisibility(View.INVISIBLE);
                tvTip.setVisibility(View.VISIBLE);
                btnLogin.setText("发送短信验证码");
                tvMobileLogin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigSize);
                tvMobileLogin.setSelected(true);
                tvPwdLogin.setSelected(false);
                tvPwdLogin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smlSize);
                // Re-run after relabeling because the rule for enabling the button depends on the
                // new label.
                checkBtn(cbYs.isChecked());
                break;
            case R.id.tv_pwd_login:
                // The password tab reverses the SMS tab's changes; the 登录 label puts checkBtn into
                // password mode.
                pwd.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.GONE);
                btnLogin.setText("登录");
                tvMobileLogin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, smlSize);
                tvMobileLogin.setSelected(false);
                tvPwdLogin.setSelected(true);
                tvPwdLogin.setTextSize(TypedValue.COMPLEX_UNIT_DIP, bigSize);
                checkBtn(cbYs.isChecked());
                break;
            case R.id.iv_clear:
                etPhone.setText("");
                break;
            case R.id.iv_look: {
                // Toggles on the current method: a masked field becomes plain text, and anything
                // else goes back to masked, with the icon swapped to match.
                if (etPwd.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    ivLook.setImageResource(R.mipmap.icon_look_pwd);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    ivLook.setImageResource(R.mipmap.icon_un_look);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            }
            case R.id.iv_close:
                finish();
                break;
            case R.id.btn_login:
                String mobile = etPhone.getText().toString();
                // This branch looks for 发送 while checkBtn looks for 登录; the two labels set in
                // onClick each match only one of them.
                if (btnLogin.getText().toString().contains("发送")) {
                    if (!TextUtils.isEmpty(mobile)) {
                        getP().sendCode(mobile);
                    } else {
                        // An empty phone shows a toast instead of calling the presenter.
                        ToastUtils.showToast("请输入手机号");
                    }
                } else {
                    // Password mode sends both field texts as they are, with no check here.
                    getP().login(mobile, etPwd.getText().toString());
                }
                break;
        }
    }

    public float px2dp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Returns a float without rounding it. For example, 54px at density 3 gives 18.
        return pxValue / scale;
    }

    /**
     * 跳转到输入验证码界面
     */
    public void gotoInputCode(String phone) {
        // Request code 1000 is the one onActivityResult waits for.
        Router.newIntent(context)
                .to(InputCodeActivity.class)
                .putString("phone", phone)
                .requestCode(1000)
                .launch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // InputCodeActivity returns RESULT_OK after a code login, so both screens close together;
        // leaving the code screen by back gives another result and keeps this one open.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * 登录成功
     */
    public void loginSuc(LoginResult data) {
        // Same storage as InputCodeActivity.loginSuc: token, phone, user JSON and the chosen
        // wallet address (first with is_default 1, else the first, else empty).
        if (data != null) {
            SharedPref pref = SharedPref.getInstance(context);
            pref.putString("token", data.token);
            pref.putString("phone", data.user.mobile);
            pref.putString("user", new Gson().toJson(data.user));
            List<LoginResult.Wallet> wallets = data.wallet;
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
        if (data != null) {
            // Posted as sticky, so subscribers that register after this screen closes still
            // receive the result.
            EventBus.getDefault().postSticky(data);
        }
        finish();
    }
}
