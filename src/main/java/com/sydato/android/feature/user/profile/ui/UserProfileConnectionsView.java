/*
 * Lists the user's connections in a RecyclerView with header decorations and an alphabet fast
 * scroller. The items are filled by an AsyncTaskNetworkingDataFetch that reports back through
 * onAllNetworkingDataFetched. onFinishInflate builds the adapter and layout manager and then calls
 * refreshConnections, which shows the overlay and starts the fetch; the result callback fills the
 * adapter and hides the overlay. While the view is attached it listens on the EventBus: a
 * connection change updates one user, and header expand and collapse events detach or reattach the
 * scroller. Tapping a row opens that user's public profile through the injected
 * PublicProfileLauncher.
 */
package com.sydato.android.feature.user.profile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.attendees.AsyncTaskNetworkingDataFetch;
import com.sydato.attendees.AttendeeAdapterItem;
import com.sydato.attendees.ConnectionChangedEvent;
import com.sydato.attendees.ProfileAvatarContainerView;
import com.sydato.attendees.UserProfileConnectionsAdapter;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.materialscroller.AlphabetScroller;
import com.sydato.models.ThemeColor;
import com.sydato.models.User;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.ui.recyclerview.LinearLayoutManagerWithCustomScrollers;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hilt entry point whose base is FrameLayout; injection sets publicProfileLauncher, which row taps
 * depend on.
 */
@dagger.hilt.android.AndroidEntryPoint(android.widget.FrameLayout.class)
public class UserProfileConnectionsView extends Hilt_UserProfileConnectionsView implements AsyncTaskNetworkingDataFetch.Listener, AppThemeThemeable {


    private View loadingOverlayConnections;
    private UserProfileConnectionsAdapter connectionsAdapter;
    /**
     * The last non-null fetch result, reused when a later callback delivers null so that the list
     * keeps its previous data instead of emptying.
     */
    private AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult lastNetworkingDataFetchResult;
    private RecyclerView connectionsList;
    private LinearLayoutManagerWithCustomScrollers layoutManager;


    /**
     * Maps the tapped row view back to its adapter position and then to the User shown there.
     */
    private View.OnClickListener connectionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = connectionsList.getChildAdapterPosition(view);

            User user = connectionsAdapter.getItem(position);

            publicProfileLauncher.start(view.getContext(), user);
        }
    };
    /**
     * Attached to the list only while the profile header is collapsed; see the two header event
     * handlers.
     */
    private AlphabetScroller scroller;

    @Inject PublicProfileLauncher publicProfileLauncher;

    public UserProfileConnectionsView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    public UserProfileConnectionsView(Context context) {
        super(context);
    }

    private boolean shouldShowScroller = false;

    private void snapToTopOfConnections() {
        layoutManager.snapToPosition(0);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setBackgroundColor(theme.get(ThemeColor.APP_BGD));
    }

    /**
     * Returns null before onFinishInflate has created the adapter.
     */
    public List<AttendeeAdapterItem> getAllConnections() {

        return connectionsAdapter != null ?
                connectionsAdapter.getAllItems() :
                null;
    }

    /**
     * Call only after onFinishInflate, because the adapter is created there.
     */
    public boolean isEmpty() {
        return connectionsAdapter.isEmpty();
    }


    /**
     * Data is chosen in this order: the new result, else the stored last result, else null to
     * clear the list. Since a non-null result is stored first, the second branch only runs when
     * result is null.
     */
    @Override
    public void onAllNetworkingDataFetched(AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult result) {

        if (result != null) {
            lastNetworkingDataFetchResult = result;
        }

        if (connectionsAdapter != null) {

            if (result != null) {
                connectionsAdapter.setAllItems(result.getAttendees(), result.getConnections(), result.getInvitations());
            } else if (lastNetworkingDataFetchResult != null) {
                connectionsAdapter.setAllItems(lastNetworkingDataFetchResult.getAttendees(), lastNetworkingDataFetchResult.getConnections(), lastNetworkingDataFetchResult.getInvitations());
            } else {
                connectionsAdapter.setAllItems(null);
            }
        }

        if (loadingOverlayConnections != null) {
            loadingOverlayConnections.setVisibility(View.GONE);

        }
    }


    /**
     * The subscriptions are sticky, so registering here immediately delivers the latest
     * ConnectionChangedEvent and header events, which brings the scroller in line with the header
     * state.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    /**
     * Unregistering on detach stops the bus from delivering to, and holding, a view that is off
     * screen.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Updates the changed user in place rather than refetching every connection.
     */
    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionChangedEvent event) {

        if (event != null && event.getUser() != null && connectionsAdapter != null && connectionsAdapter != null) {
            connectionsAdapter.updateUser(event.getUser());
        }
    }

    /**
     * The list must be fully set up, including the adapter's header decoration, before
     * refreshConnections can deliver items into it.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        loadingOverlayConnections = findViewById(R.id.loadingOverlayUserProfileConnectionsView);

        connectionsList = (RecyclerView) findViewById(R.id.userProfileConnectionsList);
        scroller = (AlphabetScroller) findViewById(R.id.fastScroller);

        connectionsAdapter = new UserProfileConnectionsAdapter(getContext(), connectionClickListener);
        connectionsList.setHasFixedSize(false);
        connectionsList.setAdapter(connectionsAdapter);
        layoutManager = new LinearLayoutManagerWithCustomScrollers(getContext());
        connectionsList.setLayoutManager(layoutManager);
        connectionsList.addItemDecoration(connectionsAdapter.getHeaderDecor());

        refreshConnections();
    }

    public void refreshConnections() {
        if (loadingOverlayConnections != null) {
            loadingOverlayConnections.setVisibility(View.VISIBLE);
        }

        // The fetch reports back to this view's onAllNetworkingDataFetched.
        new AsyncTaskNetworkingDataFetch(getContext(), false, null, this).execute();
    }

    /**
     * An expanded header takes the fast scroller off the list.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileAvatarContainerView.HeaderExpandedEvent e) {
        scroller.detach();
    }

    /**
     * A collapsed header hands connectionsList back to the scroller.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileAvatarContainerView.HeaderCollapsedEvent e) {
        scroller.setRecyclerView(connectionsList);
    }
}
