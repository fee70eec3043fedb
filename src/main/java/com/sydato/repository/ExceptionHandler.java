package com.sydato.repository;

/**
 * Told about each error of a Repository's network fetch; the error still reaches the caller.
 */
public interface ExceptionHandler {
    void onError(Throwable throwable);
}
