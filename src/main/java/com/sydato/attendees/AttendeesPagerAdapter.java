/*
 * Pages a two-tab attendee screen: page 0 lists all attendees and page 1 lists connections, in the
 * order they are added in the constructor. Each page's adapter is created in instantiateItem and
 * handed to that page's container view, so the adapter getters return null until the page has been
 * built. A row click is turned back into a user through the container's child adapter position and
 * the matching adapter. That user goes to the user-click callback, and the click is then reported
 * to any ItemSelectedListener.
 */
package com.sydato.attendees;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.models.Attendee;
import com.sydato.models.User;
import com.sydato.ui.ui.viewpager.PageImpl;
import com.sydato.ui.ui.viewpager.ViewPagerAdapter;

public class AttendeesPagerAdapter extends ViewPagerAdapter {
    private final Context context;
    private AttendeesAdapterWithSuggestedConnections attendeesAdapter;
    private AttendeesConnectionsAdapter connectionsAdapter;
    private PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback;
    private ItemSelectedListener itemSelectedListener = null;

    public AttendeesPagerAdapter(Context context, PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback) {
        super(context);
        this.context = context;
        this.onUserClickedCallback = onUserClickedCallback;

        // The order of these two calls fixes the indices 0 and 1 that the view getters,
        // getPageTitle and instantiateItem rely on.
        add(R.layout.view_attendees_list);
        add(R.layout.view_attendees_connection_list);
    }

    protected void add(@LayoutRes int layout) {
        addPage(new PageImpl(layout));
    }

    public AttendeesAdapter getAttendeesAdapter() {
        return attendeesAdapter;
    }

    protected AttendeesConnectionListContainerView getAttendeesConnectionListView() {
        // Returns null when the page has no view yet or holds a view of another type; the index
        // and cast exceptions are printed and swallowed rather than thrown.
        try {
            PageImpl page = (PageImpl) getItem(1);

            if (page != null && page.getView() != null) {
                return (AttendeesConnectionListContainerView) page.getView();
            }
        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        } catch (ClassCastException exception) {
            exception.printStackTrace();
        }

        return null;
    }

    protected AttendeesListContainerView getAttendeesListView() {
        try {
            PageImpl page = (PageImpl) getItem(0);

            if (page != null && page.getView() != null) {
                return (AttendeesListContainerView) page.getView();
            }
        } catch (IndexOutOfBoundsException exception) {
            exception.printStackTrace();
        } catch (ClassCastException exception) {
            exception.printStackTrace();
        }

        return null;
    }

    public AttendeesConnectionsAdapter getConnectionsAdapter() {
        return connectionsAdapter;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getResources().getString(R.string.ALL);
        }

        // Every position other than 0 gets the connections title.
        return context.getResources().getString(R.string.CONNECTIONS);
    }

    private View.OnClickListener attendeeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Needs page 0 to be instantiated, since getAttendeesListView returns null before
            // then; the position is the row's adapter position, which indexes the same adapter's
            // items.
            int position = getAttendeesListView().getChildAdapterPosition(v);
            User attendee = attendeesAdapter.getItem(position);
            onUserClickedCallback.onUserClicked(attendee);

            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected();
            }
        }

    };

    private View.OnClickListener connectionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = getAttendeesConnectionListView().getChildAdapterPosition(v);
            User attendee = connectionsAdapter.getItem(position);
            onUserClickedCallback.onUserClicked(attendee);

            if (itemSelectedListener != null) {
                itemSelectedListener.onItemSelected();
            }
        }
    };

    public void setItemSelectedListener(ItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public interface ItemSelectedListener {
        void onItemSelected();
    }

    public void updateAttendee(Attendee attendee) {
        // A null attendee is ignored; otherwise both adapters are updated so both lists reflect
        // the change.
        if (attendee == null) return;
        if (attendeesAdapter != null) {
            attendeesAdapter.updateUser(attendee);
        }
        if (connectionsAdapter != null) {
            connectionsAdapter.updateUser(attendee);
        }
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // The base class builds the page view. The adapter is then created and assigned to its
        // field inside the setAdapter argument, so the field and the page share one instance.
        // Rebuilding a page replaces the previous adapter in the field.
        View viewPage = super.instantiateItem(container, position);

        try {
            if (position == 0) {
                ((AttendeesListContainerView)viewPage).setAdapter(
                        attendeesAdapter = new AttendeesAdapterWithSuggestedConnections(context, attendeeClickListener, "attendee_list"));
            }

            if (position == 1) {
                ((AttendeesConnectionListContainerView)viewPage) .setAdapter(
                        connectionsAdapter = new AttendeesConnectionsAdapter(context, connectionClickListener));
            }
        } catch (ClassCastException exception) {
            exception.printStackTrace();
        }

        return viewPage;
    }
}
