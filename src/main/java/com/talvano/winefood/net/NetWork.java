/*
 * Every backend endpoint is exposed as a static method that turns its arguments into one JSON
 * body, sends it through the matching NetWorkService call and hands the reply to the caller's
 * ApiSubscriber. No state is held between calls. The service is looked up again on every call, and
 * the token is read from SharedPref each time a body is built, so a sign-in or sign-out takes
 * effect on the very next request. All the public methods pass the same three steps in order:
 * body, then service(), then send. They differ only in the endpoint and the field names.
 */
package com.talvano.winefood.net;

import com.google.gson.JsonObject;
import com.talvano.winefood.commen.MConfig;
import com.talvano.winefood.commen.bean.NetResult;
import com.talvano.winefood.commen.cache.SharedPref;
import com.talvano.winefood.commen.net.ApiSubscriber;
import com.talvano.winefood.commen.net.IModel;
import com.talvano.winefood.commen.net.XApi;
import com.talvano.winefood.commen.utils.ToastUtils;
import com.talvano.winefood.flash.bean.BaseConfig;
import com.talvano.winefood.goods.bean.Award;
import com.talvano.winefood.goods.bean.CertBean;
import com.talvano.winefood.goods.bean.CollectionGoods;
import com.talvano.winefood.goods.bean.FileBean;
import com.talvano.winefood.goods.bean.GoodsInfo;
import com.talvano.winefood.goods.bean.ShareInfo;
import com.talvano.winefood.home.bean.BannerBean;
import com.talvano.winefood.home.bean.CollectionResult;
import com.talvano.winefood.home.bean.Goods;
import com.talvano.winefood.home.bean.GoodsCalendar;
import com.talvano.winefood.login.bean.LoginResult;
import com.talvano.winefood.mine.bean.BaseIndexAboutBean;
import com.talvano.winefood.mine.bean.BaseIndexCheckVersion;
import com.talvano.winefood.mine.bean.RealResult;
import com.talvano.winefood.mine.bean.UserInfoAvatarBean;
import com.talvano.winefood.mine.bean.UserMessageListBean;
import com.talvano.winefood.order.bean.CreateOrderResult;
import com.talvano.winefood.order.bean.PayInfo;
import com.talvano.winefood.order.bean.ShopOrderDetailBean;
import com.talvano.winefood.order.bean.UserOrderListBean;
import com.trello.rxlifecycle3.LifecycleTransformer;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The app's API calls. Each builds a JSON body of its arguments and the stored token, runs the
 * call on the io scheduler and delivers it on the main thread, bound to a lifecycle when a
 * transformer is given.
 */
public class NetWork {
    /**
     * Used as the Content-Type of every body; the utf-8 charset is also what OkHttp encodes the
     * JSON string with, so non-ASCII values such as nicknames or real names keep their characters.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Asks XApi for the service on each call instead of keeping one, reading MConfig.getBaseUrl()
     * at that moment.
     */
    private static NetWorkService service() {
        return XApi.get(MConfig.getBaseUrl(), NetWorkService.class);
    }

