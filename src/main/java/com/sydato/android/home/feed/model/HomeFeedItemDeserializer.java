/*
 * Gson uses this for every HomeFeedItem through the annotation on that class. A static table,
 * filled once when the class loads, maps each card type string to its item class. deserialize
 * looks up the card's "card_type" and passes the whole object back to Gson as that class.
 */
package com.sydato.android.home.feed.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a home feed card as the item class of its "card_type". A card of a kind this app does not
 * know reads as null, and the feed leaves it out.
 */
public class HomeFeedItemDeserializer implements JsonDeserializer<HomeFeedItem> {
    public static final String CARD_TYPE_KEY = "card_type";

    /**
     * Each key comes from the item class's own getCardType, so each type string is written in one
     * place only.
     */
    private static final Map<String, Class<? extends HomeFeedItem>> CARD_TYPES = new HashMap<>();

    static {
        // An instance is made only to read its type, so each listed class needs a no-argument
        // constructor.
        CARD_TYPES.put(new FeaturedGuideItem().getCardType(), FeaturedGuideItem.class);
        CARD_TYPES.put(new CategoriesItem().getCardType(), CategoriesItem.class);
        CARD_TYPES.put(new UpcomingGuidesItem().getCardType(), UpcomingGuidesItem.class);
        CARD_TYPES.put(new PublicGuidesItem().getCardType(), PublicGuidesItem.class);
        CARD_TYPES.put(new HappeningNowGuidesItem().getCardType(), HappeningNowGuidesItem.class);
        CARD_TYPES.put(new InviteOnlyGuidesItem().getCardType(), InviteOnlyGuidesItem.class);
        CARD_TYPES.put(new NearbyGuidesItem().getCardType(), NearbyGuidesItem.class);
        CARD_TYPES.put(new MyGuidesItem().getCardType(), MyGuidesItem.class);
        CARD_TYPES.put(new PassphraseItem().getCardType(), PassphraseItem.class);
        CARD_TYPES.put(new LoginItem().getCardType(), LoginItem.class);
        CARD_TYPES.put(new RequestLocationAccessItem().getCardType(), RequestLocationAccessItem.class);
        CARD_TYPES.put(new NoConnectionItem().getCardType(), NoConnectionItem.class);
    }

    @Override
    public HomeFeedItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // An array, a JSON null or a bare value gives null, not an exception.
        if (!json.isJsonObject()) {
            return null;
        }
        JsonObject card = json.getAsJsonObject();
        JsonElement cardType = card.get(CARD_TYPE_KEY);
        // A missing or non-primitive card_type gives null. A numeric one is read as text, so 5 is
        // looked up as "5". "footer" is not in the table and also gives null.
        Class<? extends HomeFeedItem> itemClass =
                cardType != null && cardType.isJsonPrimitive() ? CARD_TYPES.get(cardType.getAsString()) : null;
        return itemClass != null ? context.deserialize(card, itemClass) : null;
    }
}
