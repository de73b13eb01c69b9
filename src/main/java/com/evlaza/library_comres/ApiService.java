/*
 * Declares the Retrofit endpoints that ApiHelper hands to its base class, each returning an RxJava
 * 1 Observable. Paths are relative, so they resolve against the base URL the client was built
 * with. Most calls are form-encoded POSTs that take an Authorization header and put the whole
 * payload into one form field named A, so a caller builds that single string and gets back a bean
 * typed to the reply. The rest differ: a query-string test upload, multipart profile uploads, a
 * query-map token refresh, a header-only category fetch and a raw GET download.
 */
package com.evlaza.library_comres;

import com.evlaza.library_comres.bean.AddressAllBean;
import com.evlaza.library_comres.bean.AliPayBean;
import com.evlaza.library_comres.bean.AvatarBean;
import com.evlaza.library_comres.bean.BlanceBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.CdrBean;
import com.evlaza.library_comres.bean.CheckAccountBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DefaultAddressAllBean;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.bean.FindAllBean;
import com.evlaza.library_comres.bean.FxhCategoryAllBean;
import com.evlaza.library_comres.bean.FxhShopAllBean;
import com.evlaza.library_comres.bean.LoginAllBean;
import com.evlaza.library_comres.bean.MessageAllBean;
import com.evlaza.library_comres.bean.OnlinePayAllBean;
import com.evlaza.library_comres.bean.OrderAllBean;
import com.evlaza.library_comres.bean.OrderListAllBean;
import com.evlaza.library_comres.bean.PhoneAllBean;
import com.evlaza.library_comres.bean.PhoneShopAllBean;
import com.evlaza.library_comres.bean.SearchAllBean;
import com.evlaza.library_comres.bean.ShopAllBean;
import com.evlaza.library_comres.bean.ShopDetailBean;
import com.evlaza.library_comres.bean.SignAllBean;
import com.evlaza.library_comres.bean.SignRuleAllBean;
import com.evlaza.library_comres.bean.StartGetPicBean;
import com.evlaza.library_comres.bean.TaobaoAllBean;
import com.evlaza.library_comres.bean.TaobaoGoodsAllBean;
import com.evlaza.library_comres.bean.TickerPriceAllBean;
import com.evlaza.library_comres.bean.TravleAllBean;
import com.evlaza.library_comres.bean.TravlePersonAllBean;
import com.evlaza.library_comres.bean.TravleTickerAllBean;
import com.evlaza.library_comres.bean.VerificationBean;
import com.evlaza.library_comres.bean.WuLiuAllBean;
import com.evlaza.library_comres.bean.WxBean;
import com.evlaza.library_comres.bean.ZYJShopAllBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Nothing is sent until a returned Observable is subscribed, because Retrofit's RxJava adapter
 * starts the HTTP call on subscription, and each new subscription issues a new request. The
 * Authorization argument goes out as the header value unchanged, and Retrofit leaves the header
 * off when it is null. The String for field A is form-URL-encoded, so a value like a=1&b=2 is sent
 * in the body as A=a%3D1%26b%3D2; a null field is left out.
 */
public interface ApiService {


    /**
     * The two fixed headers are added to every call of this method. The three arguments become the
     * query string, so code 1, name ab and age 20 post to upload?code=1&name=ab&age=20 with an
     * empty body. Unlike the form calls below, it sends no Authorization header.
     */
    @Headers({"cookie:" + " cookiedasdasd",
            "Cache-Control:" + " max-age=640000"})
    @POST("upload")
    Observable<ResponseBody> doTestUpload(
            @Query("code") int code,
            @Query("name") String name,
            @Query("age") int age);


    /**
     * 校验后台返回;
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/ODSFNBSAa/")
    Observable<VerificationBean> getVerficationResult(@Header("Authorization") String Authorization, @Field("A") String data);

    /**
     * doDial reads its reply as CheckAccountBean, the same type as getCheckAccountResult and
     * getCheckAccountResult2, so all three are parsed into one shape. Like the other form calls,
     * its only body field is A, and the credential travels in the Authorization header.
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/YSDlsdf/")
    Observable<CheckAccountBean> doDial(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 账号是否可用
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/ODSIOSA/")
    Observable<CheckAccountBean> getCheckAccountResult(@Header("Authorization") String Authorization, @Field("A") String data2);


    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/OSdfoapsdf/")
    Observable<LoginAllBean> getLoginResult(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 绑定判断
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/IDOSHSDIS/")
    Observable<LoginAllBean> getBind(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 直接注册
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/HUyewk/")
    Observable<CommonBean> getrRegisterResult(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 直接修改密码
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/OIDSHSA/")
    Observable<CommonBean> getForgetPwdResult(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 设备号
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/IDOSHOIDJS/")
    Observable<CommonBean> updateDeviceToken(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 添加地址;
     */
    @FormUrlEncoded
    @POST("SG13QXBp/UIODS/")
    Observable<CommonBean> addAddress(@Header("Authorization") String Authorization, @Field("A") String data);

    /**
     * 获取地址
     */
    @FormUrlEncoded
    @POST("SG13QXBp/HODIUHUO/")
    Observable<AddressAllBean> getAddressList(@Header("Authorization") String Authorization, @Field("A") String data);

