package com.sydato.android.admin.sessions.util;

/**
 * A view or object that hands out the value it currently holds (a picked date, a picked time).
 */
public interface Provider<T> {
    T getData();
}
