/*
 * Requests an SMS code for the forgotten-password flow and, once the server accepts, moves
 * PasswordForgetActivity on to code entry.
 */
package com.talvano.winefood.mine.present;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.mine.activity.PasswordForgetActivity;
import com.talvano.winefood.net.NetWork;

public class PasswordForgetPresent extends XPresent<PasswordForgetActivity> {
    public void sendCode(String mobile) {
        // Passes code type 1 to NetWork.sendCode. On success the mobile parameter is handed to
        // gotoInputCode(), so the next screen gets the same number that was sent.
        NetWork.sendCode(mobile, 1, new ApiSubscriber<NetResult>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult result) {
                if (result.isSuccess()) {
                    getV().gotoInputCode(mobile);
                } else {
                    ToastUtils.showToast(result.msg);
                }
            }
        }, getV().bindToLifecycle());
    }


}
