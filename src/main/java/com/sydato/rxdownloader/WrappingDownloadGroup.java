package com.sydato.rxdownloader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A group made of tasks added one by one to a download, with no callbacks of its own.
 */
public class WrappingDownloadGroup extends DownloadGroup {

    private final List<DownloadTask> tasks;

    public WrappingDownloadGroup(DownloadTask task) {
        this(Collections.singletonList(task));
    }

    public WrappingDownloadGroup(List<DownloadTask> tasks) {
        this.tasks = new ArrayList<>(tasks);
    }

    @Override
    public List<DownloadTask> getTasks() {
        return tasks;
    }
}