    /**
     * keyValues: name, value, name, value, ...
     */
    private static RequestBody body(Object... keyValues) {
        // The token is always the first field and falls back to the empty default when none is
        // stored, so even argument-less calls such as getConfig send a one-field object.
        JsonObject json = new JsonObject();
        json.addProperty("token", SharedPref.getInstance(ToastUtils.getApp()).getString("token", ""));
        // Pairs are read two at a time, and a trailing key with no value is dropped: body("a", 1,
        // "b") yields only "a" besides the token. Every key must be a String or the cast below
        // throws ClassCastException.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            Object value = keyValues[i + 1];
            // Boxed ints stay JSON numbers, so body("page", 2) gives "page":2, while a String "2"
            // gives "page":"2". Whether a caller passes int or String therefore decides the JSON
            // type the server sees.
            if (value instanceof Number) {
                json.addProperty((String) keyValues[i], (Number) value);
            } else {
                // A null value is stored as JSON null rather than skipped; any other non-number is
                // sent through its toString().
                json.addProperty((String) keyValues[i], value == null ? null : value.toString());
            }
        }
        return RequestBody.create(JSON, json.toString());
    }

    /**
     * subscribeOn moves the request onto the io scheduler and observeOn brings every callback back
     * to the main thread, so subscribers may touch views. The transformer is composed after
     * observeOn, so when the lifecycle ends, delivery stops. With a null transformer the call runs
     * to completion whatever happens to the screen.
     */
    private static <T extends IModel> void send(Flowable<T> flowable, ApiSubscriber<T> subscriber, LifecycleTransformer<T> transformer) {
        flowable = flowable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (transformer != null) {
            flowable = flowable.compose(transformer);
        }
        flowable.subscribe(subscriber);
    }

    /**
     * Sends nothing but the token.
     */
    public static void getConfig(ApiSubscriber<NetResult<BaseConfig>> subscriber, LifecycleTransformer transformer) {
        send(service().getConfig(body()), subscriber, transformer);
    }

    public static void userLogin(String mobile, String password, ApiSubscriber<NetResult<LoginResult>> subscriber, LifecycleTransformer transformer) {
        send(service().userLogin(body("mobile", mobile, "password", password)), subscriber, transformer);
    }

    public static void mobileLogin(String mobile, String code, ApiSubscriber<NetResult<LoginResult>> subscriber, LifecycleTransformer transformer) {
        send(service().mobileLogin(body("mobile", mobile, "code", code)), subscriber, transformer);
    }

    /**
     * type: what the code is for (0 login, 1 forgotten password, 4 new bound phone).
     */
    public static void sendCode(String mobile, int type, ApiSubscriber<NetResult> subscriber, LifecycleTransformer transformer) {
        // type is an int, so it goes out as a JSON number; the same holds for page, goods_id and
        // pay_type further down.
        send(service().sendCode(body("mobile", mobile, "type", type)), subscriber, transformer);
    }

    public static void getUserInfo(ApiSubscriber<NetResult<LoginResult>> subscriber, LifecycleTransformer transformer) {
        send(service().getUserInfo(body()), subscriber, transformer);
    }

    /**
     * Logout and logoff take no arguments; the request names only the stored token.
     */
    public static void userIndexLogout(ApiSubscriber<NetResult> subscriber, LifecycleTransformer transformer) {
        send(service().userIndexLogout(body()), subscriber, transformer);
    }

    public static void userIndexLogoff(ApiSubscriber<NetResult> subscriber, LifecycleTransformer transformer) {
        send(service().userIndexLogoff(body()), subscriber, transformer);
    }

    public static void userInfoPassword(String oldPassword, String newPassword, ApiSubscriber<NetResult> subscriber, LifecycleTransformer transformer) {
        // The current password is sent as old_password and the new one as password, both as plain
        // strings in the body.
        send(service().userInfoPassword(body("old_password", oldPassword, "password", newPassword)), subscriber, transformer);
    }

    public static void userLoginResetPwd(String mobile, String code, String password, ApiSubscriber<NetResult> subscriber, LifecycleTransformer transformer) {
        send(service().userLoginResetPwd(body("mobile", mobile, "code", code, "password", password)), subscriber, transformer);
    }

    public static void checkMobile(String mobile, String code, ApiSubscriber<NetResult> subscriber, LifecycleTransformer transformer) {
        send(service().checkMobile(body("mobile", mobile, "code", code)), subscriber, transformer);
    }

    public static void changeMobile(String mobile, String code, ApiSubscriber<NetResult> subscriber, LifecycleTransformer transformer) {
        send(service().changeMobile(body("mobile", mobile, "code", code)), subscriber, transformer);
    }

    public static void userInfoAvatar(String avatar, ApiSubscriber<NetResult<UserInfoAvatarBean>> subscriber, LifecycleTransformer transformer) {
        // The reply's data is a UserInfoAvatarBean carrying the served address of the new picture.
        send(service().userInfoAvatar(body("avatar", avatar)), subscriber, transformer);
    }

    public static void userInfoNickName(String nickname, ApiSubscriber<NetResult> subscriber, LifecycleTransformer transformer) {
        send(service().userInfoNickName(body("nickname", nickname)), subscriber, transformer);
    }

    public static void realName(String realName, String idCard, ApiSubscriber<NetResult<RealResult>> subscriber, LifecycleTransformer transformer) {
        send(service().realName(body("real_name", realName, "id_card", idCard)), subscriber, transformer);
    }

    public static void putDevice(String deviceId, String pushId, ApiSubscriber<NetResult> subscriber, LifecycleTransformer transformer) {
        send(service().putDevice(body("device_id", deviceId, "push_id", pushId)), subscriber, transformer);
    }

    public static void baseIndexAbout(ApiSubscriber<NetResult<BaseIndexAboutBean>> subscriber, LifecycleTransformer transformer) {
        send(service().baseIndexAbout(body()), subscriber, transformer);
    }

    public static void baseIndexCheckVersion(String version, ApiSubscriber<NetResult<BaseIndexCheckVersion>> subscriber, LifecycleTransformer transformer) {
        send(service().baseIndexCheckVersion(body("version", version)), subscriber, transformer);
    }

    public static void userMessageList(ApiSubscriber<NetResult<List<UserMessageListBean>>> subscriber, LifecycleTransformer transformer) {
        send(service().userMessageList(body()), subscriber, transformer);
    }

    public static void getMsgDetail(String id, ApiSubscriber<NetResult<UserMessageListBean>> subscriber, LifecycleTransformer transformer) {
        send(service().getMsgDetail(body("id", id)), subscriber, transformer);
    }

    public static void getBannerList(ApiSubscriber<NetResult<List<BannerBean>>> subscriber, LifecycleTransformer transformer) {
        send(service().getBannerList(body()), subscriber, transformer);
    }

    public static void getGoodsList(int page, ApiSubscriber<NetResult<List<Goods>>> subscriber, LifecycleTransformer transformer) {
        // page is an int and is sent as a number.
        send(service().getGoodsList(body("page", page)), subscriber, transformer);
    }

    public static void getGoodsCalendarList(ApiSubscriber<NetResult<List<GoodsCalendar>>> subscriber, LifecycleTransformer transformer) {
        send(service().getGoodsCalendarList(body()), subscriber, transformer);
    }

    /**
     * type 1 subscribes to the issue calendar; goodsId -1 means every goods.
     */
    public static void subscribe(int type, int goodsId, ApiSubscriber<NetResult> subscriber, LifecycleTransformer transformer) {
        // Both arguments are numbers, so subscribe(1, -1, ...) sends "type":1,"goods_id":-1.
        send(service().subscribe(body("type", type, "goods_id", goodsId)), subscriber, transformer);
    }

    public static void getGoodsInfo(String id, ApiSubscriber<NetResult<GoodsInfo>> subscriber, LifecycleTransformer transformer) {
        send(service().getGoodsInfo(body("id", id)), subscriber, transformer);
    }

    public static void followCompany(String bizId, ApiSubscriber<NetResult> subscriber, LifecycleTransformer transformer) {
        send(service().followCompany(body("biz_id", bizId)), subscriber, transformer);
    }

    public static void getAward(String goodsId, ApiSubscriber<NetResult<Award>> subscriber, LifecycleTransformer transformer) {
        send(service().getAward(body("goods_id", goodsId)), subscriber, transformer);
    }

    public static void createOrder(String goodsId, String num, ApiSubscriber<NetResult<CreateOrderResult>> subscriber, LifecycleTransformer transformer) {
        // num is a String here, so the quantity reaches the server as a JSON string, not a number.
        send(service().createOrder(body("goods_id", goodsId, "num", num)), subscriber, transformer);
    }

    public static void getCollectionList(int page, ApiSubscriber<NetResult<CollectionResult>> subscriber, LifecycleTransformer transformer) {
        send(service().getCollectionList(body("page", page)), subscriber, transformer);
    }

    public static void getMyGoodsInfo(String id, ApiSubscriber<NetResult<CollectionGoods>> subscriber, LifecycleTransformer transformer) {
        send(service().getMyGoodsInfo(body("id", id)), subscriber, transformer);
    }

    public static void getCertInfo(String id, ApiSubscriber<NetResult<CertBean>> subscriber, LifecycleTransformer transformer) {
        send(service().getCertInfo(body("id", id)), subscriber, transformer);
    }

    public static void getGoodsDownload(String id, ApiSubscriber<NetResult<FileBean>> subscriber, LifecycleTransformer transformer) {
        send(service().getGoodsDownload(body("id", id)), subscriber, transformer);
    }

    public static void getShareInfo(String id, int type, ApiSubscriber<NetResult<ShareInfo>> subscriber, LifecycleTransformer transformer) {
        // Mixed types: the id goes out as a string and type as a number.
        send(service().getShareInfo(body("id", id, "type", type)), subscriber, transformer);
    }

    public static void getAppShareInfo(ApiSubscriber<NetResult<ShareInfo>> subscriber, LifecycleTransformer transformer) {
        send(service().getAppShareInfo(body()), subscriber, transformer);
    }

    public static void getCertShareInfo(String id, ApiSubscriber<NetResult<ShareInfo>> subscriber, LifecycleTransformer transformer) {
        send(service().getCertShareInfo(body("id", id)), subscriber, transformer);
    }

    public static void userOrderList(int page, String status, ApiSubscriber<NetResult<List<UserOrderListBean>>> subscriber, LifecycleTransformer transformer) {
        // page is sent as a number and status as a string, so an empty status is sent as "" rather
        // than being left out.
        send(service().userOrderList(body("page", page, "status", status)), subscriber, transformer);
    }

    public static void shopOrderDetail(String orderId, ApiSubscriber<NetResult<ShopOrderDetailBean>> subscriber, LifecycleTransformer transformer) {
        send(service().shopOrderDetail(body("order_id", orderId)), subscriber, transformer);
    }

    public static void userOrderCancel(String orderId, ApiSubscriber<NetResult> subscriber, LifecycleTransformer transformer) {
        send(service().userOrderCancel(body("order_id", orderId)), subscriber, transformer);
    }

    /**
     * payType: 1 Alipay, 2 WeChat.
     */
    public static void payPaymentIndex(String orderId, int payType, ApiSubscriber<NetResult<PayInfo>> subscriber, LifecycleTransformer transformer) {
        // The reply's PayInfo holds either the Alipay order string or the WeChat request fields,
        // depending on pay_type.
        send(service().payPaymentIndex(body("order_id", orderId, "pay_type", payType)), subscriber, transformer);
    }
}
