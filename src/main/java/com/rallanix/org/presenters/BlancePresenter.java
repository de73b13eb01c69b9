/*
 * Fetches the current user's balance record for an IBlanceView in one request and passes the
 * returned User to the view.
 */
package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.BlanceBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IBlanceView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class BlancePresenter extends BasePresenter<IBlanceView> {
    /**
     * Needs two stored beans. The login bean supplies ParentId and the attribution bean supplies
     * the phone number sent as Mobile. A null in either throws NullPointerException while params
     * are filled, before the ApiService call is made.
     */
    public void getBlance(){
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<BlanceBean>() {
            @Override
            public Observable<BlanceBean> onObservable(Map<String, Object> params) {
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                params.put("Mobile", DaoHelper.getInstance().getAttributionBean().getPhone());
                // The token hashes BLANCE_URLHead with Util.time(), and the body is the encoded
                // JSON of the two entries plus Contants.URLKey.
                return ((ApiService) getApiHelper().getApiService()).getBlance(NSRBase64.encodeToString
                        (AndTextUtil.getMD5ofStr(Contants.BLANCE_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<BlanceBean>() {
            @Override
            public void onSuccess(BlanceBean response) {
                // response.User is forwarded whatever the code is, so the view relies on the flag
                // to decide whether to show it.
                getView().onGetLoginBean(response.User,response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // A transport failure reports a null user and false, and the HTTP code is dropped.
                getView().onGetLoginBean(null,false, msg);
            }
        });
        addSubscription(subscription);
    }
}
