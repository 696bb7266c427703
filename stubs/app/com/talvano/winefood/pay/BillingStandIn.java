package com.talvano.winefood.pay;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.talvano.winefood.commen.MConfig;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the payment services' answer (no payment SDK can be had here): a payment is
 * answered on the main thread, after its caller has set its listener, and it is unpaid unless a
 * test has called setPaid(true). As the payment services do, it tells the shop's backend, at the
 * address that the app uses, of each order paid before it answers paid.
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
     * Answers the payment of the order that the request names, under the notice's key (Alipay's
     * out_trade_no, WeChat's prepay_id); a request that names none is never paid.
     */
    static void answer(IPayBean pay, String key, String order) {
        if (!paid || TextUtils.isEmpty(order)) {
            tell(pay, false);
            return;
        }
        String notify = MConfig.getBaseUrl() + "pay/notify";
        new Thread(() -> tell(pay, notifyPaid(notify, key, order))).start();
    }

    private static boolean notifyPaid(String url, String key, String order) {
        JsonObject notice = new JsonObject();
        notice.addProperty(key, order);
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), notice.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            return false;
        }
    }

    private static void tell(IPayBean pay, boolean success) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (pay.listener == null) {
                return;
            }
            if (success) {
                pay.listener.onPaySuccess();
            } else {
                pay.listener.onPayFail();
            }
        });
    }
}
