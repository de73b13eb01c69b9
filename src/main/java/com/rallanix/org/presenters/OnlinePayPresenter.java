/*
 * Sends the online-payment requests for one screen and hands each result to IOnlinePayView: the
 * payment option list, an Alipay order, a Wx payment order, a payment cancel and an account check.
 * Every method follows the same path. sendRequest calls back into onObservable to fill the params
 * map, the ApiService call gets a token and an encoded body, and the OnHttpListener turns the
 * reply into one view callback. The token is the Base64 of the lower-cased getMD5ofStr value of an
 * endpoint's URL head joined with Util.time(). The body is the Base64 of the params as JSON with
 * Contants.URLKey appended and line breaks removed.
 */
package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AliPayBean;
import com.evlaza.library_comres.bean.CheckAccountBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.OnlinePayAllBean;
import com.evlaza.library_comres.bean.WxBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IOnlinePayView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class OnlinePayPresenter extends BasePresenter<IOnlinePayView> {
    /**
     * Requests the payment options for the parent account of the stored login and passes the Info
     * list to the view.
     */
    public void getOnlinePayList() {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<OnlinePayAllBean>() {
            @Override
            public Observable<OnlinePayAllBean> onObservable(Map<String, Object> params) {
                // This needs a logged-in user, because getLoginBean() is dereferenced with no null
                // check, unlike in getCheckAccountResult.
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                // The first argument depends only on the endpoint head and Util.time(), never on
                // params, so two calls with different bodies at the same time get the same token.
                return ((ApiService) getApiHelper().getApiService())
                        .getOnlinePayList(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.ONlinepay_list_URLHead + Util.time()).toLowerCase()).trim(),
                                (NSRBase64.encodeToString(Util.mapToJson(params))+Contants.URLKey).replaceAll("\n","").trim());
            }
        }, new OnHttpListener<OnlinePayAllBean>() {
            @Override
            public void onSuccess(OnlinePayAllBean response) {
                // Only code 0 counts as success, but Info and the message are forwarded for any
                // code, so the view must test the flag before using the list.
                getView().onGetOnlinePayList(response.Info,response.getCode()==0,response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // On transport failure the data is null and the flag false; the HTTP code is
                // dropped and only msg reaches the view.
                getView().onGetOnlinePayList(null,false,msg);
            }
        });
        // Each method in this class ends by handing its subscription to BasePresenter, so every
        // request started here is held by the base presenter.
        addSubscription(subscription);
    }

    /**
     * Builds an Alipay order. Role, RegiMoney, Blance and Mobile are passed through as given,
     * while ParentId and ID are read from the stored login when the helper invokes this callback.
     */
    public void onlineAliPay(String Mobile, int Role, String RegiMoney, String Blance) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AliPayBean>() {
            @Override
            public Observable<AliPayBean> onObservable(Map<String, Object> params) {
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                params.put("Role",Role);
                // Sale is put as an empty string rather than left out, so the key is still present
                // in the JSON body.
                params.put("Sale","");
                params.put("RegiMoney",RegiMoney);
                params.put("Blance",Blance);
                params.put("Mobile",Mobile);
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService())
                        .onlineAliPay(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.ONlinepay_ALIPAY_URLHead + Util.time()).toLowerCase()).trim(),
                                (NSRBase64.encodeToString(Util.mapToJson(params))+Contants.URLKey).replaceAll("\n","").trim());
            }
        }, new OnHttpListener<AliPayBean>() {
            @Override
            public void onSuccess(AliPayBean response) {
                // The whole AliPayBean goes to the view, not just one field, so the view reads the
                // payment data from the response itself; on failure it gets null instead.
                getView().onGetAliPayBean(response,response.getCode()==0,response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetAliPayBean(null,false,msg);
            }
        });
        addSubscription(subscription);
    }

    /**
     * Builds a Wx payment request with Type fixed at 0, whereas OrderPresenter.getWxPay sends Type
     * 1 with different keys.
     */
    public void getWxPay(String Mobile, String Money, String Number) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<WxBean>() {
            @Override
            public Observable<WxBean> onObservable(Map<String, Object> params) {
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                params.put("Money",Money);
                params.put("Type",0);
                params.put("Number",Number);
                params.put("Mobile",Mobile);
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService())
                        .getWxPay(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.ONlinepay_WX_URLHead + Util.time()).toLowerCase()).trim(),
                                (NSRBase64.encodeToString(Util.mapToJson(params))+Contants.URLKey).replaceAll("\n","").trim());
            }
        }, new OnHttpListener<WxBean>() {
            @Override
            public void onSuccess(WxBean response) {
                // As with the Alipay call, the full WxBean is passed along with a success flag
                // that is true only when the code is 0.
                getView().onGetWxBean(response,response.getCode()==0,response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetWxBean(null,false,msg);
            }
        });
        addSubscription(subscription);
    }

    /**
     * The body carries only UserName and reads no login data, so this request can be built without
     * a stored login.
     */
    public void getPayCancel(String UserName) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("UserName",UserName);
                return ((ApiService) getApiHelper().getApiService())
                        .getPayCancel(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.PAY_CANCEL_URLHead + Util.time()).toLowerCase()).trim(),
                                (NSRBase64.encodeToString(Util.mapToJson(params))+Contants.URLKey).replaceAll("\n","").trim());
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean response) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
        addSubscription(subscription);
    }

    /**
     * Checks an account number and can run before sign-in, because the parent ID falls back to a
     * constant when there is no login.
     */
    public void getCheckAccountResult(String account) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CheckAccountBean>() {
            @Override
            public Observable<CheckAccountBean> onObservable(Map<String, Object> params) {
                // getLoginBean() returns null when no user is stored, and in that case
                // Contants.PARENTID is sent instead.
                if (DaoHelper.getInstance().getLoginBean() != null) {
                    params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                } else {
                    params.put("ParentId", Contants.PARENTID);
                }
                // The account being checked is sent under the key Mobile.
                params.put("Mobile", account);
                return ((ApiService) getApiHelper().getApiService())
                        .getCheckAccountResult(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.CHECKACCOUNT_URLHead + Util.time()).toLowerCase()).trim(),
                                (NSRBase64.encodeToString(Util.mapToJson(params))+Contants.URLKey).replaceAll("\n","").trim());
            }
        }, new OnHttpListener<CheckAccountBean>() {
            @Override
            public void onSuccess(CheckAccountBean response) {
                // Attribution from the response is passed on together with the code-0 flag; on
                // failure the view gets null for it.
                getView().onGetCheckResult(response.getCode()==0, response.getMessage(), response.Attribution);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetCheckResult(false, msg, null);
            }
        });
        addSubscription(subscription);
    }
}
