/*
 * The connections variant of the user search uses UserProfileSearchConnectionsAdapter and a
 * connections hint. Tapping a row opens that user's public profile through the injected
 * PublicProfileLauncher instead of returning a result. The start and startForResult methods pass
 * this class to the shared UserSearchActivity launch helpers, which convert the items to
 * attendees.
 */
package com.sydato.attendees.search;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.sydato.attendees.AttendeeAdapterItem;
import com.sydato.attendees.AttendeesAdapter;
import com.sydato.attendees.R;
import com.sydato.attendees.UserProfileSearchConnectionsAdapter;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.models.User;

import java.util.List;

import javax.inject.Inject;

@dagger.hilt.android.AndroidEntryPoint(com.sydato.attendees.search.UserSearchActivity.class)
public class UserProfileConnectionsSearchActivity extends Hilt_UserProfileConnectionsSearchActivity {
    @Inject
    PublicProfileLauncher publicProfileLauncher;

    /**
     * UserSearchActivity.onCreate calls this once, so rows here use connectionClickListener and
     * the parent's result-returning userClickListener is never attached.
     */
    @Override
    protected AttendeesAdapter getAdapter() {
        return new UserProfileSearchConnectionsAdapter(this, connectionClickListener);
    }

    @Override
    protected int getHintResId() {
        return R.string.SEARCH_CONNECTIONS;
    }


    public static void start(Context context, List<AttendeeAdapterItem> attendees) {
        UserSearchActivity.start(UserProfileConnectionsSearchActivity.class, context, attendees);
    }

    /**
     * Even when started for a result, a tap here opens a profile and does not call setResult or
     * finish.
     */
    public static void startForResult(AppCompatActivity activity, List<AttendeeAdapterItem> users) {
        UserSearchActivity.startForResult(UserProfileConnectionsSearchActivity.class, activity, users);
    }

    private View.OnClickListener connectionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
                // If the row is no longer bound, getChildAdapterPosition returns
                // RecyclerView.NO_POSITION, and that value is passed to getItem unchanged.
                final int position = userListRecyclerView.getChildAdapterPosition(view);
                final User user = adapter.getItem(position);

                // publicProfileLauncher is set during onCreate through the context-available
                // injection, so it is assigned before any click can happen.
                publicProfileLauncher.start(UserProfileConnectionsSearchActivity.this, user);

        }
    };

}
