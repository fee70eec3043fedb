/*
 * Network fetcher for the home feed. It requests the whole feed for the key's space, adding
 * coordinates when both are present. It then turns the returned list into a stream of single items
 * after dropping nulls.
 */
package com.sydato.android.home.feed;

import com.sydato.android.home.feed.model.HomeFeedItem;
import com.sydato.repository.Fetcher;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;

public class HomeFeedFetcher implements Fetcher<HomeKey, HomeFeedItem> {
    private HomeFeedApi api;

    public HomeFeedFetcher(HomeFeedApi api) {
        this.api = api;
    }

    @Override
    public Observable<HomeFeedItem> get(HomeKey key) {
        // Coordinates are sent only as a pair; a key with just one of them set falls back to the
        // plain request.
        Observable<List<HomeFeedItem>> call = key.getLatitude() != null && key.getLongitude() != null
                ? api.getFeedRx(key.getSpaceUid(), key.getLatitude(), key.getLongitude())
                : api.getFeedRx(key.getSpaceUid());

        return call.flatMap(new Function<List<HomeFeedItem>, ObservableSource<HomeFeedItem>>() {
            @Override
            public ObservableSource<HomeFeedItem> apply(List<HomeFeedItem> items) throws Exception {
                // A null list emits nothing rather than failing, so the stream simply completes
                // empty.
                if (items == null) {
                    return Observable.empty();
                }

                // find null items and remove them
                for (Iterator<HomeFeedItem> iterator = items.iterator(); iterator.hasNext(); ) {
                    HomeFeedItem value = iterator.next();
                    // RxJava 2 streams reject null values, so null elements are removed before
                    // fromIterable; this needs a list that supports iterator removal.
                    if (value == null) {
                        iterator.remove();
                    }
                }

                return Observable.fromIterable(items);
            }
        });
    }
}
