/*
 * Fetches the user's message list for MessageActivity and passes the list from an accepted reply
 * to setMessageList().
 */
package com.talvano.winefood.mine.present;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.mine.activity.MessageActivity;
import com.talvano.winefood.mine.bean.UserMessageListBean;
import com.talvano.winefood.net.NetWork;

import java.util.List;

public class MessagePresent extends XPresent<MessageActivity> {
    public void userMessageList() {
        NetWork.userMessageList(new ApiSubscriber<NetResult<List<UserMessageListBean>>>() {


            @Override
            public void onFail(NetError error) {
                getV().getFailInfo();
            }

            @Override
            public void onNext(NetResult<List<UserMessageListBean>> result) {
                // This method does not show the dialog itself; it only closes it once any reply
                // arrives.
                getV().dismissLoadingDialog();
                if (result.isSuccess()) {
                    getV().setMessageList(result.data);
                } else {
                    // A rejected reply toasts its msg and also calls getFailInfo(), the same
                    // no-argument callback that onFail uses.
                    ToastUtils.showToast(result.msg);
                    getV().getFailInfo();
                }
            }
        }, getV().bindToLifecycle());
    }
}
