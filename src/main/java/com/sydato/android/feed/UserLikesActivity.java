/*
 * Lists the users in a WhoLiked that start passes as a serializable extra, each row opening that
 * user's public profile. Users are filtered once in onCreate and set on an
 * AttendeesMessagingAdapter, and a header shows the like count.
 */
package com.sydato.android.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.attendees.AttendeesMessagingAdapter;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.models.User;
import com.sydato.models.WhoLiked;
import com.sydato.ui.component.ComponentRowHeaderTextView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Everyone who likes a post or photo (the WhoLiked that the post detail fetched), one row each; a
 * row opens that user's profile.
 */
@dagger.hilt.android.AndroidEntryPoint(com.sydato.module_common.activity.ObservableActivity.class)
public class UserLikesActivity extends Hilt_UserLikesActivity {

    /**
     * Extra key under which start stores the WhoLiked and onCreate reads it back.
     */
    private static final String KEY_WHO_LIKED = "whoLiked";

    @Inject PublicProfileLauncher publicProfileLauncher;

    private AttendeesMessagingAdapter adapter;
    private RecyclerView recyclerView;

    public static void start(Context context, WhoLiked whoLiked) {
        Intent intent = new Intent(context, UserLikesActivity.class);
        intent.putExtra(KEY_WHO_LIKED, whoLiked);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_likes);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.LIKES);
        }

        // A missing extra leaves whoLiked null: no rows and a count of zero.
        WhoLiked whoLiked = (WhoLiked) getIntent().getSerializableExtra(KEY_WHO_LIKED);
        List<User> users = new ArrayList<>();
        if (whoLiked != null && whoLiked.getUserList() != null) {
            for (User user : whoLiked.getUserList()) {
                // Placeholders of likers the server did not name open nothing and are left out.
                if (user != null && !"unknown".equals(user.getLegacyUserId())) {
                    users.add(user);
                }
            }
        }

        recyclerView = findViewById(R.id.userLikesRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AttendeesMessagingAdapter(this, view -> {
            // The tapped row's position is looked up at tap time, so rows rebound after scrolling
            // still open the right user; a row no longer in the adapter opens nothing.
            int position = recyclerView.getChildAdapterPosition(view);
            User user = position != RecyclerView.NO_POSITION ? adapter.getItem(position) : null;
            if (user != null) {
                publicProfileLauncher.start(this, user);
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setAllItems(users);

        ComponentRowHeaderTextView header = findViewById(R.id.userLikesRowHeader);
        // The header count is the larger of the server's count and the rows shown; a count of 12
        // with 10 named users reads 12, while 3 with 5 users reads 5.
        int count = whoLiked != null ? Math.max(whoLiked.getCount(), users.size()) : users.size();
        // The count is passed twice: once to pick the plural form and once as the format argument.
        header.setText(getResources().getQuantityString(R.plurals.LIKES, count, count));
        // The overlay is hidden at once because the data came with the intent and nothing is
        // fetched.
        findViewById(R.id.userLikesLoadingOverlay).setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
