/*
 * Links the logged-in account to Taobao, QQ or WeChat identities and reports each result to an
 * IBindManageView through onGetLoginBean. Each method puts the current login ID under ID, adds
 * values specific to its provider, builds its ApiService call from a token over its own URL head
 * and Util.time() plus the encoded JSON params, and registers the Subscription. All three report
 * with a null first argument, so the view learns only the success flag (code 0) and the message.
 */
package com.rallanix.org.presenters;

import com.alibaba.baichuan.android.trade.adapter.login.AlibcLogin;
import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IBindManageView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class BindManagePresenter extends BasePresenter<IBindManageView> {
    /**
     * Reads the AlibcLogin session inside onObservable, so its values are taken when the request
     * is built, not when bindTaobao is called. getSession() must return a session at that point,
     * and DaoHelper must hold a login bean.
     */
    public void bindTaobao(){
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                // The account being bound comes from DaoHelper's login bean; the external identity
                // is taken from the AlibcLogin session.
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                // Session fields go under server keys that differ from their own names: avatarUrl
                // as Email, nick as UserName, openId as Pic, openSid as FreeRoute, topAccessToken
                // as Gender and topAuthCode as Address. The server reads the values by these keys,
                // so keep the mapping when editing.
                params.put("Email", AlibcLogin.getInstance().getSession().avatarUrl);
                params.put("UserName", AlibcLogin.getInstance().getSession().nick);
                params.put("Pic", AlibcLogin.getInstance().getSession().openId);
                params.put("FreeRoute", AlibcLogin.getInstance().getSession().openSid);
                params.put("Gender", AlibcLogin.getInstance().getSession().topAccessToken);
                params.put("Address", AlibcLogin.getInstance().getSession().topAuthCode);
                // The token hashes BindTaobao_URLHead with Util.time(), and the body carries all
                // seven entries together with Contants.URLKey.
                return ((ApiService) getApiHelper().getApiService()).bindTaobao(NSRBase64.encodeToString
                        (AndTextUtil.getMD5ofStr(Contants.BindTaobao_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean response) {
                // The first argument is always null here, because a bind reply carries no user
                // data.
                getView().onGetLoginBean(null ,response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetLoginBean(null,false, msg);
            }
        });
        addSubscription(subscription);
    }

    /**
     * Uid is sent under Pic and qqstr under QQID. Both are passed through unchecked.
     */
    public void bindQQ(final String Uid, final String qqstr){
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("Pic", Uid);
                params.put("QQID", qqstr);
                return ((ApiService) getApiHelper().getApiService()).bindQQ(NSRBase64.encodeToString
                        (AndTextUtil.getMD5ofStr(Contants.BindQQ_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean response) {
                // A code of 0 is reported as a successful bind. Any other code reaches the view as
                // false with the server's message.
                getView().onGetLoginBean(null ,response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetLoginBean(null,false, msg);
            }
        });
        addSubscription(subscription);
    }

    /**
     * openid is sent under Pic and wxstr under WechatID. The layout follows bindQQ but uses
     * BindWEXIN_URLHead and the bindWeXin API method.
     */
    public void bindWeXin(final String openid, final String wxstr){
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<CommonBean>() {
            @Override
            public Observable<CommonBean> onObservable(Map<String, Object> params) {
                params.put("ID", DaoHelper.getInstance().getLoginBean().ID);
                params.put("Pic", openid);
                params.put("WechatID", wxstr);
                return ((ApiService) getApiHelper().getApiService()).bindWeXin(NSRBase64.encodeToString
                        (AndTextUtil.getMD5ofStr(Contants.BindWEXIN_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean response) {
                getView().onGetLoginBean(null ,response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures from all three bind methods end in the same callback, so the view
                // cannot tell which provider failed from the call itself.
                getView().onGetLoginBean(null,false, msg);
            }
        });
        addSubscription(subscription);
    }


}
