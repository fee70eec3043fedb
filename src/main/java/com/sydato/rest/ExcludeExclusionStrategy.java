package com.sydato.rest;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Excludes any field from de/serialization that is annotated
 *   with {@link Exclude}.
 */
public class ExcludeExclusionStrategy implements ExclusionStrategy {

    public ExcludeExclusionStrategy() {
    }

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        // Only the annotation matters; the field's type and modifiers are ignored.
        return fieldAttributes.getAnnotation(Exclude.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> aClass) {
        // Never skips a whole class.
        return false;
    }
}
