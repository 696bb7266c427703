/*
 * Loads one page of goods for CollectionHomeFragment and works out a countdown for each item
 * before handing the page to the view. The first page shows a loading dialog; later pages do not.
 * A successful result is passed through initGoods and then to setGoodsList together with its page
 * number. A server-side failure reports the page and shows the server's message; a network failure
 * reports the error.
 */
package com.talvano.winefood.home.present;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.TimeUtils;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.home.bean.Goods;
import com.talvano.winefood.home.fragment.CollectionHomeFragment;
import com.talvano.winefood.net.NetWork;

import java.util.List;

public class CollectionHomePresent extends XPresent<CollectionHomeFragment> {

    public void getGoodsList(int page){
        // Only page 1 shows the loading dialog, so loading further pages does not block the
        // screen.
        if (page == 1){
            getV().showLoadingDialog();
        }
        NetWork.getGoodsList(page, new ApiSubscriber<NetResult<List<Goods>>>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult<List<Goods>> netResult) {
                getV().dismissLoadingDialog();
                // initGoods changes the Goods objects in place before the view receives them, so
                // the view sees totalTime and isPause already set.
                if (netResult.isSuccess()){
                    initGoods(netResult.data);
                    getV().setGoodsList(netResult.data,page);
                }else {
                    // This overload receives the page number, unlike the network-failure path,
                    // which passes the NetError.
                    getV().getFailInfo(page);
                    ToastUtils.showToast(netResult.msg);
                }
            }
        },getV().bindToLifecycle());
    }

    /**
     * Only goods with status 0 get a countdown. totalTime is open_time minus the current time in
     * milliseconds. An item is paused when its open time has already passed or lies more than 24
     * hours away, which is 86,400,000 ms. For example, an item opening in 2 hours gets 7,200,000
     * and stays running, while one opening in 30 hours is paused. A null or empty list is left
     * alone.
     */
    private void initGoods(List<Goods> list) {
        if (list != null && list.size() > 0) {
            // The current time is read once, so every item in the page is measured from the same
            // instant.
            long currentTime = System.currentTimeMillis();
            for (Goods goods : list) {
                if (goods.status == 0) {
                    goods.totalTime = TimeUtils.convertTimeToLong(goods.open_time) - currentTime;
                    if (goods.totalTime <= 0 || goods.totalTime > 24 * 60 * 60 * 1000) {
                        goods.isPause = true;
                    } else {
                        goods.isPause = false;
                    }
                }
            }
        }
    }
}
