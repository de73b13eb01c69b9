/*
 * Drives the order flow for IOrderView: fetching a pre-order for a prefix, paying for it by Alipay
 * or Wx payment, and cancelling. Requests are built like those in the other presenters:
 * onObservable fills params, and the token and Base64 JSON body are derived per endpoint head and
 * Util.time(). The presenter keeps no state between calls, so the pay methods take their IDs from
 * the caller, and the caller must carry any pre-order data between them. Three of the four methods
 * read DaoHelper's login bean without a null check, and getPreOrder also needs a stored
 * attribution bean.
 */
package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.AliPayBean;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.OrderAllBean;
import com.evlaza.library_comres.bean.WxBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IOrderView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class OrderPresenter extends BasePresenter<IOrderView> {
    /**
     * Requests a pre-order for the given prefix. The phone is taken from the stored attribution
     * bean rather than from an argument.
     */
    public void getPreOrder(String Prefix) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<OrderAllBean>() {
            @Override
            public Observable<OrderAllBean> onObservable(Map<String, Object> params) {
                params.put("Prefix", Prefix);
                params.put("Mobile",DaoHelper.getInstance().getAttributionBean().getPhone());
                // The LoginIp key is filled with the login's ID value.
                params.put("LoginIp",DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService())
                        .getPreOrder(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.PRE_ORDER_URLHead + Util.time()).toLowerCase()).trim(),
                                (NSRBase64.encodeToString(Util.mapToJson(params))+Contants.URLKey).replaceAll("\n","").trim());
            }
        }, new OnHttpListener<OrderAllBean>() {
            @Override
            public void onSuccess(OrderAllBean response) {
                // The Info from the response is forwarded with a success flag that is true only
                // for code 0, and with null on transport failure.
                getView().onGetPreOrderBean(response.Info,response.getCode()==0,response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetPreOrderBean(null,false,msg);
            }
        });
        addSubscription(subscription);
    }

    /**
     * Pays for an order by Alipay with Role fixed at 2, whereas OnlinePayPresenter.onlineAliPay
     * takes Role from its caller. The caller's ID is sent as ID, and the logged-in user's ID is
     * sent as OneAgent.
     */
    public void onlineAliPay(String Mobile, String Sale, String Blance, String Prefix,String ID) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<AliPayBean>() {
            @Override
            public Observable<AliPayBean> onObservable(Map<String, Object> params) {
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                // Because Role is hard-coded here, every call from this presenter sends the same
                // Role no matter which order is being paid.
                params.put("Role",2);
                params.put("Sale",Sale);
                params.put("Blance",Blance);
                params.put("Prefix",Prefix);
                params.put("ID",ID);
                params.put("OneAgent",DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService())
                        .onlineAliPay(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.ONlinepay_ALIPAY_URLHead + Util.time()).toLowerCase()).trim(),
                                (NSRBase64.encodeToString(Util.mapToJson(params))+Contants.URLKey).replaceAll("\n","").trim());
            }
        }, new OnHttpListener<AliPayBean>() {
            @Override
            public void onSuccess(AliPayBean response) {
                getView().onGetAliPayBean(response,response.getCode()==0,response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetAliPayBean(null,false,msg);
            }
        });
        addSubscription(subscription);
    }

    /**
     * Sends a Wx payment with Type fixed at 1, against 0 in OnlinePayPresenter.getWxPay. The
     * arguments fill keys with other names: orderId goes to Batch, addressID to ID, Sale to Pwd,
     * and the login's ID to PicPath.
     */
    public void getWxPay(String Number, String orderId,String addressID,String Sale) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<WxBean>() {
            @Override
            public Observable<WxBean> onObservable(Map<String, Object> params) {
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                params.put("Type",1);
                params.put("Number",Number);
                params.put("Batch",orderId);
                params.put("ID",addressID);
                params.put("Pwd",Sale);
                params.put("PicPath",DaoHelper.getInstance().getLoginBean().ID);
                return ((ApiService) getApiHelper().getApiService())
                        .getWxPay(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.ONlinepay_WX_URLHead + Util.time()).toLowerCase()).trim(),
                                (NSRBase64.encodeToString(Util.mapToJson(params))+Contants.URLKey).replaceAll("\n","").trim());
            }
        }, new OnHttpListener<WxBean>() {
            @Override
            public void onSuccess(WxBean response) {
                // The full WxBean is handed to the view, so the view reads the payment data from
                // the response, and gets null when the request fails.
                getView().onGetWxBean(response,response.getCode()==0,response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetWxBean(null,false,msg);
            }
        });
        addSubscription(subscription);
    }

    /**
     * Sends only UserName, so unlike the other methods in this class it does not touch the stored
     * login.
     */
    public void getPayCancel(String UserName) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("UserName",UserName);
                return ((ApiService) getApiHelper().getApiService())
                        .getPayCancel(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.PAY_CANCEL_URLHead + Util.time()).toLowerCase()).trim(),
                                (NSRBase64.encodeToString(Util.mapToJson(params))+Contants.URLKey).replaceAll("\n","").trim());
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean response) {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
        addSubscription(subscription);
    }
}
