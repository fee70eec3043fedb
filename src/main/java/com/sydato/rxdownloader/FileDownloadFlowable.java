/*
 * Streams one HTTP response body into the task's output file and emits progress as it goes. On
 * subscription it creates the output file and its parent directories if needed, executes the
 * prepared call, and copies the body in chunks. Each chunk is reported to the parent group and
 * emitted as a FileProgress carrying the chunk size. A cancelled emitter or task stops the copy
 * and cleans the task up through its group. Any exception closes the streams and the response and
 * is emitted as a DownloadFailedException. The final emission runs the group's after-download
 * bookkeeping and completes the stream.
 */
package com.sydato.rxdownloader;

import io.reactivex.disposables.Disposable;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;

import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public class FileDownloadFlowable implements FlowableOnSubscribe<FileProgress>, Disposable {

    /**
     * Upper bound in bytes for a single read from the response body.
     */
    private static final int CHUNK_SIZE = 4096;

    private okhttp3.Call call;
    private DownloadData data;
    private BufferedSink sink;

    private BufferedSource source;

    /**
     * Set by cancel and dispose and reported by isDisposed; subscribe itself checks the emitter
     * and the task's cancel flag instead.
     */
    private boolean disposed;

    public FileDownloadFlowable(DownloadData data, okhttp3.Call call, Map<DownloadTask, Long> sizes) {
        disposed = false;
        this.data = data;
        this.call = call;
    }

    public void cancel() throws Exception {
        disposed = true;
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void subscribe(FlowableEmitter<FileProgress> emitter) throws Exception {

        if (emitter.isCancelled()) {
            return;
        }

        if (!data.getTask().getOutFile().exists()) {
            // A failed mkdirs is only an error while the emitter is live; if it has been
            // cancelled, the code goes on to createNewFile.
            if (data.getTask().getOutFile().getParentFile() != null && !data.getTask().getOutFile().getParentFile().exists() && !data.getTask().getOutFile().getParentFile().mkdirs() && !emitter.isCancelled()) {
                IOException e = new IOException("Failed to create parent directory for download!");
                emitter.serialize().onError(new RxDownloader.DownloadFailedException(e));
                return;
            }

            if (!data.getTask().getOutFile().createNewFile() && !emitter.isCancelled()) {
                IOException e = new IOException("Failed to create outfile for download!");
                emitter.serialize().onError(new RxDownloader.DownloadFailedException(e));
                return;
            }
        }

        // Set when the loop ends through cancellation, so the normal close-and-complete path below
        // is skipped.
        boolean canceled = false;
        Response response = null;
        try {
            response = call.execute();
            // A status outside 2xx becomes an IOException, so it takes the same catch and error
            // path as a network failure.
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected response code " + response.code());
            }
            // Okio.sink on a File opens it without append, so any earlier content is replaced.
            sink = Okio.buffer(Okio.sink(data.getTask().getOutFile()));
            source = Okio.buffer(response.body().source());

            long total = 0;
            long read = 0;
            while (!source.exhausted()) {
                if (!emitter.isCancelled() && !data.getTask().isCancelled()) {
                    // Reads full chunks until fewer than CHUNK_SIZE bytes remain against the
                    // expected size, then reads exactly the remainder. For example, 10000 bytes
                    // gives 4096, 4096, then 1808. A body longer than the expected size is read on
                    // in chunks of at most CHUNK_SIZE until it is exhausted.
                    if (data.getTotalSize() - total >= CHUNK_SIZE) {
                        sink.write(source, CHUNK_SIZE);
                        total += CHUNK_SIZE;
                        read = CHUNK_SIZE;
                    } else if (data.getTotalSize() - total > 0) {
                        // Writes exactly the remainder; sink.write with a byte count needs that
                        // many bytes from the source and fails with an EOF error if the body ends
                        // first.
                        read = data.getTotalSize() - total;
                        sink.write(source, read);
                        total = data.getTotalSize();
                    } else {
                        // Past the expected size, reads whatever is available up to CHUNK_SIZE and
                        // pushes the completed segments to the file.
                        read = source.read(sink.buffer(), CHUNK_SIZE);
                        sink.emitCompleteSegments();
                        total += read;
                    }

                    // Progress is reported only while below the expected total, so the chunk that
                    // reaches it goes out in the final completing update; for 10000 bytes, the
                    // 1808-byte chunk is sent with complete set.
                    if (total < data.getTotalSize()) {
                        // update
                        data.getTask().parentGroup.onItemProgressChanged(data.getTask(), data.getTotalSize(), total, read);
                        update(emitter, read, false);
                    }
                } else {
                    // we are canceled. stop execution.
                    source.close();
                    sink.close();
                    canceled = true;
                    // Cleaning up through the group deletes the partial file and makes sure each
                    // task is cleaned only once.
                    data.getTask().parentGroup.onItemCleanUp(data.getTask());

                    break;
                }
            }

            if (!canceled) {
                source.close();
                // Flushes before closing so that buffered bytes reach the file before completion
                // is signalled.
                sink.flush();
                sink.close();

                update(emitter, read, true);
            }
        }  catch (Exception e) {
            // Each close is tried on its own and its failure is swallowed, so the exception
            // reported is the original one.
            closeQuietly(sink);
            closeQuietly(source);
            closeQuietly(response);
            if (!emitter.isCancelled()) {
                emitter.serialize().onError(new RxDownloader.DownloadFailedException(e));
            }
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Emits the chunk size as a FileProgress; with complete set, it also runs the group's
     * after-download step and completes the stream, skipping both if the subscriber has cancelled.
     */
    public void update(FlowableEmitter<FileProgress> emitter, long read, boolean complete) throws IOException {
        if (!emitter.isCancelled()) {
            emitter.serialize().onNext(new FileProgress(data.getTask(), read));
        }

        if (complete && !emitter.isCancelled()) {
            data.getTask().parentGroup.onItemAfterDownload(data.getTask());
            emitter.serialize().onComplete();
        }
    }
}
