package com.talvano.winefood.mine.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The 60 seconds before a code can be sent again, counted down on the send button.
 */
class ResendTimer extends CountDownTimer {
    private final TextView tvSend;

    ResendTimer(TextView tvSend) {
        super(60 * 1000, 1000);
        this.tvSend = tvSend;
        tvSend.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvSend.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
    }

    @Override
    public void onFinish() {
        tvSend.setEnabled(true);
        tvSend.setText("重新发送");
    }
}
