/*
 * Requests a category list at a given level under a parent id for an IFxhCategoryView, reporting
 * Info, a Code-equals-0 flag and the message through onGetFxhCategoryListBean. It needs no stored
 * login, since only its two arguments go into the params.
 */
package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.FxhCategoryAllBean;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.utils.NSRBase64;
import com.rallanix.org.views.IFxhCategoryView;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

public class FxhCategoryPresenter extends BasePresenter<IFxhCategoryView> {
    /**
     * level is sent under the lowercase key level and _id under _ID; a null _id is put into the
     * map as is and left to Util.mapToJson.
     */
    public void getFxhCategoryList(final int level, final String _id) {

        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<FxhCategoryAllBean>() {
            @Override
            public Observable<FxhCategoryAllBean> onObservable(Map<String, Object> params) {

                params.put("level", level);
                params.put("_ID", _id);
                // The header value here is the lowercased MD5 of the category URL head plus
                // Util.time(), then encoded and trimmed.
                return ((ApiService) getApiHelper().getApiService()).getFxhCategoryList(
                        NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.FXH_CATEGORY_LIST_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim()
                );
            }

        }, new OnHttpListener<FxhCategoryAllBean>() {
            @Override
            public void onSuccess(FxhCategoryAllBean response) {
                getView().onGetFxhCategoryListBean(response.Info, response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetFxhCategoryListBean(null, false, msg);
            }
        });

        addSubscription(subscription);

    }

}
