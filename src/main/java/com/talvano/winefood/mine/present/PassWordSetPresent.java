/*
 * Gives PasswordSetActivity two password requests. userLoginResetPwd() sets a new password from a
 * mobile number and SMS code, and userInfoPassword() changes it given the old one. The two share
 * no state and report through the same callbacks, setSucceedMessage() and getFailInfo(), so the
 * view receives identical calls from either request.
 */
package com.talvano.winefood.mine.present;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.mine.activity.PasswordSetActivity;
import com.talvano.winefood.net.NetWork;

public class PassWordSetPresent extends XPresent<PasswordSetActivity> {

    /**
     * The mobile, code and password go to NetWork unchanged, and the loading dialog shown first is
     * closed in onNext before branching.
     */
    public void userLoginResetPwd(String mobile, String code, String password) {
        getV().showLoadingDialog();
        NetWork.userLoginResetPwd(mobile, code, password, new ApiSubscriber<NetResult>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo();
            }

            @Override
            public void onNext(NetResult result) {
                getV().dismissLoadingDialog();
                if (result.isSuccess()) {
                    getV().setSucceedMessage(result.msg);
                } else {
                    ToastUtils.showToast(result.msg);
                    getV().getFailInfo();
                }
            }
        }, getV().bindToLifecycle());
    }


    /**
     * Handles its reply exactly as userLoginResetPwd() does: the dialog is dismissed first, then
     * msg is either passed on as the success message or toasted before getFailInfo().
     */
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
