/*
 * Holds the single home feed repository, built lazily on the first request. It combines the
 * network fetcher, the bundled offline fetcher, a permanent in-memory cache, work on IO threads
 * with results delivered on the main thread, and a handler that logs failures along with the
 * user's login state. Instances of the class hold only a context, the app uid string and an API
 * client.
 */
package com.sydato.android.home.feed;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.android.home.feed.model.HomeFeedItem;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.repository.InMemoryCache;
import com.sydato.repository.MemoryPolicy;
import com.sydato.repository.Repository;
import com.sydato.rest.rest.RetrofitProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeFeedManager {
    private final HomeFeedApi api;
    private final Context context;
    private final String APP_UID;

    /**
     * Static, so it lives for the whole process and is shared by every HomeFeedAdapter.
     */
    private static Repository<HomeKey, HomeFeedItem> repository = null;

    public HomeFeedManager(Context context) {
        this.context = context;
        APP_UID = context.getResources().getString(R.string.app_uid);
        api = RetrofitProvider.newBuilderApi(HomeFeedApi.class);
    }

    public static Repository<HomeKey, HomeFeedItem> getRepository(Context context) {
        // Built only on the first call; later calls ignore their context argument and return the
        // same instance.
        if (repository == null) {
            // The no-network fetcher reads its asset through the context passed on this first
            // call.
            repository = new Repository.Builder<HomeKey, HomeFeedItem>()
                    .networkFetcher(new HomeFeedFetcher(RetrofitProvider.newBuilderApi(HomeFeedApi.class)))
                    .noNetworkFetcher(new HomeFeedNoNetworkFetcher(context))
                    .persistWith(new InMemoryCache<HomeKey, HomeFeedItem>())
                    .cachePolicy(new MemoryPolicy.Permanent())
                    .observeOn(AndroidSchedulers.mainThread())
                    .executeOn(Schedulers.io())
                    .cacheOn(Schedulers.io())
                    .exceptionHandler(throwable -> {
                        // Attaches the login and token state to the crash report before logging
                        // the exception.
                        CrashLogger.setBool("USER_LOGGED_IN", GlobalsUtil.CURRENT_USER != null);
                        CrashLogger.setBool("USER_HAS_TOKEN", BaseSessionState.getInstance().hasData());
                        CrashLogger.logException(throwable);
                    })
                    .build();
        }

        return repository;
    }
}
