/*
 * A centered two-button dialog. OK stores agreement and starts the push SDK through
 * MainApplication before closing. Cancel closes the dialog and finishes the host activity.
 */
package com.talvano.winefood.home.fragment;

import android.view.View;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.MainApplication;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.view.BaseDialogFragment;

/**
 * Shown when the user declines the privacy terms: asks once more. Agreeing does what TipDialog's
 * OK does; declining again leaves the app.
 */
public class TipAgainDialog extends BaseDialogFragment implements View.OnClickListener {

    public TipAgainDialog() {
        setLocal(Local.CENTER);
    }

    @Override
    public void bindView(View v) {
        // Both buttons go to onClick, which tells them apart by view id.
        v.findViewById(R.id.tv_ok).setOnClickListener(this);
        v.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public boolean isCancel() {
        // Answers false to the base class's isCancel, so the dialog does not count as cancelable.
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.tip_again_pop_layout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Stores the int 1 under "is_agree" before starting push, so agreement is already
                // saved if that start fails.
                SharedPref.getInstance(getContext()).putInt("is_agree", 1);
                ((MainApplication) getActivity().getApplication()).initPushSDK();
                dismissDialog();
                break;
            case R.id.tv_cancel:
                dismissDialog();
                // Declining twice ends the host activity as well as the dialog.
                getActivity().finish();
                break;
        }
    }
}
