/*
 * Runs a password payment and loads dialog banners, reporting each result to IPayView. Both
 * requests fill params in onObservable from the stored login and send a token plus a Base64 JSON
 * body with URLKey appended and line breaks removed. getAllBanner builds its token with
 * Util.MD5Encode and no lower-casing, where doPay uses getMD5ofStr lower-cased.
 */
package com.rallanix.org.presenters;

import android.util.DisplayMetrics;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.ComApp;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IPayView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class PayPresenter extends BasePresenter<IPayView> {
    /**
     * The body holds the login's ID and pwd. On success the view also receives ShopID and Name
     * from the response, and both are null when the request fails.
     */
    public void doPay( String account, String pwd) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("Pwd", pwd);
                return ((ApiService) getApiHelper().getApiService())
                        .doPay(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.PAY_URLHead + Util.time()).toLowerCase()).trim(),
                                (NSRBase64.encodeToString(Util.mapToJson(params))+Contants.URLKey).replaceAll("\n","").trim());
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean response) {
                // The flag is true only for code 0, but ShopID and Name are passed for any code,
                // so the view must check the flag first.
                getView().onGetPayResult(response.getCode() == 0, response.getMessage(),
                        response.ShopID,response.Name);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetPayResult(false, msg, null,null);
            }
        });
        addSubscription(subscription);
    }

    /**
     * Loads the banner list for the stored login, with CallType fixed at 1 and the screen size of
     * the application context.
     */
    public void getAllBanner() {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DialogBannerAllBean>() {
            @Override
            public Observable<DialogBannerAllBean> onObservable(Map<String, Object> params) {
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("CallType", 1);
                DisplayMetrics dm = ComApp.getContext().getResources().getDisplayMetrics();
                // The screen size is sent as width*height in pixels. For example, a 1080 by 2340
                // display gives the string "1080*2340" under the key Mobile.
                params.put("Mobile", dm.widthPixels + "*" + dm.heightPixels);
                return ((ApiService) getApiHelper().getApiService())
                        .getAllBanner(NSRBase64.encodeToString(Util.MD5Encode(Contants.ALLADV_URLHead + Util.time())).trim(),
                                (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<DialogBannerAllBean>() {
            @Override
            public void onSuccess(DialogBannerAllBean response) {
                // The Info list is passed on with a code-0 success flag. On transport failure the
                // view gets null, false and the message.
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
