/*
 * Shows a paginated list of categories fetched from the URL passed in the launch intent, with one
 * home_category_row per Category. A PaginatorHelper attached to the recycler view requests the
 * first page on creation and further pages from the URLs it supplies. Pull-to-refresh reloads from
 * the first page, which replaces the adapter items. The refresh spinner tracks only first-page
 * loads, and a failed load stops it and shows an error snackbar.
 */
package com.sydato.android.home.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.sydato.android.R;
import com.sydato.android.home.feed.HomeFeedApi;
import com.sydato.android.home.feed.view.CategoryItemView;
import com.sydato.android.home.feed.view.HomeSwipeRefreshLayout;
import com.sydato.android.util.PaginatorHelper;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.models.PaginatedResponse;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.home.Category;
import com.sydato.rest.rest.RetrofitProvider;

import java.util.List;

import retrofit2.Call;

public class CategoryListActivity extends ObservableActivity implements BindableAdapter.EmptyStateListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Intent extra holding the first-page URL.
     */
    private static final String KEY_URL = "url";
    private FrameLayout rootView;
    private String url;

    private RecyclerView recyclerView;
    private Toolbar toolbar;
    private HomeSwipeRefreshLayout swipeRefreshLayout;

    private PaginatorHelper<Category> paginatorHelper;
    /**
     * Both api and adapter are created at construction, before onCreate wires up the views.
     */
    private final HomeFeedApi api = RetrofitProvider.newBuilderApi(HomeFeedApi.class);
    private BindableAdapter<Category, CategoryItemView> adapter = new BindableAdapter<>(R.layout.home_category_row);

    /**
     * Passed to the paginator as its threshold.
     */
    private static final int THRESHOLD = 10;

    public static void start(Context context, String url) {
        final Intent intent = new Intent(context, CategoryListActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra(KEY_URL);
        setContentView(R.layout.activity_category_list);
        rootView = (FrameLayout) findViewById(R.id.categoryListRootView);
        recyclerView = (RecyclerView) findViewById(R.id.categoryListRecyclerView);
        toolbar = (Toolbar) findViewById(R.id.categoryListToolbar);
        swipeRefreshLayout = (HomeSwipeRefreshLayout) findViewById(R.id.categoryListSwipeRefreshLayout);

        setSupportActionBar(toolbar);
        recyclerView.setAdapter(adapter);

        // The listener field is already set here because field initializers run during
        // construction, before onCreate, even though it is declared further down.
        paginatorHelper = new PaginatorHelper<>(categoryPaginatorListener, THRESHOLD);
        paginatorHelper.attach(recyclerView);
        // Requests the first page at once; getFirstPage switches the spinner on.
        paginatorHelper.refresh();

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void setLoading(boolean isLoading) {
        swipeRefreshLayout.setRefreshing(isLoading);
    }

    /**
     * Empty-state changes are ignored, so no placeholder is shown.
     */
    @Override
    public void onEmptyStateChanged(boolean isEmpty) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pull-to-refresh restarts paging from the first page.
     */
    @Override
    public void onRefresh() {
        paginatorHelper.refresh();
    }

    private PaginatorHelper.PaginatorListener<Category> categoryPaginatorListener = new PaginatorHelper.PaginatorListener<Category>() {
        @Override
        public Call<PaginatedResponse<Category>> getFirstPage() {
            setLoading(true);
            return api.getCategories(url);
        }

        // Later pages use the URL the helper supplies and leave the spinner alone.
        @Override
        public Call<PaginatedResponse<Category>> getNextPage(String url) {
            return api.getCategories(url);
        }

        @Override
        public void onPageLoadFailed(Throwable error) {
            // Any failure, on the first page or a later one, stops the spinner and shows a generic
            // error for the long snackbar duration.
            setLoading(false);
            Snackbar.make(rootView, R.string.UNKNOWN_ERROR, Snackbar.LENGTH_LONG).show();
        }

        @Override
        public void onPageLoaded(List<Category> response, boolean isFirstPage) {
            // Only the first page turns the spinner off, matching getFirstPage turning it on; its
            // items replace the list, while later pages are appended.
            if (isFirstPage) {
                setLoading(false);
                adapter.setItems(response);
            } else {
                adapter.addItems(response);
            }
        }
    };

}
