/*
 * Shows a centred, non-cancelable consent dialog whose body text ends with two clickable links to
 * the service agreement and the privacy policy. bindView wires the two buttons and builds the
 * linked text. Confirming stores the "is_agree" flag as 1, starts the push SDK and closes the
 * dialog. Declining closes it and opens TipAgainDialog. Each link reads its target URL from shared
 * preferences at click time and opens it in WebViewActivity.
 */
package com.talvano.winefood.home.fragment;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.MainApplication;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.commen.view.BaseDialogFragment;
import com.talvano.winefood.login.activity.WebViewActivity;

public class TipDialog extends BaseDialogFragment implements View.OnClickListener {

    private TextView tvYs;

    /**
     * The position is set in the constructor, before the base class inflates the layout.
     */
    public TipDialog() {
        setLocal(Local.CENTER);
    }

    @Override
    public void bindView(View v) {
        v.findViewById(R.id.tv_ok).setOnClickListener(this);
        v.findViewById(R.id.tv_cancel).setOnClickListener(this);
        // The text view must be found before initYs runs, because initYs appends straight into it.
        tvYs = v.findViewById(R.id.tv_content);
        initYs();
    }

    /**
     * Returns false to the base class's cancel setting, so the two buttons are the expected ways
     * to close the dialog.
     */
    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.tip_pop_layout;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // The agreement flag is saved before the push SDK starts, so the stored consent is
                // in place before anything runs that relies on it.
                SharedPref.getInstance(getContext()).putInt("is_agree", 1);
                initDevice();
                dismissDialog();
                break;
            case R.id.tv_cancel:
                dismissDialog();
                // The follow-up dialog is shown through the activity's fragment manager, because
                // this dialog has just been dismissed.
                new TipAgainDialog().show(getActivity().getSupportFragmentManager());
                break;
        }
    }

    /**
     * The cast holds only while the application class is MainApplication.
     */
    private void initDevice() {
        ((MainApplication)getActivity().getApplication()).initPushSDK();
    }

    /**
     * Builds the body text in order: the resource tip text, then the bracketed agreement link,
     * "及", then the bracketed privacy link, then "全文。". Only the two link texts are clickable; the
     * brackets are coloured but inert.
     */
    private void initYs() {
        tvYs.setText(getResources().getString(R.string.app_ys_tip));
        tvYs.append(getSpannableString("《"));
        SpannableString ss = new SpannableString("用户服务协议");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The URL is read when the link is tapped, not when the dialog is built, so a
                // value stored later is still used; a missing key yields an empty URL.
                String url = SharedPref.getInstance(getContext()).getString("yhxy_url", "");
                Router.newIntent(getActivity())
                        .to(WebViewActivity.class)
                        .putString("title", "用户服务协议")
                        .putString("url", url)
                        .launch();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#EC6900"));
                ds.setUnderlineText(true);    //带下划线
            }
        }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvYs.append(ss);
        tvYs.append(getSpannableString("》"));
        tvYs.append("及");
        tvYs.append(getSpannableString("《"));
        SpannableString ss2 = new SpannableString("隐私政策");
        ss2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                String url = SharedPref.getInstance(getContext()).getString("privacy_url", "");
                Router.newIntent(getActivity())
                        .to(WebViewActivity.class)
                        .putString("title", "隐私政策")
                        .putString("url", url)
                        .launch();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#EC6900"));
                ds.setUnderlineText(true);    //带下划线
            }
        }, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvYs.append(ss2);
        tvYs.append(getSpannableString("》"));
        tvYs.append("全文。");
        //要让点击事件有效必须设置
        tvYs.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Gives the plain text the same colour as the links, so the brackets match them visually
     * without being clickable.
     */
    @NonNull
    private SpannableString getSpannableString(String text) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#EC6900")), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
