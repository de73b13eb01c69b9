package com.telrotro.andbase.mvpbase;

import com.telrotro.andbase.http.api.ABaseApi;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * presenter基础类
 * <p>
 * attachView/detachView由AndBaseMVPActivity、AndBaseMVPFragment在生命周期中调用,
 * addSubscription加入的请求在detachView时统一取消
 */
public abstract class AndBasePresenter<V extends IAndBaseMVPView> {

    private V mView;
    private CompositeSubscription mCompositeSubscription;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // 取消后的CompositeSubscription不能再用,下次使用时重新创建
            mCompositeSubscription = null;
        }
        mView = null;
    }

    /**
     * detachView之后返回null
     */
    public V getView() {
        return mView;
    }

    public CompositeSubscription getCompositeSubscription() {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        return mCompositeSubscription;
    }

    public void addSubscription(Subscription subscription) {
        getCompositeSubscription().add(subscription);
    }

    /**
     * 返回网络请求Api
     */
    public abstract ABaseApi getApiHelper();

    /**
     * 返回数据model
     */
    public abstract IAndBaseModel getBaseModel();
}
