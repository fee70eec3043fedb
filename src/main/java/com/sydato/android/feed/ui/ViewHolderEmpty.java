package com.sydato.android.feed.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A <code>ViewHolder</code> for the empty state of a list: the given layout, with nothing to bind.
 */
public class ViewHolderEmpty extends RecyclerView.ViewHolder {

    public ViewHolderEmpty(ViewGroup parent, @LayoutRes int layoutResource) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutResource, parent, false));
    }
}
