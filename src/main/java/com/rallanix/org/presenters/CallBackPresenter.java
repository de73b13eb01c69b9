/*
 * Asks the server to place a call for an ICallBackView. It sends the user's own number as Caller
 * and the dialled number as Calle164, and returns the reply's Attribution.
 */
package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CheckAccountBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.ICallBackView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class CallBackPresenter extends BasePresenter<ICallBackView> {
    /**
     * Calle164 is passed through unchecked. The caller's number and the user ID come from
     * DaoHelper, so both the attribution bean and the login bean must be present, or filling
     * params throws NullPointerException.
     */
    public void doDial(final String Calle164) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CheckAccountBean>() {
            @Override
            public Observable<CheckAccountBean> onObservable(Map<String, Object> params) {

                params.put("Caller", DaoHelper.getInstance().getAttributionBean().getPhone());
                params.put("Calle164", Calle164);
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                // The token hashes Dail_URLHead with Util.time(), and the body carries Caller,
                // Calle164 and ID encoded with Contants.URLKey.
                return ((ApiService) getApiHelper().getApiService()).doDial(NSRBase64.encodeToString
                        (AndTextUtil.getMD5ofStr(Contants.Dail_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<CheckAccountBean>() {
            @Override
            public void onSuccess(CheckAccountBean response) {
                // The Attribution from the reply is passed on with the code-0 flag and the
                // message, even when the code is nonzero.
                getView().onGetDailResult(response.getCode() == 0, response.getMessage(), response.Attribution);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A transport failure sends null Attribution, so the view must guard against it.
                getView().onGetDailResult(false, msg, null);
            }
        });
        addSubscription(subscription);
    }
}
