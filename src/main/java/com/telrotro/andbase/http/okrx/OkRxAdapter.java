package com.telrotro.andbase.http.okrx;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

/**
 * 把OkHttp请求转换为Observable: 订阅时同步执行请求(线程由调用方的subscribeOn决定),
 * 取消订阅时取消请求
 */
public class OkRxAdapter {

    private OkRxAdapter() {
    }

    public static OkRxAdapter create() {
        return new OkRxAdapter();
    }

    /**
     * 成功(2xx)时发出响应体,否则发出OKHttpException;网络错误发出IOException
     */
    public Observable<ResponseBody> adapt(final OkHttpClient client, final Request request) {
        return Observable.create(new Observable.OnSubscribe<ResponseBody>() {
            @Override
            public void call(Subscriber<? super ResponseBody> subscriber) {
                final Call call = client.newCall(request);
                subscriber.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        call.cancel();
                    }
                }));
                try {
                    Response response = call.execute();
                    if (subscriber.isUnsubscribed()) {
                        response.close();
                        return;
                    }
                    if (response.isSuccessful()) {
                        subscriber.onNext(response.body());
                        subscriber.onCompleted();
                    } else {
                        response.close();
                        subscriber.onError(new OKHttpException(response.code(), response.message()));
                    }
                } catch (IOException e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        });
    }
}
