/*
 * Handles three sign requests for an ISignView: fetching the user's sign result, fetching the sign
 * rules, and marking a sign activity as finished. Each method fills its params map (getSignRule
 * adds nothing) and signs the call with a per-endpoint Contants head plus Util.time(), hashed and
 * NSRBase64-encoded. The params are sent as encoded JSON with Contants.URLKey appended, and each
 * method delivers exactly one view callback, from either success or failure.
 */
package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.SignAllBean;
import com.evlaza.library_comres.bean.SignRuleAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.ISignView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class SignPresenter extends BasePresenter<ISignView> {
    /**
     * Same request as ShopPresenter.getSignResult: the login bean's ID plus Role sent as LoginIp,
     * with the full SignAllBean, its code and its message passed on.
     */
    public void getSignResult(final int Role) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<SignAllBean>() {
                                                                   @Override
                                                                   public Observable<SignAllBean> onObservable(Map<String, Object> params) {
params
        .put("ID", DaoHelper.getInstance()
                .getLoginBean().ID);
params
        .put("LoginIp", Role);
return ((ApiService) getApiHelper().getApiService())
.getSignResult(NSRBase64.encodeToString
                (AndTextUtil.getMD5ofStr
                        (Contants
                                .SIGN_URLHead +
                                Util.time())
                        .toLowerCase())
.trim(), (NSRBase64
        .encodeToString(Util.mapToJson
                (params))
        + Contants.URLKey).replaceAll("\n", "")
        .trim
                ());
}


                                                               },
new OnHttpListener<SignAllBean>() {
    @Override
    public void onSuccess(SignAllBean response) {
getView().onGetSignInfo(response, response
        .getCode(), response.getMessage());
    }

    @Override
    public void onFailure(int code, String msg) {
// A failed call gives a null bean and code -1 together with the listener's msg.
getView().onGetSignInfo(null, -1, msg);
    }
});

addSubscription(subscription);
}

    /**
     * Adds no fields, so the body is the JSON of whatever the params map already holds when
     * onObservable receives it.
     */
    public void getSignRule() {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<SignRuleAllBean>() {
                                                                   @Override
                                                                   public Observable<SignRuleAllBean> onObservable(Map<String, Object> params) {

                                                                       return ((ApiService) getApiHelper().getApiService())
                                                                               .getSignRule
                                                                                       (NSRBase64
                                                                                               .encodeToString(AndTextUtil
                                                                                                       .getMD5ofStr
                                                                                                               (Contants
                                                                                                                       .SIGN_RULE_URLHead +
                                                                                                                       Util.time())
.toLowerCase
        ())
.trim(), (NSRBase64
        .encodeToString(Util.mapToJson
                (params))
        + Contants.URLKey).replaceAll("\n", "")
        .trim
                ());
}


                                                               },
new OnHttpListener<SignRuleAllBean>() {
    @Override
    public void onSuccess(SignRuleAllBean response) {
// Only the Info part of the rules response reaches the view; success means code 0.
getView().onGetSignRuleInfo(response.Info,
        response.getCode() == 0, response
        .getMessage());
    }

    @Override
    public void onFailure(int code, String msg) {
getView().onGetSignRuleInfo(null, false,
        msg);
    }
});

addSubscription(subscription);
}

    /**
     * ActivityId is sent as ID and the login bean's ID as UserID, so in this request ID names the
     * activity rather than the user as in the other requests.
     */
    public void finishSignActivity(final String ActivityId, final int Status) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
                                                                   @Override
                                                                   public Observable<CommonBean> onObservable(Map<String, Object> params) {
params
        .put("ID", ActivityId);
params
        .put("UserID",
                DaoHelper.getInstance().getLoginBean().ID);
params
        .put("Status", Status);
return ((ApiService) getApiHelper().getApiService())
.finishSignActivity
        (NSRBase64
                .encodeToString(AndTextUtil.getMD5ofStr
                        (Contants
                                .SIGN_Finish_URLHead +
                                Util.time())
                        .toLowerCase())
.trim(), (NSRBase64
        .encodeToString(Util.mapToJson
                (params))
        + Contants.URLKey).replaceAll("\n", "")
        .trim
                ());
}


                                                               },
new OnHttpListener<CommonBean>() {
    @Override
    public void onSuccess(CommonBean response) {
// The view gets only a flag (code 0) and the message, with no data from the response.
getView().onGetFinishActivityInfo(response
        .getCode() == 0, response.getMessage());
    }

    @Override
    public void onFailure(int code, String msg) {
getView().onGetFinishActivityInfo(false, msg);
    }
});

addSubscription(subscription);
}
}
