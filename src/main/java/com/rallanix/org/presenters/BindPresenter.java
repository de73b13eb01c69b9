/*
 * Runs a phone-number flow for an IBindView. getVerficationResult sends a mobile number and
 * returns the reply's Num, and getBind sends a mobile number and password and returns the reply's
 * User. Unlike most presenters here, both work without a login: ParentId falls back to
 * Contants.PARENTID, and getBind leaves out ID. Requests use a token over each endpoint's URL head
 * and Util.time() plus the encoded JSON params, and results reach the view with success meaning
 * code 0.
 */
package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.LoginAllBean;
import com.evlaza.library_comres.bean.VerificationBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IBindView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class BindPresenter extends BasePresenter<IBindView> {
    /**
     * account is sent as Mobile together with a ParentId. No user ID is included in this request.
     */
    public void getVerficationResult(final String account) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<VerificationBean>() {
            @Override
            public Observable<VerificationBean> onObservable(Map<String, Object> params) {
                // Checks getLoginBean() and then reads it again. When it is null the default
                // Contants.PARENTID is sent, so a logged-out caller still gets a complete request.
                if (DaoHelper.getInstance().getLoginBean() != null) {
                    params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                } else {
                    params.put("ParentId", Contants.PARENTID);
                }
                params.put("Mobile", account);
                return ((ApiService) getApiHelper().getApiService()).getVerficationResult(NSRBase64.encodeToString
                        (AndTextUtil.getMD5ofStr(Contants.VERFICATION_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<VerificationBean>() {
            @Override
            public void onSuccess(VerificationBean response) {
                // Num is passed on with the flag and the message. It comes from the reply even
                // when the code is nonzero.
                getView().onGetVerficationResult(response.getCode() == 0, response.getMessage(), response.Num);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A transport failure sends null in place of Num, so the view must handle a null
                // value.
                getView().onGetVerficationResult(false, msg, null);
            }
        });
        addSubscription(subscription);
    }

    /**
     * Sends ParentId, Mobile and Password, and adds ID when a login exists. The token is built
     * from BINDPHONE_URLHead.
     */
    public void getBind(final String account, final String Password) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<LoginAllBean>() {
            @Override
            public Observable<LoginAllBean> onObservable(Map<String, Object> params) {
                if (DaoHelper.getInstance().getLoginBean() != null) {
                    params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                } else {
                    params.put("ParentId", Contants.PARENTID);
                }
                params.put("Mobile", account);
                params.put("Password", Password);
                // ID is added only when logged in. A logged-out call therefore sends just
                // ParentId, Mobile and Password.
                if (DaoHelper.getInstance().getLoginBean() != null) {
                    params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                }
                return ((ApiService) getApiHelper().getApiService()).getBind(NSRBase64.encodeToString
                        (AndTextUtil.getMD5ofStr(Contants.BINDPHONE_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<LoginAllBean>() {
            @Override
            public void onSuccess(LoginAllBean response) {
                // The User returned by the server reaches the view together with the code-0 flag
                // and the message.
                getView().onGetUserResult(response.getCode() == 0, response.getMessage(), response.User);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the user is null and the HTTP code is not passed on.
                getView().onGetUserResult(false, msg, null);
            }
        });
        addSubscription(subscription);
    }
}
