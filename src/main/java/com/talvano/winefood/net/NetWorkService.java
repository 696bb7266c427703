/*
 * Declares the app's HTTP API as a Retrofit interface, where each method maps one relative POST
 * path to one call. Every method takes a caller-built RequestBody, so the fields each endpoint
 * needs are chosen by the caller, not here. Results come back as a Flowable of NetResult, typed
 * with the payload bean where the endpoint returns data. The raw NetResult is used where only the
 * outcome matters. Paths are resolved against the base URL of the Retrofit instance that creates
 * the implementation. Both userInfoMobile and changeMobile post to user/info/mobile, so they send
 * the same request.
 */
package com.talvano.winefood.net;

import com.talvano.winefood.commen.bean.NetResult;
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

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation at runtime. A Flowable return type needs an RxJava call
 * adapter, and with that adapter the request is sent only when the Flowable is subscribed. Each
 * subscription sends it again.
 */
public interface NetWorkService {
    /**
     * 用户登录
     */
    @POST("user/login/in")
    Flowable<NetResult<LoginResult>> userLogin(@Body RequestBody requestBody);

    /**
     * 获取用户信息
     */
    @POST("user/info/index")
    Flowable<NetResult<LoginResult>> getUserInfo(@Body RequestBody requestBody);

    /**
     * 发送验证码
     */
    @POST("base/index/send-sms")
    Flowable<NetResult> sendCode(@Body RequestBody requestBody);
    /**
     * base/index/check-version
     */
    @POST("base/index/check-version")
    Flowable<NetResult<BaseIndexCheckVersion>> baseIndexCheckVersion(@Body RequestBody requestBody);
    /**
     * base/index/about
     */
    @POST("base/index/about")
    Flowable<NetResult<BaseIndexAboutBean>> baseIndexAbout(@Body RequestBody requestBody);
    /**
     * user/info/avatar
     */
    @POST("user/info/avatar")
    Flowable<NetResult<UserInfoAvatarBean>> userInfoAvatar(@Body RequestBody requestBody);
    /**
     * user/info/mobile
     */
    @POST("user/info/mobile")
    Flowable<NetResult> userInfoMobile(@Body RequestBody requestBody);

    /**
     *user/info/nick-name
     */
    @POST("user/info/nick-name")
    Flowable<NetResult> userInfoNickName(@Body RequestBody requestBody);
    /**
     * user/info/password
     */
    @POST("user/info/password")
    Flowable<NetResult> userInfoPassword(@Body RequestBody requestBody);
    /**
     * user/index/logoff
     */
    @POST("user/index/logoff")
    Flowable<NetResult> userIndexLogoff(@Body RequestBody requestBody);
    /**
     * user/index/logout
     */
    @POST("user/index/logout")
    Flowable<NetResult> userIndexLogout(@Body RequestBody requestBody);

    /**
     * 手机登录
     */
    @POST("user/login/mobile")
    Flowable<NetResult<LoginResult>> mobileLogin(@Body RequestBody requestBody);

    /**
     * 找回密码
     */
    @POST("user/login/reset-pwd")
    Flowable<NetResult> userLoginResetPwd(@Body RequestBody requestBody);


    /**
     * 首页banner列表
     */
    @POST("shop/index/banner")
    Flowable<NetResult<List<BannerBean>>> getBannerList(@Body RequestBody requestBody);

    /**
     * 获取商品列表
     */
    @POST("shop/goods/list")
    Flowable<NetResult<List<Goods>>> getGoodsList(@Body RequestBody requestBody);

    /**
     * 获取商品详情
     */
    @POST("shop/goods/detail")
    Flowable<NetResult<GoodsInfo>> getGoodsInfo(@Body RequestBody requestBody);

    /**
     * Returns the sales calendar as a list of GoodsCalendar entries. The body decides which goods
     * or dates are asked for.
     */
    @POST("shop/goods/calendar")
    Flowable<NetResult<List<GoodsCalendar>>> getGoodsCalendarList(@Body RequestBody requestBody);

    /**
     * Unlike most list endpoints here, the payload is a single CollectionResult object rather than
     * a List, so any paging data travels inside that object.
     */
    @POST("user/collection/list")
    Flowable<NetResult<CollectionResult>> getCollectionList(@Body RequestBody requestBody);

