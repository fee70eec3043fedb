package com.sydato.rxdownloader;

import io.reactivex.g_2;
import io.reactivex.h_2;

/**
 * Emits the task once after its beforeDownload callback has run; a cancelled subscriber gets only
 * completion.
 */
public class BeforeDownloadFlowable implements h_2<DownloadTask> {

    private final DownloadTask task;

    public BeforeDownloadFlowable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void subscribe(g_2<DownloadTask> emitter) throws Exception {
        task.beforeDownload();

        if (!emitter.isCancelled()) {
            emitter.serialize().onNext(task);
            emitter.serialize().onComplete();
        } else {
            emitter.serialize().onComplete();
        }
    }
}
