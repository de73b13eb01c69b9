/*
 * Builds a Retrofit service of type A on an OkHttp client, runs requests through RxJava and
 * reports each outcome to an OnHttpListener. Every request path wraps the caller's Observable
 * factory in a lift step. That step builds the parameters, turns a server status code into an
 * error through retryWhenException, and lets RetryWhenFactor ask retryWhenObservable whether to
 * resubscribe. The subscriber then checks isResponseSuccess and calls onSuccess or
 * handleCustomizeException, while thrown errors go through transErrorToFailure. Subclasses supply
 * the code and message keys, the success rule, the retry policy and failure handling. The "2"
 * methods read the raw ResponseBody as text instead of a typed IResponseResult.
 */
package com.telrotro.andbase.http.api;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.franmontiel.persistentcookiejar.ClearableCookieJar;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.telrotro.andbase.R;
import com.telrotro.andbase.http.IResponseResult;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.interceptor.LoggingInterceptor;
import com.telrotro.andbase.http.okrx.OKHttpException;
import com.telrotro.andbase.utils.FileUtil;
import com.telrotro.andbase.utils.NetworkUtil;
import com.telrotro.andbase.utils.log.KLog;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * A is the Retrofit interface type. Subclasses pass its Class so Retrofit can create the proxy
 * held in mApiService.
 */
public abstract class ABaseApi<A> {
    final String TAG = "ABaseApi";
    private Context mContext;
    /* A类型需要在子类初始化网络请求接口 */
    private A mApiService;
    /**
     * Passed to Retrofit.Builder.baseUrl, which throws IllegalArgumentException when the URL's
     * path does not end in "/".
     */
    private String mBaseUrl;
    private Class<A> mClz;
    /**
     * The three local codes are negative, so they stay apart from the positive HTTP status codes
     * that transErrorToFailure passes through from HttpException and OKHttpException.
     */
    public static final int CODE_NETWORK_UNUSED = -1;  //网络不可用
    public static final int CODE_NETWORK_OUT_TIME = -2;  //网络访问超时
    public static final int CODE_OTHER = -3;  //其他错误
    /**
     * text/plain类型
     */
    public static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    /**
     * json类型
     */
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    /**
     * stream类型(二进制类型)
     */
    public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    /**
     * The constructor calls getDefaultClient and buildApiService. A subclass that overrides either
     * one runs its override before its own constructor body, so its own fields are still unset at
     * that point.
     */
    public ABaseApi(Context context , String baseUrl , Class<A> clz) {
        this.mContext = context;
        this.mBaseUrl = baseUrl;
        this.mClz = clz;
        // The fields must be assigned first, because buildApiService reads mBaseUrl and mClz.
        this.mApiService = buildApiService(getDefaultClient(context));
    }

    /**
     * Each call builds a new client. Clients share cookies through the SharedPreferences-backed
     * persistor and use the same "okhttp_cache" directory.
     */
    public OkHttpClient getDefaultClient(){
        return getDefaultClient(mContext);
    }

