package com.sydato.android.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Builds the changes between two copies of a model whose fields carry DiffPolicy: a new instance
 * with only the changed DIFF fields set, every other field left null, so that it can be sent as a
 * partial update.
 */
public class DiffUtil {

    public static <T> T diff(Class<T> type, T original, T updated) {
        T diff = newInstance(type);
        for (Field field : type.getDeclaredFields()) {
            DiffPolicy policy = field.getAnnotation(DiffPolicy.class);
            if (policy == null || policy.policy() != DiffPolicy.DIFF || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            try {
                Object oldValue = original == null ? null : field.get(original);
                Object newValue = field.get(updated);
                if (newValue != null && !newValue.equals(oldValue)) {
                    field.set(diff, newValue);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return diff;
    }

    /**
     * True when no DiffPolicy field of the model is set.
     */
    public static boolean isEmpty(Object diff) {
        for (Field field : diff.getClass().getDeclaredFields()) {
            if (field.getAnnotation(DiffPolicy.class) == null || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            try {
                if (field.get(diff) != null) {
                    return false;
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
