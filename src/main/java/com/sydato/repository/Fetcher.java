/*
 * Asynchronous source that produces the data for a key as an Observable.
 */
package com.sydato.repository;

import io.reactivex.Observable;

public interface Fetcher<KEY,DATA> {
    Observable<DATA> get(KEY key);
}
