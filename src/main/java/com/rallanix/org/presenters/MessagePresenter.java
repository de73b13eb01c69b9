/*
 * Requests the announcement list with the stored login bean's ParentId and hands it to an
 * IMessageView, using the same Base64 signed request scheme as the other presenters.
 */
package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.MessageAllBean;
import com.evlaza.library_comres.dao.DaoHelper;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IMessageView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class MessagePresenter extends BasePresenter<IMessageView> {

    /**
     * 获取公告
     */
    public void getMessage() {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<MessageAllBean>() {

            @Override
            public Observable<MessageAllBean> onObservable(Map<String, Object> reqMap) {
                // Reads ParentId from the stored login bean without a null check, so a login must
                // be stored before getMessage is called.
                reqMap.put("ParentId", DaoHelper.getInstance().getLoginBean().ParentId);
                return ((ApiService) getApiHelper().getApiService()).getMessage(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.Message_URLHead + Util.time()).toLowerCase()).trim(), (NSRBase64.encodeToString(Util.mapToJson(reqMap)) + Contants.URLKey).replaceAll("\n", "").trim());
            }

        }, new OnHttpListener<MessageAllBean>() {

            @Override
            public void onFailure(int code, String error) {
                getView().onGetMessageListBean(null, false, error);
            }

            @Override
            public void onSuccess(MessageAllBean response) {
                // Info is forwarded with a code-0 success flag. On failure the view gets null and
                // the error text.
                getView().onGetMessageListBean(response.Info, response.getCode() == 0, response.getMessage());
            }
        });
        addSubscription(subscription);
    }

}
