/*
 * Abstract, centered confirmation popup for cancelling an account. initView wires the esc and yes
 * views to this class's onClick. Esc dismisses the popup, and yes calls sureCannel, which a
 * subclass must supply. Tapping yes does not close the popup by itself, so the subclass decides
 * when to dismiss. The constructor keeps the id, type and CompositeDisposable it is given for that
 * subclass-side work.
 */
package com.talvano.winefood.mine.popul;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.basepopul.BasePopup;
import com.talvano.winefood.commen.basepopul.PopupConfig;
import com.talvano.winefood.commen.utils.DensityUtil;
import com.talvano.winefood.commen.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 注销账号
 */

public abstract class CannelAccountSurePopul extends BasePopup implements View.OnClickListener {
    private  Context mContext;
    public TextView tvTitle,tvTip,tvEsc,tvYes;
    private CompositeDisposable mCompositeDisposable;
    private String mId;
    private int type;

    public CannelAccountSurePopul(Context context,String id,int mType, CompositeDisposable compositeDisposable) {
        super(context);
        mContext = context;
        mId = id;
        type = mType;
        this.mCompositeDisposable = compositeDisposable;
    }
    /**
     * Runs when yes is tapped; the popup stays open unless the implementation dismisses it.
     */
    public abstract void sureCannel();
    @Override
    public void initView(View popView) {
        tvTitle = popView.findViewById(R.id.title);
        tvTip = popView.findViewById(R.id.tip);
        tvEsc = popView.findViewById(R.id.esc);
        tvEsc.setOnClickListener(this);
        tvYes = popView.findViewById(R.id.yes);
        tvYes.setOnClickListener(this);

    }

    @Override
    public PopupConfig buildConfig() {
        // Fixed 306dp wide and converted with the app context's density, so at a density of 3.0
        // that is 918px; height wraps the content.
        return new PopupConfig.Builder()
                .setFitMode(PopFitMode.CUSTOM)
                .setGravity(Gravity.CENTER)
                .setWidth(DensityUtil.dp2px(ToastUtils.getApp().getApplicationContext(),306))
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .build();
    }
    @Override
    public void onClick(View v) {
        // Clicks from views other than esc and yes are ignored.
        if (v.getId()==R.id.esc){
            dismiss();
        }else if (v.getId()==R.id.yes){
            sureCannel();
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.popul_cannel_account_sure_layout;
    }
}
