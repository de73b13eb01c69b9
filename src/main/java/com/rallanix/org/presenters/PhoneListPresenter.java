/*
 * Requests a filtered list of phone numbers and passes the result to the attached IPhoneListView.
 * getPhoneList copies its five filters into the params map and signs the request with a Base64 MD5
 * of PHONE_LIST_URLHead plus Util.time(). It sends params as Base64 JSON with Contants.URLKey
 * appended, then registers the Subscription.
 */
package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.PhoneAllBean;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IPhoneListView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class PhoneListPresenter extends BasePresenter<IPhoneListView> {

    /**
     * All five arguments are sent unchanged under keys of the same name. The user's ID is not
     * added, so the filters alone select the list.
     */
    public void getPhoneList(final String Sale, final int Role, final String UserName, final int RegiMoney, final int Prefix) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<PhoneAllBean>() {
            @Override
            public Observable<PhoneAllBean> onObservable(Map<String, Object> params) {
                StringBuilder sb = new StringBuilder();
                sb.append(Contants.PHONE_LIST_URLHead).append(Util.time());
                params.put("Sale", Sale);
                params.put("Role", Role);
                params.put("UserName", UserName);
                params.put("RegiMoney", RegiMoney);
                params.put("Prefix", Prefix);
                return ((ApiService) getApiHelper().getApiService()).getPhoneList(
                        NSRBase64.encodeToString(
                                AndTextUtil.getMD5ofStr(sb.toString()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<PhoneAllBean>() {

            @Override
            public void onSuccess(PhoneAllBean response) {
                // The raw server code is passed along with the success flag. The message is read
                // from Mess rather than from getMessage().
                getView().onGetPhoneListResult(response.Info, response.getCode() == 0,
                        response.getCode(), response.Mess);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request is reported with the fixed code -5 instead of the code the
                // listener received.
                getView().onGetPhoneListResult(null, false, -5, msg);
            }

        });
        addSubscription(subscription);
    }
}
