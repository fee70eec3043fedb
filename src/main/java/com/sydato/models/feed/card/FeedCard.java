/*
 * Base feed card that turns a JSON card into the matching subclass, gives it a view type and a
 * content hash, and copies it across Android parcels. A shared Gson instance routes FeedCard.class
 * to deserialize. That method reads card_type and score, picks the subclass from sFeedCardTypeMap,
 * lets Gson's context fill it, and then sets the type, score and hash. Subclasses append their own
 * fields to createStringToHash and add them to the parcel after the base fields. View type starts
 * at -1 and is resolved from sFeedViewTypeMap when the type is set or first read.
 */
package com.sydato.models.feed.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sydato.models.CustomDeserializerModel;
import com.sydato.util.ComparisonUtil;
import com.sydato.util.HashUtil;
import com.sydato.util.JsonUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FeedCard implements Parcelable, CustomDeserializerModel<FeedCard>, Serializable{

    protected String cardType;
    protected double score;
    /**
     * -1 marks a view type not yet resolved, and getCardViewType resolves it lazily from cardType.
     */
    private int cardViewType;

    protected String cardHash;

    // JSON field names
    private static final String SERIALIZED_NAME_CARD_TYPE = "card_type";
    private static final String SERIALIZED_NAME_SCORE = "score";
    private static final String SERIALIZED_NAME_CARD_HASH = "card_hash";

    /**
     * Several card types can share a class; for example, all four session types map to
     * SessionCard.
     */
    public static final Map<String, Class<? extends FeedCard>> sFeedCardTypeMap;
    /**
     * The numbers are not contiguous, and any type absent from this map gets 14 in setCardType.
     */
    public static final Map<String, Integer> sFeedViewTypeMap;
    private static Gson sGson;
    static {
        // Map specifying the class type for each card type
        Map<String, Class<? extends FeedCard>> feedCardsMap = new HashMap<>();
        feedCardsMap.put("comment", Post.class);
        feedCardsMap.put("admin_post", AdminPost.class);
        feedCardsMap.put("join_the_fun", JoinTheFun.class);
        feedCardsMap.put("most_popular_photo", Photos.class);
        feedCardsMap.put("most_recent_photo", Photos.class);
        feedCardsMap.put("most_popular_session", SessionCard.class);
        feedCardsMap.put("upcoming_session", SessionCard.class);
        feedCardsMap.put("my_schedule", SessionCard.class);
        feedCardsMap.put("limited_space_session", SessionCard.class);
        feedCardsMap.put("sponsor_post", Sponsor.class);
        feedCardsMap.put("leaderboard_snapshot", LeaderboardSnapshot.class);
        sFeedCardTypeMap = Collections.unmodifiableMap(feedCardsMap);

        // Map specifying the view type for each card type
        Map<String, Integer> feedViewMap = new HashMap<>();
        feedViewMap.put("comment", 1);
        feedViewMap.put("admin_post", 2);
        feedViewMap.put("join_the_fun", 3);
        feedViewMap.put("most_popular_photo", 7);
        feedViewMap.put("most_recent_photo", 6);
        feedViewMap.put("most_popular_session", 10);
        feedViewMap.put("upcoming_session", 9);
        feedViewMap.put("my_schedule", 11);
        feedViewMap.put("limited_space_session", 12);
        feedViewMap.put("sponsor_post", 13);
        feedViewMap.put("leaderboard_snapshot", 15);
        sFeedViewTypeMap = Collections.unmodifiableMap(feedViewMap);

        // Registered for FeedCard.class only, so the context.deserialize call inside deserialize,
        // asked for a subclass, uses Gson's default reflective handling instead of coming back
        // here.
        sGson = new GsonBuilder().registerTypeAdapter(FeedCard.class, new FeedCard()).create();
    }

    public FeedCard() {
        this.cardViewType = -1;
    }

    public static final Creator<FeedCard> CREATOR = new Creator<FeedCard>() {
        @Override
        public FeedCard createFromParcel(Parcel in) {
            return new FeedCard(in);
        }

        @Override
        public FeedCard[] newArray(int size) {
            return new FeedCard[size];
        }
    };

    public String getCardType() {
        return cardType;
    }

    public int getCardViewType() {
        // A card built through the no-argument constructor and filled without setCardType is still
        // at -1, so its view type is computed once here.
        if (cardViewType == -1) {
            setCardType(cardType);
        }
        return cardViewType;
    }

    protected StringBuilder createStringToHash(){
        // The base text is "CARDTYPE" plus the type, for example "CARDTYPEcomment", and subclasses
        // append to this builder.
        return new StringBuilder(String.format(
                "CARDTYPE%s",cardType));
    }

    @Override
    public Gson getGson() {
        return sGson;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getScore() {
        return score;
    }

    public FeedCard(Parcel in) {
        cardType = in.readString();
        score = in.readDouble();
        cardViewType = in.readInt();
        cardHash = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !FeedCard.class.isAssignableFrom(o.getClass())) {
            return false;
        }
        FeedCard og = (FeedCard)o;
        return ComparisonUtil.equals(getCardType(), og.getCardType()) && (getScore() == og.getScore());
    }

    @Override
    public int hashCode() {
        String type = getCardType();
        // Maps -0.0 to 0.0. The two compare equal with == in equals, but Double's hashCode differs
        // for them, so without this step equal cards could hash apart.
        double s = getScore() == 0.0 ? 0.0 : getScore();
        return 31 * (type == null ? 0 : type.hashCode()) + Double.valueOf(s).hashCode();
    }

    public void setCardType(String cardType) {
        // Lookup example: "upcoming_session" gives 9, while an unmapped or null type gives 14.
        if (sFeedViewTypeMap.containsKey(cardType)) {
            this.cardViewType = sFeedViewTypeMap.get(cardType);
        } else {
            this.cardViewType = 14; // Unknown, plain old vanilla card. No additional fields.
        }

        this.cardType = cardType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order must match the Parcel constructor, and subclasses write their own fields
        // after calling this.
        dest.writeString(cardType);
        dest.writeDouble(score);
        dest.writeInt(cardViewType);
        dest.writeString(cardHash);
    }

    @Override
    public FeedCard deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = json.getAsJsonObject();

        // JsonUtil helpers read the two shared keys before the subclass is chosen.
        String cardType = JsonUtil.getAsString(jsonObject, SERIALIZED_NAME_CARD_TYPE);
        Double score = JsonUtil.getAsDouble(jsonObject, SERIALIZED_NAME_SCORE);

        FeedCard fc = null;
        // Unknown card types are skipped, and the method returns null for them.
        if (sFeedCardTypeMap.containsKey(cardType)) {
            fc = sFeedCardTypeMap.get(cardType).cast(context.deserialize(jsonObject, sFeedCardTypeMap.get(cardType)));
            // The type is set after Gson fills the subclass so that cardViewType is resolved. The
            // hash is computed last because createStringToHash reads the filled fields.
            fc.setCardType(cardType);
            fc.setScore(score);
            fc.initCardHash();
        }

        return fc;
    }

    public void initCardHash(){
        // Stores the hash of the current field text, and later setter calls do not refresh it
        // until this runs again.
        cardHash = HashUtil.INSTANCE.hashString(createStringToHash().toString());
    }

    public String getCardHash() {
        return cardHash;
    }
}
