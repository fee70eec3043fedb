package com.sydato.models;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;

/**
 * A model that reads itself from JSON with its own deserializer, helped by the Gson it returns.
 */
public interface CustomDeserializerModel<T> extends JsonDeserializer<T> {
    Gson getGson();
}
