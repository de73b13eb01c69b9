package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.TravleAllBean;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.ITravleShopView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

/**
 * 途旅小票首页、列表和搜索。
 */
public class TravleShopPresenter extends BasePresenter<ITravleShopView> {
    /**
     * Loads one page of type (1 home, 2 list, 3 search); key is the search text, "" otherwise.
     * The view gets the recommended (rm), current and listed (Info) offers, and the response
     * code, so -5 (no more pages) can be told from other results.
     */
    public void getTravleShop(final int type, final int page, final String key) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<TravleAllBean>() {
            @Override
            public Observable<TravleAllBean> onObservable(Map<String, Object> params) {
                params.put("Type", type);
                params.put("Page", page);
                params.put("Title", key);
                return ((ApiService) getApiHelper().getApiService()).getTravleShop(NSRBase64.encodeToString
                        (AndTextUtil.getMD5ofStr(Contants.TRAVLE_SHOP_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<TravleAllBean>() {
            @Override
            public void onSuccess(TravleAllBean response) {
                getView().onGetTravleShop(response.rm, response.current, response.Info,
                        response.getCode() == 0, response.getMessage(), response.getCode());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetTravleShop(null, null, null, false, msg, code);
            }
        });
        addSubscription(subscription);
    }
}
