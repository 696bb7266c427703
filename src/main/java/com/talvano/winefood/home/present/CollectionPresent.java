/*
 * Loads one page of the collection list for CollectionFragment. A loading dialog appears only for
 * page 1. On success the view receives the list, the page number and the has_total value from the
 * result. On a network or server failure the view's getFailInfo is called, and a server failure
 * also shows the server's message as a toast.
 */
package com.talvano.winefood.home.present;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.home.bean.CollectionResult;
import com.talvano.winefood.home.fragment.CollectionFragment;
import com.talvano.winefood.net.NetWork;

public class CollectionPresent extends XPresent<CollectionFragment> {

    public void getCollectionList(int page){
        if (page == 1){
            getV().showLoadingDialog();
        }
        NetWork.getCollectionList(page, new ApiSubscriber<NetResult<CollectionResult>>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo();
            }

            @Override
            public void onNext(NetResult<CollectionResult> netResult) {
                getV().dismissLoadingDialog();
                if (netResult.isSuccess()){
                    // Reads data.list and data.has_total directly, so a successful result is
                    // expected to carry a non-null data object.
                    getV().setCollectionList(netResult.data.list,page,netResult.data.has_total);
                }else {
                    ToastUtils.showToast(netResult.msg);
                    // The toast is shown before the view handles the failure, using the message
                    // from the same result.
                    getV().getFailInfo();
                }
            }
        },getV().bindToLifecycle());
    }
}
