package com.sydato.attendees;

import android.content.Context;
import android.view.View;

/**
 * The current user's connections as search results: the users given to the search, without the
 * incoming requests and the alert banner of the profile's list.
 */
public class UserProfileSearchConnectionsAdapter extends AttendeesAdapter {
    public UserProfileSearchConnectionsAdapter(final Context context, View.OnClickListener onClickListener) {
        super(context, onClickListener, true, false, false, "profile_connections_list");
    }
}
