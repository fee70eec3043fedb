/*
 * Runs the pulls and pushes of one sync edge as parallel background tasks, and retries them when
 * the network fails. syncDown, syncUp and syncUpDown each start a SyncTask with a one second
 * delay. A task's doInBackground runs its sync step. On a network error, onPostExecute hands a
 * clone with a doubled delay to AsyncEdgeRetry. Subclasses can override postSyncDown to act after
 * each completed pull.
 */
package com.sydato.persistence.sync;

import android.content.Context;

import com.sydato.sync.ParallelAsyncTask;
import com.sydato.sync.syncables.Edge;

import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.RetrofitError;

public abstract class AsyncEdge<Syncable, EdgeType extends Edge<List<Syncable>>> {
    /**
     * First wait before a retry; each later retry doubles it up to MAX_DELAY, so waits run 1, 2, 4
     * up to 512 seconds, then stay at 600 seconds.
     */
    public static final long INITIAL_RETRY_DELAY = TimeUnit.SECONDS.toMillis(1);
    public static final long MAX_DELAY = TimeUnit.MINUTES.toMillis(10);

    protected Context context;
    protected EdgeType edge;

    protected AsyncEdge(Context context, EdgeType edge) {
        // Keeps only the application context, because tasks and scheduled retries can outlive the
        // caller's context.
        this.context = context.getApplicationContext();
        this.edge = edge;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Hook that does nothing by default; it is called inside the background sync right after
     * syncLeft returns, and is skipped when syncLeft throws.
     */
    protected void postSyncDown() {
    }

    public void syncDown() {
        new SyncDownTask(edge, INITIAL_RETRY_DELAY).executeParallel();
    }

    public void syncUp() {
        new SyncUpTask(edge, INITIAL_RETRY_DELAY).executeParallel();
    }

    public void syncUpDown() {
        new SyncUpDownTask(edge, INITIAL_RETRY_DELAY).executeParallel();
    }

    protected abstract class SyncTask extends ParallelAsyncTask<Object, Void, Boolean> {
        protected EdgeType mEdge;
        protected long mDelay;

        public SyncTask(EdgeType edge, long delay) {
            mEdge = edge;
            mDelay = delay;
        }

        protected long getNextDelay() {
            // Doubles the current delay, capped at MAX_DELAY: 512000 ms gives 600000 ms rather
            // than 1024000.
            return mDelay * 2 < MAX_DELAY ? mDelay * 2 : MAX_DELAY;
        }

        protected abstract SyncTask cloneTask();
        protected abstract void sync() throws RetrofitError;

        protected void retry() {
            // The retry waits this task's own delay, while the clone carries the next one, so the
            // following failure waits twice as long.
            new AsyncEdgeRetry(context, cloneTask(), mDelay).retry();
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            try {
                sync();
            } catch (RetrofitError e) {
                if (e.isNetworkError()) {
                    return Boolean.TRUE;
                } else {
                    e.printStackTrace();
                }
            }
            return Boolean.FALSE;
        }

        @Override
        protected void onPostExecute(Boolean retry) {
            if (retry) {
                retry();
            }
        }
    }

    private class SyncUpTask extends SyncTask {

        public SyncUpTask(EdgeType edge, long delay) {
            super(edge, delay);
        }

        @Override
        protected SyncTask cloneTask() {
            return new SyncUpTask(mEdge, getNextDelay());
        }

        @Override
        protected void sync() throws RetrofitError {
            mEdge.syncRight();
        }
    }

    private class SyncDownTask extends SyncTask {

        public SyncDownTask(EdgeType edge, long delay) {
            super(edge, delay);
        }

        @Override
        protected SyncTask cloneTask() {
            return new SyncDownTask(mEdge, getNextDelay());
        }

        @Override
        protected void sync() throws RetrofitError {
            mEdge.syncLeft();
            postSyncDown();
        }
    }

    private class SyncUpDownTask extends SyncTask {

        public SyncUpDownTask(EdgeType edge, long delay) {
            super(edge, delay);
        }

        @Override
        protected SyncTask cloneTask() {
            return new SyncUpDownTask(mEdge, getNextDelay());
        }

        @Override
        protected void sync() throws RetrofitError {
            // Pushes before pulling; if the push throws, the pull is skipped, and a retry repeats
            // both steps.
            mEdge.syncRight();
            mEdge.syncLeft();
            postSyncDown();
        }
    }
}
