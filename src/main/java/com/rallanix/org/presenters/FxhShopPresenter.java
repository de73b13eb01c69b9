/*
 * Pages through shop items for an IFxhShopView, filtered by a label mode that decides which one of
 * key, Ccate or Pcate is sent. The response's Category and Info go to onGetFxhShopList together
 * with the success flag, the message and the raw Code.
 */
package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.FxhShopAllBean;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IFxhShopView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class FxhShopPresenter extends BasePresenter<IFxhShopView> {
    /**
     * page is sent as Total and type as Type, and LabelName selects the filter. For example,
     * LabelName 4 sends LabelName, Type, Total and Ccate, leaving out key and Pcate. Any value
     * other than 3, 4 or 5 sends no filter field at all.
     */
    public void getFxhShop(final int LabelName, final int type, final int page, final String key, final String Ccate, final String Pcate) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<FxhShopAllBean>() {
            @Override
            public Observable<FxhShopAllBean> onObservable(Map<String, Object> params) {
                params.put("LabelName", LabelName);
                params.put("Type", type);
                params.put("Total", page);
                if (LabelName == 3) {
                    params.put("Title", key);
                } else if (LabelName == 4) {
                    params.put("Ccate", Ccate);
                } else if (LabelName == 5) {
                    params.put("Pcate", Pcate);
                }
                return ((ApiService) getApiHelper().getApiService()).getFxhShop(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.FXH_SHOP_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }

        }, new OnHttpListener<FxhShopAllBean>() {
            @Override
            public void onSuccess(FxhShopAllBean response) {
                getView().onGetFxhShopList(response.Category, response.Info, response.getCode() == 0, response.getMessage(), response.getCode());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures report -5 in the code slot, while success passes response.getCode(), so
                // the view receives a code on both paths.
                getView().onGetFxhShopList(null, null, false, msg, -5);
            }
        });

        addSubscription(subscription);
    }

}
