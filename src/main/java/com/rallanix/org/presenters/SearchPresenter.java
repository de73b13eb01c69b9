/*
 * Drives the search screen: a paged product list query, plus binding or refreshing the user's
 * Taobao login on the server, each reported to the attached ISearchView. Each method fills the
 * shared params map inside onObservable and signs with a lowercased Base64 MD5 of its URL head
 * plus Util.time(). It sends params as Base64 JSON followed by Contants.URLKey, then registers the
 * Subscription. bindTaobao and updateTaobao build identical payloads from the current AlibcLogin
 * session, read when the request is built. They differ only in URL head and ApiService method.
 */
package com.rallanix.org.presenters;

import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.bean.ZYJShopAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.ISearchView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class SearchPresenter extends BasePresenter<ISearchView> {

    /**
     * The caller's arguments are sent under other keys: page as RegiMoney, type as CallType and
     * order as Role, with Sale fixed at 1. The stored ParentId of the logged-in user is added as
     * well.
     */
    public void getZYJShopListInfo(final int page, final int type, final int order, final String typeId) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<ZYJShopAllBean>() {
            @Override
            public Observable<ZYJShopAllBean> onObservable(Map<String, Object> params) {
                StringBuilder sb = new StringBuilder();
                sb.append(Contants.ZYJ_SHOP_URLHead).append(Util.time());
                params.put("Sale", 1);
                params.put("CallType", type);
                params.put("Role", order);
                params.put("RegiMoney", page);
                // typeId is sent only when type is 6, under the key WaringTel. For any other type
                // it is ignored.
                if (type == 6)
                    params.put("WaringTel", typeId);
                params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                return ((ApiService) getApiHelper().getApiService()).getZyjShopListInfo(
                        NSRBase64.encodeToString(
                                AndTextUtil.getMD5ofStr(sb.toString()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<ZYJShopAllBean>() {

            @Override
            public void onSuccess(ZYJShopAllBean response) {
                // Success is judged on the Code field, while the code passed on comes from
                // getCode(). The message is read from Mess.
                getView().onGetZyjShopAllInfo(response.Comm, response.Code == 0, response.getCode(),
                        response.Mess);
            }

            @Override
            public void onFailure(int code, String msg) {
                // Unlike the success path, a failure passes the listener's own code along with a
                // null list.
                getView().onGetZyjShopAllInfo(null, false, code, msg);
            }

        });
        addSubscription(subscription);
    }


    /**
     * Sends the current Taobao session's details to the server so they are bound to the logged-in
     * user's ID.
     */
    public void bindTaobao() {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                StringBuilder sb = new StringBuilder();
                sb.append(Contants.BindTaobao_URLHead).append(Util.time());
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                // Each session field goes under a key with a different name: avatarUrl as Email,
                // nick as UserName, openId as Pic, openSid as FreeRoute, topAccessToken as Gender
                // and topAuthCode as Address. updateTaobao uses the same mapping, so a change here
                // needs the same change there.
                params.put("Email", AlibcLogin.getInstance().getSession().avatarUrl);
                params.put("UserName", AlibcLogin.getInstance().getSession().nick);
                params.put("Pic", AlibcLogin.getInstance().getSession().openId);
                params.put("FreeRoute", AlibcLogin.getInstance().getSession().openSid);
                params.put("Gender", AlibcLogin.getInstance().getSession().topAccessToken);
                params.put("Address", AlibcLogin.getInstance().getSession().topAuthCode);
                return ((ApiService) getApiHelper().getApiService()).bindTaobao(
                        NSRBase64.encodeToString(
                                AndTextUtil.getMD5ofStr(sb.toString()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<CommonBean>() {

            @Override
            public void onSuccess(CommonBean response) {
                // Binding returns no user data, so the view gets a null bean with only the success
                // flag and the message.
                getView().onGetLoginBean(null, response.getCode() == 0,
                        response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetLoginBean(null, false, msg);
            }

        });
        addSubscription(subscription);
    }

    /**
     * Uses the same payload and callbacks as bindTaobao, but sends them to UPDATETaobao_URLHead
     * through ApiService.updateTaobao.
     */
    public void updateTaobao() {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                StringBuilder sb = new StringBuilder();
                sb.append(Contants.UPDATETaobao_URLHead).append(Util.time());
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("Email", AlibcLogin.getInstance().getSession().avatarUrl);
                params.put("UserName", AlibcLogin.getInstance().getSession().nick);
                params.put("Pic", AlibcLogin.getInstance().getSession().openId);
                params.put("FreeRoute", AlibcLogin.getInstance().getSession().openSid);
                params.put("Gender", AlibcLogin.getInstance().getSession().topAccessToken);
                params.put("Address", AlibcLogin.getInstance().getSession().topAuthCode);
                return ((ApiService) getApiHelper().getApiService()).updateTaobao(
                        NSRBase64.encodeToString(
                                AndTextUtil.getMD5ofStr(sb.toString()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<CommonBean>() {

            @Override
            public void onSuccess(CommonBean response) {
                getView().onGetLoginBean(null, response.getCode() == 0,
                        response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetLoginBean(null, false, msg);
            }

        });
        addSubscription(subscription);
    }

}
