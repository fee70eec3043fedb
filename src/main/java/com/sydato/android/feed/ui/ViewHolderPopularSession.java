/*
 * Binds a session card whose header and subtitle depend on the card type, then constructs a
 * SessionCardViewHelper with the context, guide, this holder, the card and the card type.
 * configure() returns without changing anything when the card has no session ids.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.models.feed.card.SessionCard;
import com.sydato.persistence.guideset.guide.Guide;

/**
 * A <code>ViewHolder</code> that can represent a popular session or limited space session feed card.
 */
public class ViewHolderPopularSession extends RecyclerView.ViewHolder {

    private TextView sessionHeader;
    private TextView sessionSubtitle;

    public ViewHolderPopularSession(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_card_popular_session, parent, false));
        this.sessionHeader = itemView.findViewById(R.id.sessionHeader);
        this.sessionSubtitle = itemView.findViewById(R.id.sessionSubTitle);
    }

    public void configure(SessionCard feedCard, int cardType, Guide guide) {
        if (feedCard == null || feedCard.getSessionIds() == null || feedCard.getSessionIds().isEmpty()) {
            return;
        }

        Context context = itemView.getContext();

        // Only types 12 and 10 set text. Any other type keeps the previous header and subtitle but
        // still reaches the helper.
        if (cardType == 12) { // limited space session
            sessionHeader.setText(context.getString(R.string.LIMITED_SPACE_SESSION_HEADER));
            sessionSubtitle.setVisibility(View.GONE);
        } else if (cardType == 10) { // popular session
            sessionHeader.setText(context.getString(R.string.POPULAR_SESSION));
            sessionSubtitle.setVisibility(View.VISIBLE);
            sessionSubtitle.setText(context.getString(R.string.POPULAR_SESSION_HINT));
        }
        // The new helper is not stored anywhere; only its construction is relied on.
        new SessionCardViewHelper(context, guide, this, feedCard, cardType);
    }
}
