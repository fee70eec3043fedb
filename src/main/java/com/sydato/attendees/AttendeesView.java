/*
 * Shows attendees in a ViewPager with tabs over an AttendeesPagerAdapter, built in
 * onFinishInflate. It remembers the last networking fetch result so that turning to a page
 * refreshes that page with it. This is skipped while search mode is on, which
 * onAttendeeSearchStarted and onAttendeeSearchFinished toggle. Search queries and blocklist
 * changes go to whichever list pages already exist. A clicked user opens a public profile through
 * the injected launcher and collapses an expanded search action view; setSearchMenuItem must be
 * called before the methods that use the menu item.
 */
package com.sydato.attendees;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sydato.attendees.blocklist.BlocklistInfo;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.models.Attendee;
import com.sydato.models.ThemeColor;
import com.sydato.ui.component.filter.FilterActionButton;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

import javax.inject.Inject;

@dagger.hilt.android.AndroidEntryPoint(android.widget.RelativeLayout.class)
public class AttendeesView extends Hilt_AttendeesView implements AppThemeThemeable {
	private ViewPager viewPager;
	private AttendeesPagerAdapter pagerAdapter;
	private TabLayout tabs;
	private View loadingOverlay;
	private MenuItem searchMenuItem;
	private boolean inSearchMode = false;

	public AttendeesView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Null until a refresh method with a result runs; the no-argument refreshes pass on whatever
	 * is stored, including null.
	 */
	private AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult lastNetworkingDataFetchResult;

	private void refreshAttendeesView() {
		refreshAttendeesView(lastNetworkingDataFetchResult);
	}

	private void refreshConnectionsView() {
		refreshConnectionsView(lastNetworkingDataFetchResult);
	}

	private FilterActionButton filterMenuItem;

	/**
	 * Only the first row decides; a null adapter means no keyline.
	 */
	private boolean shouldShowTabGroupKeyline(UserRecyclerViewAdapter adapter) {
		return adapter != null &&
				(adapter.getItemViewType(0) == 12
				|| adapter.getItemViewType(0) == 13);
	}

	private void toggleTabGroupKeyline() {
		// Show the keyline only when the active tab's list starts with one of
		// the header view types.

		if (tabs.getSelectedTabPosition() == 0) {
			if (pagerAdapter.getAttendeesListView() != null) {
				UserRecyclerViewAdapter adapter =
						pagerAdapter.getAttendeesListView().getAdapter();

				boolean show = shouldShowTabGroupKeyline(adapter);
				pagerAdapter.getAttendeesListView().getKeyline().setVisibility((!show) ? GONE : View.VISIBLE);
			}
		} else {
			if (pagerAdapter.getAttendeesConnectionListView() != null) {
				UserRecyclerViewAdapter adapter =
						pagerAdapter.getAttendeesConnectionListView().getAdapter();

				boolean show = shouldShowTabGroupKeyline(adapter);

				pagerAdapter.getAttendeesConnectionListView().getKeyline().setVisibility((!show) ? GONE : View.VISIBLE);
			}
		}
	}

	/**
	 * Read by the profile-launch lambda at click time, not when the lambda is created.
	 */
	@Inject PublicProfileLauncher publicProfileLauncher;

	@Override
	public void applyTheme(AppTheme theme) {
		setBackgroundColor(theme.get(ThemeColor.APP_BGD));
	}

	public void endAndDisableSearch() {
		// Requires setSearchMenuItem to have run, as searchMenuItem is otherwise null.
		searchMenuItem.collapseActionView();
		searchMenuItem.setEnabled(false);
	}

	public void hideLoadingOverlay() {
		if (loadingOverlay != null) {
			loadingOverlay.setVisibility(GONE);
		}
	}

	public void notifyDataSetChanged() {
		if (pagerAdapter != null) {
			pagerAdapter.notifyDataSetChanged();
		}
	}

	public void onAddConnections() {
		// Switches to the all-attendees tab, page 0.
		tabs.getTabAt(0).select();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (isInEditMode()) return;

	}

