/*
 * Sends three address requests through the shared API helper (list, update and delete) and reports
 * each outcome to an IAddressListView. Each method gives sendRequest two things: an
 * OnObservableListener that fills the params map the framework supplies and builds the ApiService
 * call, and an OnHttpListener that maps the reply onto one view callback. The first call argument
 * is a token built from the endpoint's URL head and Util.time(). The second is the encoded JSON of
 * the params with Contants.URLKey appended. A response code of 0 counts as success, and every
 * Subscription is passed to addSubscription.
 */
package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AddressAllBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.DefaultAddressAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IAddressListView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class AddressListPresenter extends BasePresenter<IAddressListView> {
    /**
     * Lists the addresses stored under the logged-in user's ID, which is sent as Prefix. DaoHelper
     * must hold a login bean here, because its ID is read with no null check and a null bean would
     * throw NullPointerException while the request is being built.
     */
    public void getAddressList(){
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AddressAllBean>() {
            @Override
            public Observable<AddressAllBean> onObservable(Map<String, Object> params) {
                params.put("Prefix", DaoHelper.getInstance().getLoginBean().ID);
                // The first argument is the lowercased digest from AndTextUtil.getMD5ofStr over
                // ADDRESS_list_URLHead plus Util.time(), encoded with NSRBase64 and trimmed. The
                // second is the params map turned into JSON by Util.mapToJson, encoded, suffixed
                // with Contants.URLKey, then stripped of newline characters so the value stays on
                // one line.
                return ((ApiService) getApiHelper().getApiService()).getAddressList(NSRBase64.encodeToString
                        (AndTextUtil.getMD5ofStr(Contants.ADDRESS_list_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<AddressAllBean>() {
            @Override
            public void onSuccess(AddressAllBean response) {
                // Info is forwarded whatever the code is, so the view must check the boolean flag
                // before it trusts the list.
                getView().onGetAddressListBean(response.Info, response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // The HTTP failure code is dropped. The view gets null data, false and only the
                // message, which is the same shape as a server-side rejection.
                getView().onGetAddressListBean(null, false, msg);
            }
        });
        // The Subscription is handed to BasePresenter.addSubscription instead of being kept in a
        // field here.
        addSubscription(subscription);
    }

    /**
     * Sends all six values exactly as given. How a null string or the NextAgent flag appears in
     * the body depends on Util.mapToJson. This body matches AddressPresenter.updateAddress field
     * for field, so a change to this request has to be made in both places.
     */
    public void updateAddress(final String Prefix, final boolean NextAgent,
                              final String IOSPath, final String AgentLogo, final String Mobile, final String UserName) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<DefaultAddressAllBean>() {
            @Override
            public Observable<DefaultAddressAllBean> onObservable(Map<String, Object> params) {
                params.put("Prefix", Prefix);
                // The primitive boolean is autoboxed to Boolean when it is put into the
                // Object-valued map.
                params.put("NextAgent", NextAgent);
                params.put("IOSPath", IOSPath);
                params.put("AgentLogo", AgentLogo);
                params.put("Mobile", Mobile);
                params.put("UserName", UserName);
                return ((ApiService) getApiHelper().getApiService()).updateAddress(NSRBase64.encodeToString
                        (AndTextUtil.getMD5ofStr(Contants.UPDATE_ADDRESS_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<DefaultAddressAllBean>() {
            @Override
            public void onSuccess(DefaultAddressAllBean response) {
                // The updated entry comes back in Info, and it is passed on alongside the code-0
                // flag and the server message.
                getView().onUpdateAddressBean(response.Info, response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onUpdateAddressBean(null, false, msg);
            }
        });
        addSubscription(subscription);
    }


    /**
     * Deletes the entry keyed by Prefix. The reply is a plain CommonBean, so the view receives
     * only a flag and a message, with no data.
     */
    public void delAddress(final String Prefix) {

        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("Prefix", Prefix);
                return ((ApiService) getApiHelper().getApiService()).delAddress(NSRBase64.encodeToString
                                (AndTextUtil.getMD5ofStr(Contants.DEL_ADDRESS_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean response) {
                // Success is again defined as response code 0, and the message is sent in both
                // outcomes.
                getView().onDelAddressBean(response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onDelAddressBean(false, msg);
            }
        });
        addSubscription(subscription);
    }
}
