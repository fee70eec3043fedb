package com.sydato.models;

import com.google.gson.Gson;
import com.google.gson.JsonSerializer;

/**
 * A model that writes itself to JSON with its own serializer, helped by the Gson it returns.
 */
public interface CustomSerializerModel<T> extends JsonSerializer<T> {
    Gson getGson();
}
