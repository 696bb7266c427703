/*
 * Non-cancelable dialog, centered, that shows and switches between two app environments stored in
 * SharedPref under "use_app", where 0 is the test environment and 1 the formal one (the default
 * when nothing is stored). Build it with create, set the callback, then call show; tapping any of
 * the three buttons closes it. A choice is reported and saved only when it differs from the stored
 * value and a callback is set.
 */
package com.talvano.winefood.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.view.BaseDialogFragment;
import com.talvano.winefood.home.IChooseResult;

public class EnvirDialog extends BaseDialogFragment implements View.OnClickListener {
    private FragmentManager mFragmentManager;
    private static final int DEBUG = 0;
    private static final int RELEASE = 1;
    private int environment;
    private IChooseResult chooseResult;

    public static EnvirDialog create(FragmentManager fragmentManager) {
        EnvirDialog envirDialog = new EnvirDialog();
        envirDialog.setFragmentManager(fragmentManager);
        return envirDialog;
    }


    private void setFragmentManager(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    public EnvirDialog setIChooseResult(IChooseResult chooseResult) {
        this.chooseResult = chooseResult;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLocal(Local.CENTER);

        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_envir;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    @Override
    public void bindView(View v) {
        TextView tv_environment = v.findViewById(R.id.tv_environment);

        // Read once here; onClick compares against this snapshot, not the current stored value.
        environment = SharedPref.getInstance(getContext()).getInt("use_app", RELEASE);

        tv_environment.setText("当前环境：" + (environment == DEBUG ? "测试" : "正式"));

        View tv_debug = v.findViewById(R.id.tv_debug);

        View tv_release = v.findViewById(R.id.tv_release);

        TextView tv_ok = v.findViewById(R.id.tv_ok);

        tv_debug.setOnClickListener(this);
        tv_release.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
    }

    /**
     * Shows through the manager passed to create.
     */
    public BaseDialogFragment show() {
        this.show(mFragmentManager);
        return this;
    }

    public void dismissDialogFragment() {
        dismissDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_debug://测试
                // Acts only when switching away from release; tapping the current environment just
                // closes the dialog.
                if(environment == RELEASE){
                    //改为测试环境
                    if(chooseResult != null){
                        // The callback runs before the new value is stored.
                        chooseResult.submitResult(DEBUG);
                        SharedPref.getInstance(getContext()).putInt("use_app", DEBUG);
                    }
                }
                break;
            case R.id.tv_release://正式
                if(environment == DEBUG){
                    //改为正式环境
                    if(chooseResult != null){
                        // The callback runs before the new value is stored.
                        chooseResult.submitResult(RELEASE);
                        SharedPref.getInstance(getContext()).putInt("use_app", RELEASE);
                    }
                }
                break;
        }
        // Reached by all three buttons, including tv_ok, which has no case of its own.
        dismissDialogFragment();
    }
}
