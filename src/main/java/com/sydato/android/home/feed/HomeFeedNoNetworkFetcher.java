/*
 * Offline fallback for the home feed. The constructor parses a bundled JSON asset once into a list
 * of items, and get emits that same list for any key.
 */
package com.sydato.android.home.feed;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.sydato.android.home.feed.model.HomeFeedItem;
import com.sydato.repository.Fetcher;
import com.sydato.rest.rest.RetrofitProvider;

import io.reactivex.Observable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class HomeFeedNoNetworkFetcher implements Fetcher<HomeKey, HomeFeedItem> {
    private List<HomeFeedItem> items;

    public HomeFeedNoNetworkFetcher(Context context) {
        // The asset is read during construction, which happens when the repository is first built.
        // A missing or unreadable asset surfaces there as a RuntimeException.
        try (InputStream is = context.getAssets().open("home_feed_no_connection.json");
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            items = RetrofitProvider.getGson().fromJson(br, new TypeToken<List<HomeFeedItem>>(){}.getType());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Observable<HomeFeedItem> get(HomeKey key) {
        // The key is ignored, so every space and location gets the same items.
        return Observable.fromIterable(items);
    }
}
