/*
 * Single process-wide entry point that turns groups of download tasks into one Flowable of overall
 * progress. init stores an instance configured with schedulers, an OkHttp client and a concurrency
 * limit, and download returns a Builder that collects groups. The built pipeline expands the
 * groups into tasks, runs the before-download callbacks, and issues HEAD requests for the sizes.
 * It then runs GET downloads with bounded concurrency and folds each chunk into a running total.
 * That total is throttled and delivered on the notification scheduler. An error or a cancellation
 * cancels every task and cleans up its file.
 */
package com.sydato.rxdownloader;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RxDownloader {

    /**
     * Null until init runs; each call to init replaces it.
     */
    private static RxDownloader INSTANCE;

    private int maxConcurrency;
    private Scheduler executionScheduler;
    private Scheduler notificationScheduler;
    private OkHttpClient client;

    private RxDownloader(Scheduler executionScheduler, Scheduler notificationScheduler, OkHttpClient client, int maxConcurrency) {
        this.executionScheduler = executionScheduler;
        this.notificationScheduler = notificationScheduler;
        this.maxConcurrency = maxConcurrency;

        this.client = client;
    }

    /**
     * Marks every task cancelled, so running download loops stop at their next chunk, then cleans
     * it up through its group, which skips tasks that are already cleaned.
     */
    private void cancelAll(List<DownloadGroup> groups) {
        for (DownloadGroup group : groups) {
            for (DownloadTask task : group.getTasksInternal()) {
                task.cancel();
                task.parentGroup.onItemCleanUp(task);
            }
        }
    }

    private Flowable<DownloadProgress> downloadFiles(List<DownloadGroup> groups) {
        // Created on each build, filled by FileSizeFlowable, and summed again for every progress
        // event.
        final Map<DownloadTask, Long> sizes = new HashMap<>();
        final Map<DownloadTask, Long> downloaded = new HashMap<>();
        RxDownloader downloader = this;

        return Flowable.just(groups)
                .flatMap(new Function<List<DownloadGroup>, org.reactivestreams.Publisher<List<DownloadTask>>>() {
                    @Override
                    public org.reactivestreams.Publisher<List<DownloadTask>> apply(List<DownloadGroup> downloadGroups) throws Exception {
                        List<DownloadTask> tasks = new ArrayList<>();

                        for (DownloadGroup group : downloadGroups) {
                            List<DownloadTask> subGroups = new ArrayList<>();
                            try {
                                // getTasks is called here once per subscription; an IOException
                                // from it ends the stream with an error before any request is
                                // made.
                                subGroups.addAll(group.getTasks());
                            } catch (IOException e) {
                                return Flowable.error(new DownloadFailedException(e));
                            }

                            // Must happen before any callback, because the group's counters and
                            // cleanup map depend on this list, and every later stage reaches the
                            // group through parentGroup.
                            group.setTasksInternal(subGroups);
                            for (DownloadTask task : subGroups) {
                                task.setParentGroup(group);
                            }

                            tasks.addAll(subGroups);
                        }

                        return Flowable.just(tasks);
                    }
                })
                .doOnNext(downloadTasks -> downloader.executeBeforeDownload(downloadTasks))
                .flatMap(new Function<List<DownloadTask>, org.reactivestreams.Publisher<List<DownloadData>>>() {
                    @Override
                    public org.reactivestreams.Publisher<List<DownloadData>> apply(List<DownloadTask> downloadTasks) throws Exception {
                        // All tasks form one size batch, so every HEAD request finishes before any
                        // download starts.
                        return getFileSize(downloadTasks, sizes);
                    }
                }, getMaxConcurrency())
                .flatMapIterable(new Function<List<DownloadData>, List<DownloadData>>() {
                    @Override
                    public List<DownloadData> apply(List<DownloadData> downloadData) throws Exception {
                        return downloadData;
                    }
                })
                .flatMap(new Function<DownloadData, org.reactivestreams.Publisher<FileProgress>>() {
                    @Override
                    public org.reactivestreams.Publisher<FileProgress> apply(DownloadData downloadData) throws Exception {
                        // At most maxConcurrency downloads run at once; the others start as
                        // earlier ones complete.
                        return download(downloadData, downloaded);
                    }
                }, getMaxConcurrency())
                // Track progress
                .observeOn(getExecutionScheduler())
                .flatMap(new Function<FileProgress, Flowable<DownloadProgress>>() {

                    // Accumulates across all files of this stream; with files of 10000 and 5000
                    // bytes, after one 4096-byte chunk from each it holds 8192 against a total of
                    // 15000.
                    private long downloaded = 0;

                    @Override
                    public Flowable<DownloadProgress> apply(FileProgress fileProgress) throws Exception {
                        downloaded += fileProgress.getDelta();
                        // Recomputed from the size map on every event, so it covers every size
                        // known so far.
                        long totalSize = sum(sizes.values());
                        return Flowable.just(new DownloadProgress(totalSize, downloaded));

                    }
                }, getMaxConcurrency())
                .doOnError(throwable -> {
                    throwable.printStackTrace();

                    // The error still reaches the subscriber after the tasks are cancelled and
                    // cleaned up.
                    cancelAll(groups);
                })
                .doOnCancel(() -> cancelAll(groups))
                .filter(new Predicate<DownloadProgress>() {
                    private static final float MIN_DELTA = 0.01f;
                    // Starts one step below zero, so the first event passes even at progress 0.
                    private float lastProgress = -MIN_DELTA;

                    @Override
                    public boolean test(DownloadProgress progress) throws Exception {
                        // Passes a value only after progress rises by at least 0.01, or when it is
                        // exactly 1, so completion is never dropped; after 0.305 passes, 0.312 is
                        // dropped and 0.316 passes.
                        if (progress.getProgress() - lastProgress >= MIN_DELTA || progress.getProgress() == 1) {
                            lastProgress = progress.getProgress();
                            return true;
                        }

                        return false;
                    }
                })
                // Set up scheduling
                .observeOn(getNotificationScheduler())
                .subscribeOn(getExecutionScheduler());
    }

    private void executeBeforeDownload(final List<DownloadTask> tasks) throws IOException {
        // User callback to let them know what is about to happen
        for (DownloadTask task : tasks) {
            try {
                task.parentGroup.onItemBeforeDownload(task);
            } catch (IOException e) {
                // Rethrown as the unchecked DownloadFailedException so that it surfaces as a
                // stream error from doOnNext.
                throw new DownloadFailedException(e);
            }
        }
    }

    private Scheduler getExecutionScheduler() {
        return executionScheduler;
    }

    /**
     * Builds a GET request with the task's headers; the call is not executed until
     * FileDownloadFlowable is subscribed.
     */
    private Call getFile(DownloadData data) {
        Request request = new Request.Builder()
                .get()
                .headers(headersFromMap(data.getTask().getHeaders()))
                .url(data.getTask().getUrl())
                .build();

        return client.newCall(request);
    }

    private Flowable<List<DownloadData>> getFileSize(List<DownloadTask> tasks, Map<DownloadTask, Long> sizeMap) {
        List<Call> calls = new ArrayList<>();
        for (DownloadTask task : tasks) {
            // One HEAD call per task, in the same order, because FileSizeFlowable pairs calls with
            // tasks by index.
            calls.add(getSize(task.getUrl(), task.getHeaders()));
        }

        // LATEST keeps only the newest value when downstream lags; this source emits at most one
        // list.
        return Flowable.create(new FileSizeFlowable(tasks, calls, sizeMap), BackpressureStrategy.LATEST);
    }

    public static RxDownloader getInstance() {
        return INSTANCE;
    }

    private int getMaxConcurrency() {
        return maxConcurrency;
    }

    private Scheduler getNotificationScheduler() {
        return notificationScheduler;
    }

    private Call getSize(String url, Map<String, String> headers) {
        Request request = new Request.Builder()
                .head()
                .headers(headersFromMap(headers))
                .url(url)
                .build();

        return client.newCall(request);
    }

    private Headers headersFromMap(Map<String, String> headers) {
        Headers.Builder builder = new Headers.Builder();
        // Each map entry is added as one header line; an empty map gives a request with no extra
        // headers.
        for (String s : headers.keySet()) {
            builder.add(s, headers.get(s));
        }

        return builder.build();
    }

    public static void init(Scheduler executionScheduler, Scheduler notificationScheduler, int maxConcurrency) {
        // Uses a default OkHttpClient built with no extra settings.
        init(executionScheduler, notificationScheduler, new OkHttpClient.Builder().build(), maxConcurrency);
    }

    private long sum(Collection<Long> values) {
        long sum = 0;
        for (long val : values) {
            sum += val;
        }

        return sum;
    }

    public Builder download() {
        return new Builder(this);
    }

    private Flowable<FileProgress> download(DownloadData data, Map<DownloadTask, Long> sizeMap) {
        // BUFFER keeps every progress event, so no chunk's byte count is lost from the running
        // total.
        return Flowable.create(new FileDownloadFlowable(data, getFile(data), sizeMap), BackpressureStrategy.BUFFER);
    }

    public static void init(Scheduler executionScheduler, Scheduler notificationScheduler, OkHttpClient client, int maxConcurrency) {
        INSTANCE = new RxDownloader(executionScheduler, notificationScheduler, client, maxConcurrency);
    }

    public static class DownloadFailedException extends RuntimeException {

        public DownloadFailedException() {
            super("Download failed!");
        }

        public DownloadFailedException(Exception e) {
            super("Download failed!", e);
        }
    }

    public static class DownloadCancelledException extends RuntimeException {
    }

    /**
     * Inner class bound to the downloader that created it; groups keep their insertion order, and
     * each build call makes a new pipeline over the same list.
     */
    public class Builder {
        private List<DownloadGroup> groups = new ArrayList<>();

        private RxDownloader downloader;

        Builder(RxDownloader downloader) {
            this.downloader = downloader;
        }

        public Builder addGroup(DownloadGroup group) {
            groups.add(group);
            return this;
        }

        public Builder addTask(DownloadTask task) {
            // A single task is wrapped in its own group, so the pipeline only ever handles groups.
            groups.add(new WrappingDownloadGroup(task));
            return this;
        }

        public Builder addTasks(List<DownloadTask> tasks) {
            groups.add(new WrappingDownloadGroup(tasks));
            return this;
        }

        public Flowable<DownloadProgress> build() {
            return downloader.downloadFiles(groups);
        }
    }
}