	public void onAttendeeSearchFinished() {
		inSearchMode = false;
	}

	public void onAttendeeSearchStarted() {
		inSearchMode = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// In the layout editor nothing below runs, so the pager, adapter and tabs stay null.
		if (isInEditMode()) return;

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		pagerAdapter = new AttendeesPagerAdapter(getContext(), user -> publicProfileLauncher.start(getContext(), user));
		// Picking a user from either list closes an open search.
		pagerAdapter.setItemSelectedListener(() -> {
			if (searchMenuItem != null && searchMenuItem.isActionViewExpanded()) {
				searchMenuItem.collapseActionView();
			}
		});

		viewPager.setAdapter(pagerAdapter);

		tabs = (TabLayout) findViewById(R.id.tab_group);
		// Tab titles come from the pager adapter's getPageTitle, so index 0 shows the ALL string
		// and any other index the CONNECTIONS string.
		tabs.setupWithViewPager(viewPager);

		viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs) {
			@Override
			public void onPageSelected(int position) {
				// The keyline is re-evaluated for the new tab on every page change, including
				// during search.
				toggleTabGroupKeyline();

				if (inSearchMode == false) {
					// Selecting page 0 refreshes the "All" list and page 1 refreshes connections,
					// so the page just shown is refreshed with the last fetch result.
					if (position == 0) {
						refreshAttendeesView();
					} else {
						refreshConnectionsView();
					}
				}
			}
		});

        loadingOverlay = findViewById(R.id.loadingOverlayAttendeesView);
    }

	protected void search(String query, int[] selectedGroups) {
		// Both pages get the query regardless of the selected tab; a page not yet instantiated is
		// skipped.
		AttendeesListContainerView attendeesListView = pagerAdapter.getAttendeesListView();
		if (attendeesListView != null) attendeesListView.search(query, selectedGroups);

		AttendeesConnectionListContainerView attendeesConnectionListView = pagerAdapter.getAttendeesConnectionListView();
		if (attendeesConnectionListView != null) attendeesConnectionListView.search(query, selectedGroups);
	}

	public void setBlocklistInfo(BlocklistInfo blocklistInfo) {
		AttendeesListContainerView attendeesListView = pagerAdapter.getAttendeesListView();
		if (attendeesListView != null) attendeesListView.setBlocklistInfo(blocklistInfo);

		AttendeesConnectionListContainerView attendeesConnectionListView = pagerAdapter.getAttendeesConnectionListView();
		if (attendeesConnectionListView != null) attendeesConnectionListView.setBlocklistInfo(blocklistInfo);
	}

	public void setSearchMenuItem(MenuItem searchMenuItem) {
		this.searchMenuItem = searchMenuItem;
	}

	public void setSearchMenuItemEnabled(boolean enabled) {
		searchMenuItem.setEnabled(enabled);
	}

	public void showLoadingOverlay() {
		if (loadingOverlay != null) {
			loadingOverlay.setVisibility(VISIBLE);
		}
	}

	public void updateAttendee(Attendee attendee) {
		if (attendee != null && pagerAdapter != null) {
			pagerAdapter.updateAttendee(attendee);
		}
	}

	public void refreshAttendeesView(AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult networkingDataFetchResult) {
		// The result is stored even when the list page does not exist yet, so a later tab switch
		// can still apply it.
		this.lastNetworkingDataFetchResult = networkingDataFetchResult;
		AttendeesListContainerView attendeesListView = pagerAdapter.getAttendeesListView();
		if (attendeesListView != null) attendeesListView.refresh(networkingDataFetchResult);
	}

	public void refreshConnectionsView(AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult networkingDataFetchResult) {
		// Shares the same stored result with refreshAttendeesView, so whichever refresh ran last
		// sets what the next page change shows.
		this.lastNetworkingDataFetchResult = networkingDataFetchResult;
		AttendeesConnectionListContainerView attendeesConnectionListView = pagerAdapter.getAttendeesConnectionListView();
		if (attendeesConnectionListView != null) attendeesConnectionListView.refresh(networkingDataFetchResult);
	}

}
