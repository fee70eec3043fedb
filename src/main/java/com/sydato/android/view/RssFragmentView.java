/*
 * Binds a list screen to an in-memory item list that the adapter reads directly. clearFeeds and
 * addRssItems change that list and then call notifyDataSetChanged, so the ListView redraws. Taps
 * are looked up by position in the same list and posted to the default EventBus. showLoading
 * controls the spinner, and addRssItems always hides it.
 */
package com.sydato.android.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.sydato.android.databinding.FragmentRssBinding;
import com.sydato.android.databinding.RssrowBinding;
import com.sydato.android.messaging.event.RssClicked;
import com.sydato.android.model.RssItem;
import com.sydato.android.parsing.RssUtil;
import com.sydato.util.DateUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of an RSS feed's items: each row shows the item's title, time and first image, with a
 * date header above the first item of each day. A tapped item is posted as RssClicked.
 */
public class RssFragmentView {

    private final FragmentRssBinding binding;
    /**
     * This is the only data store, read by the adapter, the click listener and isEmpty; each
     * change must be followed by notifyDataSetChanged.
     */
    private final List<RssItem> items = new ArrayList<>();
    private final RssAdapter adapter = new RssAdapter();

    public RssFragmentView(View root) {
        binding = FragmentRssBinding.bind(root);
        binding.list.setAdapter(adapter);
        binding.list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EventBus.getDefault().post(new RssClicked(items.get(position)));
            }
        });
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void showLoading(boolean loading) {
        if (loading) {
            binding.loadingRss.show();
        } else {
            binding.loadingRss.hide();
        }
    }

    public void clearFeeds() {
        items.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds the items below those shown and ends the loading state.
     */
    public void addRssItems(List<RssItem> rssItems) {
        // A null list adds nothing, but the list still refreshes and the loading state still ends.
        if (rssItems != null) {
            items.addAll(rssItems);
        }
        adapter.notifyDataSetChanged();
        showLoading(false);
    }

    private class RssAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public RssItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is the id, so ids are not stable across clearFeeds or added items.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is rebound rather than inflated, so every branch below sets each
            // view's text and visibility to undo what the row showed before.
            RssrowBinding row = convertView != null
                    ? RssrowBinding.bind(convertView)
                    : RssrowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            RssItem item = getItem(position);

            row.guideTitle.setText(item.getTitle());

            // A parsed date shows as a localized time; otherwise the raw pubDate string is shown
            // as is.
            if (item.getDate() != null) {
                row.postTime.setText(DateUtil.getLocalizedTimeString(parent.getContext(), item.getDate()));
            } else {
                row.postTime.setText(item.getPubDate());
            }

            // A date header above the first item of each day.
            boolean newDay = item.getDate() != null
                    && (position == 0 || !RssUtil.dateEquals(getItem(position - 1).getDate(), item.getDate()));
            // Items at 09:00 and 17:00 on one day, then one on the next day, get headers on rows 0
            // and 2 only. An item without a date never gets a header, and the item after it is
            // compared against that null date by RssUtil.dateEquals.
            if (newDay) {
                row.pubDate.setText(DateUtil.getLocalizedDateString(parent.getContext(), item.getDate()));
                row.pubDate.setVisibility(View.VISIBLE);
            } else {
                row.pubDate.setVisibility(View.GONE);
            }

            String imageUrl = RssUtil.findImgUrl(item);
            if (TextUtils.isEmpty(imageUrl)) {
                // Cancels any load still aimed at this recycled image view, so an earlier row's
                // image cannot arrive after the view is hidden.
                Picasso.with(parent.getContext()).cancelRequest(row.rssImage);
                row.rssImage.setVisibility(View.GONE);
            } else {
                row.rssImage.setVisibility(View.VISIBLE);
                Picasso.with(parent.getContext()).load(imageUrl).into(row.rssImage);
            }
            return row.getRoot();
        }
    }
}
