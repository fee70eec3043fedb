/*
 * Shows an RSS feed whose address comes from the "dataUrl" argument, or "dataSource" when that is
 * missing. The fragment is on the EventBus from onCreateView to onDestroyView. An RssRequest
 * fetches the feed, and its result arrives as an RssLoaded event on the main thread. Item taps
 * arrive as RssClicked and open RssInfoActivity with the item's fields as extras. rssRequestTask
 * is non-null while a request is pending, and it is cleared when the result arrives or the view is
 * destroyed.
 */
package com.sydato.android.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sydato.android.R;
import com.sydato.android.app.activity.RssInfoActivity;
import com.sydato.android.messaging.event.RssClicked;
import com.sydato.android.messaging.event.RssLoaded;
import com.sydato.android.model.RssItem;
import com.sydato.android.network.RssRequest;
import com.sydato.android.view.RssFragmentView;
import com.sydato.module_common.fragment.GuideFragment;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RssFragment extends GuideFragment {

    private RssFragmentView view;
    private String dataUrl;

    private RssRequest rssRequestTask = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_rss, container, false);
        view = new RssFragmentView(v);

        // Registration happens on each view creation and is matched by the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);

        dataUrl = getArguments().getString("dataUrl");

        if (dataUrl == null) {
            dataUrl = getArguments().getString("dataSource");
        }

        // A fetch starts only when the view shows no items and no request is pending.
        if (view.isEmpty() && rssRequestTask == null){
            showFeed();
        }

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        cancelLoading();
        // Clearing the task lets the next onCreateView start a fresh fetch.
        rssRequestTask = null;
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onEvent(RssClicked event) {
        startActivity(createIntentOnClickItem(event.rssItem));
    }

    private Intent createIntentOnClickItem(RssItem rssItem) {
        Intent intent = new Intent(getActivity(), RssInfoActivity.class);
        intent.putExtra("description", rssItem.getDescription());
        intent.putExtra("link", rssItem.getLink());
        intent.putExtra("title", rssItem.getTitle());
        // Only one of "pubDate" (a Date) or "date" (the raw string) is sent, and RssInfoFragment
        // checks for "pubDate" first.
        if (rssItem.getDate() != null) {
            intent.putExtra("pubDate", rssItem.getDate());
        } else {
            intent.putExtra("date", rssItem.getPubDate());
        }
        intent.putExtra("encoding", rssItem.getEncoding());
        intent.putExtra("prodIdent", getGuide().getProductIdentifier());
        intent.putExtra("guideId", getGuide().getGuideId());
        intent.putExtra("actionbarTitle", rssItem.getTitle());
        return intent;
    }

    public void showFeed() {
        // Any pending request is cancelled before the list is cleared and a new one starts.
        cancelLoading();

        view.showLoading(true);
        view.clearFeeds();

        rssRequestTask = new RssRequest(dataUrl);
        rssRequestTask.execute();
    }

    private void cancelLoading() {
        if (rssRequestTask != null) {
            rssRequestTask.cancel(true);
        }
    }

    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onEvent(RssLoaded event) {
        // Error codes other than these three show nothing, but the task is cleared in every case.
        if (event.getErrCode() == RssLoaded.ERROR_CODE.SUCCESS) {
            view.addRssItems(event.getRssItems());
        } else if (event.getErrCode() == RssLoaded.ERROR_CODE.INVALID_URL) {
            Toast.makeText(getActivity(), getString(R.string.RSS_INVALID_URL),
                    Toast.LENGTH_SHORT).show();
        } else if (event.getErrCode() == RssLoaded.ERROR_CODE.NO_CONNECTION) {
            Toast.makeText(getActivity(), getString(R.string.NO_DATA_CONNECTION),
                    Toast.LENGTH_SHORT).show();
        }
        rssRequestTask = null;
    }
}
