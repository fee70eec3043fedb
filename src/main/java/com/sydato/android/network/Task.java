/*
 * Runs a unit of work on a shared pool of background threads with callbacks on the main thread:
 * onPreExecute first, then execute on the worker, then onPostExecute or onCancelled. run posts
 * onPreExecute to the main looper and blocks on a latch until it finishes, so in normal flow
 * execute never overlaps it. Cancellation is a flag that execute polls and that run checks again
 * after execute returns.
 */
package com.sydato.android.network;

import android.os.Handler;
import android.os.Looper;

import com.sydato.android.thread.SerialExecutor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class Task<RESULT> implements Runnable {
    private static final TaskQueue QUEUE;
    private static final Handler UI_HANDLER;
    private final Runnable onPostExecute = new Runnable() {
        @Override
        public void run() {
            Task.this.onPostExecute();
        }
    };
    private final Runnable onCancelled = new Runnable() {
        @Override
        public void run() {
            Task.this.onCancelled();
        }
    };
    private RESULT result;
    /**
     * The flag is volatile, so a worker sees cancel() made from another thread.
     */
    private volatile boolean cancelled = false;

    public static class Cancelled extends Exception {
        private Cancelled() {
        }
    }

    protected RESULT getResult() {
        return result;
    }

    protected boolean hasResult() {
        // A null result counts as no result.
        return result != null;
    }

    protected void setResult(RESULT result) {
        this.result = result;
    }

    protected boolean isCancelled() {
        return cancelled;
    }

    protected void ensureNotCancelled() throws Cancelled {
        if (isCancelled())
            throw new Cancelled();
    }

    protected void onPreExecute() {
    }

    protected abstract RESULT execute() throws Cancelled;

    protected void onPostExecute() {
    }

    protected void onCancelled() {
    }

    public void queue() {
        QUEUE.queue(this);
    }

    public void queueSerial() {
        QUEUE.queueSerial(this);
    }

    public void cancel() {
        cancelled = true;
        // Removing only has effect while the task still waits in the pool's queue, and then no
        // callback runs at all; a running task keeps going until execute checks the flag.
        QUEUE.remove(this);
    }

    @Override
    public final void run() {
        final CountDownLatch latch = new CountDownLatch(1);
        UI_HANDLER.post(new OnPreExecute(latch));
        try {
            // We need to wait until onPreExecute has completed before execute starts
            latch.await();
        } catch (InterruptedException ignored) {
            // Nothing to do here, but execute may then start before onPreExecute has finished.
        }
        try {
            result = execute();
            // Checked again after execute so a cancel during the work, even one execute never
            // noticed, leads to onCancelled rather than onPostExecute.
            ensureNotCancelled();
            UI_HANDLER.post(onPostExecute);
        } catch (Cancelled e) {
            UI_HANDLER.post(onCancelled);
        }
    }

    private static class TaskQueue {
        private static final int THREAD_POOL_SIZE = 10;
        private static final int THREAD_TIMEOUT = 60;
        private final ThreadPoolExecutor pool;
        private final SerialExecutor serialExecutor;

        private TaskQueue() {
            // Core and maximum sizes are equal and the queue is unbounded, so at most ten tasks
            // run at once and the rest wait; the 60-second keep-alive applies only to threads
            // beyond the core, and there are none.
            pool = new ThreadPoolExecutor(THREAD_POOL_SIZE, THREAD_POOL_SIZE, THREAD_TIMEOUT,
                    TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
            serialExecutor = new SerialExecutor(pool);
        }

        private void queue(final Task task) {
            pool.execute(task);
        }

        private void queueSerial(final Task task) {
            serialExecutor.execute(task);
        }

        private void remove(final Task task) {
            pool.remove(task);
        }
    }

    private class OnPreExecute implements Runnable {
        private final CountDownLatch latch;

        private OnPreExecute(CountDownLatch latch) {
            this.latch = latch;
        }

        @Override
        public void run() {
            Task.this.onPreExecute();
            latch.countDown();
        }
    }

    static {
        QUEUE = new TaskQueue();
        // Bound to the main looper, so every callback posted here runs on the main thread.
        UI_HANDLER = new Handler(Looper.getMainLooper());
    }
}
