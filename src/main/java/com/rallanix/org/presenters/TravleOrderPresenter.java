package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.TravlePersonAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.ITravleOrderView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

/**
 * 途旅小票下单: 出游人列表 / 添加出游人, 以及提交订单。
 */
public class TravleOrderPresenter extends BasePresenter<ITravleOrderView> {

    /**
     * Adds the traveller with id card AcID, name and mobile to the logged-in user's list. With AcID
     * "1" and empty name and mobile it only loads the list. The view gets the returned persons.
     */
    public void addTickerPerson(final String AcID, final String Name, final String Mobile) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<TravlePersonAllBean>() {
            @Override
            public Observable<TravlePersonAllBean> onObservable(Map<String, Object> params) {
                params.put("UserID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("AcID", AcID);
                params.put("Name", Name);
                params.put("Mobile", Mobile);
                return ((ApiService) getApiHelper().getApiService()).addTickerPerson(NSRBase64.encodeToString
                        (AndTextUtil.getMD5ofStr(Contants.TRAVLE_ticker_addperson_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<TravlePersonAllBean>() {
            @Override
            public void onSuccess(TravlePersonAllBean response) {
                getView().onGetTravlePersonList(response.Info, response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetTravlePersonList(null, false, msg);
            }
        });
        addSubscription(subscription);
    }

    /**
     * orders is the JSON array of TravleOrderBean lines, one per ticket type.
     */
    public void doTickerOrder(final String orders) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("Orders", orders);
                return ((ApiService) getApiHelper().getApiService()).doTickerOrder(NSRBase64.encodeToString
                        (AndTextUtil.getMD5ofStr(Contants.TRAVLE_ticker_order_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean response) {
                getView().onGetTravleOrder(response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetTravleOrder(false, msg);
            }
        });
        addSubscription(subscription);
    }
}
