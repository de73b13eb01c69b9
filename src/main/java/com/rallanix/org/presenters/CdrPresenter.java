/*
 * Asks the server for a check result tied to the saved caller phone and login ID, and hands the
 * outcome to an ICdrView. getCrdCheck fills the params map inside onObservable and encodes it
 * together with a time-based header value. The api helper then delivers either a parsed CdrBean to
 * onSuccess or a code and message to onFailure, and both paths call the view's single onGetCrd
 * callback.
 */
package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CdrBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.ICdrView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class CdrPresenter extends BasePresenter<ICdrView> {
    public void getCrdCheck() {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CdrBean>() {
            @Override
            public Observable<CdrBean> onObservable(Map<String, Object> params) {
                // Needs both a saved attribution bean and a saved login bean before it is called,
                // since each is read without a null check.
                params.put("Caller", DaoHelper.getInstance().getAttributionBean().getPhone());
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);

                return ((ApiService) getApiHelper().getApiService()).getCrdCheck(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.CRD_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }

        }, new OnHttpListener<CdrBean>() {
            @Override
            public void onSuccess(CdrBean response) {
                // Success means Code equals 0; any other code still reaches the view together with
                // the response and its message.
                getView().onGetCrd(response, response.Code == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetCrd(null, false, msg);
            }
        });

        addSubscription(subscription);
    }

}
