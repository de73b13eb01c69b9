/*
 * Drives the account screens: checking a mobile number, registering through Taobao, QQ or WeChat,
 * logging in, and fetching banners, each reporting to an ICheckAccountView. Every method follows
 * one pattern. onObservable fills the params map, and the ApiService call receives two values: the
 * encoded MD5 of an endpoint-specific URL head joined with Util.time(), and the NSRBase64-encoded
 * JSON of params with Contants.URLKey appended. The listener then maps Code 0 to success. The
 * three register methods share one endpoint and one view callback, and differ only in RegisterType
 * and the identity fields they send. Every onFailure passes null data to the view.
 */
package com.rallanix.org.presenters;

import android.util.DisplayMetrics;

import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CheckAccountBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.bean.LoginAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.ICheckAccountView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class CheckAccountPresenter extends BasePresenter<ICheckAccountView> {
    /**
     * Checks the given mobile number; the view receives the success flag, the message and the
     * Attribution of the response.
     */
    public void getCheckAccountResult(final String account) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CheckAccountBean>() {
            @Override
            public Observable<CheckAccountBean> onObservable(Map<String, Object> params) {
                // Without a saved login, the default Contants.PARENTID is sent as ParentId, so
                // this call also works before anyone has logged in.
                if (DaoHelper.getInstance().getLoginBean() != null) {
                    params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                } else {
                    params.put("ParentId", Contants.PARENTID);
                }
                // The account is passed through as is; this method does no validation of empty or
                // null input.
                params.put("Mobile", account);

                // The first argument is the lowercased MD5 of the check-account URL head plus the
                // current Util.time() value, then encoded and trimmed. The second appends
                // Contants.URLKey after encoding the JSON, and only then strips newlines and
                // trims, so line breaks in either the encoded output or the key are removed.
                return ((ApiService) getApiHelper().getApiService()).getCheckAccountResult(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.CHECKACCOUNT_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }

        }, new OnHttpListener<CheckAccountBean>() {
            @Override
            public void onSuccess(CheckAccountBean response) {
                // response.Attribution is forwarded whatever the code is.
                getView().onGetCheckResult(response.getCode() == 0, response.getMessage(), response.Attribution);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetCheckResult(false, msg, null);
            }
        });

        addSubscription(subscription);
    }

    /**
     * Registers with the current Alibaba trade login session as RegisterType 1. It reads
     * AlibcLogin.getInstance().getSession() once per field, so every field comes from whichever
     * session is current when onObservable runs.
     */
    public void getRegisterResultByTaobao() {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                if (DaoHelper.getInstance().getLoginBean() != null) {
                    params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                } else {
                    params.put("ParentId", Contants.PARENTID);
                }
                params.put("RegisterType", 1);
                // Session fields go out under the server's parameter names rather than their own:
                // openId as FreeRoute, avatarUrl as Address, nick as UserName, openSid as Email,
                // topAccessToken as Gender and topAuthCode as LoginIp.
                params.put("FreeRoute", AlibcLogin.getInstance().getSession().openId);
                params.put("Address", AlibcLogin.getInstance().getSession().avatarUrl);
                params.put("UserName", AlibcLogin.getInstance().getSession().nick);
                params.put("Email", AlibcLogin.getInstance().getSession().openSid);
                params.put("Gender", AlibcLogin.getInstance().getSession().topAccessToken);
                params.put("LoginIp", AlibcLogin.getInstance().getSession().topAuthCode);
                // Device_type is fixed at 1 for every register call in this class and is sent
                // alongside the stored device token.
                params.put("Device_token", DaoHelper.getInstance().getDeviceToken());
                params.put("Device_type", 1);
                return ((ApiService) getApiHelper().getApiService()).getrRegisterResult(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.REGISTER_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }

        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean response) {
                // response.ID reaches the view together with the flag; on failure the ID is null.
                getView().onGetRegisterResult(response.getCode() == 0, response.getMessage(), response.ID);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetRegisterResult(false, msg, null);
            }
        });

        addSubscription(subscription);
    }

    /**
     * Registers as RegisterType 3, sending openid as FreeRoute and qqstr as QQID; otherwise the
     * request matches the WeChat and Taobao variants.
     */
    public void getRegisterResultByQQ(final String openid, final String qqstr) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                if (DaoHelper.getInstance().getLoginBean() != null) {
                    params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                } else {
                    params.put("ParentId", Contants.PARENTID);
                }

                params.put("RegisterType", 3);
                params.put("FreeRoute", openid);
                params.put("Device_token", DaoHelper.getInstance().getDeviceToken());
                params.put("Device_type", 1);
                params.put("QQID", qqstr);
                return ((ApiService) getApiHelper().getApiService()).getrRegisterResult(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.REGISTER_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }

        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean response) {
                getView().onGetRegisterResult(response.getCode() == 0, response.getMessage(), response.ID);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetRegisterResult(false, msg, null);
            }
        });

        addSubscription(subscription);
    }

    /**
     * Registers as RegisterType 2, sending openid as FreeRoute and WechatID under the key of the
     * same name.
     */
    public void getRegisterResultByWexin(final String openid, final String WechatID) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                if (DaoHelper.getInstance().getLoginBean() != null) {
                    params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                } else {
                    params.put("ParentId", Contants.PARENTID);
                }
                params.put("RegisterType", 2);
                params.put("FreeRoute", openid);
                params.put("Device_token", DaoHelper.getInstance().getDeviceToken());
                params.put("Device_type", 1);
                params.put("WechatID", WechatID);
                return ((ApiService) getApiHelper().getApiService()).getrRegisterResult(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.REGISTER_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }

        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean response) {
                getView().onGetRegisterResult(response.getCode() == 0, response.getMessage(), response.ID);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetRegisterResult(false, msg, null);
            }
        });

        addSubscription(subscription);
    }

    /**
     * Logs in by ID with the caller-chosen RegisterType, without the ParentId or device fields
     * that the register calls send. The view gets the User and Shop parts of the response, or
     * nulls on failure.
     */
    public void getLoginResult(final String id, final int RegisterType) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<LoginAllBean>() {
            @Override
            public Observable<LoginAllBean> onObservable(Map<String, Object> params) {
                params.put("RegisterType", RegisterType);
                params.put("ID", id);

                return ((ApiService) getApiHelper().getApiService()).getLoginResult(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.LOGIN_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }

        }, new OnHttpListener<LoginAllBean>() {
            @Override
            public void onSuccess(LoginAllBean response) {
                getView().onGetLoginResult(response.getCode() == 0, response.getMessage(), response.User, response.Shop);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetLoginResult(false, msg, null, null);
            }
        });

        addSubscription(subscription);
    }

    public void getAllBanner() {

        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DialogBannerAllBean>() {
            @Override
            public Observable<DialogBannerAllBean> onObservable(Map<String, Object> params) {
                // Reads the saved login bean without a null check, so unlike the other methods
                // here it needs a logged-in user.
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("CallType", 1);
                // The screen size goes in the Mobile field as width*height in pixels, e.g.
                // 1080*1920.
                DisplayMetrics dm =  ComApp.getContext().getResources().getDisplayMetrics();
                params.put("Mobile", dm.widthPixels + "*" + dm.heightPixels);
                // Uses Util.MD5Encode with no toLowerCase, unlike the other requests in this
                // class, so the digest keeps whatever case MD5Encode returns.
                return ((ApiService) getApiHelper().getApiService()).getAllBanner(
                        NSRBase64.encodeToString(Util.MD5Encode(Contants.ALLADV_URLHead + Util.time())).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }

        }, new OnHttpListener<DialogBannerAllBean>() {
            @Override
            public void onSuccess(DialogBannerAllBean response) {
                // Banners arrive in response.Info; this view callback takes the list first and the
                // flag second.
                getView().onGetAllBanners(response.Info, response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetAllBanners(null, false, msg);
            }
        });

        addSubscription(subscription);
    }
}
