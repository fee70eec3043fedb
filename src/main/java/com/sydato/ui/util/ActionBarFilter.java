/*
 * Keeps a text filter driven by a collapsible search item in the action bar and forwards changes
 * to one listener. onCreateOptionsMenu adds the item and wires its SearchView back to this object.
 * Typing updates the filter, collapsing clears it, and expanding or collapsing is reported. The
 * filter outlives menu rebuilds: a new SearchView is refilled with it, and a listener set later
 * receives it at once.
 */
package com.sydato.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.sydato.ui.R;

public class ActionBarFilter implements SearchView.OnQueryTextListener, MenuItemCompat.OnActionExpandListener {

    public interface Listener {
        void filter(String filter);

        void expand();

        void collapse();
    }

    private final int searchHintResource;
    /**
     * Starts empty, so a fresh listener first receives an empty filter.
     */
    private String filter = "";
    private Listener listener;
    /**
     * True only while restoreQuery writes text back, so the SearchView's own change callback is
     * ignored.
     */
    private boolean restoring = false;
    private Context context;

    public ActionBarFilter(Context context, int searchHintResource) {
        this.context = context;
        this.searchHintResource = searchHintResource;
    }

    public String getFilter() {
        return filter;
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Add the Search item to the menu:
        MenuItem searchItem = MenuUtil.buildMenuItem(menu, context, R.id.no_action, 0, R.string.SEARCH_HINT, R.drawable.ic_search_24);
        searchItem.setActionView(R.layout.view_search);
        // Always shown, as an icon until tapped, then expanding into the search view.
        searchItem.setShowAsAction(MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW | MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItemCompat.setOnActionExpandListener(searchItem, this);

        // Add search text listener:
        SearchView searchView = (SearchView) searchItem.getActionView();
        initSearchView(searchView);
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        // Clear filter:
        onQueryTextChange("");

        // Clear action view's text if present:
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menuItem);
        if (searchView != null) {
            searchView.setQuery("", false);
        }

        // Notify listeners:
        if (listener != null) {
            // The listener hears filter("") before collapse, since the clear runs first.
            listener.collapse();
        }

        // Returning true lets the item collapse.
        return true;
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        // Notify listeners:
        if (listener != null) {
            listener.expand();
        }

        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        if (restoring) {
            return true;
        }

        // Equal text, such as repeated callbacks for the same query, does not notify again.
        if (!TextUtils.equals(query, filter)) {
            filter = query;

            if (listener != null) {
                listener.filter(filter);
            }
        }

        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // False leaves submit handling to the SearchView itself.
        return false;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        // Pushes the current filter immediately, so the listener must not be null here.
        listener.filter(filter);
    }

    private void initSearchView(SearchView searchView) {
        // Tint the close button.
        ImageView closeBtn = (ImageView) searchView.findViewById(R.id.search_close_btn);
        Drawable filteredDrawable = DrawableUtil.tint(searchView.getContext(), R.drawable.ic_cancel_24, R.color.navbar_icon_primary);
        closeBtn.setImageDrawable(filteredDrawable);

        // 0 skips setting a hint.
        if (searchHintResource != 0) {
            searchView.setQueryHint(searchView.getResources().getString(searchHintResource));
        }

        searchView.setOnQueryTextListener(this);

        // Only a non-empty filter is written back, for example after the menu is recreated.
        if (!TextUtils.isEmpty(filter)) {
            restoreQuery(searchView);
        }
    }

    private void restoreQuery(SearchView searchView) {
        restoring = true;
        searchView.setQuery(filter, false);
        restoring = false;
    }

}
