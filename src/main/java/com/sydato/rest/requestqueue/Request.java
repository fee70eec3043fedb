package com.sydato.rest.requestqueue;

/**
 * One piece of work for the {@link com.sydato.rest.RequestQueue}: onPreExecute runs on the main
 * thread, execute on the queue's thread, and then onSuccess or onError with the outcome on the
 * main thread.
 */
public interface Request<RESULT, ERROR> {
    void onPreExecute();

    Response<RESULT, ERROR> execute();

    void onSuccess(RESULT result);

    void onError(ERROR error);
}
