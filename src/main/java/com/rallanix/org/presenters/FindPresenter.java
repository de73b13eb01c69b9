/*
 * Loads the discover-page data for an IFindView. The request carries the saved login's ParentId
 * and the attribution phone as Mobile. The response's Info and New go to onGetFindResult with a
 * success flag of Code equal to 0, and failures pass null for both along with the listener's
 * message.
 */
package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.FindAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IFindView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class FindPresenter extends BasePresenter<IFindView> {

    public void getFindResult() {

        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<FindAllBean>() {
            @Override
            public Observable<FindAllBean> onObservable(Map<String, Object> params) {
                // Both the login bean and the attribution bean are read without null checks, so
                // this needs a completed login and a stored attribution.
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                params.put("Mobile", DaoHelper.getInstance().getAttributionBean().getPhone());
                return ((ApiService) getApiHelper().getApiService()).getFindResult(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.FIND_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }

        }, new OnHttpListener<FindAllBean>() {
            @Override
            public void onSuccess(FindAllBean response) {
                // Info and New are passed in that order, ahead of the flag and the message.
                getView().onGetFindResult(response.Info, response.New, response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetFindResult(null, null, false, msg);
            }
        });

        addSubscription(subscription);
    }
}
