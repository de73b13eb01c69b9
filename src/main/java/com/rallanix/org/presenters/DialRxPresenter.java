/*
 * Fetches dial-screen banners for an IDialView using fixed ParentId and Mobile values instead of
 * the saved login, so it needs no logged-in user. The request is encoded like the other
 * presenters, with the header value taken from Util.MD5Encode, and Code 0 marks success.
 */
package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.DialogBannerAllBean;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IDialView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class DialRxPresenter extends BasePresenter<IDialView> {

    public void getAllBanner() {

        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DialogBannerAllBean>() {
            @Override
            public Observable<DialogBannerAllBean> onObservable(Map<String, Object> params) {
                // These literal values replace the login and attribution lookups that the other
                // banner request relies on.
                params.put("ParentId", "58162318-DECA-4442-8E38-743B7729AA5B");
                params.put("Mobile", "13800000000");
                return ((ApiService) getApiHelper().getApiService()).getAllBanner(
                        NSRBase64.encodeToString(Util.MD5Encode(Contants.ALLADV_URLHead + Util.time())).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }

        }, new OnHttpListener<DialogBannerAllBean>() {
            @Override
            public void onSuccess(DialogBannerAllBean response) {
                // response.Info is passed even when the code is nonzero; failures pass null
                // instead.
                getView().onGetDialBanners(response.Info, response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetDialBanners(null, false, msg);
            }
        });

        addSubscription(subscription);
    }
}
