/*
 * Wraps an existing spinner found by id inside a container view, feeds it a private list of named
 * items and reports selections to an optional listener. Callers fill the list through addItem,
 * clear or setItems, and each change notifies the inner adapter. The adapter's registered observer
 * then calls refreshEnabled to hide the container when the list is empty, show it disabled for one
 * item, or enable it for more. The adapter reads the same list for counts, items and row text, and
 * the selection callback maps the chosen position back to an item through it.
 */
package com.sydato.android.view;

import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.sydato.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link LegacyHeaderSpinner} encapsulates a {@link HeaderSpinnerAdapter} and several
 * {@link LegacyHeaderSpinner.Listener Listener} implementations.
 */

public class LegacyHeaderSpinner<V extends LegacyHeaderSpinner.Item> {

    /**
     * getName supplies the text of both the closed spinner view and its drop-down rows.
     */
    public interface Item {
        String getName();
    }

    /**
     * Maps a caller's element type to the spinner's item type for the two-argument setItems.
     */
    public interface ItemConverter<T, V> {
        V convert(T t);
    }

    public interface Listener<V extends Item> {
        void onItemClicked(V item);
    }

    private final HeaderSpinnerAdapter adapter;
    private final View container;
    private final AppCompatSpinner spinner;
    /**
     * Null until setListener is called, and selections are dropped while it stays null.
     */
    private Listener<V> listener;

    /**
     * Maps the selected position to its item through the adapter, and onNothingSelected makes no
     * callback.
     */
    private final AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            if (hasListener())
                listener.onItemClicked(adapter.getItem(position));
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    };

    /**
     * Both change and invalidation recompute visibility and enabled state, so every list change
     * that notifies the adapter also updates the container.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshEnabled();
        }

        @Override
        public void onInvalidated() {
            refreshEnabled();
        }
    };

    /**
     * The spinner is looked up inside container, so the container must hold an AppCompatSpinner
     * with id spinner, or the cast or setAdapter call throws.
     */
    public LegacyHeaderSpinner(View container) {
        this.container = container;
        this.adapter = new HeaderSpinnerAdapter();
        spinner = initSpinner(container, this.adapter);
    }

    private boolean hasListener() {
        return listener != null;
    }

    private AppCompatSpinner initSpinner(
            View outerContainer,
            HeaderSpinnerAdapter adapter) {
        AppCompatSpinner spinner = (AppCompatSpinner) outerContainer.findViewById(R.id.spinner);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(spinnerListener);
        return spinner;
    }

    /**
     * With a single item there is nothing to choose, so the spinner loses its background and is
     * disabled while the container stays shown.
     */
    private void setDisabled() {
        spinner.setBackground(null);
        spinner.setEnabled(false);
        container.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("ResourceType")
    private void setEnabled() {
        spinner.setBackground(spinner.getContext().getDrawable(R.drawable.spinner_bgd));
        spinner.setEnabled(true);
        container.setVisibility(View.VISIBLE);
    }

    private void setGone() {
        container.setVisibility(View.GONE);
    }

    /**
     * Insert an item into the underlying adapter
     *
     * @param value The item to be inserted
     */
    public void addItem(V value) {
        items.add(value);
        adapter.notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public View getContainer() {
        return container;
    }

    /**
     * Example: zero items make the container GONE, one shows it disabled, and two or more show it
     * with the spinner_bgd background and enabled.
     */
    public void refreshEnabled() {
        if (adapter.getCount() == 0)
            setGone();
        else if (adapter.getCount() == 1)
            setDisabled();
        else
            setEnabled();
    }

    public void setListener(Listener<V> listener) {
        this.listener = listener;
    }

    /**
     * Elements are copied into the internal list, so later changes to newItems do not reach the
     * spinner.
     */
    public void setItems(List<V> newItems) {
        items.clear();
        for (V item : newItems)
            items.add(item);

        adapter.notifyDataSetChanged();
    }

    /**
     * Sets the items of the underlying adapter between conversion
     *
     * @param newItems  to be set of an arbitrary and possibly different type than
     *                  that contained in the underlying adapter
     * @param converter to convert between the type provided and the type contained
     *                  in the adapter
     * @param <T>       the type of the items to be set
     */
    public <T> void setItems(List<T> newItems, ItemConverter<T, V> converter) {
        // convert is called once per element in list order, and its results are stored as
        // returned.
        items.clear();
        for (T t : newItems) {
            items.add(converter.convert(t));
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * indexOf compares with equals, and an item not in the list leaves the selection unchanged.
     */
    public void setSelectedItem(V item) {
        int position = items.indexOf(item);
        if (position != -1)
            spinner.setSelection(position);
    }

    /**
     * No range check is done here, and the position goes straight to the spinner.
     */
    public void setSelection(int position) {
        spinner.setSelection(position);
    }

    /**
     * It is declared after the constructor, but field initializers run before the constructor
     * body, so the list exists when the adapter is built.
     */
    private final List<V> items = new ArrayList<>();

    /**
     * A non-static inner adapter, so it reads the outer items list directly and can register the
     * outer observer when it is built.
     */
    private class HeaderSpinnerAdapter
            extends BaseAdapter {

        public HeaderSpinnerAdapter() {
            super();
            // Registering here ties refreshEnabled to every notifyDataSetChanged call on this
            // adapter.
            registerDataSetObserver(LegacyHeaderSpinner.this.observer);
        }

        private void bindTitleView(TextView view, Item item) {
            view.setText(item.getName());
        }

        private void bindView(TextView view, Item item) {
            view.setText(item.getName());
        }

        private TextView createDropDownView(ViewGroup parent) {
            return (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_spinner_item_drop_down, parent, false);
        }

        private TextView createView(ViewGroup parent) {
            return (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.header_spinner_item, parent, false);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Returns item at the {@code position} in the underlying data set
         */
        @Override
        public V getItem(int position) {
            return items.get(position);
        }

        /**
         * Returns the {@code position} as the item id
         */
        @Override
        public long getItemId(int position) {
            // Ids are positions, so they do not stay tied to an item across list changes.
            return position;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given, casting it to a TextView, and otherwise
            // inflates the drop-down row layout.
            TextView view = convertView == null ?
                    createDropDownView(parent) : (TextView) convertView;
            bindTitleView(view, getItem(position));
            return view;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The closed view follows the same reuse rule but inflates the header item layout.
            TextView view = convertView == null ?
                    createView(parent) : (TextView) convertView;
            bindView(view, getItem(position));
            return view;
        }
    }
}
