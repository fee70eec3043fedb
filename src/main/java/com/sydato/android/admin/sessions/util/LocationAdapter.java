/*
 * Fills a list of LocationListItemView rows with the locations of one guide by walking a paginated
 * REST endpoint. refresh sends the first request with the guide id and registers the adapter
 * itself as the Retrofit callback. onResponse then clears the list on the first page, appends each
 * page's results, and enqueues the next page URL with the same callback until a response has none.
 * Two optional listeners report whether the list is empty and whether a request is in flight.
 */
package com.sydato.android.admin.sessions.util;

import android.content.Context;
import android.text.TextUtils;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.ui.LocationListItemView;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.models.PaginatedResponse;
import com.sydato.rest.rest.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationAdapter extends BindableAdapter<Location, LocationListItemView> implements Callback<PaginatedResponse<Location>> {

    public interface OnEmptyListener {
        void onEmpty(boolean isEmpty);
    }

    public interface OnLoadingListener {
        void onLoading(boolean isLoading);
    }

    /**
     * Either listener may stay null; every call site checks before invoking it.
     */
    protected OnEmptyListener onEmptyListener;
    protected OnLoadingListener onLoadingListener;

    protected LocationsApi api;
    protected Context context;
    protected int guideId;


    public LocationAdapter(Context context, int guideId) {
        super(R.layout.view_admin_location_list_item);
        this.api = RetrofitProvider.newBuilderApi(LocationsApi.class);

        this.context = context;
        this.guideId = guideId;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Failures tell the loading listener that loading ended after a failed request.
     */
    @Override
    public void onFailure(Call<PaginatedResponse<Location>> call, Throwable t) {
        if (onLoadingListener != null) {
            onLoadingListener.onLoading(false);
        }
    }

    @Override
    public void onResponse(Call<PaginatedResponse<Location>> call, Response<PaginatedResponse<Location>> response) {
        // A page counts as the first when its previous link is null or empty, so later pages only
        // append and never clear.
        if (response.isSuccessful()) {
            // Only the first page resets the list
            if (TextUtils.isEmpty(response.body().getPrevious())) {
                clear();

                // Emptiness comes from the server's total count, not from the size of this page: a
                // count of 0 reports true before any items are added.
                if (response.body().getCount() == 0L) {
                    if (onEmptyListener != null) {
                        onEmptyListener.onEmpty(true);
                    }
                } else if (onEmptyListener != null) {
                    onEmptyListener.onEmpty(false);
                }
            }

            if (response.body().getResults() != null && !response.body().getResults().isEmpty()) {
                addItems(response.body().getResults());
            }

            // Keep loading the following pages
            if (!TextUtils.isEmpty(response.body().getNext())) {
                // Each next page reuses this adapter as its callback, so all pages of one refresh
                // chain back into this method.
                api.getLocations(response.body().getNext()).enqueue(this);
            }

            // Loading is reported finished after every page, including a page that has just queued
            // another request.
            if (onLoadingListener != null) {
                onLoadingListener.onLoading(false);
            }
        } else if (onLoadingListener != null) {
            onLoadingListener.onLoading(false);
        }
    }

    public void refresh() {
        if (onLoadingListener != null) {
            onLoadingListener.onLoading(true);
        }

        api.getLocations(this.guideId).enqueue(this);
    }

    public void setOnEmptyListener(OnEmptyListener listener) {
        this.onEmptyListener = listener;
    }

    public void setOnLoadingListener(OnLoadingListener listener) {
        this.onLoadingListener = listener;
    }
}
