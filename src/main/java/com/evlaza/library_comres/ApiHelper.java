/*
 * Sets up the shared HTTP layer for ApiService calls: a single lazily created instance hands the
 * base URL and service interface to AUpOrDownLoadApi and overrides its hooks. Replies are judged
 * by the errcode and errmsg keys and four success statuses. Connection errors and the
 * forced-offline code become listener failures, and the forced-offline code also sends a
 * broadcast. retryWhenException maps the token-invalid code to TokenEmptyOrInvalidException, and
 * retryWhenObservable answers that exception with a refresh request while tryCount is at most 3.
 */
package com.evlaza.library_comres;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.evlaza.library_comres.exception.TokenEmptyOrInvalidException;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.api.AUpOrDownLoadApi;
import com.telrotro.andbase.http.interceptor.LoggingInterceptor;
import com.telrotro.andbase.utils.log.KLog;

import java.io.IOException;
import java.net.ConnectException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

/**
 * 1-配置token自动刷新,此功能由rxjava中的retryWhen实现
 * 2-默认的网络异常处理方式
 */
public class ApiHelper extends AUpOrDownLoadApi<ApiService> {

    /**
     * 项目名称*******************************************************************
     */
    public static final String PROJECT_NAME = "/";//项目名称

    /**
     * The system property "api.ip" points the app at another server (the replacement on this machine).
     */
    public static String IP = System.getProperty("api.ip", "https://admin.shop.example");
    /**
     * Computed once at class initialization from the value IP holds then: with api.ip set to some
     * string H, BASE_URL is H plus a slash, and assigning IP later leaves it unchanged.
     */
    public static final String BASE_URL = IP + "/";


    /**
     * Reads ComApp.getContext(), so the application context must be ready by the first
     * getInstance() call.
     */
    private ApiHelper() {
        super(ComApp.getContext(), BASE_URL, ApiService.class);
    }

    public static ApiHelper getInstance() {
        return ApiHelperHolder.INSTANCE;
    }

    /**
     * The JVM initializes this nested class on first use, so INSTANCE is built lazily and exactly
     * once without explicit locking.
     */
    private static class ApiHelperHolder {
        private static final ApiHelper INSTANCE = new ApiHelper();
    }

    /**
     * 网络异常服务异常*******************************************************************
     */

    public static boolean isNetworkConnected(Context context) {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when any piece is missing: no ConnectivityManager, no active network, or a
        // network not yet connected.
        if (connectivity != null) {
            // 获取网络连接管理的对象
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                // 判断当前网络是否已经连接
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Starts from a fresh builder with logging and Stetho interceptors; unlike getDefaultClient it
     * sets no timeouts, and the context argument is not read.
     */
    public OkHttpClient getDefaultClient2(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor())
                .addNetworkInterceptor(new StethoInterceptor());
        return builder.build();
    }


    /**
     * token失效*******************************************************************
     */
    /**
     * 返回token失效之类的错误
     */
    public static final int INVALID_TOKEN = 1000005;
    /**
     * 设备互踢
     */
    public static final int REMOTE_LOGIN = 1000114;

    @Override
    protected void transErrorToFailure(Throwable e, OnHttpListener listener) {
        KLog.e(e.getClass().getSimpleName() + "--------------------->||" + e.getMessage() + "#" + isNetworkConnected(ComApp.getContext()));
        if (listener != null) {
            if (e instanceof ConnectException) {
                // A ConnectException becomes code -1, with the text picked by connectivity: a
                // connected device is told the service is busy, an offline one that the network is
                // unavailable.
                listener.onFailure(-1, isNetworkConnected(ComApp.getContext()) ? "服务忙,请稍后再试" : "网络不可用");
            } else {
                super.transErrorToFailure(e, listener);
            }
        }
    }

    @Override
    public OkHttpClient getDefaultClient(Context context) {
        // newBuilder copies the base client's configuration, so only the timeouts change: 15 s to
        // connect, 20 s each to write and read.
        OkHttpClient client = super.getDefaultClient(context);

        OkHttpClient.Builder builder = client.newBuilder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS);
        return builder.build();
    }


