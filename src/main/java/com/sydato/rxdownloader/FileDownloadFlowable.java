package com.sydato.rxdownloader;

import e7.b_2;

import io.reactivex.g_2;
import io.reactivex.h_2;

import java.io.IOException;
import java.util.Map;

import okhttp3.b0_2;

import okio.d_2;
import okio.e_2;
import okio.m_2;

/**
 * Streams one task's response body into its outFile in chunks and emits progress per chunk.
 */
public class FileDownloadFlowable implements h_2<FileProgress>, b_2 {

    private static final int CHUNK_SIZE = 4096;

    private okhttp3.d_2 call;
    private DownloadData data;
    private d_2 sink;

    private e_2 source;

    private boolean disposed;

    public FileDownloadFlowable(DownloadData data, okhttp3.d_2 call, Map<DownloadTask, Long> sizes) {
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
    public void subscribe(g_2<FileProgress> emitter) throws Exception {

        if (emitter.isCancelled()) {
            return;
        }

        if (!data.getTask().getOutFile().exists()) {
            // Parent directories must exist before createNewFile, or that call throws.
            if (!data.getTask().getOutFile().getParentFile().exists() && !data.getTask().getOutFile().getParentFile().mkdirs() && !emitter.isCancelled()) {
                IOException e = new IOException("Failed to create parent directory for download!");
                emitter.serialize().onError(new RxDownloader.DownloadFailedException(e));
            }

            if (!data.getTask().getOutFile().createNewFile() && !emitter.isCancelled()) {
                IOException e = new IOException("Failed to create outfile for download!");
                emitter.serialize().onError(new RxDownloader.DownloadFailedException(e));
            }
        }

        boolean canceled = false;
        try {
            b0_2 response = call.execute();
            sink = m_2.b(m_2.e(data.getTask().getOutFile()));
            source = m_2.c(response.b().source());

            long total = 0;
            long read = 0;
            while (!source.m()) {
                if (!emitter.isCancelled() && !data.getTask().isCancelled()) {
                    // Reads full chunks until fewer than CHUNK_SIZE bytes remain against the
                    // expected size, then reads exactly the remainder. For example, 10000 bytes
                    // gives 4096, 4096, then 1808.
                    if (data.getTotalSize() - total >= CHUNK_SIZE) {
                        sink.F(source, CHUNK_SIZE);
                        total += CHUNK_SIZE;
                        read = CHUNK_SIZE;
                    } else {
                        read = data.getTotalSize() - total;
                        sink.F(source, read);
                        total = data.getTotalSize();
                    }

                    // The final chunk is not reported here; it goes out through update with
                    // complete set, so the last delta is emitted once.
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
                    // Deletes the partial file through the group so that each task is cleaned up
                    // at most once.
                    data.getTask().parentGroup.onItemCleanUp(data.getTask());

                    break;
                }
            }

            if (!canceled) {
                source.close();
                // Flush before close so buffered bytes reach the file before completion is
                // signalled.
                sink.flush();
                sink.close();

                update(emitter, read, true);
            }
        }  catch (Exception e) {
            if (!emitter.isCancelled()) {
                emitter.serialize().onError(new RxDownloader.DownloadFailedException(e));
            }
        }
    }

    /**
     * Emits the delta; on completion it runs after-download callbacks before onComplete.
     */
    public void update(g_2<FileProgress> emitter, long read, boolean complete) throws IOException {
        if (!emitter.isCancelled()) {
            emitter.serialize().onNext(new FileProgress(data.getTask(), read));
        }

        if (complete && !emitter.isCancelled()) {
            data.getTask().parentGroup.onItemAfterDownload(data.getTask());
            emitter.serialize().onComplete();
        }
    }
}
