package com.sydato.bindableadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one row view that binds its own data. Its itemView field has the row view's own type.
 */
public class BindableViewHolder<DATA, VIEW extends View> extends RecyclerView.ViewHolder {
    public final VIEW itemView;

    public BindableViewHolder(VIEW itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public VIEW getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public void bind(DATA data) {
        ((Bindable<DATA>) itemView).bindObject(data);
    }
}
