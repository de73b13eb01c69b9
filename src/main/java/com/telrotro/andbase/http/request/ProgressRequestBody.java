package com.telrotro.andbase.http.request;

import android.os.SystemClock;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 包装RequestBody,写出时回调上传进度
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody mDelegate;
    private final Listener mListener;

    public ProgressRequestBody(RequestBody delegate, Listener listener) {
        this.mDelegate = delegate;
        this.mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mDelegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long contentLength = contentLength();
        final long startTime = SystemClock.elapsedRealtime();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            long bytesWritten = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                // 平均速度,单位 字节/秒
                long costTime = SystemClock.elapsedRealtime() - startTime;
                long networkSpeed = costTime > 0 ? bytesWritten * 1000 / costTime : bytesWritten;
                mListener.onRequestProgress(bytesWritten, contentLength, networkSpeed);
            }
        });
        mDelegate.writeTo(countingSink);
        countingSink.flush();
    }

    /**
     * 上传进度回调,在写出请求体的线程中调用
     */
    public interface Listener {
        /**
         * @param bytesWritten  已写出字节数
         * @param contentLength 总字节数,未知时为-1
         * @param networkSpeed  平均速度(字节/秒)
         */
        void onRequestProgress(long bytesWritten, long contentLength, long networkSpeed);
    }
}
