/*
 * Loads the phone shop catalogue for a given RegiMoney and passes its category, rm, new, info and
 * all-category lists to the attached IPhoneShopView. The request is signed with a lowercased
 * Base64 MD5 of PHONE_SHOP_URLHead plus Util.time(). Params go as Base64 JSON followed by
 * Contants.URLKey.
 */
package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.PhoneShopAllBean;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IPhoneShopView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class PhoneShopPresenter extends BasePresenter<IPhoneShopView> {
    /**
     * Derives Role from RegiMoney and always sends Prefix 1, so RegiMoney is the only value the
     * caller chooses.
     */
    public void getPhoneShop(final int RegiMoney) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<PhoneShopAllBean>() {
            @Override
            public Observable<PhoneShopAllBean> onObservable(Map<String, Object> params) {
                StringBuilder sb = new StringBuilder();
                sb.append(Contants.PHONE_SHOP_URLHead).append(Util.time());
                // Values above 1 select Role 1. For example, RegiMoney 2 sends Role 1, while 1, 0
                // or any negative value sends Role 0.
                if (RegiMoney > 1) {
                    params.put("Role", 1);
                } else {
                    params.put("Role", 0);
                }
                params.put("RegiMoney", RegiMoney);
                params.put("Prefix", 1);
                return ((ApiService) getApiHelper().getApiService()).getPhoneShop(
                        NSRBase64.encodeToString(
                                AndTextUtil.getMD5ofStr(sb.toString()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<PhoneShopAllBean>() {

            @Override
            public void onSuccess(PhoneShopAllBean response) {
                // AllCate may be absent from the reply. Its data list is read only when AllCate
                // exists; otherwise null goes in that slot and the other four lists pass through
                // as received.
                if (response.AllCate != null) {
                    getView().onGetPhoneShopResult(response.Cate, response.rm, response.New,
                            response.Info, response.AllCate.data, response.getCode() == 0,
                            response.Mess);
                } else {
                    getView().onGetPhoneShopResult(response.Cate, response.rm, response.New,
                            response.Info, null, response.getCode() == 0,
                            response.Mess);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure every list and the message are null, so the failure message never
                // reaches the view.
                getView().onGetPhoneShopResult(null, null, null,
                        null, null, false, null);
            }

        });
        addSubscription(subscription);
    }
}
