package com.sydato.bindableadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An adapter over items of several classes: each row is created and bound by the delegate
 * registered for its item's class. A row's view type is its delegate's place in registration
 * order.
 */
public class DelegateAdapter<DATA> extends BindableAdapter<DATA, View> {
    private final List<Delegate<? extends DATA, ?>> delegates = new ArrayList<>();

    @SafeVarargs
    public DelegateAdapter(Delegate<? extends DATA, ?>... delegates) {
        super();
        this.delegates.addAll(Arrays.asList(delegates));
    }

    public void registerDelegate(Delegate<? extends DATA, ?> delegate) {
        delegates.add(delegate);
    }

    /**
     * Throws when no delegate handles the item's class.
     */
    @Override
    public int getItemViewType(int position) {
        DATA item = getItemAt(position);
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).handles(item)) {
                return i;
            }
        }
        throw new IllegalStateException("No delegate for " + item.getClass());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Delegate<DATA, View> delegate = (Delegate<DATA, View>) delegates.get(holder.getItemViewType());
        delegate.onBindViewHolder((BindableViewHolder<DATA, View>) holder, getItemAt(position), position, getItemCount());
    }
}
