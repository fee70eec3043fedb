package com.sydato.sync;

import android.os.AsyncTask;

/**
 * An AsyncTask that runs on the shared thread pool, so that several syncs run side by side instead
 * of one after another.
 */
public abstract class ParallelAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> executeParallel(Params... params) {
        return executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
