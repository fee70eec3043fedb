/*
 * Builds a modal dropdown list from a list of strings, anchored to a given view. Its adapter turns
 * each string into a row inflated from the popup-list item layout. The constructor runs every row
 * through that same adapter once, off screen, and uses the widest one to set the content width.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.ListPopupWindow;

import com.sydato.ui.databinding.ComponentPopuplistItemBinding;

import java.util.List;

/**
 * A small menu of text choices that drops down from a view. It is as wide as its widest choice,
 * so callers can read getWidth() before showing it to place it.
 */
public class ComponentPopupList extends ListPopupWindow {

    public ComponentPopupList(Context context, View anchor, List<String> items) {
        super(context);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, 0, items) {
            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                // A recycled row is bound again rather than inflated anew, and its root view takes
                // the choice's text.
                ComponentPopuplistItemBinding binding = convertView != null
                        ? ComponentPopuplistItemBinding.bind(convertView)
                        : ComponentPopuplistItemBinding.inflate(LayoutInflater.from(getContext()), parent, false);
                binding.getRoot().setText(getItem(position));
                return binding.getRoot();
            }
        };
        setAdapter(adapter);
        setAnchorView(anchor);
        setModal(true);
        setContentWidth(measureWidestItem(context, adapter));
    }

    private static int measureWidestItem(Context context, ArrayAdapter<String> adapter) {
        int widest = 0;
        View row = null;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        FrameLayout parent = new FrameLayout(context);
        for (int i = 0; i < adapter.getCount(); i++) {
            // One row view is reused for every position, as a list would recycle it, and the
            // throwaway parent lets inflation build layout params; with no items the width stays
            // 0.
            row = adapter.getView(i, row, parent);
            row.measure(unspecified, unspecified);
            widest = Math.max(widest, row.getMeasuredWidth());
        }
        return widest;
    }
}
