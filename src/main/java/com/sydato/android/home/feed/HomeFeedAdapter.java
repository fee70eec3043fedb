/*
 * Shows the home feed as a list of cards, mapping each item class to a card view and layout.
 * refresh pulls the items for one space and optional location from a shared repository. It posts a
 * loading-started event, drops the cards hidden by preferences, login settings or type rules, and
 * collects the rest into one list. It then replaces the adapter's items with that list plus a
 * footer, and posts a loading-complete event on success or failure. The diff methods decide which
 * rows count as the same when the items are replaced.
 */
package com.sydato.android.home.feed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.sydato.android.R;
import com.sydato.android.home.event.HomeLoadingCompleteEvent;
import com.sydato.android.home.event.HomeLoadingStartedEvent;
import com.sydato.android.home.feed.model.CategoriesItem;
import com.sydato.android.home.feed.model.FeaturedGuideItem;
import com.sydato.android.home.feed.model.FooterItem;
import com.sydato.android.home.feed.model.GuidesItem;
import com.sydato.android.home.feed.model.HappeningNowGuidesItem;
import com.sydato.android.home.feed.model.HomeFeedItem;
import com.sydato.android.home.feed.model.InviteOnlyGuidesItem;
import com.sydato.android.home.feed.model.LoginItem;
import com.sydato.android.home.feed.model.MyGuidesItem;
import com.sydato.android.home.feed.model.NearbyGuidesItem;
import com.sydato.android.home.feed.model.NoConnectionItem;
import com.sydato.android.home.feed.model.PassphraseItem;
import com.sydato.android.home.feed.model.PublicGuidesItem;
import com.sydato.android.home.feed.model.RequestLocationAccessItem;
import com.sydato.android.home.feed.model.UpcomingGuidesItem;
import com.sydato.android.home.feed.view.CategoriesCard;
import com.sydato.android.home.feed.view.FeaturedGuideCard;
import com.sydato.android.home.feed.view.FooterItemView;
import com.sydato.android.home.feed.view.HappeningNowGuidesCard;
import com.sydato.android.home.feed.view.InviteOnlyGuidesCard;
import com.sydato.android.home.feed.view.LoginCard;
import com.sydato.android.home.feed.view.NearbyGuidesCard;
import com.sydato.android.home.feed.view.NoConnectionCard;
import com.sydato.android.home.feed.view.PassphraseCard;
import com.sydato.android.home.feed.view.PublicGuidesCard;
import com.sydato.android.home.feed.view.RequestLocationAccessCard;
import com.sydato.android.home.feed.view.UpcomingGuidesCard;
import com.sydato.android.home.util.HomePreferencesUtil;
import com.sydato.android.util.AccountUtil;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.bindableadapter.Delegate;
import com.sydato.bindableadapter.DelegateAdapter;
import com.sydato.persistence.Space;
import com.sydato.persistence.buildType.Build;
import com.sydato.repository.Repository;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

import java.util.List;

public class HomeFeedAdapter extends DelegateAdapter<HomeFeedItem> implements BindableAdapter.DiffDelegate<HomeFeedItem> {
    /**
     * Built once from the constructor's space and location, so every refresh asks the repository
     * for the same key.
     */
    private final HomeKey homeKey;
    private final Repository<HomeKey, HomeFeedItem> repository;
    private final Context context;

    /**
     * location may be null, in which case HomeFeedFetcher requests the feed without coordinates.
     */
    public HomeFeedAdapter(Context context, Space space, @Nullable LatLng location) {
        this.context = context;
        this.homeKey = new HomeKey(space, location);

        // MyGuidesItem gets no delegate here; refresh removes those items before they reach the
        // adapter.
        registerDelegate(new Delegate<>(PublicGuidesItem.class, PublicGuidesCard.class, R.layout.home_feed_public_guides));
        registerDelegate(new Delegate<>(NoConnectionItem.class, NoConnectionCard.class, R.layout.home_feed_no_connection));
        registerDelegate(new Delegate<>(FooterItem.class, FooterItemView.class, R.layout.home_feed_footer));
        registerDelegate(new Delegate<>(UpcomingGuidesItem.class, UpcomingGuidesCard.class, R.layout.home_feed_upcoming_guides));
        registerDelegate(new Delegate<>(PassphraseItem.class, PassphraseCard.class, R.layout.home_feed_passphrase));
        registerDelegate(new Delegate<>(InviteOnlyGuidesItem.class, InviteOnlyGuidesCard.class, R.layout.home_feed_invite_only_guides));
        registerDelegate(new Delegate<>(LoginItem.class, LoginCard.class, R.layout.home_feed_login));
        registerDelegate(new Delegate<>(FeaturedGuideItem.class, FeaturedGuideCard.class, R.layout.home_feed_featured_guide));
        registerDelegate(new Delegate<>(CategoriesItem.class, CategoriesCard.class, R.layout.home_feed_categories));
        registerDelegate(new Delegate<>(HappeningNowGuidesItem.class, HappeningNowGuidesCard.class, R.layout.home_feed_happening_now_guides));
        registerDelegate(new Delegate<>(RequestLocationAccessItem.class, RequestLocationAccessCard.class, R.layout.home_feed_request_location_access));
        registerDelegate(new Delegate<>(NearbyGuidesItem.class, NearbyGuidesCard.class, R.layout.home_feed_nearby_guides));

        // Registers the two comparison methods at the end of this class as this adapter's diff
        // rules.
        setDiffDelegate(this);
        // The repository is one static instance from HomeFeedManager, so every adapter shares its
        // cache.
        repository = HomeFeedManager.getRepository(context);
    }

