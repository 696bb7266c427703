/*
 * Serves IssueDateFragment with two requests, each opening a loading dialog. getList fetches the
 * goods calendar, prepares each entry's children and hands the list to the view. subscribe sends a
 * subscribe request with fixed arguments and, on success, tells the view through subscribeSc. A
 * network failure on either request goes to getFailInfo with the error.
 */
package com.talvano.winefood.home.present;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.home.bean.GoodsCalendar;
import com.talvano.winefood.home.fragment.IssueDateFragment;
import com.talvano.winefood.net.NetWork;

import java.util.List;

public class IssueDatePresent extends XPresent<IssueDateFragment> {

    public void getList(){
        // Unlike the paged presenters, the loading dialog is shown on every call.
        getV().showLoadingDialog();
        NetWork.getGoodsCalendarList(new ApiSubscriber<NetResult<List<GoodsCalendar>>>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult<List<GoodsCalendar>> netResult) {
                getV().dismissLoadingDialog();
                if (netResult.isSuccess()){
                    List<GoodsCalendar> list = netResult.data;
                    if (list != null){
                        for (GoodsCalendar calendar:list){
                            // Each entry builds its child data before the view receives the list,
                            // so the view can use those children right away.
                            calendar.initChild();
                        }
                    }
                    // A null list is passed through unchanged. A non-success result only dismisses
                    // the dialog and does not update the view.
                    getV().setList(list);
                }
            }
        },getV().bindToLifecycle());
    }

    public void subscribe(){
        getV().showLoadingDialog();
        // The arguments 1 and -1 are fixed here; callers cannot change them.
        NetWork.subscribe(1, -1, new ApiSubscriber<NetResult>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult netResult) {
                getV().dismissLoadingDialog();
                if (netResult.isSuccess()){
                    getV().subscribeSc();
                }else {
                    // A server-side refusal shows the message but does not call subscribeSc.
                    ToastUtils.showToast(netResult.msg);
                }
            }
        },getV().bindToLifecycle());
    }

}
