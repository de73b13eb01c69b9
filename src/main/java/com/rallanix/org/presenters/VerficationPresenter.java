package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.VerificationBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IVerficationView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

/**
 * 获取短信验证码 (注册、找回密码、改绑手机号)。
 */
public class VerficationPresenter extends BasePresenter<IVerficationView> {
    /**
     * Sends the code to account. The code the server sent (Num) is passed to the view, which
     * compares it with what the user types.
     */
    public void getVerficationResult(final String account) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<VerificationBean>() {
            @Override
            public Observable<VerificationBean> onObservable(Map<String, Object> params) {
                // Before login the default ParentId is used.
                if (DaoHelper.getInstance().getLoginBean() != null) {
                    params.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                } else {
                    params.put("ParentId", Contants.PARENTID);
                }
                params.put("Mobile", account);
                return ((ApiService) getApiHelper().getApiService()).getVerficationResult(NSRBase64.encodeToString
                        (AndTextUtil.getMD5ofStr(Contants.VERFICATION_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<VerificationBean>() {
            @Override
            public void onSuccess(VerificationBean response) {
                getView().onGetVerficationResult(response.getCode() == 0, response.getMessage(), response.Num);
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetVerficationResult(false, msg, null);
            }
        });
        addSubscription(subscription);
    }
}
