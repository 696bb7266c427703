/*
 * Sends the account log-off request for CancelAccountActivity and reports the result back through
 * getV().
 */
package com.talvano.winefood.mine.present;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.mine.activity.CancelAccountActivity;
import com.talvano.winefood.net.NetWork;

public class CannelAccountPresent extends XPresent<CancelAccountActivity> {
    public void userIndexLogoff() {
        NetWork.userIndexLogoff(new ApiSubscriber<NetResult>() {


            @Override
            public void onFail(NetError error) {
                getV().getFailInfo();
            }

            @Override
            public void onNext(NetResult result) {
                // The loading dialog is dismissed before branching, so it closes whether the
                // server accepts or rejects the log-off; the onFail path only calls getFailInfo().
                getV().dismissLoadingDialog();
                if (result.isSuccess()) {
                    getV().getSucceedInfo();
                } else {
                    // A rejection toasts the server msg and also calls getFailInfo(), the same
                    // callback a network failure reaches.
                    ToastUtils.showToast(result.msg);
                    getV().getFailInfo();
                }
            }
        }, getV().bindToLifecycle());
    }
}
