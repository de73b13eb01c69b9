/*
 * Handles the account requests behind the login screen (phone registration, password reset, login
 * and the login banner fetch) and reports each outcome to an ILoginView. Every method follows one
 * pattern. An OnObservableListener fills the request map it is given and returns the ApiService
 * call. An OnHttpListener turns the response or failure into a view callback. The body is the map
 * as Base64 JSON with Contants.URLKey appended, and it is sent beside a Base64 MD5 of an endpoint
 * head plus Util.time(). Each returned Subscription is passed to addSubscription from
 * BasePresenter.
 */
package com.rallanix.org.presenters;

import android.os.Build;
import android.util.DisplayMetrics;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.bean.LoginAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.MyApplication;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.ILoginView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class LoginPresenter extends BasePresenter<ILoginView> {

    /**
     * Registers a phone account. The password goes inside the encoded body as given, and the
     * outcome arrives through onGetRegisterResult.
     */
    public void getRegisterResultByPhone(final String account, final String password) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {

            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> reqMap) {
                // ParentId comes from the stored login bean when one exists, so an earlier login's
                // ParentId is reused; otherwise the Contants.PARENTID default is sent.
                if (DaoHelper.getInstance().getLoginBean() != null)
                    reqMap.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                else
                    reqMap.put("ParentId", Contants.PARENTID);
                reqMap.put("RegisterType", 0);
                reqMap.put("Mobile", account);
                reqMap.put("Password", password);
                reqMap.put("Device_token", DaoHelper.getInstance().getDeviceToken());
                reqMap.put("Device_type", 1);
                // First argument: the MD5 of REGISTER_URLHead plus Util.time(), lowercased,
                // Base64-encoded and trimmed, so it changes with the time value. Second argument:
                // the map as JSON, Base64-encoded, with URLKey appended. Newlines are then
                // stripped from the whole string, URLKey included, so the value is a single line.
                return ((ApiService) getApiHelper().getApiService()).getrRegisterResult(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.REGISTER_URLHead + Util.time()).toLowerCase()).trim(), (NSRBase64.encodeToString(Util.mapToJson(reqMap)) + Contants.URLKey).replaceAll("\n", "").trim());
            }

        }, new OnHttpListener<CommonBean>() {

            @Override
            public void onFailure(int code, String error) {
                getView().onGetRegisterResult(false, error);
            }

            @Override
            public void onSuccess(CommonBean response) {
                // Code 0 and code -5 both count as success. Any other code, e.g. 1, reports false
                // with the server's message.
                getView().onGetRegisterResult(response.getCode() == 0 || response.getCode() == -5, response.getMessage());
            }
        });
        addSubscription(subscription);
    }

    /**
     * Resets the password of a phone account. It sends Pwd rather than Password and no device
     * fields.
     */
    public void getForgetPwdResult(final String account, final String password) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {

            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> reqMap) {
                if (DaoHelper.getInstance().getLoginBean() != null)
                    reqMap.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                else
                    reqMap.put("ParentId", Contants.PARENTID);
                reqMap.put("Mobile", account);
                reqMap.put("Pwd", password);
                return ((ApiService) getApiHelper().getApiService()).getForgetPwdResult(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.VERFICATION_FORGET_URLHead + Util.time()).toLowerCase()).trim(), (NSRBase64.encodeToString(Util.mapToJson(reqMap)) + Contants.URLKey).replaceAll("\n", "").trim());
            }

        }, new OnHttpListener<CommonBean>() {

            @Override
            public void onFailure(int code, String error) {
                // Failure and success both report through onGetRegisterResult, the registration
                // callback, with the same 0 or -5 rule, so the view cannot tell the two requests
                // apart by callback.
                getView().onGetRegisterResult(false, error);
            }

            @Override
            public void onSuccess(CommonBean response) {
                getView().onGetRegisterResult(response.getCode() == 0 || response.getCode() == -5, response.getMessage());
            }
        });
        addSubscription(subscription);
    }

    /**
     * Logs in by phone and password. On failure the view gets null for both user and shop.
     */
    public void getLoginResult(final String account, final String password) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<LoginAllBean>() {

            @Override
            public Observable<LoginAllBean> onObservable(Map<String, Object> reqMap) {
                if (DaoHelper.getInstance().getLoginBean() != null)
                    reqMap.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                else
                    reqMap.put("ParentId", Contants.PARENTID);
                reqMap.put("Mobile", account);
                reqMap.put("Password", password);
                // PhoneInfo is one readable string of device model, OS release and app
                // versionName, ending in a fixed channel label rather than one read at runtime.
                reqMap.put("PhoneInfo", "手机型号:" + Build.MODEL + ",系统版本:" + Build.VERSION.RELEASE + ",app版本号:" + MyApplication.getPackageInfo().versionName + ",渠道来源:小米");
                return ((ApiService) getApiHelper().getApiService()).getLoginResult(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.LOGIN_URLHead + Util.time()).toLowerCase()).trim(), (NSRBase64.encodeToString(Util.mapToJson(reqMap)) + Contants.URLKey).replaceAll("\n", "").trim());
            }

        }, new OnHttpListener<LoginAllBean>() {

            @Override
            public void onFailure(int code, String error) {
                getView().onGetLoginResult(false, error, null, null);
            }

            @Override
            public void onSuccess(LoginAllBean response) {
                // Only code 0 counts as success here, unlike registration. User and Shop are still
                // forwarded when the code is non-zero.
                getView().onGetLoginResult(response.getCode() == 0, response.getMessage(), response.User, response.Shop);
            }
        });
        addSubscription(subscription);
    }

    /**
     * 登陆 获取弹窗广告
     */
    public void getAllBanner() {
        // Reads the login bean's ID with no null check, so this needs a stored login bean, unlike
        // the three requests above that fall back to Contants.PARENTID.
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DialogBannerAllBean>() {

            @Override
            public Observable<DialogBannerAllBean> onObservable(Map<String, Object> reqMap) {
                reqMap.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                reqMap.put("CallType", 1);
                DisplayMetrics dm = ComApp.getContext().getResources().getDisplayMetrics();
                // Mobile carries the screen size as width*height in pixels, e.g. 1080*1920, not a
                // phone number.
                reqMap.put("Mobile", dm.widthPixels + "*" + dm.heightPixels);
                // The signature uses Util.MD5Encode with no lowercasing, unlike the other
                // requests, which call AndTextUtil.getMD5ofStr and lowercase the result.
                return ((ApiService) getApiHelper().getApiService()).getAllBanner(NSRBase64.encodeToString(Util.MD5Encode(Contants.ALLADV_URLHead + Util.time())).trim(), (NSRBase64.encodeToString(Util.mapToJson(reqMap)) + Contants.URLKey).replaceAll("\n", "").trim());
            }

        }, new OnHttpListener<DialogBannerAllBean>() {

            @Override
            public void onFailure(int code, String error) {
                getView().onGetAllBanners(null, false, error);
            }

            @Override
            public void onSuccess(DialogBannerAllBean response) {
                // Info is passed as is with a code-0 success flag. On failure the view gets null
                // banners and the error text.
                getView().onGetAllBanners(response.Info, response.getCode() == 0, response.getMessage());
            }
        });
        addSubscription(subscription);
    }
}
