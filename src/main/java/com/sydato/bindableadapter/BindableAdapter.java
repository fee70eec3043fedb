/*
 * Keeps one list of items in dataSet and shows each as a row inflated from a single layout, whose
 * root view must implement Bindable because BindableViewHolder.bind casts it to that type. Every
 * mutator changes dataSet first, then sends the matching RecyclerView notification, then calls
 * onDataChanged, which tells each EmptyStateListener whether the list is now empty. setItems is
 * the one path that can use a DiffDelegate to report only the rows that changed. Subclasses such
 * as DelegateAdapter use the no-layout constructor and create their own rows.
 */
package com.sydato.bindableadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items, each shown by a view inflated from one layout that
 * binds the item itself (Bindable).
 */
public class BindableAdapter<DATA, VIEW extends View> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tells setItems how old and new items compare, so that it reports only the rows that changed
     * instead of the whole list.
     */
    public interface DiffDelegate<T> {
        boolean areItemsTheSame(T oldItem, T newItem);

        boolean areContentsTheSame(T oldItem, T newItem);
    }

    /**
     * Told, after each change of the data, whether the adapter is now empty.
     */
    public interface EmptyStateListener {
        void onEmptyStateChanged(boolean isEmpty);
    }

    /**
     * Public and mutable: changes made to it directly send no notification and reach no
     * EmptyStateListener.
     */
    public final List<DATA> dataSet = new ArrayList<>();
    private final List<EmptyStateListener> emptyStateListeners = new ArrayList<>();
    @LayoutRes
    private final int layoutRes;
    /**
     * Null by default, which makes setItems refresh the whole list.
     */
    private DiffDelegate<DATA> diffDelegate;

    public BindableAdapter(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /**
     * Passes layout 0, so a subclass using this constructor must override onCreateViewHolder, as
     * DelegateAdapter does.
     */
    protected BindableAdapter() {
        this(0);
    }

    public DiffDelegate<DATA> getDiffDelegate() {
        return diffDelegate;
    }

    public void setDiffDelegate(DiffDelegate<DATA> diffDelegate) {
        this.diffDelegate = diffDelegate;
    }

    public void addEmptyStateListener(EmptyStateListener listener) {
        emptyStateListeners.add(listener);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed so
        // that the layout's own layout params are read.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new BindableViewHolder<DATA, VIEW>((VIEW) view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindBindableViewHolder((BindableViewHolder<DATA, VIEW>) holder, dataSet.get(position));
    }

    public void onBindBindableViewHolder(BindableViewHolder<DATA, VIEW> bindableViewHolder, DATA data) {
        bindableViewHolder.bind(data);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public DATA getItemAt(int position) {
        return dataSet.get(position);
    }

    public void addItem(DATA item) {
        // Appends: for items [a, b], addItem(c) inserts at index 2 and notifies position 2.
        addItem(dataSet.size(), item);
    }

    public void addItem(int index, DATA item) {
        dataSet.add(index, item);
        notifyItemInserted(index);
        onDataChanged();
    }

    public void addItems(List<DATA> items) {
        addItems(dataSet.size(), items);
    }

    public void addItems(int index, List<DATA> items) {
        dataSet.addAll(index, items);
        // One range notification covers the whole block: adding [x, y, z] at index 1 of [a, b]
        // gives [a, x, y, z, b] and reports positions 1 to 3 as inserted.
        notifyItemRangeInserted(index, items.size());
        onDataChanged();
    }

    /**
     * Replaces the items. With a diff delegate only the rows that differ are reported to the
     * RecyclerView; without one the whole list is.
     */
    public void setItems(List<DATA> items) {
        // Both lists are copied before dataSet is cleared. The diff callbacks read the old items
        // after dataSet has changed, and a caller passing dataSet itself would otherwise have its
        // list emptied before it is copied back. A null list counts as empty.
        final List<DATA> oldItems = new ArrayList<>(dataSet);
        final List<DATA> newItems = items == null ? new ArrayList<DATA>() : new ArrayList<>(items);
        dataSet.clear();
        dataSet.addAll(newItems);
        if (diffDelegate == null) {
            notifyDataSetChanged();
        } else {
            // calculateDiff runs on the calling thread, and dispatchUpdatesTo sends the insert,
            // remove, move and change notifications that turn the old rows into the new ones.
            DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldItems.size();
                }

                @Override
                public int getNewListSize() {
                    return newItems.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return diffDelegate.areItemsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    return diffDelegate.areContentsTheSame(oldItems.get(oldItemPosition), newItems.get(newItemPosition));
                }
            }).dispatchUpdatesTo(this);
        }
        onDataChanged();
    }

    public void removeItem(DATA item) {
        // indexOf matches by equals and finds only the first equal item; an item that is not in
        // the list is ignored.
        int index = dataSet.indexOf(item);
        if (index >= 0) {
            removeItemAt(index);
        }
    }

    public void removeItemAt(int index) {
        dataSet.remove(index);
        notifyItemRemoved(index);
        onDataChanged();
    }

    /**
     * Removes the items, which stand one after another from the position on (as a block of rows
     * that was inserted together).
     */
    public void removeContiguousItems(int position, List<? extends DATA> items) {
        // Only items.size() is used: the items are not compared, so the block starting at position
        // is removed whatever it holds. Removing two items at position 1 from [a, b, c, d] leaves
        // [a, d].
        dataSet.subList(position, position + items.size()).clear();
        notifyItemRangeRemoved(position, items.size());
        onDataChanged();
    }

    public void replaceItemAt(int index, DATA item) {
        dataSet.set(index, item);
        notifyItemChanged(index);
        onDataChanged();
    }

    public void clear() {
        dataSet.clear();
        notifyDataSetChanged();
        onDataChanged();
    }

    private void onDataChanged() {
        // Listeners are told after every change, even when emptiness did not change, so adding to
        // a non-empty list sends false again.
        boolean isEmpty = dataSet.isEmpty();
        for (EmptyStateListener listener : emptyStateListeners) {
            listener.onEmptyStateChanged(isEmpty);
        }
    }
}
