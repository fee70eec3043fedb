/*
 * Downloads files asynchronously with OkHttp, saving each URL under destinationDirectory with a
 * name guessed from the URL and reporting progress to a ProgressListener. A network interceptor
 * wraps each response body in ProgressResponseBody, whose source counts bytes and calls onUpdate
 * on every read and onComplete at end of stream. DownloadResponseCallback streams that body to
 * disk, so the write is what drives the progress calls. requestMap records URLs handed out so
 * cancelAll can cancel each call by its tag and delete its file. forcedCancel silences error
 * reports after that until cleanup() resets both.
 */
package com.sydato.android.app.activity.tour.media;

import android.webkit.URLUtil;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class MediaFileDownloader {
    private String destinationDirectory;
    private ProgressListener progressListener;
    /**
     * URLs passed to downloadFile, also used as request tags; a URL given twice is stored once.
     */
    private Set<String> requestMap = new HashSet<String>();
    private OkHttpClient okHttpClient;
    /**
     * Set by cancelAll and cleared only by cleanup; while set, handleError skips onError.
     */
    private boolean forcedCancel = false;

    public MediaFileDownloader(String destinationDirectory) {
        this.destinationDirectory = destinationDirectory;
        okHttpClient = new OkHttpClient();
        initializeOkHttpClient();
    }

    private void cancel(final String url) {
        // OkHttp cancellation is handed to the dispatcher's executor. The file deletion below runs
        // at once on the caller's thread.
        okHttpClient.getDispatcher().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                MediaFileDownloader.this.okHttpClient.cancel(url);
            }
        });
        removeFile(url);
    }

    private File createDestinationFile(String url) {
        String fileName = getFileNameFromURL(url);
        return new File(destinationDirectory, fileName);
    }

    private String getFileNameFromURL(String url) {
        String fileName = null;
        if (URLUtil.isValidUrl(url)) {
            // Content disposition and MIME type are passed as null, so the name comes from the URL
            // alone, and two URLs ending in the same name share one file.
            fileName = URLUtil.guessFileName(url, null, null);
        }
        return fileName;
    }

    private void handleError(String url) {
        // Reports first, then cancels the call and deletes whatever part of the file was written.
        if (progressListener != null && !forcedCancel) {
            progressListener.onError(url);
        }

        try {
            cancel(url);
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }

    private void initializeOkHttpClient() {
        okHttpClient.setConnectTimeout(10, TimeUnit.SECONDS);
        okHttpClient.setWriteTimeout(10, TimeUnit.SECONDS);
        okHttpClient.setReadTimeout(30, TimeUnit.SECONDS);
        // A network interceptor means every response body reaching DownloadResponseCallback is a
        // ProgressResponseBody, keyed by the URL of the request that produced it.
        okHttpClient.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.request().urlString(), originalResponse.body(), progressListener))
                        .build();
            }
        });
    }

    private void removeFile(String url) {
        File f = createDestinationFile(url);
        if (f.exists()) {
            f.delete();
        }
    }

    private void writeToDestination(String url, File destinationFile, Response response) {
        BufferedSink bufferedSink = null;
        try {
            bufferedSink = Okio.buffer(Okio.sink(destinationFile));
            // writeAll reads through ProgressResponseBody's source, so reaching the end of the
            // body is what fires onComplete.
            bufferedSink.writeAll(response.body().source());
        } catch (IOException e) {
            // A write failure reports the error, which also cancels the call and deletes the
            // partial file.
            handleError(url);
            e.printStackTrace();
        } finally {
            if (bufferedSink != null) {
                try {
                    bufferedSink.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                // source() returns the same cached buffered source used for the write, so this
                // closes the stream that was read.
                response.body().source().close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void cancelAll() {
        // Set before cancelling so that failures caused by the cancellation are not reported as
        // errors.
        forcedCancel = true;
        for (final String url : requestMap) {
            okHttpClient.getDispatcher().getExecutorService().execute(new Runnable() {

                @Override
                public void run() {
                    MediaFileDownloader.this.okHttpClient.cancel(url);
                }
            });
        }
        for (String url : requestMap) {
            removeFile(url);
        }
    }

    public void cleanup() {
        // Forgets every URL and turns error reports back on, ready for a new set of downloads.
        requestMap.clear();
        forcedCancel = false;
    }

    public void downloadFile(String url) {
        try {
            Request request = new Request.Builder()
                    .tag(url)
                    .url(url)
                    .build();
            requestMap.add(url);
            DownloadResponseCallback downloadResponseCallback = new DownloadResponseCallback(url);
            okHttpClient.newCall(request).enqueue(downloadResponseCallback);
        } catch (IllegalStateException e) {
            // An IllegalStateException while building or enqueueing is reported like a failed
            // download.
            handleError(url);
            e.printStackTrace();
        }
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    private class DownloadResponseCallback implements Callback {

        private String url;

        public DownloadResponseCallback(String url) {
            this.url = url;
        }

        @Override
        public void onFailure(Request request, IOException error) {
            // A failure whose message is Canceled comes from a cancel call and is ignored; any
            // other failure is reported.
            if (!"Canceled".equalsIgnoreCase(error.getMessage())) {
                handleError(url);
                error.printStackTrace();
            }
        }

        @Override
        public void onResponse(Response response) throws IOException {
            // A non-2xx response writes no file: the error is reported and the body closed.
            if (response.isSuccessful()) {
                File destinationFile = createDestinationFile(url);
                writeToDestination(url, destinationFile, response);
            } else {
                handleError(url);
                response.body().close();
            }
        }
    }

    private class ProgressResponseBody extends ResponseBody {
        private final String url;
        private final ResponseBody responseBody;
        private final ProgressListener progressListener;
        private BufferedSource bufferedSource;

        public ProgressResponseBody(String url, ResponseBody responseBody, ProgressListener progressListener) {
            this.url = url;
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public long contentLength() throws IOException {
            return responseBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public BufferedSource source() throws IOException {
            // Wrapped once and cached, so repeated source() calls share one byte counter.
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // read() returns the number of bytes read, or -1 if this source is exhausted.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    if (ProgressResponseBody.this.progressListener != null) {
                        // A 1000-byte body read as 600, 400, then -1 gives onUpdate with 600, 1000
                        // and 1000 done, then onComplete with 1000. contentLength can be -1 when
                        // the length is unknown.
                        boolean done = bytesRead == -1;
                        ProgressResponseBody.this.progressListener.onUpdate(url, totalBytesRead, responseBody.contentLength(), done);
                        if (done) {
                            ProgressResponseBody.this.progressListener.onComplete(url, totalBytesRead);
                        }
                    }
                    return bytesRead;
                }
            };
        }
    }
}
