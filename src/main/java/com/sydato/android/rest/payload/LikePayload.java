/*
 * Holds Like objects for the like PATCH body and serializes itself with its own Gson serializer
 * into an object whose objects array lists each like. getGson hands out the shared Gson that has
 * this serializer registered.
 */
package com.sydato.android.rest.payload;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.sydato.models.CustomSerializerModel;
import com.sydato.models.Like;
import com.sydato.models.NaturalKey;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LikePayload implements CustomSerializerModel<LikePayload> {

    /**
     * The adapter registered here is an empty LikePayload; that works because serialize reads only
     * src, never its own fields.
     */
    private static Gson sGson = new GsonBuilder()
            .registerTypeAdapter(LikePayload.class, new LikePayload())
            .create();

    /**
     * Only the three-argument constructor fills this list, and it always holds exactly one Like.
     */
    List<Like> mLikeObjects;

    public LikePayload(long leaf_id, NaturalKey.ContentType type, boolean process) {
        mLikeObjects = new ArrayList<>();
        mLikeObjects.add(new Like(leaf_id, type, process));
    }

    public LikePayload() {}

    @Override
    public Gson getGson() {
        return sGson;
    }

    @Override
    public JsonElement serialize(LikePayload src, Type typeOfSrc, JsonSerializationContext context) {
        JsonArray array = new JsonArray();
        for (Like like : src.mLikeObjects) {
            // Each Like goes through the context's normal serialization and then loses its id key,
            // so no id is sent. For example, one like yields {"objects":[{...like fields without
            // id...}]}.
            JsonObject object = context.serialize(like).getAsJsonObject();
            object.remove("id");
            array.add(object);
        }
        JsonObject object = new JsonObject();
        object.add("objects", array);
        return object;
    }

}
