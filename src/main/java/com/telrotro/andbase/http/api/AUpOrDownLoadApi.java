/*
 * Adds file download and multipart upload, both with progress reporting, on top of the base API
 * class. A download runs in an AsyncTask on a client copied from the default one. An added
 * interceptor wraps the body so that reading it publishes progress. The bytes are saved under a
 * timestamp name in the "file_cache" directory, and onPostExecute reports the path, the HTTP
 * failure or the IOException on the UI thread. An upload goes through sendRequest2, so the JSON
 * code checks and the retry policy apply. It posts a multipart form whose ProgressRequestBody
 * reports write progress on the main thread.
 */
package com.telrotro.andbase.http.api;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.NonNull;

import com.telrotro.andbase.http.OnHttpListener;
import com.telrotro.andbase.http.okrx.OkRxAdapter;
import com.telrotro.andbase.http.request.ProgressRequestBody;
import com.telrotro.andbase.http.response.ProgressResponseBody;
import com.telrotro.andbase.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * @Description 上传下载Api管理
 */

public abstract class AUpOrDownLoadApi<A> extends ABaseApi<A> {

    public AUpOrDownLoadApi(Context context , String baseUrl , Class<A> clz) {
        super(context, baseUrl , clz);
    }

    /**
     * 根据Url下载文件,成功时listener收到文件完整路径名
     * @param context
     * @param url
     * @return 执行下载的AsyncTask
     */
    public AsyncTask downloadFile(final Context context, String url , final OnHttpListener<String> listener){
        // The request is built once and captured; doInBackground uses this variable, not the
        // execute arguments.
        final Request request = new Request.Builder().url(url).build();

        return new AsyncTask<Request, Long, DownloadFileInfo>(){
            @Override
            protected DownloadFileInfo doInBackground(Request... params) {
                // newBuilder keeps the default cookies, cache and interceptors. The added
                // interceptor wraps the body so that publishProgress fires while it is read.
                // onProgressUpdate then delivers each update on the UI thread.
                OkHttpClient client = getDefaultClient(context).newBuilder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Response originalResponse = chain.proceed(chain.request());

                                return originalResponse.newBuilder()
                                        .body(new ProgressResponseBody(originalResponse.body(), new ProgressResponseBody.ProgressResponseListener() {
                                            @Override
                                            public void onResponseProgress(long bytesRead, long contentLength) {
                                                publishProgress(bytesRead, contentLength);
                                            }
                                        }))
                                        .build();
                            }
                        })
                        .build();

                DownloadFileInfo downloadFileInfo = new DownloadFileInfo();
                // This starts as the directory path and is later reused to hold the full file
                // path.
                String cacheFileDir = FileUtil.getCacheDir(context, "file_cache").getPath();

                try {
                    Response response = client.newCall(request).execute();

                    int returnCode = response.code();

                    if(response.isSuccessful()){
                        // Any 2xx status is stored as 200, and onPostExecute tests for exactly
                        // that value.
                        downloadFileInfo.code = 200;
                        downloadFileInfo.message = "下载成功";

                        ResponseBody responseBody = response.body();
                        // The media subtype becomes the file extension: "image/png" gives ".png",
                        // and a missing Content-Type gives ".octet-stream".
                        String subtype = responseBody.contentType() != null ? responseBody.contentType().subtype() : "octet-stream";

                        // The name is yyyyMMddHHmmss, 14 digits at one-second resolution, with a
                        // "_n" suffix added when a file of that name already exists.
                        String seconds = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
                        String baseName = cacheFileDir + File.separator + seconds;
                        cacheFileDir = baseName + "." + subtype;
                        // Suffixes are tried 1, 2, 3… until a free name is found, so an existing
                        // "<stamp>.png" leads to "<stamp>_1.png".
                        for (int i = 1; new File(cacheFileDir).exists(); i++) {
                            cacheFileDir = baseName + "_" + i + "." + subtype;
                        }
                        // bytes() loads the whole body into memory, and the progress callbacks
                        // fire during this read.
                        FileUtil.saveFileToDisk(responseBody.bytes(),cacheFileDir);
                        downloadFileInfo.filePath = cacheFileDir;
                    }else{
                        downloadFileInfo.code = returnCode;
                        downloadFileInfo.message = response.message();
                        downloadFileInfo.filePath = "";
                        // The unread body is closed so its connection is released.
                        response.body().close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // -1 marks a thrown IOException. onPostExecute sends the stored error through
                    // transErrorToFailure, so a SocketTimeoutException, for example, becomes
                    // CODE_NETWORK_OUT_TIME.
                    downloadFileInfo.code = -1;
                    downloadFileInfo.message = "网络异常";
                    downloadFileInfo.filePath = "";
                    downloadFileInfo.error = e;
                }

                return downloadFileInfo;
            }

