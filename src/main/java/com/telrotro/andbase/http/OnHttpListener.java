/*
 * HTTP request callback. Subclasses must implement onSuccess, while the failure and progress
 * callbacks do nothing unless overridden.
 */
package com.telrotro.andbase.http;

/**
 * 请求访问接口回调
 */

public abstract class OnHttpListener<T> {

    /**
     * 请求失败回调
     */
    public void onFailure(int errorCode, String errorMsg) {
    }

    public abstract void onSuccess(T result);

    public void onDownloadProgress(long bytesRead, long contentLength, boolean done){
    }

    public void onUploadProgress(long bytesWritten, long contentLength, boolean done){
    }


}