    /**
     * 更新地址
     */
    @FormUrlEncoded
    @POST("SG13QXBp/OBSADUIO/")
    Observable<DefaultAddressAllBean> updateAddress(@Header("Authorization") String Authorization, @Field("A") String data);

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("SG13QXBp/OIDSBHBNLDSA/")
    Observable<CommonBean> delAddress(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 淘宝认证Url请求;
     */
    @FormUrlEncoded
    @POST("SHVhTGFvQ/IOHOISDIOS/")
    Observable<TaobaoAllBean> getTaoBaoShop(@Header("Authorization") String Authorization, @Field("A") String data);

    /**
     * 淘宝商品详情;
     */
    @FormUrlEncoded
    @POST("SHVhTGFvQ/IDOPSHOIHIOSA/")
    Observable<TaobaoGoodsAllBean> getTaoBaoGoods(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 一淘返回到服务器数据;
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/DIOSDIOUSDSDA/")
    Observable<CommonBean> finishSignActivity(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * Same form as the call above it: a POST with the Authorization header and field A, with the
     * reply read as CommonBean. That generic result type is shared by the calls that add or delete
     * addresses, register, change passwords, bind accounts, cancel orders and pay.
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/DIOSHIOSDDSD/")
    Observable<CommonBean> updateTaobao(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 获取启动图片
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/SDOBEWLebn2/")
    Observable<StartGetPicBean> getStartPic(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 获取轮播图
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/dsaofiwheOUIDS/")
    Observable<DialogBannerAllBean> getAllBanner(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 获取签到规则
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/NJODSISAJDOID/")
    Observable<SignRuleAllBean> getSignRule(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 签到;
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/OIISDHFOSDSSA/")
    Observable<SignAllBean> getSignResult(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 获取搜索列表;
     */
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/GIDOSHOISHDS/")
    Observable<SearchAllBean> getSearchList(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 获取消息通知;
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/OHSDIOSABABSSD/")
    Observable<MessageAllBean> getMessage(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 获取话费列表;
     */
    @FormUrlEncoded
    @POST("SG13QXBp/OIHSAFIEW/")
    Observable<PhoneAllBean> getPhoneList(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 获取话费店铺列表;
     */
    @FormUrlEncoded
    @POST("SG13QXBp/OIHSAFIEWSDASD/")
    Observable<PhoneShopAllBean> getPhoneShop(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 获取物流列表;
     */
    @FormUrlEncoded
    @POST("SG13QXBp/OIDHOSI/")
    Observable<WuLiuAllBean> getWuliu(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 获取在线支付列表;
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/OHISDOIAF/")
    Observable<OnlinePayAllBean> getOnlinePayList(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 支付宝在线支付;
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/OISDOSweo/")
    Observable<AliPayBean> onlineAliPay(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 获取发现结果;
     */
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/OSDFpwer/")
    Observable<FindAllBean> getFindResult(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 获取店铺详情
     */
    @FormUrlEncoded
    @POST("SHVhTGFvQ/POIDSHOSA/")
    Observable<ShopDetailBean> getShopDetailInfo(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 获取店铺列表
     */
    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/SDIODHFOSIDF/")
    Observable<ShopAllBean> getShopListInfo(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 获取店铺列表
     */

    @FormUrlEncoded
    @POST("Vm9pcEFwaQ/GIDOSHOISHDSSDFS/")
    Observable<ZYJShopAllBean> getZyjShopListInfo(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 获取预先生成的订单信息
     */
    @FormUrlEncoded
    @POST("SG13QXBp/OISDOSH/")
    Observable<OrderAllBean> getPreOrder(@Header("Authorization") String Authorization, @Field("A") String data);

    /**
     * 微信
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/OIDHSOJHGDS/")
    Observable<WxBean> getWxPay(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 余额
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/ISODFHkjl/")
    Observable<BlanceBean> getBlance(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 已经提交的订单列表
     */
    @FormUrlEncoded
    @POST("SG13QXBp/OIDHSOIA/")
    Observable<OrderListAllBean> getOrderList(@Header("Authorization") String Authorization, @Field("A") String data);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/OIDHOSASF/")
    Observable<CommonBean> getPayCancel(@Header("Authorization") String Authorization, @Field("A") String data);

    /**
     * 分销淘宝分类详情
     */
    @FormUrlEncoded
    @POST("OIDHBSOIDS/OIDOSHIOA/")
    Observable<FxhCategoryAllBean> getFxhCategoryList(@Header("Authorization") String Authorization, @Field("A") String data);

    /**
     * 分销汇生成淘宝网页链接
     */
    @FormUrlEncoded
    @POST("OIDHBSOIDS/IDOSHISOASIAO/")
    Observable<FxhShopAllBean> getFxhShop(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 获取全局可用的分类信息;
     */
    @POST("SHVhTGFvQ/OIDHSO/")
    Observable<SearchAllBean> getCategoryList(@Header("Authorization") String Authorization);


    @Multipart
    @POST("SGxTeXNBcGk/IUODSfb/")
    Observable<AvatarBean> doUpdateAvatar(@Part("userid") RequestBody req1,
                                          @Part("mobile") RequestBody req2,
                                          @Part MultipartBody.Part avatar);


    /**
     * Returns the raw body, which handleRefreshToken parses itself to look for data.token. Each
     * map entry becomes one query parameter, e.g. a map holding a=1 gives ?a=1. The map from
     * buildParamsMap("refresh_token") is empty, so the request carries no query string. Retrofit
     * rejects a null key or value in the map with an exception.
     */
    @POST("wd/business/business!getExistToken.json")
    Observable<ResponseBody> refreshToken(@QueryMap Map<String, Object> map);


    /**
     * Part names come from the annotations, not the parameter names: the argument called mobile is
     * sent as the userid part and the one called password as the mobile part. The path is shared
     * with doUpdateInfoNoAvatar below; this variant adds the avatar file part after the first two
     * fields.
     */
    @Multipart
    @POST("Vm9pcEFwaQ/IUODSfb/")
    Observable<AvatarBean> doUpdateInfo(@Part("userid") RequestBody mobile,
                                        @Part("mobile") RequestBody password,
                                        @Part MultipartBody.Part avatar,
                                        @Part("address") RequestBody address,
                                        @Part("username") RequestBody username,
                                        @Part("gender") RequestBody gender,
                                        @Part("email") RequestBody email);


    /**
     * Same path and named parts as doUpdateInfo, without the file part, so it suits an update with
     * no new image. As there, the argument named mobile fills userid and password fills mobile. A
     * null RequestBody is dropped, so that part is not sent at all.
     */
    @Multipart
    @POST("Vm9pcEFwaQ/IUODSfb/")
    Observable<AvatarBean> doUpdateInfoNoAvatar(@Part("userid") RequestBody mobile,
                                                @Part("mobile") RequestBody password,
                                                @Part("address") RequestBody address,
                                                @Part("username") RequestBody username,
                                                @Part("gender") RequestBody gender,
                                                @Part("email") RequestBody email);


    /**
     * The url argument replaces {url} as written, without escaping because encoded is true, so a
     * value such as files/a.zip keeps its slash and resolves against the base URL. The raw
     * ResponseBody is returned unparsed, and the caller must read and close the stream.
     */
    @GET("{url}")
    Observable<ResponseBody> download(@Path(value = "url", encoded = true) String url);


    /**
     * 代付开始支付;
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/SBDFbsdfeF/")
    Observable<CommonBean> doPay(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 优惠支付;
     */
    @FormUrlEncoded
    @POST("SHVhTGFvQ/OISHOASF/")
    Observable<CommonBean> doDiscountPay(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 绑定淘宝;
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/IDOHIDHSODS/")
    Observable<CommonBean> bindTaobao(@Header("Authorization") String Authorization, @Field("A") String data);

    /**
     * 绑定微信;
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/IDOHIDHSODSOIDS/")
    Observable<CommonBean> bindWeXin(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 绑定QQ;
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/IDOHIDHSODSOIDS2/")
    Observable<CommonBean> bindQQ(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 购买输入手机号之后的点击拨打
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/SDOFAdf/")
    Observable<CheckAccountBean> getCheckAccountResult2(@Header("Authorization") String Authorization, @Field("A") String data);

    /**
     * 获取拨打电话记录
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/SDOFBGS/")
    Observable<CallBackTelAllBean> getDailBook(@Header("Authorization") String Authorization, @Field("A") String data);


    /**
     * 获取拨打电话中
     */
    @FormUrlEncoded
    @POST("SGxTeXNBcGk/SODIFNasd/")
    Observable<CdrBean> getCrdCheck(@Header("Authorization") String Authorization, @Field("A") String data);


    /**旅行*/

    /**
     * 获取旅行分类列表;
     */
    @FormUrlEncoded
    @POST("IOGBSBKDJS/IDOSHISOASIAO/")
    Observable<TravleAllBean> getTravleShop(@Header("Authorization") String Authorization, @Field("A") String data);

    /**
     * 获取旅行票列表列表;
     */
    @FormUrlEncoded
    @POST("IOGBSBKDJS/POIDSHOSA/")
    Observable<TravleTickerAllBean> getTravleTicker(@Header("Authorization") String Authorization, @Field("A") String data);

    /**
     * 获取旅行票列表价格列表;
     */
    @FormUrlEncoded
    @POST("IOGBSBKDJS/GEIOHDIOSDIHSIOD/")
    Observable<TickerPriceAllBean> getTravleTickerPrice(@Header("Authorization") String Authorization, @Field("A") String data);

    /**
     * 添加旅行人员;
     */
    @FormUrlEncoded
    @POST("IOGBSBKDJS/IODHIOSHIOAS/")
    Observable<TravlePersonAllBean> addTickerPerson(@Header("Authorization") String Authorization, @Field("A") String data);

    /**
     * 旅行包机下单;
     */
    @FormUrlEncoded
    @POST("IOGBSBKDJS/IODISUDIOSFHAB/")
    Observable<CommonBean> doTickerOrder(@Header("Authorization") String Authorization, @Field("A") String data);
}
