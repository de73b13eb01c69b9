/*
 * Loads the category list for an ICategoryView in a single request that carries no parameters.
 */
package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.SearchAllBean;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.ICategoryView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class CategoryPresenter extends BasePresenter<ICategoryView> {
    /**
     * Needs no login or stored bean, since nothing is read from DaoHelper. This makes it the only
     * request in these presenters that can run with no session at all.
     */
    public void getCategoryList(){
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<SearchAllBean>() {
            @Override
            public Observable<SearchAllBean> onObservable(Map<String, Object> params) {
                // Unlike the other requests, params is ignored and only the time-based token over
                // CATEGORY_URLHead is passed. No encoded JSON body and no Contants.URLKey are
                // sent.
                return ((ApiService) getApiHelper().getApiService()).getCategoryList(NSRBase64.encodeToString
                        (AndTextUtil.getMD5ofStr(Contants.CATEGORY_URLHead + Util.time()).toLowerCase()).trim());
            }
        }, new OnHttpListener<SearchAllBean>() {
            @Override
            public void onSuccess(SearchAllBean response) {
                // The returned Info list is forwarded with the code-0 flag; on transport failure
                // the view gets null instead.
                getView().onGetCategoryResult(response.Info, response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetCategoryResult(null, false, msg);
            }
        });
        addSubscription(subscription);
    }
}
