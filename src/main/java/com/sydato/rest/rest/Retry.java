package com.sydato.rest.rest;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A call marked with this is tried again up to count times when it fails or the server answers
 * 5xx, waiting delay seconds before the first retry and multiplying the wait by backoff after
 * each one.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Retry {
    int count();

    long delay();

    int backoff();
}
