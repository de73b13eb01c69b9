/*
 * Fetches what the main screen needs after login (banners, the startup picture, the callback
 * contact list, account details and a phone-number match) and pushes each result to an IMainView.
 * It also refreshes the device token and downloads a file. Each request is built the same way: the
 * listener fills the map, then calls ApiService with a Base64 MD5 time signature and the Base64
 * JSON body plus URLKey. The OnHttpListener callbacks then report to the view, with code 0 as
 * success. Most requests read the login bean without a null check, so they assume a login has been
 * stored.
 */
package com.rallanix.org.presenters;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.BlanceBean;
import com.evlaza.library_comres.bean.CallBackTelAllBean;
import com.evlaza.library_comres.bean.CheckAccountBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.bean.StartGetPicBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IMainView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class MainPresenter extends BasePresenter<IMainView> {

    /**
     * Context kept only for download, which passes it to downloadFile.
     */
    private Context ctx;

    public MainPresenter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Same banner request as LoginPresenter.getAllBanner: the login bean's ID, CallType 1 and the
     * screen size under Mobile, signed with Util.MD5Encode without lowercasing.
     */
    public void getAllBanner() {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DialogBannerAllBean>() {

            @Override
            public Observable<DialogBannerAllBean> onObservable(Map<String, Object> reqMap) {
                reqMap.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                reqMap.put("CallType", 1);
                DisplayMetrics dm = ComApp.getContext().getResources().getDisplayMetrics();
                reqMap.put("Mobile", dm.widthPixels + "*" + dm.heightPixels);
                return ((ApiService) getApiHelper().getApiService()).getAllBanner(NSRBase64.encodeToString(Util.MD5Encode(Contants.ALLADV_URLHead + Util.time())).trim(), (NSRBase64.encodeToString(Util.mapToJson(reqMap)) + Contants.URLKey).replaceAll("\n", "").trim());
            }

        }, new OnHttpListener<DialogBannerAllBean>() {

            @Override
            public void onFailure(int code, String error) {
                getView().onGetAllBanners(null, false, error);
            }

            @Override
            public void onSuccess(DialogBannerAllBean response) {
                getView().onGetAllBanners(response.Info, response.getCode() == 0, response.getMessage());
            }
        });
        addSubscription(subscription);
    }

    /**
     * 获取启动图片
     */
    public void getStartPic(final String Mobile) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<StartGetPicBean>() {

            @Override
            public Observable<StartGetPicBean> onObservable(Map<String, Object> reqMap) {
                // The Mobile argument only picks the key and is never sent. Null or empty sends
                // the login bean's ParentId, and any other value sends its ID instead. For
                // example, getStartPic(null) sends ParentId only, never ID.
                if (TextUtils.isEmpty(Mobile))
                    reqMap.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                else
                    reqMap.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                reqMap.put("Device_type", 1);
                DisplayMetrics dm = ComApp.getContext().getResources().getDisplayMetrics();
                // The screen size, e.g. 720*1280, goes under the Email key.
                reqMap.put("Email", dm.widthPixels + "*" + dm.heightPixels);
                return ((ApiService) getApiHelper().getApiService()).getStartPic(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.STARTGETPIC_Head + Util.time()).toLowerCase()).trim(), (NSRBase64.encodeToString(Util.mapToJson(reqMap)) + Contants.URLKey).replaceAll("\n", "").trim());
            }

        }, new OnHttpListener<StartGetPicBean>() {

            @Override
            public void onFailure(int code, String error) {
                // Prints the error, tagged with the method name, to standard output before telling
                // the view.
                System.out.println(error + "getStartPic");
                getView().onGetPic(null, false, error);
            }

            @Override
            public void onSuccess(StartGetPicBean response) {
                // pic is forwarded even when the code is non-zero; the boolean carries the code
                // check.
                getView().onGetPic(response.pic, response.getCode() == 0, response.getMessage());
            }
        });
        addSubscription(subscription);
    }

    /**
     * 获取回拨号通讯录
     */
    public void getAgentTels() {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CallBackTelAllBean>() {

            @Override
            public Observable<CallBackTelAllBean> onObservable(Map<String, Object> reqMap) {
                // Sends only the login bean's ParentId. The whole response, not one field of it,
                // goes to onGetAgentTels.
                reqMap.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                return ((ApiService) getApiHelper().getApiService()).getDailBook(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.DailBOOK_URLHead + Util.time()).toLowerCase()).trim(), (NSRBase64.encodeToString(Util.mapToJson(reqMap)) + Contants.URLKey).replaceAll("\n", "").trim());
            }

        }, new OnHttpListener<CallBackTelAllBean>() {

            @Override
            public void onFailure(int code, String error) {
                getView().onGetAgentTels(null, false, error);
            }

            @Override
            public void onSuccess(CallBackTelAllBean response) {
                getView().onGetAgentTels(response, response.getCode() == 0, response.getMessage());
            }
        });
        addSubscription(subscription);
    }

    /**
     * 获取用户信息
     */
    public void getBlance() {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<BlanceBean>() {

            @Override
            public Observable<BlanceBean> onObservable(Map<String, Object> reqMap) {
                // Sends only the login bean's ID. The six data fields of the response are
                // forwarded in order to onGetLoginBean.
                reqMap.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService()).getBlance(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.BLANCE_URLHead + Util.time()).toLowerCase()).trim(), (NSRBase64.encodeToString(Util.mapToJson(reqMap)) + Contants.URLKey).replaceAll("\n", "").trim());
            }

        }, new OnHttpListener<BlanceBean>() {

            @Override
            public void onFailure(int code, String error) {
                // On failure all six data arguments are null, so the view must treat each as
                // absent.
                getView().onGetLoginBean(null, null, null, null, null, null, false, error);
            }

            @Override
            public void onSuccess(BlanceBean response) {
                getView().onGetLoginBean(response.User, response.Agent, response.Attribution, response.Taobao, response.QQ, response.Wechat, response.getCode() == 0, response.getMessage());
            }
        });
        addSubscription(subscription);
    }

    /**
     * 更新设备id
     */
    public void updateDeviceToken() {
        // Sends the current device token from DaoHelper with the login bean's ID and Device_type
        // 1. Both callbacks are empty, so the view is never told the outcome.
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {

            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> reqMap) {
                reqMap.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                reqMap.put("Device_type", 1);
                reqMap.put("Device_token", DaoHelper.getInstance().getDeviceToken());
                return ((ApiService) getApiHelper().getApiService()).updateDeviceToken(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.UPDATE_DEVICE_TOKEN_URLHead + Util.time()).toLowerCase()).trim(), (NSRBase64.encodeToString(Util.mapToJson(reqMap)) + Contants.URLKey).replaceAll("\n", "").trim());
            }

        }, new OnHttpListener<CommonBean>() {

            @Override
            public void onFailure(int code, String error) {
            }

            @Override
            public void onSuccess(CommonBean response) {
            }
        });
        addSubscription(subscription);
    }

    /**
     * 匹配手机号码
     */
    public void getCheckAccountResult(final String account) {
        // Checks a phone number. Unlike the other requests it reads nothing from the login bean,
        // so it can run before any login is stored.
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CheckAccountBean>() {

            @Override
            public Observable<CheckAccountBean> onObservable(Map<String, Object> reqMap) {
                reqMap.put("Mobile", account);
                return ((ApiService) getApiHelper().getApiService()).getCheckAccountResult2(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.CHECKACCOUNT2_URLHead + Util.time()).toLowerCase()).trim(), (NSRBase64.encodeToString(Util.mapToJson(reqMap)) + Contants.URLKey).replaceAll("\n", "").trim());
            }

        }, new OnHttpListener<CheckAccountBean>() {

            @Override
            public void onFailure(int code, String error) {
                getView().onGetCheckResult(false, error, null);
            }

            @Override
            public void onSuccess(CheckAccountBean response) {
                // Attribution from the response is forwarded with a code-0 success flag. On
                // failure it is null.
                getView().onGetCheckResult(response.getCode() == 0, response.getMessage(), response.Attribution);
            }
        });
        addSubscription(subscription);
    }

    /**
     * Downloads the file at url through the API helper and, on success, stores the string the
     * helper returns via DaoHelper.setStartPicLocal. Only onSuccess is overridden, and the view is
     * never told either way.
     */
    public void download(String url) {
        getApiHelper().downloadFile(ctx, url, new OnHttpListener<String>() {

            @Override
            public void onSuccess(String response) {
                DaoHelper.getInstance().setStartPicLocal(response);
            }
        });
    }

}
