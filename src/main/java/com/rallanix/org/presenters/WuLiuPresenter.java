package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.WuLiuAllBean;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IWuLiuView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

/**
 * 电话商城订单的物流详情。
 */
public class WuLiuPresenter extends BasePresenter<IWuLiuView> {
    /**
     * Looks up the delivery track of waybill emsNo. The view gets the track (Info) and the flag.
     */
    public void getWuliu(final String emsNo) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<WuLiuAllBean>() {
            @Override
            public Observable<WuLiuAllBean> onObservable(Map<String, Object> params) {
                params.put("EmsNo", emsNo);
                return ((ApiService) getApiHelper().getApiService()).getWuliu(NSRBase64.encodeToString
                        (AndTextUtil.getMD5ofStr(Contants.WULIU_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<WuLiuAllBean>() {
            @Override
            public void onSuccess(WuLiuAllBean response) {
                getView().onGetWuLiuBean(response.Info, response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetWuLiuBean(null, false, msg);
            }
        });
        addSubscription(subscription);
    }
}
