/*
 * Inflates the upcoming session card once and keeps its title, time and button views. configure
 * fills these for each card, then hands the session rows to SessionCardViewHelper, which finds its
 * own views in this holder. Type 11 shows My Schedule as both title and button; any other type
 * shows the upcoming title and the Schedule button. The time shown is when the card's first
 * session starts.
 */
package com.sydato.android.feed.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.models.feed.card.SessionCard;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideUtil;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.component.DateTimeTextView;
import com.sydato.util.router.UriLauncher;

/**
 * A <code>ViewHolder</code> for the upcoming session card (type 9) and the signed-in user's next
 * sessions of My Schedule (type 11): the card's title, when its first session starts, its sessions,
 * and a button to the guide's schedule.
 */
public class ViewHolderUpcomingSession extends RecyclerView.ViewHolder {

    private final TextView title;
    private final DateTimeTextView time;
    private final TextView viewButton;

    public ViewHolderUpcomingSession(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_card_upcoming_session, parent, false));
        title = itemView.findViewById(R.id.sessionTitle);
        time = itemView.findViewById(R.id.sessionTime);
        viewButton = itemView.findViewById(R.id.viewButtonText);
    }

    /**
     * A null card, or one with no session ids, leaves every view untouched.
     */
    public void configure(SessionCard feedCard, int cardType, Guide guide) {
        if (feedCard == null || feedCard.getSessionIds() == null || feedCard.getSessionIds().isEmpty()) {
            return;
        }
        title.setText(cardType == 11 ? R.string.MY_SCHEDULE : R.string.UPCOMING_SESSION);
        // Only the first id is looked up. If that session is missing, the time is hidden even when
        // later sessions exist.
        GuideEvent first = guide != null ? GuideUtil.getSession(itemView.getContext(), guide, feedCard.getSessionIds().get(0)) : null;
        // Set in both cases, so a holder reused from a card that had a time hides it when this
        // card has none.
        time.setVisibility(first != null ? View.VISIBLE : View.GONE);
        if (first != null) {
            time.setDate(first.getUserZonedStartTime().toDate());
        }
        viewButton.setText(cardType == 11 ? R.string.MY_SCHEDULE : R.string.SCHEDULE);
        // The listener captures guide; with a null guide the button still shows but does nothing
        // on tap.
        viewButton.setOnClickListener(view -> {
            if (guide != null) {
                UriLauncher.launch("gb://guide/" + guide.getGuideId() + "/schedule", view.getContext());
            }
        });
        // The constructor does the binding, so the instance is not kept.
        new SessionCardViewHelper(itemView.getContext(), guide, this, feedCard, cardType);
    }
}
