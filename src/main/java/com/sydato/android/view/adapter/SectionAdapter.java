/*
 * Joins any number of sections into one ListView adapter, each section supplying its own count,
 * items, row views, view types and enabled state. Positions are global: getSectionItem walks the
 * sections in the order they were added to map a position to a section and its local item, and
 * every per-position method goes through it. The filter does no matching of its own; it reports
 * the current total count and then asks the list to redraw.
 */
package com.sydato.android.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

/**
 * A list made of sections laid one after the other, each making and filling its own rows. It can
 * back an auto-complete field: its filter keeps every row, as the sections' data hold what the
 * field's text matches, and redraws the list.
 */
public class SectionAdapter<V> extends BaseAdapter implements Filterable {

    /** The view types the sections use (0 and 1). */
    private static final int VIEW_TYPE_COUNT = 2;

    /**
     * The rows of one section.
     */
    public interface Section<T> {
        View createView(ViewGroup parent);

        void bindView(View view, T item);

        int getCount();

        T getItem(int position);

        int getType(T item);

        boolean isEnabled(T item);
    }

    /**
     * The items a section shows.
     */
    public interface SectionData<V> {
        int getCount();

        V getItem(int position);
    }

    /**
     * A row of the list: its section and its item there.
     */
    public static class SectionItem<V> {
        private final Section<?> section;
        private final V item;

        private SectionItem(Section<?> section, V item) {
            this.section = section;
            this.item = item;
        }

        public Section<?> getSection() {
            return section;
        }

        public V getItem() {
            return item;
        }
    }

    private final List<Section<?>> sections = new ArrayList<>();

    private final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            results.count = getCount();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            notifyDataSetChanged();
        }
    };

    public void addSection(Section<?> section) {
        sections.add(section);
    }

    /**
     * Neither clear nor addSection notifies the list; the rows change on screen only after
     * notifyDataSetChanged.
     */
    public void clear() {
        sections.clear();
    }

    /**
     * Walks the sections, keeping start as the first global position of the current one. With
     * counts 3 and 2, position 4 fails 4 < 3, sets start to 3, then passes 4 < 5 and gives item 1
     * of the second section. Position 5 passes neither test and throws with "position 5 of 5".
     * Empty sections are skipped, since no position is below start + 0.
     */
    @SuppressWarnings("unchecked")
    public SectionItem<V> getSectionItem(int position) {
        int start = 0;
        for (Section<?> section : sections) {
            int count = section.getCount();
            if (position < start + count) {
                return new SectionItem<>(section, (V) section.getItem(position - start));
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("position " + position + " of " + start);
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Section<?> section : sections) {
            count += section.getCount();
        }
        return count;
    }

    @Override
    public V getItem(int position) {
        return getSectionItem(position).getItem();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions, so they don't follow an item when sections change.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Each section's getType must return 0 or 1 to stay within this count.
        return VIEW_TYPE_COUNT;
    }

    @SuppressWarnings("unchecked")
    @Override
    public int getItemViewType(int position) {
        SectionItem<V> sectionItem = getSectionItem(position);
        return ((Section<Object>) sectionItem.getSection()).getType(sectionItem.getItem());
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False makes the list ask isEnabled for each row, letting each section decide per item.
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean isEnabled(int position) {
        SectionItem<V> sectionItem = getSectionItem(position);
        return ((Section<Object>) sectionItem.getSection()).isEnabled(sectionItem.getItem());
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SectionItem<V> sectionItem = getSectionItem(position);
        Section<Object> section = (Section<Object>) sectionItem.getSection();
        // A recycled view is handed to whichever section owns the position, so sections sharing a
        // view type must make views that each other's bindView accepts.
        View view = convertView != null ? convertView : section.createView(parent);
        section.bindView(view, sectionItem.getItem());
        return view;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }
}
