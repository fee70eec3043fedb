/*
 * OkHttp request body that streams a file in 2048-byte chunks and reports progress, completion or
 * a missing file to an optional UploadCallback. Every callback is posted through a Handler on the
 * main looper, so listeners run on the UI thread while writeTo runs on whatever thread OkHttp
 * writes on. Progress is posted only when the whole-number percentage changes.
 */
package com.sydato.android.rest.request;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class FileRequestBodyWithProgress extends RequestBody {

    private static final int DEFAULT_BUFFER_SIZE = 2048;

    private File mFile;
    private UploadCallback mListener;
    private String mContentType;

    /**
     * Without a listener the body still uploads, because every callback site checks mListener for
     * null first.
     */
    public FileRequestBodyWithProgress(File file, String contentType) {
        this.mFile = file;
        this.mContentType = contentType;
    }

    public FileRequestBodyWithProgress(File file, String contentType, UploadCallback listener) {
        mFile = file;
        this.mContentType = contentType;
        this.mListener = listener;
    }

    @Override
    public MediaType contentType() {
        // MediaType.parse gives null for a malformed string, and then no Content-Type is sent for
        // this body.
        return MediaType.parse(mContentType);
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        int read;

        // Bound to the main looper so that every runnable posted below runs on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // A null file is reported through onError and nothing is written; writeTo still returns
        // normally, so the request goes out with an empty body.
        if (mFile == null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onError();
                    }
                }
            });
            return;
        }
        // A missing or unreadable file throws FileNotFoundException here, which reaches OkHttp and
        // fails the call without any callback.
        FileInputStream in = new FileInputStream(mFile);
        try {
            long uploaded = 0;
            long fileLength = mFile.length();

            int lastProgress = 0;
            while ((read = in.read(buffer)) != -1) {
                // The percentage is taken before the current chunk is added, so it reflects bytes
                // already written. For a 10000-byte file, the second chunk starts at 2048, giving
                // 20%. The first chunk always gives 0, which equals lastProgress, so 0 is never
                // posted, and 100 is never reached either; onFinish marks completion. Using long
                // arithmetic keeps uploaded*100 from overflowing.
                int currentProgress = (int) ((uploaded * 100) / fileLength);
                if (currentProgress != lastProgress) {
                    lastProgress = currentProgress;
                    // update progress on UI thread
                    handler.post(new ProgressUpdater(currentProgress));
                }

                uploaded += read;
                sink.write(buffer, 0, read);
            }
            // Posted once the last chunk is handed to the sink, which may still be buffering it,
            // so this means the body was written, not that the server answered.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onFinish();
                    }
                }
            });
        } finally {
            in.close();
        }
    }

    /**
     * All three methods are called on the main thread.
     */
    public interface UploadCallback {
        void onProgressUpdate(int percentage);

        void onFinish();

        void onError();
    }

    /**
     * Captures the percentage at posting time, so each queued update reports its own value even if
     * later updates are queued after it.
     */
    private class ProgressUpdater implements Runnable {
        private int mProgress;

        public ProgressUpdater(int progress) {
            this.mProgress = progress;
        }

        @Override
        public void run() {
            if (mListener != null) {
                mListener.onProgressUpdate(mProgress);
            }
        }
    }
}
