package com.talvano.winefood.mine.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * The 60 seconds before a code can be sent again, counted down on the send button; it stops when
 * the button leaves the screen.
 */
class ResendTimer extends CountDownTimer {
    private final TextView tvSend;

    private ResendTimer(TextView tvSend) {
        // 60,000 ms counted in 1,000 ms ticks. The seconds shown are floored, e.g. a tick at
        // 59,500 ms left shows "59s".
        super(60 * 1000, 1000);
        this.tvSend = tvSend;
    }

    static void start(TextView tvSend) {
        ResendTimer timer = new ResendTimer(tvSend);
        // The button stays disabled until onFinish. A cancel on detach never turns it back on.
        tvSend.setEnabled(false);
        // Each start adds one more listener to the button.
        tvSend.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Stops ticks from writing into a view that has left the window.
                timer.cancel();
            }
        });
        timer.start();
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
