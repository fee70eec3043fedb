/*
 * Lists guides from one of three sources chosen by the launching intent: a category id loads that
 * category from the home feed API, a URL alone loads a paginated view-all list, and neither shows
 * the local guide set of the current space. Remote lists are paged by a PaginatorHelper, and the
 * pages it loads are also kept in guides for local filtering. Search mode swaps the toolbar for a
 * search view and hands paging to a second helper that queries the API. The helper's first page
 * and the matching local guides are then both given to a GuideSearchAdapter. Local guide set
 * updates arrive over the EventBus while the activity is resumed.
 */
package com.sydato.android.home.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sydato.android.R;
import com.sydato.android.home.feed.HomeFeedApi;
import com.sydato.android.util.PaginatorHelper;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.models.PaginatedResponse;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.events.GuideSetUpdated;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.home.HomeGuideFactory;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.component.search.ComponentSearchView;
import com.sydato.ui.component.search.SearchViewPresenter;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CategoryDetailActivity extends ObservableActivity implements BindableAdapter.EmptyStateListener {
    private static final String KEY_URL = "url";
    private static final String KEY_CATEGORY_ID = "categoryId";
    private static final String KEY_TITLE_RES = "titleRes";
    private static final String KEY_TITLE = "title";
    private static final String KEY_CARD_TYPE = "cardType";
    /**
     * Passed to both paginators as their threshold.
     */
    private static final int PAGINATION_THRESHOLD = 10;
    /**
     * Passed to the search view as its minimum query length.
     */
    private static final int MIN_CHARACTERS = 1;

    private Toolbar toolbar;
    private ComponentSearchView searchView;
    private GuidebookRecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView emptyText;

    private CategoryGuideAdapter adapter;
    private GuideSearchAdapter searchAdapter;

    private boolean isInSearchMode = false;
    /**
     * Guide set of the space that is current when the activity is constructed; each request reads
     * the current space uid again.
     */
    private GuideSet guideSet = GuideSet.forSpace(SpacesManager.get().getCurrentSpace().getUid());
    /**
     * Every remote guide loaded so far in the main list. It is cleared on a first page and serves
     * as the source for local search in category and view-all modes.
     */
    private List<HomeGuide> guides = new ArrayList<>();
    private HomeFeedApi api;

    private String url;
    private int categoryId;
    /**
     * True when the intent carries neither a URL nor a category id; in that mode there is no
     * network paging or pull-to-refresh.
     */
    private boolean isMyGuides;
    private boolean isViewAll;
    private String title;
    private String cardType;
    /**
     * Query driving the search paginator; while it is empty, setSearchMode keeps the main adapter
     * on screen.
     */
    private String currentQuery = "";

    /**
     * Pages the main list: a category id above -1 selects the category endpoint, otherwise the
     * launch URL is used. Later pages follow the URL the helper supplies.
     */
    private PaginatorHelper.PaginatorListener<HomeGuide> paginatorListener = new PaginatorHelper.PaginatorListener<HomeGuide>() {
        @Override
        public Call<PaginatedResponse<HomeGuide>> getFirstPage() {
            swipeRefreshLayout.setRefreshing(true);

            if (categoryId > -1) {
                return api.getCategory(SpacesManager.get().getCurrentSpace().getUid(), categoryId);
            }

            return api.getMoreGuides(CategoryDetailActivity.this.url);
        }

        @Override
        public Call<PaginatedResponse<HomeGuide>> getNextPage(String url) {
            swipeRefreshLayout.setRefreshing(true);
            return api.getMoreGuides(url);
        }

        @Override
        public void onPageLoadFailed(Throwable error) {
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onPageLoaded(List<HomeGuide> homeGuides, boolean isFirstPage) {
            // A first page replaces both the adapter contents and the local copy, so a refresh
            // does not duplicate guides.
            if (isFirstPage) {
                guides.clear();
                adapter.setItems(homeGuides);
            } else {
                adapter.addItems(homeGuides);
            }

            swipeRefreshLayout.setRefreshing(false);
            guides.addAll(homeGuides);
        }
    };

    /**
     * Pages the remote search for currentQuery and drives the search view's active indicator.
     */
    private PaginatorHelper.PaginatorListener<HomeGuide> searchPaginatorListener = new PaginatorHelper.PaginatorListener<HomeGuide>() {
        @Override
        public Call<PaginatedResponse<HomeGuide>> getFirstPage() {
            searchView.setIsActive(true);

            return api.searchGuides(currentQuery, SpacesManager.get().getCurrentSpace().getUid());
        }

        @Override
        public Call<PaginatedResponse<HomeGuide>> getNextPage(String nextPageUrl) {
            return api.searchGuidesNextPage(nextPageUrl);
        }

        @Override
        public void onPageLoadFailed(Throwable error) {
            searchView.setIsActive(false);
        }

        @Override
        public void onPageLoaded(List<HomeGuide> homeGuides, boolean isFirstPage) {
            if (isFirstPage) {
                // The remote first page is set first, then the local matches from searchGuides are
                // set with the flag true.
                searchAdapter.setSearchResults(homeGuides, false);
                searchAdapter.setSearchResults(searchGuides(currentQuery), true);
            } else {
                searchAdapter.addSearchResults(homeGuides);
            }
            searchView.setIsActive(false);
        }
    };

    private PaginatorHelper<HomeGuide> helper = new PaginatorHelper<>(paginatorListener, PAGINATION_THRESHOLD);
    private PaginatorHelper<HomeGuide> searchHelper = new PaginatorHelper<>(searchPaginatorListener, PAGINATION_THRESHOLD);

    private SearchViewPresenter.SearchListener searchListener = new SearchViewPresenter.SearchListener() {
        // Cancels the running search paging and stores the query. It then enters search mode
        // before refreshing, so the now non-empty query selects the search adapter.
        private void search(String query) {
            searchHelper.cancel();
            currentQuery = query;
            setSearchMode(true);
            searchHelper.refresh();
        }

        @Override
        public void onBack() {
            setSearchMode(false);
            searchView.setIsActive(false);
        }

        @Override
        public void onClear() {
            searchView.setIsActive(false);
        }

        @Override
        public void onQueryChanged(String query) {
            search(query);
        }

        @Override
        public void onQuerySubmitted(String query) {
            search(query);
        }
    };

    /**
     * Case-insensitive substring match over the remote guides loaded so far; pages not yet loaded
     * are not searched.
     */
    private List<HomeGuide> getCategoryGuidesContaining(String query) {
        List<HomeGuide> searchResults = new ArrayList<>();
        String lowercaseQuery = query.toLowerCase();

        for (HomeGuide guide : guides) {
            if (guide.getName().toLowerCase().contains(lowercaseQuery)) {
                searchResults.add(guide);
            }
        }

        return searchResults;
    }

    /**
     * Same match over the local guide set, with each hit converted to a HomeGuide.
     */
    private List<HomeGuide> getMyGuidesContaining(String query) {
        List<HomeGuide> searchResults = new ArrayList<>();
        String lowercaseQuery = query.toLowerCase();

        for (Guide guide : guideSet) {
            if (guide.getName().toLowerCase().contains(lowercaseQuery)) {
                HomeGuide homeGuide = HomeGuideFactory.utilGuideToHomeGuide(guide);
                searchResults.add(homeGuide);
            }
        }

        return searchResults;
    }

    /**
     * An empty query returns everything: a converted copy of the guide set in my-guides mode, or
     * the guides list itself otherwise.
     */
    private List<HomeGuide> searchGuides(String query) {
        if (TextUtils.isEmpty(query)) {
            return isMyGuides ? HomeGuideFactory.utilGuidesToHomeGuides(guideSet) : guides;
        }

        List<HomeGuide> searchResults = isMyGuides ? getMyGuidesContaining(query) : getCategoryGuidesContaining(query);
        final String lowercaseQuery = query.toLowerCase();

        // Sort results so that names with an earlier match of the query come first.
        Collections.sort(searchResults, new Comparator<HomeGuide>() {
            // Guides without a match sort after those with one; otherwise the guide whose name
            // contains the query earlier comes first. Example for the query "ca": "Cafe" (index 0)
            // comes before "Local cafe" (index 6), and equal indices tie.
            @Override public int compare(HomeGuide guide1, HomeGuide guide2) {
                int guide1Location = guide1.getName().toLowerCase().indexOf(lowercaseQuery);
                int guide2Location = guide2.getName().toLowerCase().indexOf(lowercaseQuery);

                if (!(guide1Location >= 0 || guide2Location >= 0)) {
                    return 0;
                } else if (guide1Location < 0) {
                    return 1;
                } else if (guide2Location < 0) {
                    return -1;
                } else if (guide1Location == guide2Location) {
                    return 0;
                } else if (guide1Location > guide2Location) {
                    return 1;
                }

                return -1;
            }
        });

        return searchResults;
    }

    /**
     * Entering search detaches the main paginator, which is attached only outside my-guides mode,
     * and attaches the search one. Leaving reverses this, hides the empty text and clears the
     * query. Pull-to-refresh stays enabled only outside search and outside my-guides mode.
     */
    private void setSearchMode(boolean searchMode) {
        isInSearchMode = searchMode;
        searchView.setVisibility(searchMode ? View.VISIBLE : View.GONE);
        toolbar.setVisibility(searchMode ? View.GONE : View.VISIBLE);
        // The search adapter replaces the list only once a query exists, so opening search keeps
        // the current list on screen.
        recyclerView.setAdapter(searchMode && currentQuery.length() > 0 ? searchAdapter : adapter);

        if (searchMode) {
            if (!isMyGuides) {
                helper.detach();
            }
            searchHelper.attach(recyclerView);
        } else {
            searchHelper.detach();
            if (!isMyGuides) {
                helper.attach(recyclerView);
            }
            emptyText.setVisibility(View.GONE);
            currentQuery = "";
        }

        swipeRefreshLayout.setEnabled(!isInSearchMode && !isMyGuides);
    }

    /**
     * Opens a view-all list for the URL, titled from a string resource.
     */
    public static void start(Context context, String url, @StringRes int titleRes, String cardType) {
        Intent i = new Intent(context, CategoryDetailActivity.class);
        i.putExtra(KEY_URL, url);
        i.putExtra(KEY_TITLE_RES, titleRes);
        i.putExtra(KEY_CARD_TYPE, cardType);
        context.startActivity(i);
    }

    /**
     * Opens a single category, using the title text as given.
     */
    public static void start(Context context, int categoryId, String title, String cardType) {
        Intent i = new Intent(context, CategoryDetailActivity.class);
        i.putExtra(KEY_CATEGORY_ID, categoryId);
        i.putExtra(KEY_TITLE, title);
        i.putExtra(KEY_CARD_TYPE, cardType);
        context.startActivity(i);
    }

    /**
     * Opens the user's own guides, since neither a URL nor a category id is set.
     */
    public static void start(Context context, @StringRes int titleRes, String cardType) {
        Intent i = new Intent(context, CategoryDetailActivity.class);
        i.putExtra(KEY_TITLE_RES, titleRes);
        i.putExtra(KEY_CARD_TYPE, cardType);
        context.startActivity(i);
    }

    @Override
    public void onBackPressed() {
        if (isInSearchMode) {
            setSearchMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_detail);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        searchView = (ComponentSearchView) findViewById(R.id.searchView);
        recyclerView = (GuidebookRecyclerView) findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        emptyText = (TextView) findViewById(R.id.emptyText);

        setSupportActionBar(toolbar);
        searchView.setVisibility(View.GONE);
        // The mode follows which extras are present; when both are given, the category id wins and
        // view-all is false.
        isMyGuides = !getIntent().hasExtra(KEY_URL) && !getIntent().hasExtra(KEY_CATEGORY_ID);
        isViewAll = getIntent().hasExtra(KEY_URL) && !getIntent().hasExtra(KEY_CATEGORY_ID);

        url = getIntent().getStringExtra(KEY_URL);
        categoryId = getIntent().getIntExtra(KEY_CATEGORY_ID, -1);
        cardType = getIntent().getStringExtra(KEY_CARD_TYPE);
        int titleRes = getIntent().getIntExtra(KEY_TITLE_RES, 0);

        // A positive string resource id wins; otherwise the literal title extra is used.
        if (titleRes > 0) {
            title = getString(titleRes);
        } else {
            title = getIntent().getStringExtra(KEY_TITLE);
        }

        adapter = new CategoryGuideAdapter(title, cardType, isViewAll);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
        api = RetrofitProvider.newBuilderApi(HomeFeedApi.class);

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);

        // My-guides mode fills the adapter from the local set at once and never attaches the main
        // paginator.
        if (isMyGuides) {
            adapter.setItems(HomeGuideFactory.utilGuidesToHomeGuides(guideSet));
        } else {
            helper.attach(recyclerView);
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                helper.refresh();
            }
        });
        swipeRefreshLayout.setEnabled(!isMyGuides);

        // The search adapter is also registered as a search listener, so it receives the same
        // query events as searchListener.
        searchAdapter = new GuideSearchAdapter(this, title, cardType);
        searchAdapter.addEmptyStateListener(this);

        searchView.setMinCharacters(MIN_CHARACTERS);
        // Query events are debounced by 500 ms.
        searchView.setDebounceMillis(500L);
        searchView.addSearchListener(searchListener);
        searchView.addSearchListener(searchAdapter);

        if (!isMyGuides) {
            helper.refresh();
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.guide_search, menu);

        // The avatar item is shown only when login is enabled for this build.
        if (Build.isLoginEnabled(getApplicationContext())) {
            menu.findItem(R.id.avatarMenu).setVisible(true);
        }

        return true;
    }

    /**
     * Only the search adapter reports here; outside search the empty text stays hidden.
     */
    @Override
    public void onEmptyStateChanged(boolean isEmpty) {
        if (isInSearchMode) {
            emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread; only my-guides mode rebuilds its list from the updated guide set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GuideSetUpdated event) {
        if (isMyGuides) {
            adapter.setItems(HomeGuideFactory.utilGuidesToHomeGuides(guideSet));
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        // Enters search mode, then still falls through to the superclass handler.
        if (item.getItemId() == R.id.search) {
            setSearchMode(true);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The EventBus registration spans onResume to onPause.
     */
    @Override protected void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }
}
