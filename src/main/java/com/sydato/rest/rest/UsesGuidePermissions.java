package com.sydato.rest.rest;

import com.sydato.models.GBPermission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the guide permissions a call needs; a 403 answer to it revokes them (see GuideInterceptor).
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface UsesGuidePermissions {
    GBPermission[] permissions();
}
