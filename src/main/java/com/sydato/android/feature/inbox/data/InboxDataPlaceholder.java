/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.sydato.android.feature.inbox.data;

public final class InboxDataPlaceholder {
}
