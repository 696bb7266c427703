/*
 * Loads a certificate for the certificate screen. getCertInfo shows a loading dialog, requests the
 * certificate by ID with the call bound to the activity lifecycle, and hides the dialog once a
 * reply arrives. A successful reply passes its CertBean to setCertInfo, a server refusal shows its
 * message as a toast, and a network failure goes to getFailInfo.
 */
package com.talvano.winefood.goods.present;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.goods.activity.CertActivity;
import com.talvano.winefood.goods.bean.CertBean;
import com.talvano.winefood.net.NetWork;

public class CertPresent extends XPresent<CertActivity> {

    public void getCertInfo(String certID){
        getV().showLoadingDialog();
        NetWork.getCertInfo(certID, new ApiSubscriber<NetResult<CertBean>>() {
            @Override
            public void onFail(NetError e) {
                getV().getFailInfo(e);
            }

            @Override
            public void onNext(NetResult<CertBean> data) {
                getV().dismissLoadingDialog();
                if (data.isSuccess()){
                    getV().setCertInfo(data.data);
                }else {
                    ToastUtils.showToast(data.msg);
                }
            }
        },getV().bindToLifecycle());
    }
}
