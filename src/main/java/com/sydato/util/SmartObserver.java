package com.sydato.util;

/**
 * Told each new value of something it observes.
 */
public interface SmartObserver<T> {
    void update(T value);
}
