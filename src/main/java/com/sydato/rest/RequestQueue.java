package com.sydato.rest;

import android.os.Handler;
import android.os.Looper;

import com.sydato.rest.requestqueue.Request;
import com.sydato.rest.requestqueue.Response;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs queued requests one after another on its own thread, in the order they were queued. Each
 * request's onPreExecute and its outcome (onSuccess or onError) run on the main thread; a request
 * that answers {@link Response#retry()} goes to the back of the queue.
 */
public class RequestQueue implements com.sydato.rest.requestqueue.RequestQueue {

    private static RequestQueue instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    @Override
    public <RESULT, ERROR> void queue(final Request<RESULT, ERROR> request) {
        mainHandler.post(() -> {
            request.onPreExecute();
            executor.execute(() -> run(request));
        });
    }

    private <RESULT, ERROR> void run(final Request<RESULT, ERROR> request) {
        final Response<RESULT, ERROR> response = request.execute();
        if (response.isRetry()) {
            executor.execute(() -> run(request));
            return;
        }
        mainHandler.post(() -> {
            if (response.isSuccess()) {
                request.onSuccess(response.getResult());
            } else {
                request.onError(response.getError());
            }
        });
    }

    private RequestQueue() {
    }
}
