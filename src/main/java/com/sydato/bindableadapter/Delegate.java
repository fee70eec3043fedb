package com.sydato.bindableadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * Shows the items of one class in a DelegateAdapter: it inflates their row layout, whose root is
 * the view class, and binds them.
 */
public class Delegate<DATA, VIEW extends View> {
    private final Class<DATA> dataClass;
    private final Class<VIEW> viewClass;
    @LayoutRes
    private final int layoutRes;

    public Delegate(Class<DATA> dataClass, Class<VIEW> viewClass, @LayoutRes int layoutRes) {
        this.dataClass = dataClass;
        this.viewClass = viewClass;
        this.layoutRes = layoutRes;
    }

    public boolean handles(Object item) {
        return dataClass.isInstance(item);
    }

    public BindableViewHolder<DATA, VIEW> onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new BindableViewHolder<>(viewClass.cast(view));
    }

    /**
     * position and count are the row's place in the adapter and the adapter's size, for rows that
     * look at their neighbours.
     */
    public void onBindViewHolder(BindableViewHolder<DATA, VIEW> holder, DATA data, int position, int count) {
        holder.bind(data);
    }
}
