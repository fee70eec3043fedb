package com.sydato.bindableadapter;

/**
 * An adapter that tells item decorations (dividers) which rows to decorate.
 */
public interface Decoratable {
    boolean shouldDecorate(int position);
}
