package com.evlaza.library_comres;

import android.content.Context;
import android.net.ConnectivityManager;

import com.evlaza.library_comres.bean.CommonBean;
import com.evlaza.library_comres.exception.TokenEmptyOrInvalidException;
import com.evlaza.library_comres.utils.Util;
import com.rallanix.org.Host;
import com.rallanix.org.utils.NSRBase64;
import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.utils.AndTextUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Reply;
import backend.State;
import rx.Observable;
import rx.observers.TestSubscriber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiHelperTest {

    private static final String REFRESH = "wd/business/business!getExistToken.json";

    /** What reached the listener: "ok:<code>" or "fail:<code>:<message>". */
    private final StringBuilder got = new StringBuilder();

    private OnHttpListener<CommonBean> recorder() {
        return new OnHttpListener<CommonBean>() {
            @Override
            public void onSuccess(CommonBean result) {
                got.append("ok:").append(result.getCode());
            }

            @Override
            public void onFailure(int code, String msg) {
                got.append("fail:").append(code).append(':').append(msg);
            }
        };
    }

    private String failureOf(Throwable e) {
        got.setLength(0);
        ApiHelper.getInstance().transErrorToFailure(e, recorder());
        return got.toString();
    }

    private static CommonBean reply(int code) {
        CommonBean bean = new CommonBean();
        bean.Code = code;
        bean.Mess = "m" + code;
        return bean;
    }

    /** Sends the app's own register call (as LoginPresenter builds it) and waits for the answer. */
    private String register(String mobile) throws Exception {
        got.setLength(0);
        ApiHelper api = ApiHelper.getInstance();
        api.sendRequest((Map<String, Object> reqMap) -> {
            reqMap.put("ParentId", Contants.PARENTID);
            reqMap.put("RegisterType", 0);
            reqMap.put("Mobile", mobile);
            reqMap.put("Password", "123456");
            return api.getApiService().getrRegisterResult(NSRBase64.encodeToString(AndTextUtil.getMD5ofStr(Contants.REGISTER_URLHead + Util.time()).toLowerCase()).trim(), (NSRBase64.encodeToString(Util.mapToJson(reqMap)) + Contants.URLKey).replaceAll("\n", "").trim());
        }, recorder());
        assertTrue(Host.idleUntil(() -> got.length() > 0, 10000));
        return got.toString();
    }

    @Test
    public void failuresTurnIntoCodeAndMessage() {
        assertEquals("fail:-1:服务忙,请稍后再试", failureOf(new ConnectException()));
        assertEquals("fail:-2:网络较慢，请稍后再试", failureOf(new SocketTimeoutException()));
        assertEquals("fail:-3:boom", failureOf(new IllegalStateException("boom")));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("fail:-1:网络不可用", failureOf(new ConnectException()));
    }

    @Test
    public void onlyZeroTwoMinusFiveMinusFourAreSuccess() {
        ApiHelper api = ApiHelper.getInstance();
        for (int code : new int[]{0, 2, -5, -4}) {
            assertTrue(String.valueOf(code), api.isResponseSuccess(code));
        }
        for (int code : new int[]{1, -1, -2, -3, ApiHelper.INVALID_TOKEN}) {
            assertFalse(String.valueOf(code), api.isResponseSuccess(code));
        }
    }

    @Test
    public void serverReplyJudgedByItsCodeAndHttpStatusPassedThrough() throws Exception {
        Host.server();
        // Code -1 goes to onFailure with the server's Mess; -5 (already registered) counts as success.
        assertEquals("fail:-1:号码格式不正确", register("1398608"));
        Host.server().state().addUser("13918086001", "123456");
        assertEquals("ok:-5", register("13918086001"));

        // No such path on the server: the HTTP status and reason reach onFailure.
        StringBuilder http = new StringBuilder();
        ApiHelper.getInstance().sendRequest2((Map<String, Object> params) -> ApiHelper.getInstance().getApiService().doTestUpload(1, "a", 2),
                new OnHttpListener<String>() {
                    @Override
                    public void onSuccess(String result) {
                        http.append("ok");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        http.append(code).append(':').append(msg);
                    }
                });
        assertTrue(Host.idleUntil(() -> http.length() > 0, 10000));
        assertEquals("404:Not Found", http.toString());
    }

    @Test
    public void invalidTokenRefreshesAndRetries() throws Exception {
        State state = Host.server().state();
        Host.server().route(REFRESH, req -> Reply.api(0, "ok").put("data", Collections.singletonMap("token", "t")));
        assertTrue(ApiHelper.getInstance().retryWhenException(ApiHelper.INVALID_TOKEN) instanceof TokenEmptyOrInvalidException);
        assertNull(ApiHelper.getInstance().retryWhenException(ApiHelper.REMOTE_LOGIN));

        int refreshes = state.requests("POST " + REFRESH);
        AtomicInteger tries = new AtomicInteger();
        ApiHelper.getInstance().sendRequestSync((Map<String, Object> params) ->
                Observable.just(reply(tries.incrementAndGet() == 1 ? ApiHelper.INVALID_TOKEN : 0)), recorder(), "t");
        assertEquals("ok:0", got.toString());
        assertEquals(2, tries.get());
        assertTrue(state.requests("POST " + REFRESH) > refreshes);
    }

    @Test
    public void tokenStillInvalidAfterThreeRefreshesFails() throws Exception {
        Host.server().route(REFRESH, req -> Reply.api(0, "ok").put("data", Collections.singletonMap("token", "t")));
        Exception other = new Exception("x");
        TestSubscriber<Object> rethrown = new TestSubscriber<>();
        ApiHelper.getInstance().retryWhenObservable(other, 1).subscribe(rethrown);
        rethrown.assertError(other);

        AtomicInteger tries = new AtomicInteger();
        ApiHelper.getInstance().sendRequestSync((Map<String, Object> params) -> {
            tries.incrementAndGet();
            return Observable.just(reply(ApiHelper.INVALID_TOKEN));
        }, recorder(), "t");
        // The first try and three retries, then the TokenEmptyOrInvalidException goes to onFailure.
        assertEquals(4, tries.get());
        assertEquals("fail:-3:null", got.toString());
    }
}
