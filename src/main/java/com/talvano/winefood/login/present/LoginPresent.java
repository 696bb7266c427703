/*
 * Presenter for LoginActivity with two requests, an SMS code and a password login. Each shows the
 * loading dialog and calls NetWork. In onNext it closes the dialog, then either passes the data to
 * the view or shows the server's message. Network failures go to the view's getFailInfo instead.
 */
package com.talvano.winefood.login.present;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.login.activity.LoginActivity;
import com.talvano.winefood.login.bean.LoginResult;
import com.talvano.winefood.net.NetWork;

public class LoginPresent extends XPresent<LoginActivity> {

    /**
     * Sends a login code by SMS, then opens the code screen.
     */
    public void sendCode(String mobile) {
        getV().showLoadingDialog();
        // The mobile is captured so that success can forward it to the code screen.
        NetWork.sendCode(mobile, 0, new ApiSubscriber<NetResult>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult result) {
                getV().dismissLoadingDialog();
                if (result.isSuccess()) {
                    getV().gotoInputCode(mobile);
                } else {
                    getV().showMsg(result.msg);
                }
            }
        }, getV().bindToLifecycle());
    }

    /**
     * Password login follows the same flow as sendCode, but through NetWork.userLogin, and success
     * passes the LoginResult to loginSuc.
     */
    public void login(String mobile, String pwd) {
        getV().showLoadingDialog();
        NetWork.userLogin(mobile, pwd, new ApiSubscriber<NetResult<LoginResult>>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult<LoginResult> result) {
                getV().dismissLoadingDialog();
                if (result.isSuccess()) {
                    getV().loginSuc(result.data);
                } else {
                    getV().showMsg(result.msg);
                }
            }
        }, getV().bindToLifecycle());
    }
}
