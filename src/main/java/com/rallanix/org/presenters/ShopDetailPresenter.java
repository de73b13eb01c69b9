/*
 * Sends four signed requests for a shop-detail view and reports each result to an IShopDetailView:
 * a detail lookup, a discount payment, and binding or updating the current AlibcLogin session on
 * the server. Every method follows the same path. An OnObservableListener fills the params map it
 * is given and calls one ApiService method with two strings: a header built from a per-endpoint
 * Contants head plus Util.time(), and the params as JSON encoded with NSRBase64 and followed by
 * Contants.URLKey. An OnHttpListener then turns the response or the failure into one view
 * callback, and the Subscription is passed to addSubscription. User data is read from DaoHelper's
 * login bean and AlibcLogin's session rather than kept in the presenter.
 */
package com.rallanix.org.presenters;

import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.ShopDetailBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IShopDetailView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class ShopDetailPresenter extends BasePresenter<IShopDetailView> {

    /**
     * Requests shop details for the given ids and passes success, Url and IsPay to the view.
     * ParentId and ID are read from DaoHelper's login bean, so a login bean must be stored before
     * this runs.
     */
    public void getShopDetailInfo(final String taobaoid, final String discountid, final String Gender) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<ShopDetailBean>() {
                                                                   @Override
                                                                   public Observable<ShopDetailBean> onObservable
                                                                           (Map<String, Object> params) {
                                                                       // The map keys become the field names in the JSON
                                                                       // body and differ from the argument names: taobaoid
                                                                       // travels as UserName and discountid as Pic.
                                                                       // Renaming a key changes the payload that is sent.
                                                                       params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                                                                       params.put("UserName", taobaoid);
                                                                       params.put("Pic", discountid);
                                                                       params.put("Gender", Gender);
                                                                       params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                                                                       // Header: Contants.SHOPDETAIL_URLHead joined with
                                                                       // Util.time(), hashed by AndTextUtil.getMD5ofStr,
                                                                       // lowercased, encoded with NSRBase64 and trimmed.
                                                                       // Lowercasing comes before encoding, so the encoded
                                                                       // text depends on the lowercased hash. Body:
                                                                       // Util.mapToJson of the params, encoded, with
                                                                       // Contants.URLKey appended, then all newlines
                                                                       // removed and the ends trimmed so the value is one
                                                                       // unbroken line. The newline strip runs after the
                                                                       // key is appended, so it covers the key as well.
                                                                       return ((ApiService) getApiHelper().getApiService())
                                                                               .getShopDetailInfo(NSRBase64
                                                                                               .encodeToString(AndTextUtil.getMD5ofStr(Contants
                                                                                                               .SHOPDETAIL_URLHead +
                                                                                                       Util.time())
                                                                                                       .toLowerCase())
                                                                                               .trim(),
(NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
                                                                   }


                                                               },
                        new OnHttpListener<ShopDetailBean>() {
                            @Override
                            public void onSuccess(ShopDetailBean response) {

                                // Success for the view means response code 0, but Url and IsPay
                                // are passed from the response whatever the code is.
                                getView().onGetShopDetail(response.getCode() == 0, response.Url, response.IsPay);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // The listener's code and msg are dropped here; the view gets
                                // false, a null Url and IsPay false.
                                getView().onGetShopDetail(false, null, false);
                            }
                        });

        addSubscription(subscription);
    }

    /**
     * Sends taobaoid under AgentLogo and blance under Blance, together with the login bean's ID,
     * and passes the response code, message and Money to onGetDoPay.
     */
    public void doDiscountPay(final String taobaoid, final String blance) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
                                                                   @Override
                                                                   public Observable<CommonBean> onObservable
                                                                           (Map<String, Object> params) {
                                                                       params.put("AgentLogo", taobaoid);
                                                                       params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                                                                       params.put("Blance", blance);
                                                                       // Same header and body encoding as the detail
                                                                       // request; only the head constant DIS_BLANCE_URLHead
                                                                       // and the ApiService method differ.
                                                                       return ((ApiService) getApiHelper().getApiService())
                                                                               .doDiscountPay(NSRBase64
                                                                                               .encodeToString(AndTextUtil.getMD5ofStr(Contants
                                                                                                               .DIS_BLANCE_URLHead +
                                                                                                       Util.time())
                                                                                                       .toLowerCase())
                                                                                               .trim(),
                                                                                       (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
                                                                   }


                                                               },
                        new OnHttpListener<CommonBean>() {
                            @Override
                            public void onSuccess(CommonBean response) {

                                // The raw response code goes to the view instead of a boolean, so
                                // the view decides which codes count as success.
                                getView().onGetDoPay(response.getCode(), response.getMessage(), response
                                        .Money);
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // Failure passes the fixed code -2, a null message and an empty
                                // Money string instead of the listener's code and msg.
                                getView().onGetDoPay(-2, null, "");
                            }
                        });

        addSubscription(subscription);
    }

    /**
     * Sends the current AlibcLogin session under the login bean's ID and reports the outcome
     * through onGetLoginBean. AlibcLogin.getInstance().getSession() is called again for each
     * field, so a session must exist when onObservable runs, and each field comes from the session
     * current at that read.
     */
    public void bindTaobao() {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
                                                                   @Override
                                                                   public Observable<CommonBean> onObservable
                                                                           (Map<String, Object> params) {
                                                                       params.put("ID", DaoHelper.getInstance()
                                                                               .getLoginBean().ID);
                                                                       // Session fields travel under key names unrelated to
                                                                       // them, for example nick as UserName, openId as Pic
                                                                       // and topAuthCode as Address; updateTaobao sends the
                                                                       // same set under the same keys.
                                                                       params.put("Email",
                                                                               AlibcLogin.getInstance().getSession
                                                                                       ().avatarUrl);
                                                                       params.put("UserName",
                                                                               AlibcLogin.getInstance().getSession()
                                                                                       .nick);
params
        .put("Pic",
                AlibcLogin.getInstance().getSession().openId);
params
        .put("FreeRoute",
                AlibcLogin.getInstance().getSession().openSid);
params
        .put("Gender",
                AlibcLogin.getInstance().getSession().topAccessToken);
params
        .put("Address",
                AlibcLogin.getInstance().getSession().topAuthCode);
// Differs from updateTaobao only in the head constant BindTaobao_URLHead and the ApiService method
// bindTaobao.
return ((ApiService) getApiHelper().getApiService())
        .bindTaobao(NSRBase64
                        .encodeToString(AndTextUtil.getMD5ofStr(Contants
                                        .BindTaobao_URLHead +
                                Util.time())
                                .toLowerCase())
                        .trim(),
(NSRBase64.encodeToString(Util.mapToJson(params))
        + Contants.URLKey).replaceAll("\n", "")
        .trim());
}


                                                               },
        new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean response) {

                // The bean argument is null in both outcomes; code 0 counts as success and the
                // server message goes along with it.
                getView().onGetLoginBean(null,
                        response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
// Unlike the detail and pay calls, failure forwards the listener's msg to the view.
getView().onGetLoginBean(null, false,
        msg);

            }
        });

        addSubscription(subscription);
    }

    /**
     * Same payload as bindTaobao, signed with Contants.UPDATETaobao_URLHead and sent to
     * ApiService.updateTaobao. It reports through the same onGetLoginBean callback, so the view
     * cannot tell from the callback which of the two calls finished.
     */
    public void updateTaobao() {
Subscription subscription = getApiHelper()
        .sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
                         @Override
                         public Observable<CommonBean> onObservable(Map<String,
                                 Object> params) {
                             params.put("ID", DaoHelper.getInstance()
                                     .getLoginBean().ID);
params
        .put("Email",
                AlibcLogin.getInstance().getSession().avatarUrl);
params
        .put("UserName",
                AlibcLogin.getInstance().getSession().nick);
params
        .put("Pic",
                AlibcLogin.getInstance().getSession().openId);
params
        .put("FreeRoute",
                AlibcLogin.getInstance().getSession().openSid);
params
        .put("Gender",
                AlibcLogin.getInstance().getSession().topAccessToken);
params
        .put("Address",
                AlibcLogin.getInstance().getSession().topAuthCode);
return ((ApiService) getApiHelper().getApiService())
        .updateTaobao(NSRBase64
                        .encodeToString(AndTextUtil.getMD5ofStr(Contants
                                        .UPDATETaobao_URLHead +
                                Util.time())
                                .toLowerCase())
                        .trim(),
(NSRBase64.encodeToString(Util.mapToJson(params))
        + Contants.URLKey).replaceAll("\n", "")
        .trim());
}


                                                               },
        new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean response) {
getView().onGetLoginBean(null,
        response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
getView().onGetLoginBean(null, false,
        msg);
            }
        });

addSubscription(subscription);
}
}
