package com.talvano.winefood.pay;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the payment services' answer (no payment SDK can be had here): a payment is
 * answered on the main thread, after its caller has set its listener, and it is unpaid unless a
 * test has called setPaid(true).
 */
public final class BillingStandIn {
    private static boolean paid;

    private BillingStandIn() {
    }

    /**
     * For tests only: whether the payment services answer paid from now on.
     */
    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    /**
     * Answers the payment; a request without its order parameters is never paid.
     */
    static void answer(IPayBean pay, boolean complete) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (pay.listener == null) {
                return;
            }
            if (paid && complete) {
                pay.listener.onPaySuccess();
            } else {
                pay.listener.onPayFail();
            }
        });
    }
}
