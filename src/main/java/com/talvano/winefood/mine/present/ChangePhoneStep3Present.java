/*
 * Drives the phone-change step that submits the new number. sendCode() requests an SMS code for
 * it, and changeMobile() sends the number with that code to complete the change. Results go back
 * through getV(): NetError objects reach getFailInfo(error), and rejected replies show their msg.
 */
package com.talvano.winefood.mine.present;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.mine.activity.ChangePhoneStep3Activity;
import com.talvano.winefood.net.NetWork;

public class ChangePhoneStep3Present extends XPresent<ChangePhoneStep3Activity> {
    public void changeMobile(String mobile, String code) {
        // Only changeMobile() opens a loading dialog; onNext dismisses it first, and only then
        // calls either changeSuc() or showMsg().
        getV().showLoadingDialog();
        NetWork.changeMobile(mobile, code, new ApiSubscriber<NetResult>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult result) {
                getV().dismissLoadingDialog();
                if (result.isSuccess()) {
                    getV().changeSuc();
                } else {
                    getV().showMsg(result.msg);
                }
            }
        }, getV().bindToLifecycle());
    }

    public void sendCode(String mobile) {
        // Uses the same code type 4 as ChangePhoneStep2Present. No dialog is shown, success calls
        // sendCodeSuc(), and a rejection is only toasted.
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
