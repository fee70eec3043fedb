/*
 * Shows items in numbered sections, each headed by a title row, by handing all positions, view
 * types and data to a BindableHeaderAdapterManager. Every public mutator goes to the manager,
 * which calls back through its Listener. Each callback forwards the RecyclerView notification to
 * this adapter and then tells the EmptyStateListeners. Binding asks the manager whether a position
 * is a header, sets the title text on header rows and binds the item on all other rows.
 */
package com.sydato.bindableadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A BindableAdapter in sections: each section that has items shows a header row with its title
 * above them. Header rows are inflated from their own layout, whose root is a TextView.
 */
public class BindableHeaderAdapter<DATA, VIEW extends View> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Decoratable {

    /**
     * Created with the adapter, so that each notification the manager sends reaches RecyclerView
     * first and the empty-state listeners after it.
     */
    private final BindableHeaderAdapterManager<DATA> manager = new BindableHeaderAdapterManager<>(
            new BindableHeaderAdapterManager.Listener() {
                @Override
                public void notifyDataSetChanged() {
                    BindableHeaderAdapter.this.notifyDataSetChanged();
                    onDataChanged();
                }

                @Override
                public void notifyItemRangeInserted(int positionStart, int itemCount) {
                    BindableHeaderAdapter.this.notifyItemRangeInserted(positionStart, itemCount);
                    onDataChanged();
                }

                @Override
                public void notifyItemRangeRemoved(int positionStart, int itemCount) {
                    BindableHeaderAdapter.this.notifyItemRangeRemoved(positionStart, itemCount);
                    onDataChanged();
                }
            });
    private final List<BindableAdapter.EmptyStateListener> emptyStateListeners = new ArrayList<>();
    @LayoutRes
    private final int itemLayoutRes;
    @LayoutRes
    private final int headerLayoutRes;

    /**
     * Item rows come from itemLayoutRes, whose root must implement Bindable; header rows come from
     * headerLayoutRes.
     */
    public BindableHeaderAdapter(@LayoutRes int itemLayoutRes, @LayoutRes int headerLayoutRes) {
        this.itemLayoutRes = itemLayoutRes;
        this.headerLayoutRes = headerLayoutRes;
    }

    public void addEmptyStateListener(BindableAdapter.EmptyStateListener listener) {
        emptyStateListeners.add(listener);
    }

    public void addSectionHeader(String text) {
        manager.addSectionHeader(text);
    }

    public void addSectionHeader(int section, String text) {
        manager.addSectionHeader(section, text);
    }

    public void addItem(int section, DATA item) {
        manager.addItem(section, item);
    }

    public void addItems(int section, List<DATA> items) {
        manager.addItems(section, items);
    }

    public void setItems(int section, List<DATA> items) {
        manager.setItems(section, items);
    }

    public void clear() {
        manager.clear();
    }

    /**
     * The adapter position of a section's header, or -1 while the section has no items.
     */
    public int getHeaderPosition(int section) {
        return manager.getHeaderPosition(section);
    }

    public boolean isSectionHeader(int position) {
        return manager.isSectionHeader(position);
    }

    public DATA getItem(int position) {
        return manager.getItem(position);
    }

    @Override
    public boolean shouldDecorate(int position) {
        return manager.shouldDecorate(position);
    }

    @Override
    public int getItemViewType(int position) {
        return manager.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return manager.getItemCount();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type comes from getItemViewType, which asks the manager, so item and header
        // types are told apart by the same manager that assigned them.
        if (manager.isItemViewType(viewType)) {
            return new BindableViewHolder<DATA, VIEW>((VIEW) inflater.inflate(itemLayoutRes, parent, false));
        }
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; the header
        // holder needs no state because its text is set in onBindViewHolder.
        return new RecyclerView.ViewHolder(inflater.inflate(headerLayoutRes, parent, false)) { };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows get their title from the manager by position. Every other row is cast to
        // BindableViewHolder, which holds only when onCreateViewHolder made it for an item view
        // type.
        if (isSectionHeader(position)) {
            ((TextView) holder.itemView).setText(manager.getSectionHeaderText(position));
        } else {
            ((BindableViewHolder<DATA, VIEW>) holder).bind(manager.getItem(position));
        }
    }

    private void onDataChanged() {
        // Empty means no rows at all, header rows included, as counted by getItemCount.
        boolean isEmpty = getItemCount() == 0;
        for (BindableAdapter.EmptyStateListener listener : emptyStateListeners) {
            listener.onEmptyStateChanged(isEmpty);
        }
    }
}
