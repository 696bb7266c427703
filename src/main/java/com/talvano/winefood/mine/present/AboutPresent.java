/*
 * Presenter for AboutActivity that sends two independent requests through NetWork: one for the
 * about-page content and one that checks a version string. Each hands its outcome back through
 * calls on getV(). A network failure calls getFailInfo(). A reply the server marks unsuccessful
 * only shows its msg as a toast, and a successful one passes data to the matching setter.
 */
package com.talvano.winefood.mine.present;

import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.mvp.XPresent;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.NetError;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.mine.activity.AboutActivity;
import com.talvano.winefood.mine.bean.BaseIndexAboutBean;
import com.talvano.winefood.mine.bean.BaseIndexCheckVersion;
import com.talvano.winefood.net.NetWork;

public class AboutPresent extends XPresent<AboutActivity> {
    public void baseIndexAbout() {
        NetWork.baseIndexAbout(new ApiSubscriber<NetResult<BaseIndexAboutBean>>() {
            @Override
            public void onFail(NetError error) {
                getV().getFailInfo();
            }

            @Override
            public void onNext(NetResult<BaseIndexAboutBean> result) {
                // A server-side rejection still arrives in onNext rather than onFail, so
                // isSuccess() is what keeps it away from setAboutData(); a rejected reply leaves
                // the view untouched apart from the toast.
                if (result.isSuccess()) {
                    getV().setAboutData(result.data);
                } else {
                    ToastUtils.showToast(result.msg);
                }
            }
        }, getV().bindToLifecycle());
    }


    /**
     * The version string goes to NetWork unchanged, and the BaseIndexCheckVersion from an accepted
     * reply goes to setVersionData().
     */
    public void baseIndexCheckVersion(String version) {
        NetWork.baseIndexCheckVersion(version, new ApiSubscriber<NetResult<BaseIndexCheckVersion>>() {


            @Override
            public void onFail(NetError error) {
                getV().getFailInfo();
            }

            @Override
            public void onNext(NetResult<BaseIndexCheckVersion> result) {
                if (result.isSuccess()) {
                    getV().setVersionData(result.data);
                } else {
                    ToastUtils.showToast(result.msg);
                }
            }
        }, getV().bindToLifecycle());
    }
}
