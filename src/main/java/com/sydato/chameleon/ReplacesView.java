package com.sydato.chameleon;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a themeable view as the stand-in for the view class it names: the theme's layout
 * inflater factory creates the marked class wherever a layout names that class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ReplacesView {
    Class<?> viewClass();
}
