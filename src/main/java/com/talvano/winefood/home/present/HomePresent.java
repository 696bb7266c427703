/*
 * Loads the home banner list for HomeFragment and turns relative image paths into full URLs before
 * passing the list on. The "pic_url" value stored in shared preferences is used as the prefix. A
 * network failure goes to the view's getFailInfo. A result whose code is not 1 produces no call to
 * the view.
 */
package com.talvano.winefood.home.present;

import android.text.TextUtils;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.home.bean.BannerBean;
import com.talvano.winefood.home.fragment.HomeFragment;
import com.talvano.winefood.net.NetWork;

import java.util.List;

public class HomePresent extends XPresent<HomeFragment> {

    public void getBanner() {
        NetWork.getBannerList(new ApiSubscriber<NetResult<List<BannerBean>>>() {

            @Override
            public void onFail(NetError error) {
                getV().getFailInfo(error);
            }

            @Override
            public void onNext(NetResult<List<BannerBean>> netResult) {
                // Success is tested by code equal to 1, not by isSuccess as in the other
                // presenters; any other code is dropped without telling the view.
                if (netResult.code == 1) {
                    List<BannerBean> list = netResult.data;
                    if (list != null) {
                        String picUrl = SharedPref.getInstance(getV().getContext()).getString("pic_url", "");
                        for (BannerBean bean : list) {
                            String str = bean.litpic;
                            // Only a non-empty litpic that does not start with "http" is prefixed.
                            // For example, "img/a.jpg" becomes the stored pic_url followed by
                            // "img/a.jpg". If no prefix is stored it stays unchanged, because the
                            // default is empty.
                            if (!TextUtils.isEmpty(str) && !str.startsWith("http")) {
                                bean.litpic = picUrl + str;
                            }
                        }
                    }
                    // Called even when data is null, so setBannerList must accept a null list.
                    getV().setBannerList(list);
                }
            }
        }, getV().bindToLifecycle());
    }
}