    public OkHttpClient getDefaultClient(Context context){
        // SetCookieCache keeps the cookies in memory, and SharedPrefsCookiePersistor writes them
        // out so they survive a process restart.
        ClearableCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));

        // LoggingInterceptor is an application interceptor and sees each call once. Stetho is a
        // network interceptor and sees every request that goes over the wire, redirects included.
        // Limiting protocols to HTTP/1.1 turns off HTTP/2. The cache holds 10*1024*1024 =
        // 10,485,760 bytes.
        return new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor())
                .addNetworkInterceptor(new StethoInterceptor())
                .cookieJar(cookieJar)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .cache(new Cache(FileUtil.getCacheDir(context, "okhttp_cache"), 10*1024*1024))
                .build();
    }

    /**
     * Used by the Gson converter for both request and response bodies. Dates use "yyyy-MM-dd
     * HH:mm:ss", null fields are written as null instead of being dropped, and characters such as
     * "<" are not HTML-escaped.
     */
    private Gson getGson(){
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .disableInnerClassSerialization()
                .disableHtmlEscaping()
                .serializeNulls()
                .setPrettyPrinting()
                .create();
    }

    /**
     * Returns the single service built in the constructor; calls do not rebuild it.
     */
    public A getApiService(){
        return mApiService;
    }

    /**
     * A caller can pass another client to get a separate service instance; mApiService is not
     * replaced.
     */
    public A buildApiService(OkHttpClient client){

        return new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(getGson()))
                .client(client)
                .build()
                .create(mClz);
    }

    /**
     * Adapts transErrorToFailure to the onError slot of subscribe().
     */
    private Action1<Throwable> getThrowableAction(final OnHttpListener listener){
        return new Action1<Throwable>() {
            @Override public void call(Throwable e) {
                transErrorToFailure(e, listener);
            }
        };
    }

    /**
     * The checks are tried in order and the first match wins. A null listener drops the error
     * silently.
     */
    protected void transErrorToFailure(Throwable e, OnHttpListener listener){
        if(listener == null) return;
        if (e instanceof ConnectException) {
            // A refused connection uses CODE_NETWORK_UNUSED in both cases. The message is "server
            // busy" when a network is connected and "no network" when it is not.
            listener.onFailure(CODE_NETWORK_UNUSED, NetworkUtil.isNetworkConnected(mContext) ?
                    mContext.getString(R.string.network_server_busy) :
                    mContext.getString(R.string.network_unused_hint));
        }else if(e instanceof SocketTimeoutException){
            listener.onFailure(CODE_NETWORK_OUT_TIME, mContext.getString(R.string.network_slow_hint));
        }else if(e instanceof HttpException ){
            HttpException exception = (HttpException) e;
            // A Retrofit HttpException means a non-2xx response, so the code passed on is the HTTP
            // status, for example 404.
            listener.onFailure(exception.code(), exception.message());
        }else if(e instanceof OKHttpException){
            OKHttpException exception = (OKHttpException) e;
            listener.onFailure(exception.code(), exception.message());
        }else if (e instanceof UnknownHostException){
            listener.onFailure(CODE_OTHER, "当前网络不可用");
        }
        else{
            // Any other error falls through here, including the exceptions from retryWhenException
            // once retries give up. The message passed to onFailure may be null.
            KLog.e(TAG, "其他网络请求错误:"+e.getMessage()+"||*******||"+String.valueOf(e.getClass()));
            listener.onFailure(CODE_OTHER, e.getMessage());
        }
    }

    /**
     * 发送网络请求,Api异步返回
     * @param obserableListener
     * @param listener
     * @param type 用于区分请求,传入buildParamsMap/buildParamsBody
     * <p/>
     * @return Subscription 若需要取消请求时使用(CompositeSubscription,Subscription#unsubscribe())
     */
    public <T extends IResponseResult> Subscription sendRequest(OnObservableListener<T> obserableListener, final OnHttpListener<T> listener , String type){
        // subscribeOn(io) runs the parameter building, onObservable and the network call off the
        // main thread. observeOn(mainThread) delivers the listener callbacks on the UI thread. A
        // code that retryWhenException turns into an error never reaches this subscriber; it ends
        // in transErrorToFailure.
        return liftObservable(type , obserableListener)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override public void call(T result) {
                        if(listener != null) {
                            // A code that isResponseSuccess rejects, and that retryWhenException
                            // did not turn into an error, is handed to the subclass together with
                            // the server message.
                            if(isResponseSuccess(result.getCode()))
                                listener.onSuccess(result);
                            else handleCustomizeException(result.getCode() , result.getMessage() , listener);
                        }
                    }
                } , getThrowableAction(listener));
    }

    /**
     * Works like the Map variant, but its parameters come from buildParamsBody as a JsonObject.
     */
    public <T extends IResponseResult> Subscription sendRequest(OnObservableListener2<T> obserableListener, final OnHttpListener<T> listener , String type){
        return liftObservable(type , obserableListener)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<T>() {
                    @Override public void call(T result) {
                        if(listener != null) {
                            if(isResponseSuccess(result.getCode()))
                                listener.onSuccess(result);
                            else handleCustomizeException(result.getCode() , result.getMessage() , listener);
                        }
                    }
                } , getThrowableAction(listener));
    }

    /**
     * 发送网络请求,Api异步返回
     * @param obserableListener
     * @param listener
     * <p/>
     * @return Subscription 若需要取消请求时使用(CompositeSubscription,Subscription#unsubscribe())
     */
    public <T extends IResponseResult> Subscription sendRequest(OnObservableListener<T> obserableListener, final OnHttpListener<T> listener){
       // "ABaseApi" is the default type passed to buildParamsMap when the caller gives none.
       return sendRequest(obserableListener , listener , "ABaseApi");
    }

    public <T extends IResponseResult> Subscription sendRequest(OnObservableListener2<T> obserableListener, final OnHttpListener<T> listener){
        return sendRequest(obserableListener , listener , "ABaseApi");
    }

    /**
     * 发送同步网络请求,Api同步返回(当前线程会被阻塞)
     * @param obserableListener
     * @param listener
     * @return
     */
    public <T extends IResponseResult> Subscription sendRequestSync(OnObservableListener<T> obserableListener, final OnHttpListener<T> listener , String type){
        // With no subscribeOn or observeOn, every step and listener callback runs on whichever
        // thread emits. That is the calling thread unless the source or a retry Observable
        // switches threads.
        return liftObservable(type , obserableListener).subscribe(new Action1<T>() {
            @Override public void call(T result) {
                if(listener != null) {
                    if(isResponseSuccess(result.getCode()))
                        listener.onSuccess(result);
                    else handleCustomizeException(result.getCode() , result.getMessage() , listener);
                }
            }
        } , getThrowableAction(listener));
    }

    /**
     * Works like the Map variant above, with the parameters from buildParamsBody.
     */
    public <T extends IResponseResult> Subscription sendRequestSync(OnObservableListener2<T> obserableListener, final OnHttpListener<T> listener , String type){
        return liftObservable(type , obserableListener).subscribe(new Action1<T>() {
            @Override public void call(T result) {
                if(listener != null) {
                    if(isResponseSuccess(result.getCode()))
                        listener.onSuccess(result);
                    else handleCustomizeException(result.getCode() , result.getMessage() , listener);
                }
            }
        } , getThrowableAction(listener));
    }

    /**
     * 发送网络请求,Api异步返回
     * @param observableListener
     * @param listener
     * @param type 用于区分请求,传入buildParamsMap/buildParamsBody
     * @return Subscription 若需要取消请求时使用(CompositeSubscription,Subscription#unsubscribe())
     */
    public Subscription sendRequest2(OnObservableListener<ResponseBody> observableListener, final OnHttpListener<String> listener , String type){
        // The text is parsed again here. The code is checked only when both the code key and the
        // message key are present. For example, {"code":5} with no message key goes to onSuccess
        // whatever the code is. Text that is not JSON, or a code that getInt cannot read, also
        // goes to onSuccess as raw text.
        return liftObservable2(type , observableListener)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override public void call(String result) {
                        if(listener != null) {
                            try{
                                JSONObject jsonObject  = new JSONObject(result);
                                if(jsonObject.has(getCodeKey()) && jsonObject.has(getMessageKey())){
                                    int code = jsonObject.getInt(getCodeKey());
                                    if(isResponseSuccess(code))
                                        listener.onSuccess(result);
                                    else handleCustomizeException(code , jsonObject.getString(getMessageKey()) , listener);
                               }else listener.onSuccess(result);
                            }catch (JSONException ex){
                                listener.onSuccess(result);
                            }
                        }
                    }
                } , getThrowableAction(listener));
    }

    /**
     * Works like the Map variant above, with the parameters from buildParamsBody.
     */
    public Subscription sendRequest2(OnObservableListener2<ResponseBody> observableListener, final OnHttpListener<String> listener , String type){
        return liftObservable2(type , observableListener)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override public void call(String result) {
                        if(listener != null) {
                            try{
                                JSONObject jsonObject  = new JSONObject(result);
                                if(jsonObject.has(getCodeKey()) && jsonObject.has(getMessageKey())){
                                    int code = jsonObject.getInt(getCodeKey());
                                    if(isResponseSuccess(code))
                                        listener.onSuccess(result);
                                    else handleCustomizeException(code , jsonObject.getString(getMessageKey()) , listener);
                                }else listener.onSuccess(result);
                            }catch (JSONException ex){
                                listener.onSuccess(result);
                            }
                        }
                    }
                } , getThrowableAction(listener));
    }

    /**
     * 发送网络请求,Api异步返回
     * @param observableListener
     * @param listener
     * @return Subscription 若需要取消请求时使用(CompositeSubscription,Subscription#unsubscribe())
     */
    public Subscription sendRequest2(OnObservableListener<ResponseBody> observableListener, final OnHttpListener<String> listener){
        // Uses the default type "ABaseApi".
        return sendRequest2(observableListener , listener , "ABaseApi");
    }

    public Subscription sendRequest2(OnObservableListener2<ResponseBody> observableListener, final OnHttpListener<String> listener){
        return sendRequest2(observableListener , listener , "ABaseApi");
    }

    /**
     * 发送同步网络请求,Api同步返回(当前线程会被阻塞)
     * @param observableListener
     * @param listener
     * @return
     */
    public Subscription sendRequestSync2(OnObservableListener<ResponseBody> observableListener, final OnHttpListener<String> listener, String type){
        // Has the same JSON checks as sendRequest2, but everything runs on the emitting thread.
        return liftObservable2(type , observableListener).subscribe(new Action1<String>() {
            @Override public void call(String result) {
                if(listener != null) {
                    try{
                        JSONObject jsonObject  = new JSONObject(result);
                        if(jsonObject.has(getCodeKey()) && jsonObject.has(getMessageKey())){
                            int code = jsonObject.getInt(getCodeKey());
                            if(isResponseSuccess(code))
                                listener.onSuccess(result);
                            else handleCustomizeException(code , jsonObject.getString(getMessageKey()) , listener);
                        }else listener.onSuccess(result);
                    }catch (JSONException ex){
                        listener.onSuccess(result);
                    }
                }
            }
        } , getThrowableAction(listener));
    }

    /**
     * Works like the Map variant above, with the parameters from buildParamsBody.
     */
    public Subscription sendRequestSync2(OnObservableListener2<ResponseBody> observableListener, final OnHttpListener<String> listener, String type){
        return liftObservable2(type , observableListener).subscribe(new Action1<String>() {
            @Override public void call(String result) {
                if(listener != null) {
                    try{
                        JSONObject jsonObject  = new JSONObject(result);
                        if(jsonObject.has(getCodeKey()) && jsonObject.has(getMessageKey())){
                            int code = jsonObject.getInt(getCodeKey());
                            if(isResponseSuccess(code))
                                listener.onSuccess(result);
                            else handleCustomizeException(code , jsonObject.getString(getMessageKey()) , listener);
                        }else listener.onSuccess(result);
                    }catch (JSONException ex){
                        listener.onSuccess(result);
                    }
                }
            }
        } , getThrowableAction(listener));
    }


