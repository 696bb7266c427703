/*
 * Fetches the current user's information for MineFragment and passes it to setUserInfo. A network
 * failure and a non-success result both pass null, so the view handles every outcome through that
 * one method, with null meaning no user data is available. No loading dialog is shown.
 */
package com.talvano.winefood.home.present;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.home.fragment.MineFragment;
import com.talvano.winefood.login.bean.LoginResult;
import com.talvano.winefood.net.NetWork;

public class MinePresent extends XPresent<MineFragment> {

    public void getUserInfo(){
        NetWork.getUserInfo(new ApiSubscriber<NetResult<LoginResult>>() {
            @Override
            public void onFail(NetError error) {
                // Passing null here, and not an error, means the view cannot tell a network
                // failure from a server refusal.
                getV().setUserInfo(null);
            }

            @Override
            public void onNext(NetResult<LoginResult> netResult) {
                if (netResult.isSuccess()){
                    getV().setUserInfo(netResult.data);
                }else {
                    getV().setUserInfo(null);
                }
            }
        },getV().bindToLifecycle());
    }
}
