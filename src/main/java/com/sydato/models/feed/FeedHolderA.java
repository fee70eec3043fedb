/*
 * Declares an empty final class that has no fields or methods.
 */
package com.sydato.models.feed;

public final class FeedHolderA {
}