    /**
     * 获取我的藏品详情
     */
    @POST("user/collection/detail")
    Flowable<NetResult<CollectionGoods>> getMyGoodsInfo(@Body RequestBody requestBody);

    /**
     * 关注商家
     */
    @POST("shop/biz/follow")
    Flowable<NetResult> followCompany(@Body RequestBody requestBody);

    /**
     * 获取消息列表
     */
    @POST("user/message/list")
    Flowable<NetResult<List<UserMessageListBean>>> userMessageList(@Body RequestBody requestBody);

    /**
     * 获取消息详情
     */
    @POST("user/message/detail")
    Flowable<NetResult<UserMessageListBean>> getMsgDetail(@Body RequestBody requestBody);

    /**
     * 分享商品
     */
    @POST("shop/goods/share")
    Flowable<NetResult<ShareInfo>> getShareInfo(@Body RequestBody requestBody);

    /**
     * 分享APP
     */
    @POST("user/index/share")
    Flowable<NetResult<ShareInfo>> getAppShareInfo(@Body RequestBody requestBody);

    /**
     * 实名认证
     */
    @POST("user/info/real-name")
    Flowable<NetResult<RealResult>> realName(@Body RequestBody requestBody);

    /**
     * 上传推送id
     */
    @POST("user/index/device")
    Flowable<NetResult> putDevice(@Body RequestBody requestBody);

    /**
     * 修改绑定手机号时的验证
     */
    @POST("user/info/chk-mobile")
    Flowable<NetResult> checkMobile(@Body RequestBody requestBody);

    /**
     * 获取下载地址
     */
    @POST("user/collection/download")
    Flowable<NetResult<FileBean>> getGoodsDownload(@Body RequestBody requestBody);

    /**
     * Returns the user's orders as a list. Paging or status filters, if any, go in the request
     * body.
     */
    @POST("user/order/list")
    Flowable<NetResult<List<UserOrderListBean>>> userOrderList(@Body RequestBody requestBody);

    /**
     * No payload type is declared, so callers can only read the NetResult envelope to learn
     * whether the cancel succeeded.
     */
    @POST("user/order/cancel")
    Flowable<NetResult> userOrderCancel(@Body RequestBody requestBody);

    /**
     * Creates an order and returns CreateOrderResult, which is the response type callers read to
     * continue the purchase.
     */
    @POST("shop/order/create")
    Flowable<NetResult<CreateOrderResult>> createOrder(@Body RequestBody requestBody);

    /**
     * Returns ShopOrderDetailBean, the same type OrderDetailActivity.setOrderData renders,
     * including status, amounts, goods, biz and contract_hash.
     */
    @POST("shop/order/detail")
    Flowable<NetResult<ShopOrderDetailBean>> shopOrderDetail(@Body RequestBody requestBody);
    /**
     * Starts a payment and returns PayInfo. OrderDetailActivity sends the order number together
     * with a pay type of 1 for Alipay or 2 for WeChat.
     */
    @POST("pay/payment/index")
    Flowable<NetResult<PayInfo>> payPaymentIndex(@Body RequestBody requestBody);
    /**
     * 修改手机号
     */
    @POST("user/info/mobile")
    Flowable<NetResult> changeMobile(@Body RequestBody requestBody);

    /**
     * 消息订阅
     */
    @POST("user/info/subscribe")
    Flowable<NetResult> subscribe(@Body RequestBody requestBody);

    /**
     * 获取公共配置
     */
    @POST("base/config/index")
    Flowable<NetResult<BaseConfig>> getConfig(@Body RequestBody requestBody);

    /**
     * 获取中奖记录
     */
    @POST("shop/goods/award")
    Flowable<NetResult<Award>> getAward(@Body RequestBody requestBody);

    /**
     * Uses the same ShareInfo payload as goods sharing and app sharing, so one share flow can
     * handle all three.
     */
    @POST("user/collection/share")
    Flowable<NetResult<ShareInfo>> getCertShareInfo(@Body RequestBody requestBody);

    /**
     * 获取证书信息
     */
    @POST("user/collection/cert")
    Flowable<NetResult<CertBean>> getCertInfo(@Body RequestBody requestBody);

}
