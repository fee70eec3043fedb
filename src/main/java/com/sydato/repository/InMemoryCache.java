/*
 * Stores, per key, the list of items an Observable emits, so later reads replay them in order. A
 * write clears the key at once and fills it only when the source completes.
 */
package com.sydato.repository;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every item a write emits, as a list per key, in a synchronized HashMap.
 */
public class InMemoryCache<KEY,DATA> extends Persister<KEY,DATA> {

    private Map<KEY,List<DATA>> cache = Collections.synchronizedMap(new HashMap<KEY,List<DATA>>());

    @Override
    public boolean containsKey(KEY key) {
        return cache.containsKey(key);
    }

    @Override
    public Observable<DATA> readData(KEY key) {
        if (cache == null) cache = new HashMap<>();
        List<DATA> list = cache.get(key);
        if (list == null) return Observable.empty();
        // Replays the stored list in order; an absent key gives an empty Observable that completes
        // at once.
        return Observable.fromIterable(list);
    }

    @Override
    public void writeData(final KEY key, Observable<DATA> observable) {
        // Removing first means containsKey reports false for this key while the write runs; if the
        // source errors, onComplete never runs and the key stays absent.
        if (cache == null) cache = new HashMap<>();
        cache.remove(key);

        observable.subscribe(new Observer<DATA>() {
            // Each write gets its own list, so items from an earlier write never mix into this
            // one.
            List<DATA> list = new ArrayList<>();
            @Override
            public void onSubscribe(Disposable disposable) {
                cache.remove(key);
            }

            @Override
            public void onNext(DATA data) {
                // copy the recovered data
                list.add(data);
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {
                cache.put(key, list);
            }
        });

    }
}