    /**
     * forceFetch chooses repository.fetch over repository.get; initialLoad is only passed along on
     * the started event.
     */
    public void refresh(boolean initialLoad, boolean forceFetch) {
        // The matching complete event is posted in both onSuccess and onError, so a failed load
        // still ends its loading state.
        new HomeLoadingStartedEvent(initialLoad).postSticky();
        Observable<HomeFeedItem> observable;
        if (forceFetch) {
            observable = repository.fetch(homeKey);
        } else {
            observable = repository.get(homeKey);
        }
         // The filters run in order on each emitted item, and an item dropped by any one of them
         // never reaches the list.
         observable.filter(new Predicate<HomeFeedItem>() {
                     @Override
                     public boolean test(HomeFeedItem homeFeedItem) throws Exception {
                         // Passphrase cards are kept only while the home preferences allow them.
                         if (homeFeedItem instanceof PassphraseItem)
                             return HomePreferencesUtil.shouldShowPassphraseCard(context);

                         return true;
                     }
                 }).filter(new Predicate<HomeFeedItem>() {
                     @Override
                     public boolean test(HomeFeedItem item) throws Exception {
                         // Login cards need both the build's login flag and the account login
                         // setting; every other item passes.
                         return !(item instanceof LoginItem) || (Build.isLoginEnabled(context) && AccountUtil.isGuidebookLoginEnabled());
                     }
                 }).filter(new Predicate<HomeFeedItem>() {
                     @Override
                     public boolean test(HomeFeedItem homeFeedItem) throws Exception {
                         // The same preference gate applies to the location-access card.
                         if (homeFeedItem instanceof RequestLocationAccessItem)
                             return HomePreferencesUtil.shouldShowRequestLocationAccessCard(context);

                         return true;
                     }
                 }).filter(new Predicate<HomeFeedItem>() {
                     @Override
                     public boolean test(HomeFeedItem item) throws Exception {
                         // MyGuidesItem is always removed, which matches the missing delegate for
                         // it in the constructor.
                         return !(item instanceof MyGuidesItem);
                     }
                 }).toList()
                 .subscribe(new SingleObserver<List<HomeFeedItem>>() {
                     @Override
                     public void onSubscribe(Disposable d) {

                     }

                     // Receives the whole filtered list at once after the source completes; an
                     // empty list still gives a feed holding only the footer.
                     @Override
                     public void onSuccess(List<HomeFeedItem> homeFeedItems) {
                         setItems(homeFeedItems);
                         // The footer is added after setItems, so it always sits last and never
                         // comes from the repository.
                         addItem(new FooterItem());

                         new HomeLoadingCompleteEvent().post();
                     }

                     @Override
                     public void onError(Throwable e) {
                         // On error, the items already shown stay unchanged; only the loading
                         // state is closed.
                         e.printStackTrace();
                         new HomeLoadingCompleteEvent().post();
                     }
                 });
    }

    /**
     * Rows match when their card types are equal, and guide and category cards must also have
     * equal items. Any other card type matches by type alone; for example, two login items count
     * as the same row.
     */
    @Override
    public boolean areItemsTheSame(HomeFeedItem item1, HomeFeedItem item2) {
        if (!item1.getCardType().equals(item2.getCardType()))
            return false;

        // For guides and categories, compare the full items
        if (item1 instanceof GuidesItem || item1 instanceof CategoriesItem)
            return item1.equals(item2);

        return true;
    }

    /**
     * Uses the same rules as areItemsTheSame, so a card that is neither a guide nor a category and
     * has the same type is reported as unchanged even if its other fields differ.
     */
    @Override
    public boolean areContentsTheSame(HomeFeedItem item1, HomeFeedItem item2) {
        if (!item1.getCardType().equals(item2.getCardType()))
            return false;

        // For guides and categories, compare the full items
        if (item1 instanceof GuidesItem || item1 instanceof CategoriesItem)
            return item1.equals(item2);

        return true;
    }
}
