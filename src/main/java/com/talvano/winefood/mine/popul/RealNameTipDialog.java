/*
 * Dialog fragment that shows an address and a code, each with a copy button, plus an ok button.
 * setInfo must be called before the view is bound, because bindView copies the stored strings into
 * the text views only once. Ok runs the optional listener and then dismisses the dialog. The copy
 * buttons copy whatever the text views currently show.
 */
package com.talvano.winefood.mine.popul;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.utils.DataUtils;
import com.talvano.winefood.commen.view.BaseDialogFragment;

/**
 * 实名认证提示弹窗
 */

public class RealNameTipDialog extends BaseDialogFragment implements View.OnClickListener {
    private String code;
    private String address;
    private View.OnClickListener listener;

    public TextView tvAddress,tvZj,tvTitle,tvOk;
    public ImageView ivCopyAddress,ivCopyZj;

    /**
     * Also sets the dialog to show centered; calling this after bindView changes the fields but
     * not the displayed text.
     */
    public void setInfo(String address,String code) {
        this.code = code;
        this.address = address;
        setLocal(Local.CENTER);
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void bindView(View v) {
        tvAddress = v.findViewById(R.id.tv_address);
        tvTitle = v.findViewById(R.id.tv_title);
        ivCopyAddress = v.findViewById(R.id.iv_copy_address);
        ivCopyZj = v.findViewById(R.id.iv_copy_zj);
        tvZj = v.findViewById(R.id.tv_zj);
        tvOk = v.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(this);
        ivCopyAddress.setOnClickListener(this);
        ivCopyZj.setOnClickListener(this);
        tvAddress.setText(address);
        tvZj.setText(code);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_real_name_layout;
    }

    @Override
    public boolean isCancel() {
        // Reports the dialog to the base class as not cancelable.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.tv_ok:
                // The listener is optional and runs before dismissal, while the dialog is still
                // showing.
                if (listener != null) {
                    listener.onClick(v);
                }
                dismissDialog();
                break;
            case R.id.iv_copy_address:
                // Copies the displayed text rather than the address field; after bindView both
                // hold the same value.
                DataUtils.copy(getContext(),tvAddress.getText().toString());
                break;
            case R.id.iv_copy_zj:
                DataUtils.copy(getContext(),tvZj.getText().toString());
                break;
        }
    }
}
