/*
 * Fetches the sizes of a batch of tasks, executing the calls one at a time in list order, and
 * emits them as a single list of DownloadData. Tasks and calls are paired by index, so both lists
 * must have the same length and order. Each size is reported to the task's group and stored in the
 * shared size map that RxDownloader sums for overall progress.
 */
package com.sydato.rxdownloader;

import io.reactivex.disposables.Disposable;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FileSizeFlowable implements FlowableOnSubscribe<List<DownloadData>>, Disposable {

    private List<DownloadTask> tasks;
    private List<Call> calls;
    private Map<DownloadTask, Long> sizeMap;
    private boolean canceled = false;

    public FileSizeFlowable(List<DownloadTask> tasks, List<Call> calls, Map<DownloadTask, Long> sizeMap) {
        this.tasks = tasks;
        this.calls = calls;
        this.sizeMap = sizeMap;
    }

    public void cancel() throws Exception {
        this.canceled = true;
    }

    @Override
    public void dispose() {
        this.canceled = true;
    }

    @Override
    public boolean isDisposed() {
        return canceled;
    }

    @Override
    public void subscribe(FlowableEmitter<List<DownloadData>> emitter) throws Exception {
        List<DownloadData> downloads = new ArrayList<>();
        try {
            for (int i = 0; i < tasks.size(); i++) {
                if (!emitter.isCancelled()){
                    // Reads the content-length header of the response; if the header is missing,
                    // parseLong throws and the whole batch fails with DownloadFailedException.
                    long size = Long.parseLong(calls.get(i).execute().headers().get("content-length"));
                    tasks.get(i).parentGroup.onItemSizeReceived(tasks.get(i), size);
                    // Stored before the list is emitted, so the progress stage already sees the
                    // full total when the downloads start.
                    sizeMap.put(tasks.get(i), size);
                    downloads.add(new DownloadData(tasks.get(i), size));
                } else {
                    // On cancellation the partial list is never emitted.
                    emitter.serialize().onComplete();
                    break;
                }
            }

            if (!emitter.isCancelled()) {
                emitter.serialize().onNext(downloads);
                emitter.serialize().onComplete();
            } else {
                emitter.serialize().onComplete();
            }
        } catch (Exception e) {
            if (!emitter.isCancelled()) {
                emitter.serialize().onError(new RxDownloader.DownloadFailedException(e));
            }
        }
    }
}
