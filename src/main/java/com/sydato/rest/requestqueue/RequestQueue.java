package com.sydato.rest.requestqueue;

/**
 * What callers queue their requests on; {@link com.sydato.rest.RequestQueue#getInstance()} is the
 * app's one queue.
 */
public interface RequestQueue {
    <RESULT, ERROR> void queue(Request<RESULT, ERROR> request);
}
