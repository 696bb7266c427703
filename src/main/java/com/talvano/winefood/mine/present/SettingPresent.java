/*
 * Updates the avatar or the nickname for SettingActivity and reports either change through the
 * shared setSucceedData(value, msg) callback.
 */
package com.talvano.winefood.mine.present;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.mine.activity.SettingActivity;
import com.talvano.winefood.mine.bean.UserInfoAvatarBean;
import com.talvano.winefood.net.NetWork;

public class SettingPresent extends XPresent<SettingActivity> {
    public void userInfoAvatar(String avatar) {
        getV().showLoadingDialog();
        // The avatar value is sent as given, but on success the view receives getAvatar() from the
        // response data rather than the input. So whatever form the server returns replaces the
        // value that was sent.
        NetWork.userInfoAvatar(avatar, new ApiSubscriber<NetResult<UserInfoAvatarBean>>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo();
            }


            @Override
            public void onNext(NetResult<UserInfoAvatarBean> result) {
                if (result.isSuccess()) {
                    getV().setSucceedData(result.data.getAvatar(), result.msg);
                } else {
                    ToastUtils.showToast(result.msg);
                    getV().getFailInfo();
                }
            }
        }, getV().bindToLifecycle());
    }

    public void userInfoNickName(String nickname) {
        NetWork.userInfoNickName(nickname, new ApiSubscriber<NetResult>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo();
            }

            @Override
            public void onNext(NetResult result) {
                if (result.isSuccess()) {
                    // The nickname comes from the method argument because this reply carries no
                    // typed data, and it reaches the view only after the server accepts it.
                    getV().setSucceedData(nickname, result.msg);
                } else {
                    ToastUtils.showToast(result.msg);
                    getV().getFailInfo();
                }

            }
        }, getV().bindToLifecycle());
    }
}
