package com.telrotro.andbase.http.interceptor;

import com.telrotro.andbase.utils.log.KLog;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * 通过KLog打印请求与响应: 请求行、请求头、文本类型的请求体,响应状态、耗时与文本类型的响应体
 */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "LoggingInterceptor";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * 最多打印的响应体字节数
     */
    private static final long MAX_BODY_LOG = 1024 * 1024;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder requestLog = new StringBuilder();
        requestLog.append("--> ").append(request.method()).append(' ').append(request.url())
                .append('\n').append(request.headers());
        RequestBody requestBody = request.body();
        // 文件上传等非文本请求体不读取
        if (requestBody != null && isText(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            requestLog.append(buffer.readString(charset(requestBody.contentType())));
        }
        KLog.i(TAG, requestLog.toString());

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            KLog.e(TAG, "<-- HTTP FAILED: " + request.url() + " " + e);
            throw e;
        }
        long tookMs = (System.nanoTime() - startNs) / 1000000;

        StringBuilder responseLog = new StringBuilder();
        responseLog.append("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)");
        ResponseBody responseBody = response.body();
        if (responseBody != null && isText(responseBody.contentType())) {
            // peekBody不消耗原响应体
            responseLog.append('\n').append(response.peekBody(MAX_BODY_LOG).string());
        }
        KLog.i(TAG, responseLog.toString());
        return response;
    }

    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String subtype = mediaType.subtype().toLowerCase();
        return "text".equals(mediaType.type())
                || subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("html")
                || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charset(MediaType mediaType) {
        return mediaType.charset(UTF8);
    }
}
