package com.sydato.repository;

import io.reactivex.o_2;

/**
 * Source of the stream of values for one key; Repository treats each emitted item as one piece of
 * the answer.
 */
public interface Fetcher<KEY,DATA> {
    o_2<DATA> get(KEY key);
}