    /**
     * Four statuses count as success, 0, 2, -4 and -5; e.g. 1 or INVALID_TOKEN (1000005) returns
     * false.
     */
    @Override
    public boolean isResponseSuccess(int status) {
        //业务上定义的请求成功的规则
        return status == 0
                || status == 2
                || status == -5
                || status == -4;
    }

    @Override
    protected void handleCustomizeException(int code, String msg, OnHttpListener listener) {
        // Runs for every code before the check, and listener is used without a null test, so it
        // must not be null here.
        listener.onFailure(code, msg);
        if (code == REMOTE_LOGIN) {
            Intent intent = new Intent();
            // Only REMOTE_LOGIN (1000114) gets here; the action is the package name plus
            // .FORCE_OFFLINE, and the server message goes in as content.
            intent.setAction(ComApp.getContext().getPackageName() + ".FORCE_OFFLINE");

            Bundle bdle = new Bundle();
            bdle.putString("title", "异地登录");
            bdle.putString("content", msg);

            intent.putExtras(bdle);
            ComApp.getContext().sendBroadcast(intent);
        }
    }

    @Override
    public String getCodeKey() {
        return "errcode";
    }

    @Override
    public String getMessageKey() {
        return "errmsg";
    }

    @Override
    protected Exception retryWhenException(int code) {
        // Only INVALID_TOKEN (1000005) becomes a retryable exception; any other code yields null.
        return (code == INVALID_TOKEN ? new TokenEmptyOrInvalidException() : null);
    }

    @Override
    protected Observable<?> retryWhenObservable(Throwable throwable, int tryCount) {
        // Refreshes only for a token error while tryCount is 3 or less; a count of 4 gets
        // Observable.error with the original throwable, which ends the retries.
        return (throwable instanceof TokenEmptyOrInvalidException && tryCount <= 3)
                ? handleRefreshToken(tryCount)
                : Observable.error(throwable);
    }

    @NonNull
    private synchronized Observable<?> handleRefreshToken(final int tryCount) {
        // buildParamsMap gives a new empty map for any type but login, so this request carries no
        // parameters.
        Map<String, Object> params = buildParamsMap("refresh_token");
        KLog.i("TokenTest", "------------------>" + Thread.currentThread().getName());
        Observable<ResponseBody> observable = getApiService().refreshToken(params);
        // This subscriber parses the reply and logs whether data.token exists; I/O and JSON errors
        // are printed and swallowed, and request errors are only logged.
        observable.subscribe(new Action1<ResponseBody>() {
            @Override
            public void call(ResponseBody responseBody) {
                try {
                    String json = responseBody.string();
                    JSONObject object = new JSONObject(json);
                    if (object.has("data")) {
                        JSONObject tokenObject = object.getJSONObject("data");
                        if (!tokenObject.has("token")) {
                            //参数错误
                            KLog.e("刷新token时，返回结果没有token字段");
                        } else {
                            KLog.i("TokenTest", "------------------>" + Thread.currentThread().getName() + "##" + tryCount);
                        }
                    } else {
                        //不处理
                        KLog.e("刷新token时，返回结果没有data字段");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                KLog.e("刷新token请求失败: " + throwable.getMessage());
            }
        });
        KLog.i("TokenTest", "------------------>" + Thread.currentThread().getName() + "##" + tryCount + "$$$$$$");
        KLog.w("TokenTest", "<------------------------------------------------------------------------------------>");
        // Under RxJava's retryWhen, an item from this Observable resubscribes the failed source,
        // and an error ends it.
        return observable;
    }

    @Override
    protected Map<String, Object> buildParamsMap(String secertType) {
        Map<String, Object> paramMap;
        // equals is called on secertType, so it must be non-null; login keeps the base class's
        // map, and any other value gets a new empty HashMap.
        if (secertType.equals("login")) {
            paramMap = super.buildParamsMap(secertType);
        } else {
            paramMap = new HashMap<>();
        }
        return paramMap;
    }
}
