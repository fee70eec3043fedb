/*
 * Builds the card's session list inside a card view that is already inflated. Each session id is
 * looked up in the guide once, when the helper is made. The sessions found go into a list that the
 * anonymous adapter reads for its row count and its rows. Ids that are null or not found are
 * dropped, so row positions close up. A tap on a row records the interaction and then opens that
 * session; once the adapter is set, the loading view is hidden.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.android.R;
import com.sydato.android.util.FeedUtil;
import com.sydato.models.feed.card.SessionCard;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideUtil;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.util.router.UriLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the sessions of a session card (popular, limited space, upcoming, my schedule) to the
 * card's list: each of the card's sessions that the guide still holds, by name; a tap opens the
 * session. Binding is done while it is made.
 */
public class SessionCardViewHelper {

    /**
     * All the work happens in the constructor, and the object keeps no state. The holder's view
     * must contain sessionViewLoading and the list id for this card type.
     */
    public SessionCardViewHelper(Context context, Guide guide, RecyclerView.ViewHolder holder, SessionCard card, int cardType) {
        // Types 9 and 11 use sessionRecyclerView; every other type uses popularSessionsView.
        RecyclerView list = holder.itemView.findViewById(cardType == 9 || cardType == 11
                ? R.id.sessionRecyclerView : R.id.popularSessionsView);
        View loading = holder.itemView.findViewById(R.id.sessionViewLoading);
        // Filled before the adapter is set and never changed after, because the adapter reads it
        // for every row.
        final List<GuideEvent> sessions = new ArrayList<>();
        if (guide != null && card.getSessionIds() != null) {
            for (Integer sessionId : card.getSessionIds()) {
                // Null ids are skipped rather than passed on. For example, ids [4, null, 7] where
                // 7 is not in the guide give one row, for 4.
                GuideEvent session = sessionId != null ? GuideUtil.getSession(context, guide, sessionId) : null;
                if (session != null) {
                    sessions.add(session);
                }
            }
        }
        // Worked out once and shared by the tap handler of every row.
        final String cardTypeName = FeedUtil.getSessionCardType(cardType);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The root of simple_list_item_1 is a TextView, which onBindViewHolder casts
                // itemView to.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_1, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder row, int position) {
                final GuideEvent session = sessions.get(position);
                ((TextView) row.itemView).setText(session.getName());
                // Set again on each bind, so a recycled row opens its new session and not its old
                // one.
                row.itemView.setOnClickListener(view -> {
                    FeedUtil.trackCardInteraction(cardTypeName, AnalyticsTrackerUtil.FEED_INTERACTION_TYPE.VIEW_SESSION_DETAIL, session.getId());
                    // The route uses the session's own guide id, not the id of the guide passed
                    // in.
                    UriLauncher.launch("gb://guide/" + session.getGuideId() + "/event?id=" + session.getId(), view.getContext());
                });
            }

            @Override
            public int getItemCount() {
                return sessions.size();
            }
        });
        // Hidden even when no session was found, which leaves an empty list showing.
        loading.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
    }
}
