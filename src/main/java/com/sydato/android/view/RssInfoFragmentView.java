package com.sydato.android.view;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.sydato.android.databinding.FragmentRssInfoBinding;

/**
 * One RSS item in full: its title, time and body, with a button that opens the item's page in
 * the browser (hidden when the item has no link).
 */
public class RssInfoFragmentView {

    private final FragmentRssInfoBinding binding;

    public RssInfoFragmentView(View root) {
        binding = FragmentRssInfoBinding.bind(root);
    }

    public void setTitle(String title) {
        binding.rssTitle.setText(title);
    }

    public void setTime(String time) {
        binding.rssTime.setText(time);
    }

    public void setMoreClickListener(final String link) {
        if (TextUtils.isEmpty(link)) {
            binding.rssMore.setVisibility(View.GONE);
            return;
        }
        binding.rssMore.setVisibility(View.VISIBLE);
        binding.rssMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        });
    }

    /**
     * Shows the item's HTML body, read in the given character encoding.
     */
    public void loadData(String description, String encoding) {
        binding.rssWebView.loadData(description, "text/html; charset=" + encoding, encoding, GBWebView.EVENTDETAIL);
    }
}
