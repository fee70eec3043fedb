/*
 * Adapter-backed list of items grouped under section headers, usable with any AdapterView or an
 * AutoCompleteTextView. Each addSection call adds a header section with one title row and a
 * content section whose rows come from the supplied ContentData. A click is traced from its list
 * position back to its section and item and handed to that group's ContentData. createView
 * inflates each row and stores a view holder in its tag, and bindView reads the holder back to
 * fill the row.
 */
package com.sydato.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.android.view.adapter.SectionAdapter;

/**
 * Displays a group of items (with optional subtitles) grouped by section.
 * Can be attached to auto-complete filters and choice listeners.
 */
public class MultipleChoiceView<V extends MultipleChoiceView.Item> {

    /**
     * View type of item rows, as opposed to header rows (TYPE_HEADER).
     */
    private static final int TYPE_CONTENT = 1;

    private static final int TYPE_HEADER = 0;

    /*****************************************
     * Define Before Use
     ****************************************/
    public interface ClickListener<V> {
        void onItemClick(V value);
    }

    public interface ContentData<V> extends SectionAdapter.SectionData<V>, ClickListener<V> {

    }

    public interface Item {
        boolean hasSubtitle();

        String getSubtitle();

        String getTitle();
    }

    private final LayoutInflater inflater;

    private SectionAdapter<V> adapter = new SectionAdapter<>();

    /**
     * One listener shared by both attach overloads. It passes only the clicked position on.
     */
    private final AdapterView.OnItemClickListener itemClickListener =
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    MultipleChoiceView.this.onItemClick(position);
                }
            };

    /*****************************************
     * Constructor
     ****************************************/
    public MultipleChoiceView(Context context) {
        inflater = LayoutInflater.from(context);
    }

    private void onItemClick(int position) {
        // The cast assumes the clicked row belongs to a ContentSection. Header rows report
        // isEnabled false.
        SectionAdapter.SectionItem<V> sectionItem = adapter.getSectionItem(position);
        ContentSection<V> section = (ContentSection<V>) sectionItem.getSection();

        section.onItemClick(sectionItem.getItem());
    }

    /*****************************************
     * Public Methods
     ****************************************/
    public void addSection(String header, ContentData<? extends V> contentData) {

        // Header first, then content, so each group appears as a title row followed by its items.
        adapter.addSection(new HeaderSection(header));
        adapter.addSection(new ContentSection<>(contentData));

        adapter.notifyDataSetChanged();
    }

    public void attach(AdapterView itemList) {
        // Both attach overloads install the same adapter and click listener.
        itemList.setAdapter(adapter);
        itemList.setOnItemClickListener(itemClickListener);
    }

    public void clear() {
        adapter.clear();
        adapter.notifyDataSetChanged();
        // Removes every section and tells attached lists both that the data changed and that it is
        // now invalid.
        adapter.notifyDataSetInvalidated();
    }

    public void attach(AutoCompleteTextView itemList) {
        itemList.setAdapter(adapter);
        itemList.setOnItemClickListener(itemClickListener);
    }
    /*****************************************
     * Header Section
     ****************************************/
    private class HeaderSection implements SectionAdapter.Section {

        private final String title;

        private HeaderSection(String title) {
            this.title = title;
        }

        @Override
        public void bindView(View view, Object item) {
            // The holder was stored in the tag by TitleView's constructor during createView.
            TitleView tag = (TitleView) view.getTag();
            tag.titleView.setText(title);
        }

        @Override
        public View createView(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_map_search_header, parent, false);
            new TitleView(view);
            return view;
        }

        @Override
        public int getCount() {
            // A header is always exactly one row, and that row has no item (getItem returns null).
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public int getType(Object item) {
            return TYPE_HEADER;
        }

        @Override
        public boolean isEnabled(Object item) {
            // Header rows are not enabled, so they are not meant to be clickable.
            return false;
        }
    }

    /*****************************************
     * Content Section
     ****************************************/
    private class ContentSection<T extends V> implements SectionAdapter.Section<T> {

        private final ContentData<T> contentData;

        public ContentSection(ContentData<T> contentData) {
            this.contentData = contentData;
        }

        @Override
        public View createView(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_map_search, parent, false);
            new TitleSubtitleView(view);
            return view;
        }

        @Override
        public int getCount() {
            // The section's row count is exactly the number of items in its ContentData.
            return contentData.getCount();
        }

        @Override
        public int getType(T item) {
            return TYPE_CONTENT;
        }

        @Override
        public boolean isEnabled(T item) {
            return true;
        }

        public void onItemClick(T item) {
            contentData.onItemClick(item);
        }

        @Override
        public void bindView(View view, T item) {

            final TitleSubtitleView tag = (TitleSubtitleView) view.getTag();

            tag.titleView.setText(item.getTitle());

            // Both branches set visibility because a reused row may still show the state from its
            // previous item. GONE removes the subtitle's space from the row.
            if (item.hasSubtitle()) {
                tag.subtitleView.setVisibility(View.VISIBLE);
                tag.subtitleView.setText(item.getSubtitle());
            } else {
                tag.subtitleView.setVisibility(View.GONE);
            }
        }

        @Override
        public T getItem(int position) {
            return contentData.getItem(position);
        }
    }

    /*****************************************
     * View Holders
     ****************************************/
    private class TitleSubtitleView extends TitleView {

        private final TextView subtitleView;

        protected TitleSubtitleView(View view) {
            super(view);
            subtitleView = (TextView) view.findViewById(R.id.subtitle);
        }
    }

    private class TitleView {

        protected final TextView titleView;

        protected TitleView(View view) {
            titleView = (TextView) view.findViewById(R.id.title);
            // Storing the holder in the tag lets bindView reach the TextViews without searching
            // the view tree again.
            view.setTag(this);
        }
    }
}
