/*
 * Drives the phone-change step that verifies a mobile number with an SMS code. sendCode() asks the
 * server for a code, and checkMobile() submits the number together with that code. Network
 * failures hand the NetError itself to getFailInfo(error), while server rejections surface their
 * msg.
 */
package com.talvano.winefood.mine.present;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.mine.activity.ChangePhoneStep2Activity;
import com.talvano.winefood.net.NetWork;

public class ChangePhoneStep2Present extends XPresent<ChangePhoneStep2Activity> {
    public void checkMobile(String mobile, String code) {
        // The loading dialog is shown only for the check, and onNext closes it before branching,
        // so it is dismissed for both accepted and rejected replies.
        getV().showLoadingDialog();
        NetWork.checkMobile(mobile, code, new ApiSubscriber<NetResult>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult result) {
                getV().dismissLoadingDialog();
                if (result.isSuccess()) {
                    getV().checkSuc();
                } else {
                    getV().showMsg(result.msg);
                }
            }
        }, getV().bindToLifecycle());
    }

    public void sendCode(String mobile) {
        // The code type 4 is passed to NetWork.sendCode unchanged. This request shows no dialog,
        // and a rejection is toasted instead of going to showMsg() as in checkMobile().
        NetWork.sendCode(mobile, 4, new ApiSubscriber<NetResult>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult result) {
                if (result.isSuccess()) {
                    getV().sendCodeSuc();
                } else {
                    ToastUtils.showToast(result.msg);
                }
            }
        }, getV().bindToLifecycle());
    }
}
