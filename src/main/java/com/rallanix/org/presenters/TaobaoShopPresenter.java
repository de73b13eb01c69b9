package com.rallanix.org.presenters;

import com.evlaza.library_comres.ApiService;
import com.evlaza.library_comres.Contants;
import com.evlaza.library_comres.base.BasePresenter;
import com.evlaza.library_comres.bean.TaobaoAllBean;
import com.evlaza.library_comres.bean.TaobaoGoodsAllBean;
import com.evlaza.library_comres.utils.Util;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.ABaseApi;
import com.telrotro.andbase.utils.AndTextUtil;
import com.rallanix.org.fragment.ITaobaoShopView;
import com.rallanix.org.utils.NSRBase64;

import java.util.Map;

import rx.Observable;
import rx.Subscription;

/**
 * 淘宝商城: 首页分类和商品列表。
 */
public class TaobaoShopPresenter extends BasePresenter<ITaobaoShopView> {

    /**
     * Loads the three category lists c, c1 and c2 of the Taobao home page.
     */
    public void getTaoBaoShop() {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<TaobaoAllBean>() {
            @Override
            public Observable<TaobaoAllBean> onObservable(Map<String, Object> params) {
                return ((ApiService) getApiHelper().getApiService()).getTaoBaoShop(NSRBase64.encodeToString
                        (AndTextUtil.getMD5ofStr(Contants.TAOBAO_SHOP_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<TaobaoAllBean>() {
            @Override
            public void onSuccess(TaobaoAllBean response) {
                getView().onGetTaobaoShopBean(response.c, response.c1, response.c2, response.getCode() == 0, response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetTaobaoShopBean(null, null, null, false, msg);
            }
        });
        addSubscription(subscription);
    }

    /**
     * Loads one page of goods. type selects the list (0 all, 5 one category, 7 flash sale, others
     * per screen), order the sorting, categoryId and key narrow it down ("" when unused). type and
     * categoryId are handed back with the result so the view can tell the answers apart; the
     * response code goes too, so -5 (no more pages) can be told from other results.
     */
    public void getTaoBaoGoods(final int type, final int order, final String categoryId, final String key, final int page) {
        Subscription subscription = getApiHelper().sendRequest(new ABaseApi.OnObservableListener<TaobaoGoodsAllBean>() {
            @Override
            public Observable<TaobaoGoodsAllBean> onObservable(Map<String, Object> params) {
                params.put("Type", type);
                params.put("Order", order);
                params.put("Cid", categoryId);
                params.put("Title", key);
                params.put("Page", page);
                return ((ApiService) getApiHelper().getApiService()).getTaoBaoGoods(NSRBase64.encodeToString
                        (AndTextUtil.getMD5ofStr(Contants.TAOBAO_GOODLIST_URLHead + Util.time()).toLowerCase()).trim(),
                        (NSRBase64.encodeToString(Util.mapToJson(params)) + Contants.URLKey).replaceAll("\n", "").trim());
            }
        }, new OnHttpListener<TaobaoGoodsAllBean>() {
            @Override
            public void onSuccess(TaobaoGoodsAllBean response) {
                getView().onGetTaobaoGoodsList(response.Info, response.Info2, type, categoryId,
                        response.getCode() == 0, response.getCode(), response.getMessage());
            }

            @Override
            public void onFailure(int code, String msg) {
                getView().onGetTaobaoGoodsList(null, null, type, categoryId, false, code, msg);
            }
        });
        addSubscription(subscription);
    }
}
