/*
 * Shows the personal page: a profile header, a blockchain address row, entries to orders,
 * messages, settings, sharing, about and QR scanning, and red dots for pending items. Each lazy
 * resume reloads token, user and wallet address from SharedPref and fills the header; when logged
 * in, it also asks the presenter for fresh user info, which returns through setUserInfo. Most
 * entries open LoginActivity instead of their target while the token or userBean is missing. Dots
 * are set from the login result in changeData and from SoketDot events received through EventBus
 * on the main thread.
 */
package com.talvano.winefood.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.talvano.winefood.R;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.imageloader.GlideUtils;
import com.talvano.winefood.commen.mvp.XLazyFragment;
import com.talvano.winefood.commen.permission.PermissionConst;
import com.talvano.winefood.commen.permission.PermissionRequest;
import com.talvano.winefood.commen.router.Router;
import com.talvano.winefood.commen.utils.DataUtils;
import com.talvano.winefood.commen.utils.StringUtils;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.home.bean.ChangeEvent;
import com.talvano.winefood.home.present.MinePresent;
import com.talvano.winefood.login.activity.LoginActivity;
import com.talvano.winefood.login.bean.LoginResult;
import com.talvano.winefood.mine.activity.AboutActivity;
import com.talvano.winefood.mine.activity.MessageActivity;
import com.talvano.winefood.mine.activity.RealNameActivity;
import com.talvano.winefood.mine.activity.SettingActivity;
import com.talvano.winefood.mine.activity.ShareActivity;
import com.talvano.winefood.order.activity.OrderListActivity;
import com.talvano.winefood.websoket.SoketDot;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends XLazyFragment<MinePresent> {
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.iv_copy)
    public ImageView ivCopy;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.ll_link_address)
    public View llLinkAddress;
    @BindView(R.id.dot_record)
    public View dotRecord;
    @BindView(R.id.dot_order)
    public View dotOrder;
    @BindView(R.id.dot_msg)
    public View dotMsg;
    @BindView(R.id.dot_setting)
    public View dotSetting;

    private Gson mGson;
    /**
     * Cached login state, written by onResumeLazy and setUserInfo; onClick treats an empty token
     * or a null userBean as logged out.
     */
    public LoginResult.UserBean userBean;
    public String token;
    /**
     * Wallet address read from SharedPref key "wallet"; null or empty means no address has been
     * created yet.
     */
    public String address;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_layout;
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @Override
    public MinePresent newP() {
        return new MinePresent();
    }

    @Override
    public void initListener() {

    }

    /**
     * Every gated entry uses the same logged-out test, an empty token or a null userBean, before
     * it opens its screen.
     */
    @OnClick({R.id.iv_login, R.id.iv_copy, R.id.tv_address, R.id.rl_share, R.id.ll_order, R.id.ll_setting, R.id.ll_msg, R.id.ll_record, R.id.rl_about, R.id.iv_sacn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_login:
                // When already logged in, tapping the login icon does nothing.
                if (StringUtils.isEmpty(token) || userBean == null) {
                    Router.newIntent(context).to(LoginActivity.class).launch();
                }
                break;
            case R.id.ll_record:
                if (StringUtils.isEmpty(token) || userBean == null) {
                    Router.newIntent(context).to(LoginActivity.class).launch();
                } else {
                    // Posts a ChangeEvent with position 1 for another subscriber to handle,
                    // instead of opening a screen here.
                    ChangeEvent changeEvent = new ChangeEvent();
                    changeEvent.setPostion(1);
                    EventBus.getDefault().post(changeEvent);
                }
                break;
            case R.id.ll_order:
                if (StringUtils.isEmpty(token) || userBean == null) {
                    Router.newIntent(context).to(LoginActivity.class).launch();
                } else {
                    Router.newIntent(context).to(OrderListActivity.class).launch();
                }
                break;
            case R.id.rl_about:
                Router.newIntent(context).to(AboutActivity.class).launch();
                break;

            case R.id.ll_msg:
                if (StringUtils.isEmpty(token) || userBean == null) {
                    Router.newIntent(context).to(LoginActivity.class).launch();
                } else {
                    Router.newIntent(context).to(MessageActivity.class).launch();
                }
                break;
            case R.id.ll_setting:
                if (StringUtils.isEmpty(token) || userBean == null) {
                    Router.newIntent(context).to(LoginActivity.class).launch();
                } else {
                    Router.newIntent(context).to(SettingActivity.class).launch();
                }
                break;
            case R.id.iv_copy:
                // Copies the cached address; the copy icon is shown only when that address is
                // non-empty.
                DataUtils.copy(context, address);
                break;
            case R.id.tv_address:
                // With an address present the row does nothing; without one it leads to real-name
                // verification.
                if (TextUtils.isEmpty(address)) {
                    Router.newIntent(context).to(RealNameActivity.class).launch();
                }
                break;
            case R.id.rl_share:
                Router.newIntent(context).to(ShareActivity.class).launch();
                break;
            case R.id.iv_sacn:
                requestScanPermission();
                break;

        }
    }

    /**
     * 请求权限
     */
    private void requestScanPermission() {
        // The scan starts only if the camera permission is already granted; otherwise the request
        // is left to PermissionRequest. REQUEST_CODE_SCAN_ONE identifies the scan result in the
        // activity.
        if (PermissionRequest.requestCamera(getActivity())) {
            ScanUtil.startScan(getActivity(), PermissionConst.REQUEST_CODE_SCAN_ONE, new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE).create());
        }
    }


    /**
     * Returning true opts in to the EventBus subscription that updateDot depends on.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        // State is read fresh on every lazy resume, so a login or logout made elsewhere shows up
        // when this page returns.
        SharedPref SP = SharedPref.getInstance(ToastUtils.getApp().getApplicationContext());
        token = SP.getString("token", "");
        // getGson creates mGson here, and setUserInfo later uses mGson directly. Gson parses an
        // empty stored string to null, so no saved user gives userBean == null.
        userBean = getGson().fromJson(SP.getString("user", ""), LoginResult.UserBean.class);
        address = SP.getString("wallet", "");
        if (!StringUtils.isEmpty(token) && userBean != null) {
            tvName.setText(userBean.nickname);
            tvPhone.setText(StringUtils.changPhoneNumber(userBean.mobile));
            GlideUtils.loadRoundHead(context, userBean.avatar, ivHead);
            llLinkAddress.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(address)) {
                ivCopy.setVisibility(View.GONE);
                tvAddress.setText("实名认证后创建区块链地址，马上认证");
            } else {
                ivCopy.setVisibility(View.VISIBLE);
                tvAddress.setText("区块链地址：" + address);
            }
            // The header is first drawn from cached values, then redrawn when the presenter
            // answers through setUserInfo.
            getP().getUserInfo();
        } else {
            tvName.setText("未登录");
            tvPhone.setText("登录后可查看你的数字藏品");
            llLinkAddress.setVisibility(View.GONE);
            // Passing null also clears the cached token, user and address and hides all four dots.
            setUserInfo(null);
        }
    }

    /**
     * A null result means logged out: the fields are reset and the method returns before it
     * touches SharedPref. Otherwise the token and wallet come from SharedPref, while the user
     * comes from the result and is saved back under "user", so the next onResumeLazy sees the
     * refreshed profile.
     */
    public void setUserInfo(LoginResult result) {
        if (result == null) {
            tvName.setText("未登录");
            tvPhone.setText("登录后可查看你的数字藏品");
            token = "";
            this.userBean=null;
            address = null;
            llLinkAddress.setVisibility(View.GONE);
            dotSetting.setVisibility(View.GONE);
            dotOrder.setVisibility(View.GONE);
            dotMsg.setVisibility(View.GONE);
            dotRecord.setVisibility(View.GONE);
            return;
        }
        SharedPref SP = SharedPref.getInstance(ToastUtils.getApp().getApplicationContext());
        token = SP.getString("token", "");
        userBean = result.user;
        SP.putString("user", mGson.toJson(userBean));
        address = SP.getString("wallet", "");
        if (!StringUtils.isEmpty(token) && userBean != null) {
            tvName.setText(userBean.nickname);
            tvPhone.setText(StringUtils.changPhoneNumber(userBean.mobile));
            GlideUtils.loadRoundHead(context, userBean.avatar, ivHead);
            llLinkAddress.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(address)) {
                ivCopy.setVisibility(View.GONE);
                tvAddress.setText("实名认证后创建区块链地址，马上认证");
            } else {
                ivCopy.setVisibility(View.VISIBLE);
                tvAddress.setText("区块链地址：" + address);
            }
            // Dots change only in the logged-in branch; a result without a token or user leaves
            // them as they were.
            changeData(result.dot);
        } else {
            tvName.setText("未登录");
            tvPhone.setText("登录后可查看你的数字藏品");
            llLinkAddress.setVisibility(View.GONE);
        }
    }

    /**
     * 处理一些状态
     */
    public void changeData(LoginResult.Dot dot) {
        // A null dot leaves every badge unchanged. Each count above zero shows its badge, and zero
        // or less hides it; for example, order = 3 shows dotOrder and msg = 0 hides dotMsg.
        if (dot != null) {
            if (dot.order > 0) {
                dotOrder.setVisibility(View.VISIBLE);
            } else {
                dotOrder.setVisibility(View.GONE);
            }
            if (dot.collection > 0) {
                dotRecord.setVisibility(View.VISIBLE);
            } else {
                dotRecord.setVisibility(View.GONE);
            }
            if (dot.msg > 0) {
                dotMsg.setVisibility(View.VISIBLE);
            } else {
                dotMsg.setVisibility(View.GONE);
            }
            if (dot.setting > 0) {
                dotSetting.setVisibility(View.VISIBLE);
            } else {
                dotSetting.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lazily creates the single Gson instance shared by onResumeLazy and setUserInfo.
     */
    private Gson getGson() {
        if (mGson == null) {
            mGson = new Gson();
        }

        return mGson;
    }

    /**
     * Socket pushes update only the order and message badges; the record and setting badges keep
     * their last state. ThreadMode.MAIN delivers the event on the UI thread, so the views can be
     * changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDot(SoketDot dot) {
        if (dot.order > 0) {
            dotOrder.setVisibility(View.VISIBLE);
        } else {
            dotOrder.setVisibility(View.GONE);
        }

        if (dot.message > 0) {
            dotMsg.setVisibility(View.VISIBLE);
        } else {
            dotMsg.setVisibility(View.GONE);
        }
    }
}
