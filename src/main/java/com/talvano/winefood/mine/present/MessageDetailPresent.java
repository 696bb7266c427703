/*
 * Loads a single message by id for MessageDetailActivity, showing a loading dialog while the
 * request is in flight.
 */
package com.talvano.winefood.mine.present;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.mine.activity.MessageDetailActivity;
import com.talvano.winefood.mine.bean.UserMessageListBean;
import com.talvano.winefood.net.NetWork;

public class MessageDetailPresent extends XPresent<MessageDetailActivity> {
    public void getInfo(String id) {
        getV().showLoadingDialog();
        NetWork.getMsgDetail(id, new ApiSubscriber<NetResult<UserMessageListBean>>() {
            @Override
            public void onFail(NetError error) {
                // A transport failure passes the NetError object itself to the view.
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult<UserMessageListBean> result) {
                // The dialog opened above is closed here whatever the result. An accepted reply
                // hands its UserMessageListBean to setInfo(), and a rejected one sends msg to
                // showMsg().
                getV().dismissLoadingDialog();
                if (result.isSuccess()) {
                    getV().setInfo(result.data);
                } else {
                    getV().showMsg(result.msg);
                }
            }
        }, getV().bindToLifecycle());
    }
}
