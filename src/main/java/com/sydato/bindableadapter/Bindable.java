package com.sydato.bindableadapter;

/**
 * A view that shows one item of an adapter's data.
 */
public interface Bindable<DATA> {
    void bindObject(DATA data);
}
