package com.alnolor.j_libs.net.http.body.progress;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 带进度的请求体：包装原请求体，写出时报告已传输的字节数
 */
public class DownloadProgress extends RequestBody {

    /**
     * 进度监听
     */
    public interface ProgressListener {
        void onProgress(long transferred, long total, boolean finished);
    }

    private final RequestBody body;

    private final ProgressListener listener;

    public DownloadProgress(RequestBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            long transferred = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                transferred += byteCount;
                listener.onProgress(transferred, total, transferred == total);
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        body.writeTo(buffered);
        buffered.flush();
    }
}
