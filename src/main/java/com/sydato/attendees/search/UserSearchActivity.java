/*
 * A searchable list of users. Callers launch it through the static start or startForResult
 * helpers, which put users under KEY_USERS as parcelables. onCreate loads that list into the
 * adapter, attaches the recycler view, its header decoration and an alphabet scroller, and sets
 * the hint. Typed text goes to adapter.search. While the activity exists it listens on the default
 * EventBus and updates changed users in place. A row tap returns the chosen user under KEY_USER
 * with RESULT_OK and closes the screen.
 */
package com.sydato.attendees.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.attendees.AttendeeAdapterItem;
import com.sydato.attendees.AttendeesAdapter;
import com.sydato.attendees.ConnectionChangedEvent;
import com.sydato.attendees.R;
import com.sydato.materialscroller.AlphabetScroller;
import com.sydato.models.Attendee;
import com.sydato.models.User;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@dagger.hilt.android.AndroidEntryPoint(com.sydato.attendees.search.SearchActivity.class)
public class UserSearchActivity extends Hilt_UserSearchActivity {
    public static final String KEY_USERS = "users";
    public static final String KEY_USER = "user";

    /**
     * startForResult passes this request code, and callers compare against it in onActivityResult.
     */
    public static final int USER_SEARCH_REQUEST_CODE = 33;

    protected AttendeesAdapter adapter;
    protected RecyclerView userListRecyclerView;
    protected AlphabetScroller scroller;
    /**
     * Subclasses override this to change the rows and the tap handling. It is called once, in
     * onCreate.
     */
    protected AttendeesAdapter getAdapter() {
        return new AttendeesAdapter(this, userClickListener, true, false, false, "attendee_list");
    }

    /**
     * The hint resource is applied to the search field in onCreate.
     */
    protected int getHintResId() { return R.string.SEARCH_HINT; }

    /**
     * Any List type is read; a null list gives an empty list. Items whose
     * object is not a User are dropped, and the cast to Attendee assumes every User here is one.
     */
    protected static ArrayList<Attendee> convertToArrayList(List<AttendeeAdapterItem> attendeesAdapterItems) {
        if (attendeesAdapterItems == null) {
            return new ArrayList<>();
        }

        ArrayList<Attendee> attendees = new ArrayList<>();
        for (AttendeeAdapterItem item : attendeesAdapterItems) {
            // For example, the items [userItem, null, otherItem] give a one-element list holding
            // userItem's object.
            if (item != null && item.getObject() instanceof User) {
                attendees.add((Attendee) item.getObject());
            }

        }
        return attendees;
    }

    public static void start(Context context, List<AttendeeAdapterItem> attendees) {
        start(UserSearchActivity.class, context, attendees);
    }

    public static void start(Context context, ArrayList<User> users) {
        start(UserSearchActivity.class, context, users);
    }

    /**
     * Taking the Class lets subclasses reuse this launch path. The list is converted first, so
     * only User objects are put under KEY_USERS.
     */
    protected static void start(Class clazz, Context context, List<AttendeeAdapterItem> attendees) {
        Intent intent =  new Intent(context, clazz);
        intent.putParcelableArrayListExtra(KEY_USERS, convertToArrayList(attendees));
        context.startActivity(intent);
    }

    /**
     * The users list is placed in the extra as given, without filtering or conversion.
     */
    protected static void start(Class clazz, Context context, ArrayList<User> users) {
        Intent searchUsersIntent = new Intent(context, clazz);
        searchUsersIntent.putParcelableArrayListExtra(KEY_USERS, users);
        context.startActivity(searchUsersIntent);
    }

    public static void startForResult(AppCompatActivity activity, List<AttendeeAdapterItem> users) {
        startForResult(UserSearchActivity.class, activity, users);
    }

    protected static void startForResult(Class clazz, AppCompatActivity activity, List<AttendeeAdapterItem> users) {
        Intent intent = new Intent(activity, clazz);
        intent.putParcelableArrayListExtra(KEY_USERS, convertToArrayList(users));
        activity.startActivityForResult(intent, USER_SEARCH_REQUEST_CODE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userListRecyclerView = findViewById(R.id.user_list);
        scroller = findViewById(R.id.fastScroller);

        adapter = getAdapter();
        // The list is null if the launch intent lacks KEY_USERS, and it is passed to setAllItems
        // as it is.
        ArrayList users = getIntent().getParcelableArrayListExtra(KEY_USERS);
        adapter.setAllItems(users);

        userListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        userListRecyclerView.setAdapter(adapter);
        userListRecyclerView.addItemDecoration(adapter.getHeaderDecor());
        scroller.setRecyclerView(userListRecyclerView);

        // searchEditText is set in SearchActivity.onCreate, so this line must stay after
        // super.onCreate.
        searchEditText.setHint(getHintResId());

        // The activity registers here and unregisters in onDestroy, so the bus keeps no reference
        // after destruction. Registration needs at least one @Subscribe method, and onEvent
        // provides it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void search(String text) {
        adapter.search(text, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionChangedEvent event) {
        // Delivered on the main thread. A null event or user is ignored, and so is any event that
        // arrives before the adapter exists.
        if (event == null || event.getUser() == null) {
            return;
        }
        if (adapter != null) {
            adapter.updateUser(event.getUser());
        }
    }

    protected View.OnClickListener userClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            final int position = userListRecyclerView.getChildAdapterPosition(view);
            final User user = adapter.getItem(position);
            Intent result = new Intent();
            Bundle bundle;
            // The launch extras, including the KEY_USERS list, are returned along with KEY_USER. A
            // fresh Bundle is used only when there are no extras.
            if (getIntent() == null || getIntent().getExtras() == null) {
                bundle = new Bundle();
            } else {
                bundle = getIntent().getExtras();
            }
            bundle.putParcelable(KEY_USER, user);
            result.putExtras(bundle);
            setResult(RESULT_OK, result);
            finish();
        }
    };
}
