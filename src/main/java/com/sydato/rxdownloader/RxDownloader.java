package com.sydato.rxdownloader;

import g7.n_2;
import g7.p_2;

import io.reactivex.a_2;
import io.reactivex.f_2;
import io.reactivex.v_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.d_2;
import okhttp3.r_2;
import okhttp3.w_2;
import okhttp3.z_2;

public class RxDownloader {

    private static RxDownloader INSTANCE;

    private int maxConcurrency;
    private v_2 executionScheduler;
    private v_2 notificationScheduler;
    private w_2 client;

    private RxDownloader(v_2 executionScheduler, v_2 notificationScheduler, w_2 client, int maxConcurrency) {
        this.executionScheduler = executionScheduler;
        this.notificationScheduler = notificationScheduler;
        this.maxConcurrency = maxConcurrency;

        this.client = client;
    }

    /**
     * Flags every task and routes cleanup through its group; onItemCleanUp skips tasks already
     * cleaned up.
     */
    private void cancelAll(List<DownloadGroup> groups) {
        for (DownloadGroup group : groups) {
            for (DownloadTask task : group.getTasksInternal()) {
                task.cancel();
                task.parentGroup.onItemCleanUp(task);
            }
        }
    }

    private f_2<DownloadProgress> downloadFiles(List<DownloadGroup> groups) {
        final Map<DownloadTask, Long> sizes = new HashMap<>();
        final Map<DownloadTask, Long> downloaded = new HashMap<>();
        RxDownloader downloader = this;

        return f_2.w(groups)
                .p(new n_2<List<DownloadGroup>, fd.a_2<List<DownloadTask>>>() {
                    @Override
                    public fd.a_2<List<DownloadTask>> apply(List<DownloadGroup> downloadGroups) throws Exception {
                        List<DownloadTask> tasks = new ArrayList<>();

                        for (DownloadGroup group : downloadGroups) {
                            List<DownloadTask> subGroups = new ArrayList<>();
                            try {
                                subGroups.addAll(group.getTasks());
                            } catch (IOException e) {
                                // Any group failing to list its tasks fails the whole download
                                // before any request is made.
                                return f_2.l(new DownloadFailedException(e));
                            }

                            // Group bookkeeping and parent links must be set before callbacks,
                            // which use task.parentGroup.
                            group.setTasksInternal(subGroups);
                            for (DownloadTask task : subGroups) {
                                task.setParentGroup(group);
                            }

                            tasks.addAll(subGroups);
                        }

                        return f_2.w(tasks);
                    }
                })
                .i(downloadTasks -> downloader.executeBeforeDownload(downloadTasks))
                .q(new n_2<List<DownloadTask>, fd.a_2<List<DownloadData>>>() {
                    @Override
                    public fd.a_2<List<DownloadData>> apply(List<DownloadTask> downloadTasks) throws Exception {
                        return getFileSize(downloadTasks, sizes);
                    }
                }, getMaxConcurrency())
                .s(new n_2<List<DownloadData>, List<DownloadData>>() {
                    @Override
                    public List<DownloadData> apply(List<DownloadData> downloadData) throws Exception {
                        return downloadData;
                    }
                })
                .q(new n_2<DownloadData, fd.a_2<FileProgress>>() {
                    @Override
                    public fd.a_2<FileProgress> apply(DownloadData downloadData) throws Exception {
                        return download(downloadData, downloaded);
                    }
                }, getMaxConcurrency())
                // Track progress
                .y(getExecutionScheduler())
                .q(new n_2<FileProgress, f_2<DownloadProgress>>() {

                    private long downloaded = 0;

                    @Override
                    public f_2<DownloadProgress> apply(FileProgress fileProgress) throws Exception {
                        downloaded += fileProgress.getDelta();
                        // The total is recomputed on each event because sizes fill in while
                        // downloads run.
                        long totalSize = sum(sizes.values());
                        return f_2.w(new DownloadProgress(totalSize, downloaded));

                    }
                }, getMaxConcurrency())
                .g(throwable -> {
                    throwable.printStackTrace();

                    cancelAll(groups);
                })
                .e(() -> cancelAll(groups))
                .n(new p_2<DownloadProgress>() {
                    private static final float MIN_DELTA = 0.01f;
                    // Starts one step below zero so the first event, at progress 0, always passes.
                    private float lastProgress = -MIN_DELTA;

                    @Override
                    public boolean test(DownloadProgress progress) throws Exception {
                        // Only passes updates at least 1% apart, but always passes the final 100%.
                        if (progress.getProgress() - lastProgress >= MIN_DELTA || progress.getProgress() == 1) {
                            lastProgress = progress.getProgress();
                            return true;
                        }

                        return false;
                    }
                })
                // Set up scheduling
                .y(getNotificationScheduler())
                .L(getExecutionScheduler());
    }

    private void executeBeforeDownload(final List<DownloadTask> tasks) throws IOException {
        // User callback to let them know what is about to happen
        for (DownloadTask task : tasks) {
            try {
                task.parentGroup.onItemBeforeDownload(task);
            } catch (IOException e) {
                throw new DownloadFailedException(e);
            }
        }
    }

    private v_2 getExecutionScheduler() {
        return executionScheduler;
    }

    private d_2 getFile(DownloadData data) {
        z_2 request = new z_2.a_2()
                .c()
                .f(headersFromMap(data.getTask().getHeaders()))
                .j(data.getTask().getUrl())
                .b();

        return client.a(request);
    }

    private f_2<List<DownloadData>> getFileSize(List<DownloadTask> tasks, Map<DownloadTask, Long> sizeMap) {
        List<d_2> calls = new ArrayList<>();
        for (DownloadTask task : tasks) {
            calls.add(getSize(task.getUrl(), task.getHeaders()));
        }

        // Only the latest emitted size list is kept when the consumer lags.
        return f_2.d(new FileSizeFlowable(tasks, calls, sizeMap), a_2.LATEST);
    }

    /**
     * Null until init has been called.
     */
    public static RxDownloader getInstance() {
        return INSTANCE;
    }

    private int getMaxConcurrency() {
        return maxConcurrency;
    }

    private v_2 getNotificationScheduler() {
        return notificationScheduler;
    }

    private d_2 getSize(String url, Map<String, String> headers) {
        z_2 request = new z_2.a_2()
                .d()
                .f(headersFromMap(headers))
                .j(url)
                .b();

        return client.a(request);
    }

    private r_2 headersFromMap(Map<String, String> headers) {
        r_2.a_2 builder = new r_2.a_2();
        for (String s : headers.keySet()) {
            builder.a(s, headers.get(s));
        }

        return builder.e();
    }

    public static void init(v_2 executionScheduler, v_2 notificationScheduler, int maxConcurrency) {
        init(executionScheduler, notificationScheduler, new w_2.b_2().c(), maxConcurrency);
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

    private f_2<FileProgress> download(DownloadData data, Map<DownloadTask, Long> sizeMap) {
        // Buffers every progress event so that no delta is dropped from the running total.
        return f_2.d(new FileDownloadFlowable(data, getFile(data), sizeMap), a_2.BUFFER);
    }

    public static void init(v_2 executionScheduler, v_2 notificationScheduler, w_2 client, int maxConcurrency) {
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
            groups.add(new WrappingDownloadGroup(task));
            return this;
        }

        public Builder addTasks(List<DownloadTask> tasks) {
            groups.add(new WrappingDownloadGroup(tasks));
            return this;
        }

        public f_2<DownloadProgress> build() {
            return downloader.downloadFiles(groups);
        }
    }
}
