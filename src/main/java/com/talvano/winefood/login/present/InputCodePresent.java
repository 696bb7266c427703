/*
 * Presenter for InputCodeActivity. login sends the phone and SMS code to NetWork.mobileLogin and
 * hands the result to the view, while sendCode requests another code. Both callbacks pass network
 * failures to getFailInfo and show the server's message when isSuccess is false. Each request is
 * bound to the view's lifecycle.
 */
package com.talvano.winefood.login.present;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.login.activity.InputCodeActivity;
import com.talvano.winefood.login.bean.LoginResult;
import com.talvano.winefood.net.NetWork;

public class InputCodePresent extends XPresent<InputCodeActivity> {

    public void login(String mobile, String code) {
        // onNext closes this loading dialog; onFail only passes the error to getFailInfo.
        getV().showLoadingDialog();
        NetWork.mobileLogin(mobile, code, new ApiSubscriber<NetResult<LoginResult>>() {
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

    /**
     * Sends the code again; success restarts the resend timer.
     */
    public void sendCode(String mobile) {
        // Passes the same 0 as LoginPresent.sendCode, and shows no loading dialog.
        NetWork.sendCode(mobile, 0, new ApiSubscriber<NetResult>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult result) {
                if (result.isSuccess()) {
                    // Success calls the view's gotoInputCode with the same mobile.
                    getV().gotoInputCode(mobile);
                } else {
                    getV().showMsg(result.msg);
                }
            }
        }, getV().bindToLifecycle());
    }
}
