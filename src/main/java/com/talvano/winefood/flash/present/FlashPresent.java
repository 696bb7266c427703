/*
 * Requests the configuration over the network and routes the outcome to the FlashActivity view. On
 * a successful result it saves the config as a Gson JSON string and copies some fields into
 * SharedPref under their own keys, then passes the data to the view. On an unsuccessful result it
 * toasts the message and closes the view; on a network error it hands the error to the view and
 * closes it. The view's setConfig, getFailInfo and finish are called only after checking that the
 * view exists and is not finishing.
 */
package com.talvano.winefood.flash.present;

import com.google.gson.Gson;
import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.flash.FlashActivity;
import com.talvano.winefood.flash.bean.BaseConfig;
import com.talvano.winefood.net.NetWork;

public class FlashPresent extends XPresent<FlashActivity> {


    public void getConfig() {
        NetWork.getConfig(new ApiSubscriber<NetResult<BaseConfig>>() {
            @Override
            public void onFail(NetError error) {
                if (getV() == null || getV().isFinishing()) {
                    return;
                }
                getV().getFailInfo(error);
                getV().finish();
            }

            @Override
            public void onNext(NetResult<BaseConfig> result) {
                // isSuccess picks the branch, and result.data is read only in the success branch,
                // so a failed result without data is not dereferenced here.
                if (result.isSuccess()) {
                    Gson gson=new Gson();
                    // The view reaches SharedPref before the null check on getV() further down.
                    SharedPref sharedPref=SharedPref.getInstance(getV());
                    sharedPref.putString("base_config", gson.toJson(result.data));
                    sharedPref.putString("pic_url", result.data.img_url);
                    // The key privacy_url is filled from privacy_agreement and the key yhxy_url
                    // from reg_agreement, so code reading these keys gets the agreement fields.
                    sharedPref.putString("privacy_url",result.data.privacy_agreement);
                    sharedPref.putString("yhxy_url",result.data.reg_agreement);
                    // All storing happens before this check, so the config is saved even when the
                    // view has already gone away.
                    if (getV() == null || getV().isFinishing()) {
                        return;
                    }
                    getV().setConfig(result.data);
                } else {
                    // The toast is shown whatever state the view is in; only the finish call is
                    // guarded.
                    ToastUtils.showToast(result.msg);
                    if (getV() == null || getV().isFinishing()) {
                        return;
                    }
                    getV().finish();
                }
            }
        }, null);
    }
}
