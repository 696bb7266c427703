/*
 * Abstract, centered popup that asks for a new nickname and shows the old one. initView finds the
 * views, limits the input field and routes the esc and yes clicks to onClick. Esc dismisses the
 * popup. Yes rejects blank input with a toast and otherwise passes the trimmed name to sureChange,
 * which a subclass supplies. The popup does not close after sureChange, so dismissing is left to
 * the subclass.
 */
package com.talvano.winefood.mine.popul;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.basepopul.BasePopup;
import com.talvano.winefood.commen.basepopul.PopupConfig;
import com.talvano.winefood.commen.utils.DensityUtil;
import com.talvano.winefood.commen.utils.EditTextUtils;
import com.talvano.winefood.commen.utils.StringUtils;
import com.talvano.winefood.commen.utils.ToastUtils;

/**
 * 修改昵称popul
 */

public abstract class ChangeNicknamePopul extends BasePopup implements View.OnClickListener {
    private Context mContext;
    public TextView tvTitle,tvTip,tvEsc,tvYes,tvOldName;
    private EditText etNickName;
    private String mNname;
    private int type;

    /**
     * Receives the trimmed, non-empty name; called only from the yes branch of onClick.
     */
    public abstract void sureChange(String nName);
    public ChangeNicknamePopul(Context context, String nname, int type) {
        super(context);
        mContext = context;
        mNname = nname;
        this.type = type;
        // tvOldName is assigned only in initView, so this line depends on initView having already
        // run inside super(context); otherwise it throws a NullPointerException.
        tvOldName.setText("原昵称："+mNname);
    }

    @Override
    public void initView(View popView) {
        tvTitle = popView.findViewById(R.id.title);
        tvTip = popView.findViewById(R.id.tip);
        tvEsc = popView.findViewById(R.id.esc);
        tvEsc.setOnClickListener(this);
        tvYes = popView.findViewById(R.id.yes);
        tvYes.setOnClickListener(this);
        tvOldName = popView.findViewById(R.id.tv_old_name);
        etNickName = popView.findViewById(R.id.et_new_name);
        // setMaxEms caps the field's width at 20 ems; it does not by itself limit how many
        // characters can be typed.
        etNickName.setMaxEms(20);
        EditTextUtils.setEditTextInhibitInputNumZhongChat(etNickName,20);
    }

    @Override
    public PopupConfig buildConfig() {
        return new PopupConfig.Builder()
                .setFitMode(PopFitMode.CUSTOM)
                .setGravity(Gravity.CENTER)
                .setWidth(DensityUtil.dp2px(ToastUtils.getApp().getApplicationContext(),306))
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                .build();
    }
    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.esc){
            dismiss();
        }else if (v.getId()==R.id.yes){
            // Whitespace-only input counts as empty here, so "   " shows the toast and keeps the
            // popup open.
            if (StringUtils.isEmpty(etNickName.getText().toString().trim())){
                ToastUtils.showToast("请输入新昵称");
                return;
            }
            // The same trim is applied again, so input of "  Tom " reaches sureChange as "Tom".
            sureChange(etNickName.getText().toString().trim());
        }
    }
    @Override
    public int getLayoutId() {
        return R.layout.popul_change_nickname_layout;
    }
}
