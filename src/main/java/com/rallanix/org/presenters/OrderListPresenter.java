/*
 * Loads the order list for the stored login and passes it to IOrderListView. The request is built
 * like the other presenters' requests: params are filled in onObservable, the token comes from
 * ORDER_list_URLHead plus Util.time(), and the body is Base64 JSON with URLKey appended.
 */
package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.OrderListAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IOrderListView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class OrderListPresenter extends BasePresenter<IOrderListView> {

    /**
     * The page argument is sent under the key Role. For example, getOrderList(2) puts Role=2 and
     * the login's ID into the JSON body.
     */
    public void getOrderList(int page) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<OrderListAllBean>() {
            @Override
            public Observable<OrderListAllBean> onObservable(Map<String, Object> params) {
                // The stored login must be present, because ID is read from it without a null
                // check.
                params.put("ID",DaoHelper.getInstance().getLoginBean().ID);
                params.put("Role",page);
                return ((ApiService) getApiHelper().getApiService())
                        .getOrderList(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.ORDER_list_URLHead + Util.time()).toLowerCase()).trim(),
                                (NSRBase64.encodeToString(Util.mapToJson(params))+Contants.URLKey).replaceAll("\n","").trim());
            }
        }, new OnHttpListener<OrderListAllBean>() {
            @Override
            public void onSuccess(OrderListAllBean response) {
                // Info is forwarded even when the code is not 0, so the view must check the flag
                // before it uses the list.
                getView().onGetOrderListBean(response.Info,response.getCode()==0,response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // On transport failure the list is null and only the message is kept; the numeric
                // code is not passed on.
                getView().onGetOrderListBean(null,false,msg);
            }
        });
        addSubscription(subscription);
    }

}
