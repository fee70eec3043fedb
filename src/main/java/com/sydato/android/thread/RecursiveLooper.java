package com.sydato.android.thread;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task on a looper after the looper has gone round a number of times: each pass posts the
 * next one to the end of the looper's queue, so what was queued before runs first.
 */
public class RecursiveLooper {
    private final Handler handler;
    private final Runnable task;

    public RecursiveLooper(Looper looper, Runnable task) {
        this.handler = new Handler(looper);
        this.task = task;
    }

    /**
     * Runs the task on the looper after that many passes of it (one at least).
     */
    public void loop(final int passes) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (passes <= 1) {
                    task.run();
                } else {
                    loop(passes - 1);
                }
            }
        });
    }
}
