/*
 * Centered, non-cancelable dialog fragment that shows a download percentage. create builds and
 * shows it at once; update then sets the bar and the label from a percent string, doing nothing
 * until bindView has found the views. Once the label reads 100%, tapping the dialog posts the
 * label view as a sticky EventBus event. Height and dim amount are saved and restored across
 * recreation.
 */
package com.talvano.winefood.commen.update;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.talvano.winefood.R;
import com.talvano.winefood.commen.log.XLog;
import com.talvano.winefood.commen.utils.StringUtils;
import com.talvano.winefood.commen.view.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class DownLoadProgress extends BaseDialogFragment {

    private static final String KEY_HEIGHT = "bottom_height";// 高度
    private static final String KEY_DIM = "bottom_dim";// 灰度值
    private static final String KEY_CANCEL_OUTSIDE = "bottom_cancel_outside";// 是否点击外部取消
    private String mTag = super.getFragmentTag();// 获取Fragment的Tag
    private FragmentManager mFragmentManager;

    /**
     * Start from the base class defaults and are replaced from the saved state in onCreate.
     */
    private float mDimAmount = super.getDimAmount();
    private int mHeight = super.getHeight();
    private ProgressBar mPb;
    private TextView tvProgress;


    public static DownLoadProgress create(FragmentManager manager) {
        final DownLoadProgress fragment = new DownLoadProgress();
        fragment.show(manager);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLocal(Local.CENTER);
        super.onCreate(savedInstanceState);
        // 从保存状态中恢复数据
        if (savedInstanceState != null) {
            mHeight = savedInstanceState.getInt(KEY_HEIGHT);
            mDimAmount = savedInstanceState.getFloat(KEY_DIM);
        }
        // With cancelable off, back presses and outside taps do not dismiss the dialog.
        setCancelable(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_HEIGHT, mHeight);
        outState.putFloat(KEY_DIM, mDimAmount);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void bindView(View v) {
        mPb = v.findViewById(R.id.pb_down);
        tvProgress = v.findViewById(R.id.tv_progress);
        v.setOnClickListener(v1 -> {
            // Compares with the exact text update writes, so only an update of "100" enables the
            // tap.
            if (tvProgress.getText().equals("100%")) {
                EventBus.getDefault().postSticky(tvProgress);
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.down_load_progress_layout;
    }

    @Override
    public boolean isCancel() {
        return false;
    }

    public void update(String s) {
        if (mPb != null) {
            // For s equal to "42" the bar moves to 42 and the label reads 42%.
            mPb.setProgress(StringUtils.toInt(s));
            tvProgress.setText(s + "%");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        XLog.e("onDestroy");
    }
}
