/*
 * Submits the old and new password for PasswordChangeActivity while a loading dialog is shown, and
 * reports the result through getV().
 */
package com.talvano.winefood.mine.present;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.mine.activity.PasswordChangeActivity;
import com.talvano.winefood.net.NetWork;

public class PassWordChangePresent extends XPresent<PasswordChangeActivity> {
    public void userInfoPassword(String oldPassword, String newPassword) {
        getV().showLoadingDialog();
        NetWork.userInfoPassword(oldPassword, newPassword, new ApiSubscriber<NetResult>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo();
            }

            @Override
            public void onNext(NetResult result) {
                getV().dismissLoadingDialog();
                // On success the server's own msg, not fixed text, is handed to
                // setSucceedMessage(). On rejection that msg is toasted and getFailInfo() runs,
                // the same callback a network failure reaches.
                if (result.isSuccess()) {
                    getV().setSucceedMessage(result.msg);
                } else {
                    ToastUtils.showToast(result.msg);
                    getV().getFailInfo();
                }
            }
        }, getV().bindToLifecycle());
    }
}
