/*
 * Runs the task's beforeDownload callback on subscription, then emits the task once and completes;
 * if the subscriber has already cancelled, it only completes.
 */
package com.sydato.rxdownloader;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class BeforeDownloadFlowable implements FlowableOnSubscribe<DownloadTask> {

    private final DownloadTask task;

    public BeforeDownloadFlowable(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void subscribe(FlowableEmitter<DownloadTask> emitter) throws Exception {
        task.beforeDownload();

        if (!emitter.isCancelled()) {
            emitter.serialize().onNext(task);
            emitter.serialize().onComplete();
        } else {
            emitter.serialize().onComplete();
        }
    }
}