            @Override
            protected void onProgressUpdate(Long... values) {
                super.onProgressUpdate(values);
                // The third argument is true once bytesRead equals contentLength.
                listener.onDownloadProgress(values[0], values[1], values[0].longValue() == values[1].longValue());
            }

            @Override
            protected void onPostExecute(DownloadFileInfo downloadFileInfo) {
                if(downloadFileInfo.code == 200){
                    listener.onSuccess(downloadFileInfo.filePath);
                }else if(downloadFileInfo.code == -1){
                    transErrorToFailure(downloadFileInfo.error,listener);
                }else listener.onFailure(downloadFileInfo.code, downloadFileInfo.message);
            }
        }.execute(request);
    }

    /**
     * 上传文件
     * @param url
     * @param params 接口参数
     * @return
     */
    public Subscription uploadFiles(final String url , final Map<String , Object> params, final OnHttpListener<String> listener){
        // The caller's params are merged over the map from buildParamsMap, so a caller key
        // replaces a default with the same name. The request and a new client are built again on
        // every retry, which sends the files again.
        return sendRequest2(new OnObservableListener<ResponseBody>() {
            @Override public Observable<ResponseBody> onObservable(Map<String, Object> baseparams) {
                baseparams.putAll(params);
                Request request = buildUploadFileRequest(url ,baseparams, listener);
                return OkRxAdapter.create().adapt(getDefaultClient(), request);
            }
        }, listener);
    }

    /**
     * 参数值为File或File[]时作为文件上传,其他值以字符串形式上传
     * @param params
     * @return
     */
    private Request buildUploadFileRequest(String url , @NonNull Map<String , Object> params, final OnHttpListener<String> listener){
        // A File[] adds one part per file, all under the same key. Other values are sent as their
        // toString() text.
        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody;
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object object = entry.getValue();
            String key = entry.getKey();
            if(object instanceof File[]){
                File[] files = (File[]) object;
                for (File file : files) {
                    requestBody = RequestBody.create(MEDIA_TYPE_STREAM, file);
                    multipartBodyBuilder.addFormDataPart(key, file.getName(), requestBody);
                }
            }else if(object instanceof File){
                File file = (File) object;

                requestBody = RequestBody.create(MEDIA_TYPE_STREAM, file);
                multipartBodyBuilder.addFormDataPart(key, file.getName(), requestBody);
            }else{
                multipartBodyBuilder.addFormDataPart(key, object.toString());
            }
        }

        ProgressRequestBody progressRequestBody = new ProgressRequestBody(multipartBodyBuilder.build(), new ProgressRequestBody.Listener() {
            @Override public void onRequestProgress(final long bytesWritten, final long contentLength, long networkSpeed) {
                // Progress is reported on the thread writing the body, so each update is posted to
                // the main thread before it reaches the listener.
                Observable.just("#").observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
                    @Override public void call(String s) {
                        listener.onUploadProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                    }
                });

            }
        });

        Request request = new Request.Builder()
                .url(url)
                .post(progressRequestBody)
                .build();

        return request;
    }

    /**
     * Carries the result from doInBackground to onPostExecute. code is 200 on success, -1 with
     * error set on an IOException, and the HTTP status otherwise.
     */
    static private class DownloadFileInfo {
        public int code;
        public String message;
        private String filePath;
        private Throwable error;
    }
}
