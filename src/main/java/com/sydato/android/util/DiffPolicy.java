package com.sydato.android.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How DiffUtil treats a model field when it builds the changes between two copies of a model:
 * DIFF (the default) keeps the new value when it differs from the old one, IGNORE never keeps it
 * (fields the server manages: ids, urls, timestamps).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DiffPolicy {
    int DIFF = 1;
    int IGNORE = 3;

    int policy() default DIFF;
}
