package com.sydato.models;

/**
 * A page that comes with facts about the whole list besides its items.
 */
public abstract class MetadataPaginatedResponse<T, M> extends PaginatedResponse<T> {
    public abstract M getMetadata();
}