/*---------------------------------------------------------------------------------------*/
    /**
     *  订阅 Map的接口
     * @param <T>
     */
    public interface OnObservableListener<T>{
        /**
         * Receives the map from buildParamsMap. Because the lift step calls this again on every
         * retry, each attempt gets a freshly built map.
         */
        Observable<T> onObservable(Map<String , Object> baseparams);
    }
    /**
     *  订阅 JsonObject的接口
     * @param <T>
     */
    public interface OnObservableListener2<T>{
        /**
         * Receives the JsonObject from buildParamsBody, rebuilt on every retry.
         */
        Observable<T> onObservable(JsonObject jsonParams);
    }

    /**
     *  Api返回状态码不表示成功时调用,转换为OnHttpListener.onFailure等处理
     * @param code
     * @param message
     * @param httpListener
     */
    protected abstract void handleCustomizeException(int code, String message, OnHttpListener httpListener);


    /**
     * just(null).flatMap delays the call to onObservable until subscription. retryWhen
     * resubscribes to that outer chain, so each attempt rebuilds the parameters and makes a new
     * request. A new RetryWhenFactor is made per call, so the attempt count starts at zero for
     * each request.
     */
    private <T extends IResponseResult> Observable<T> liftObservable(final String type , final OnObservableListener<T> observableListener){
        return Observable.just(null)
                .flatMap(new Func1<Object, Observable<T>>() {
                    @Override public Observable<T> call(Object o) {
                        return observableListener.onObservable(buildParamsMap(type)).flatMap(new Func1<T, Observable<T>>() {
                            @Override public Observable<T> call(T t) {
                                int code = t.getCode();
                                // A non-null exception becomes an error, which passes it to
                                // RetryWhenFactor and from there to retryWhenObservable. With
                                // null, the result goes on to the subscriber.
                                Exception exception = retryWhenException(code);
                                return exception != null? Observable.<T>error(exception) : Observable.just(t);
                            }
                        });
                    }
                })
                .retryWhen(new RetryWhenFactor());
    }

    /**
     * Works like the Map overload, but calls buildParamsBody.
     */
    private <T extends IResponseResult> Observable<T> liftObservable(final String type , final OnObservableListener2<T> observableListener){
        return Observable.just(null)
                .flatMap(new Func1<Object, Observable<T>>() {
                    @Override public Observable<T> call(Object o) {
                        return observableListener.onObservable(buildParamsBody(type)).flatMap(new Func1<T, Observable<T>>() {
                            @Override public Observable<T> call(T t) {
                                int code = t.getCode();
                                Exception exception = retryWhenException(code);
                                return exception != null? Observable.<T>error(exception) : Observable.just(t);
                            }
                        });
                    }
                })
                .retryWhen(new RetryWhenFactor());
    }

    /**
     * This variant emits the body as a String. Only the code key is needed here, unlike the
     * both-keys check in the sendRequest2 subscribers.
     */
    private Observable<String> liftObservable2(final String type , final OnObservableListener<ResponseBody> observableListener){
        return Observable.just(null)
                .flatMap(new Func1<Object, Observable<String>>() {
                    @Override public Observable<String> call(Object o) {
                        return observableListener.onObservable(buildParamsMap(type)).flatMap(new Func1<ResponseBody, Observable<String>>() {
                            @Override public Observable<String> call(ResponseBody response) {
                                // An IOException while reading the body is emitted as an error,
                                // so it reaches retryWhen and then transErrorToFailure.
                                String responseStr = "";
                                try {
                                    // string() reads and closes the body, so the text is what
                                    // travels downstream, not the ResponseBody.
                                    responseStr = response.string();
                                    JSONObject jsonObject  = new JSONObject(responseStr);
                                    if(jsonObject.has(getCodeKey())){
                                        int code = jsonObject.getInt(getCodeKey());
                                        Exception exception = retryWhenException(code);
                                        return exception != null? Observable.<String>error(exception) : Observable.just(responseStr);
                                    }else return Observable.just(responseStr);
                                } catch (JSONException e) {
                                    KLog.e(e.getMessage());
                                    // A body that is not JSON, or a code that getInt cannot read,
                                    // is passed on unchanged and is not retried.
                                    return Observable.just(responseStr);
                                } catch (IOException e) {
                                    KLog.e(e.getMessage());
                                    return Observable.<String>error(e);
                                }
                            }
                        });
                    }
                })
                .retryWhen(new RetryWhenFactor());
    }

    /**
     * Works like the Map overload, but calls buildParamsBody.
     */
    private Observable<String> liftObservable2(final String type , final OnObservableListener2<ResponseBody> observableListener){
        return Observable.just(null)
                .flatMap(new Func1<Object, Observable<String>>() {
                    @Override public Observable<String> call(Object o) {
                        return observableListener.onObservable(buildParamsBody(type)).flatMap(new Func1<ResponseBody, Observable<String>>() {
                            @Override public Observable<String> call(ResponseBody response) {
                                String responseStr = "";
                                try {
                                    responseStr = response.string();
                                    JSONObject jsonObject  = new JSONObject(responseStr);
                                    if(jsonObject.has(getCodeKey())){
                                        int code = jsonObject.getInt(getCodeKey());
                                        Exception exception = retryWhenException(code);
                                        return exception != null? Observable.<String>error(exception) : Observable.just(responseStr);
                                    }else return Observable.just(responseStr);
                                } catch (JSONException e) {
                                    KLog.e(e.getMessage());
                                    return Observable.just(responseStr);
                                } catch (IOException e) {
                                    KLog.e(e.getMessage());
                                    return Observable.<String>error(e);
                                }
                            }
                        });
                    }
                })
                .retryWhen(new RetryWhenFactor());
    }

    /**
     * 判断Api返回状态码是否表示成功
     */
    protected abstract boolean isResponseSuccess(int code);

    /**
     * 在定义Api返回状态码后 利用code抛出不同异常以区分开retryWhen中的出错代码
     * @param code
     * @return
     */
    protected abstract Exception retryWhenException(int code);

    /**
     * The JSON keys that the "2" methods use to read the status code and message from raw response
     * text.
     */
    protected abstract String getCodeKey();
    protected abstract String getMessageKey();

    /**
     * retryWhen semantics apply: each item from the returned Observable resubscribes the source,
     * and an error ends the chain. The same instance serves every attempt of one request, so
     * tryCount grows 1, 2, 3 across its failures.
     */
    private class RetryWhenFactor implements Func1<Observable<? extends Throwable>, Observable<?>>{
        int tryCount = 0;
        @Override
        public Observable<?> call(Observable<? extends Throwable> observable) {
            return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                @Override public Observable<?> call(Throwable throwable) {

                    Observable<?> retryWhenObservable = retryWhenObservable(throwable, ++tryCount);
                    // A null from retryWhenObservable stops retrying and passes on the original
                    // throwable, not a wrapped one.
                    return retryWhenObservable != null ? retryWhenObservable : Observable.error(throwable);
                }
            });
        }
    }

    /**
     * 在请求出错重试前调用
     * @param throwable
     * @param tryCount 当前重试次数(1开始)
     * @return 若为null则不再重试,直接将异常抛出 {@link Observable#retryWhen(Func1)}
     */
    protected abstract Observable<?> retryWhenObservable(Throwable throwable, int tryCount);

    /**
     * The default is an empty mutable HashMap, so implementations such as uploadFiles can putAll
     * into it. Subclasses override this to add shared parameters, chosen by type.
     */
    protected Map<String , Object> buildParamsMap(String type){
        return new HashMap<>();
    }

    /**
     * The default is an empty JsonObject for the JSON-body variants.
     */
    protected JsonObject buildParamsBody(String type){
        return new JsonObject();
    }
}
