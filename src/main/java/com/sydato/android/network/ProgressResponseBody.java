package com.sydato.android.network;

import java.io.IOException;

import okhttp3.c0_2;
import okhttp3.u_2;

import okio.c;
import okio.e_2;
import okio.i_2;
import okio.m_2;
import okio.t_2;

/**
 * Wraps a response body so each read reports cumulative progress to the listener; length and type
 * are passed through unchanged.
 */
public class ProgressResponseBody extends c0_2 {

    private final c0_2 responseBody;
    private final ProgressListener progressListener;
    private e_2 bufferedSource;

    ProgressResponseBody(c0_2 responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public u_2 contentType() {
        return responseBody.contentType();
    }

    @Override
    public e_2 source() {
        // The buffered source is created once and then reused, so the byte count is never split
        // across wrappers.
        if (bufferedSource == null) {
            bufferedSource = m_2.c(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private t_2 source(t_2 source) {
        return new i_2(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(c sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // End of stream returns -1, which is not added; the final callback reports the
                // same total with done set to true.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }

    interface ProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }
}
