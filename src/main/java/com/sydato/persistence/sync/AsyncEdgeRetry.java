/*
 * Schedules one rerun of a failed sync task. With the network up, it posts the task to a Handler
 * after the given delay; otherwise it waits for a connectivity broadcast.
 */
package com.sydato.persistence.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;

import androidx.core.content.ContextCompat;

import com.sydato.util.Util;

public class AsyncEdgeRetry {

    private Context context;
    private AsyncEdge.SyncTask task;
    private long delay;

    public AsyncEdgeRetry(Context context, AsyncEdge.SyncTask task, long delay) {
        this.context = context;
        this.task = task;
        this.delay = delay;
    }

    private void runAfterDelay() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                task.executeParallel();
            }
        };
        // The Handler is bound to the looper of the thread that calls retry.
        new Handler().postDelayed(r, delay);
    }

    private void runOnNetworkChange() {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts that still report no network are ignored; the first one that reports
                // a network runs the task at once, without the delay, and unregisters the receiver
                // so it fires only once.
                if (Util.isNetworkAvailable(context)) {
                    task.executeParallel();
                    context.unregisterReceiver(this);
                }
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED);
    }

    public void retry() {
        if (Util.isNetworkAvailable(context)) {
            runAfterDelay();
        } else {
            runOnNetworkChange();
        }
    }
}
