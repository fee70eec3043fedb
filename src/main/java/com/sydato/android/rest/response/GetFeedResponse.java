package com.sydato.android.rest.response;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.feed.card.FeedCard;

import java.util.List;

/**
 * A feed: its cards, each read by {@link FeedCard}'s own deserializer into its card type's class.
 */
public class GetFeedResponse {

    @SerializedName("cards")
    private List<FeedCard> cards;

    public List<FeedCard> getCards() {
        return cards;
    }
}
