package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.TickerPriceAllBean;
import com.evlaza.library_comres.bean.TravleTickerAllBean;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.ITravleDetailView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

/**
 * 途旅小票详情: 一个景点 (Sid) 的票种, 以及某个票种 (Pid) 每天的价格。
 */
public class TravleDetailPresenter extends BasePresenter<ITravleDetailView> {

    public void getTravleTicker(final String Sid) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<TravleTickerAllBean>() {
            @Override
            public Observable<TravleTickerAllBean> onObservable(Map<String, Object> params) {
                params.put("Sid", Sid);
                return ((ApiService) getApiHelper().getApiService()).getTravleTicker(NSRBase64.encodeToString
                        (AndTextUtil.getMD5ofStr(Contants.TRAVLE_ticker_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<TravleTickerAllBean>() {
            @Override
            public void onSuccess(TravleTickerAllBean response) {
                getView().onGetTravleTickeBean(response.Info, response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetTravleTickeBean(null, false, msg);
            }
        });
        addSubscription(subscription);
    }

    /**
     * Prices come back one entry per day (I_Start as yyyy-MM-dd).
     */
    public void getTravleTickerPrice(final String Sid, final String Pid) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<TickerPriceAllBean>() {
            @Override
            public Observable<TickerPriceAllBean> onObservable(Map<String, Object> params) {
                params.put("Sid", Sid);
                params.put("Pid", Pid);
                return ((ApiService) getApiHelper().getApiService()).getTravleTickerPrice(NSRBase64.encodeToString
                        (AndTextUtil.getMD5ofStr(Contants.TRAVLE_ticker_price_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<TickerPriceAllBean>() {
            @Override
            public void onSuccess(TickerPriceAllBean response) {
                getView().onGetTravlePriceBean(response.Info, response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetTravlePriceBean(null, false, msg);
            }
        });
        addSubscription(subscription);
    }
}
