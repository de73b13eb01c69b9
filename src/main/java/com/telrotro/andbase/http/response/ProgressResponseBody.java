package com.telrotro.andbase.http.response;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 包装ResponseBody,读取时回调下载进度
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody mDelegate;
    private final ProgressResponseListener mListener;
    private BufferedSource mBufferedSource;

    public ProgressResponseBody(ResponseBody delegate, ProgressResponseListener listener) {
        this.mDelegate = delegate;
        this.mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() {
        return mDelegate.contentLength();
    }

    /**
     * 每次返回同一个source,读取进度连续累计
     */
    @Override
    public BufferedSource source() {
        if (mBufferedSource == null) {
            mBufferedSource = Okio.buffer(new ForwardingSource(mDelegate.source()) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // 读完时返回-1,不计入
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    mListener.onResponseProgress(totalBytesRead, contentLength());
                    return bytesRead;
                }
            });
        }
        return mBufferedSource;
    }

    /**
     * 下载进度回调,在读取响应体的线程中调用
     */
    public interface ProgressResponseListener {
        /**
         * @param bytesRead     已读取字节数
         * @param contentLength 总字节数,未知时为-1
         */
        void onResponseProgress(long bytesRead, long contentLength);
    }
}
