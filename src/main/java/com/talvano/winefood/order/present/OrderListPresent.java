/*
 * Loads the user's orders one page at a time for OrderListFragment. It adds a remaining-payment
 * countdown to unpaid orders before the page goes to the view. The page number decides whether a
 * loading dialog is shown, and the fragment uses it to place the results.
 */
package com.talvano.winefood.order.present;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.TimeUtils;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.net.NetWork;
import com.talvano.winefood.order.bean.UserOrderListBean;
import com.talvano.winefood.order.fragment.OrderListFragment;

import java.util.List;

public class OrderListPresent extends XPresent<OrderListFragment> {

//    我的订单
    public void userOrderList(String status, final int page) {
        // The loading dialog appears only for the first page, so later pages load in the
        // background.
        if (page == 1) {
            getV().showLoadingDialog();
        }
        NetWork.userOrderList(page, status, new ApiSubscriber<NetResult<List<UserOrderListBean>>>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult<List<UserOrderListBean>> netResult) {
                // The dialog is dismissed before the result is checked, so it closes on both
                // success and server refusal.
                getV().dismissLoadingDialog();
                if (netResult.isSuccess()) {
                    initList(netResult.data);
                    getV().setOrderList(netResult.data, page);
                } else {
                    ToastUtils.showToast(netResult.msg);
                    // Passing null lets the fragment take its failure path even though no NetError
                    // exists.
                    getV().getFailInfo(null);
                }
            }
        }, getV().bindToLifecycle());
    }
//    处理要计算时间的数据
    private void initList(List<UserOrderListBean> data) {
        // Only items with status 0 get a countdown. time is end_pay_time in milliseconds minus
        // now; timeStr is set only while time is positive, as whole minutes. For example, 150000
        // ms left gives "2" plus the suffix, and an expired order keeps its old timeStr.
        if (data != null && data.size()>0){
            for (UserOrderListBean item:data){
                if (item.status==0){
                    item.time = TimeUtils.convertTimeToLong(item.end_pay_time) - System.currentTimeMillis();
                    if (item.time > 0)
                        item.timeStr = item.time / (60 * 1000) + "分";
                }
            }
        }
    }

}
