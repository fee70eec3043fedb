/*
 * Lets the user choose one session of the open guide from a searchable list and returns it as the
 * activity result. All sessions are read once in onCreate from the guide's database, ordered by
 * zoned start time then name, into sessions; shown holds the subset matching the current search
 * and backs the adapter. Each search event refilters shown from sessions. A tap copies the
 * incoming extras into the result, adds the session id and finishes with RESULT_OK.
 */
package com.sydato.android.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventDao;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.component.search.ComponentSearchView;
import com.sydato.ui.component.search.SearchViewPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks the session a post is tagged with: the open guide's sessions, narrowed by the search text;
 * a tap returns the post's extras as they came, with the session's id as "session_id".
 */
public class TagSessionActivity extends ObservableActivity {

    public static final String KEY_SESSION_ID = "session_id";

    /**
     * Every session loaded, unchanged after onCreate; filter always rebuilds shown from it.
     */
    private final List<GuideEvent> sessions = new ArrayList<>();
    private final List<GuideEvent> shown = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_session);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.SESSION);
        }

        // Without an open guide or its database the list stays empty and the screen shows no rows.
        if (GlobalsUtil.GUIDE != null && GlobalsUtil.GUIDE.getDatabase(this) != null) {
            sessions.addAll(GlobalsUtil.GUIDE.getDatabase(this).getSession().getGuideEventDao().queryBuilder()
                    .orderAsc(GuideEventDao.Properties.GuideZonedStartTimeString, GuideEventDao.Properties.Name).list());
        }
        // shown starts as the full list, so nothing is filtered before the first search event.
        shown.addAll(sessions);

        RecyclerView recyclerView = findViewById(R.id.tagSessionsRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GuideEvent session = shown.get(position);
                ((TextView) holder.itemView).setText(session.getName());
                // The row's listener is set again on each bind, so a recycled row tags the session
                // now at its position.
                holder.itemView.setOnClickListener(view -> tag(session));
            }

            @Override
            public int getItemCount() {
                return shown.size();
            }
        };
        recyclerView.setAdapter(adapter);

        ComponentSearchView searchView = findViewById(R.id.searchView);
        searchView.addSearchListener(new SearchViewPresenter.SearchListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onClear() {
                // Clearing the search shows every session with a name, since every name contains
                // the empty string; sessions without a name are hidden once any filter has run.
                filter("");
            }

            @Override
            public void onQueryChanged(String newQuery) {
                filter(newQuery);
            }

            @Override
            public void onQuerySubmitted(String query) {
                filter(query);
            }
        });
        // The loading overlay is hidden as soon as setup ends, since the sessions were read
        // synchronously above.
        findViewById(R.id.loadingOverlayTagSession).setVisibility(View.GONE);
    }

    private void filter(String query) {
        // Matching is a case-insensitive substring test in the default locale, ignoring spaces
        // around the query; the query " Key " matches a session named "Keynote".
        String text = query != null ? query.trim().toLowerCase(Locale.getDefault()) : "";
        shown.clear();
        for (GuideEvent session : sessions) {
            if (session.getName() != null && session.getName().toLowerCase(Locale.getDefault()).contains(text)) {
                shown.add(session);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void tag(GuideEvent session) {
        Intent result = new Intent();
        if (getIntent().getExtras() != null) {
            // Incoming extras are copied so the caller gets back whatever it passed in, plus the
            // session id.
            result.putExtras(getIntent().getExtras());
        }
        result.putExtra(KEY_SESSION_ID, session.getId());
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
