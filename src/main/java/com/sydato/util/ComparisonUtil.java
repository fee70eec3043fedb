package com.sydato.util;

/**
 * Null-safe equality for the models' equals methods: two nulls are equal, a null and a value not.
 */
public class ComparisonUtil {

    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
