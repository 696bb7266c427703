/*
 * Fetches share information for ShareActivity and delivers it through setShareInfo(). It asks for
 * a specific target when a target id is given, or for the app as a whole when none is.
 */
package com.talvano.winefood.mine.present;

import android.text.TextUtils;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.goods.bean.ShareInfo;
import com.talvano.winefood.mine.activity.ShareActivity;
import com.talvano.winefood.net.NetWork;

public class SharePresent extends XPresent<ShareActivity> {
    public void getShareInfo(String targetId, int type) {
        getV().showLoadingDialog();
        // One subscriber serves both request paths, so the dialog shown above is closed and the
        // result handled the same way whichever endpoint answers.
        ApiSubscriber subscriber = new ApiSubscriber<NetResult<ShareInfo>>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult<ShareInfo> result) {
                getV().dismissLoadingDialog();
                if (result.isSuccess()) {
                    getV().setShareInfo(result.data);
                } else {
                    getV().showMsg(result.msg);
                }
            }
        };

        // Without a target id the app-wide share info is requested
        if(TextUtils.isEmpty(targetId)){
            NetWork.getAppShareInfo(subscriber,getV().bindToLifecycle());
        }else {
            // The type argument is used only on this path; the app-wide request ignores it.
            NetWork.getShareInfo(targetId, type,subscriber,getV().bindToLifecycle());
        }

    }


}
