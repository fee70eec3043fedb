/*
 * Declares a final class with no fields, methods or logic, so it carries no state.
 */
package com.sydato.attendees;

public final class EmptyMarkerB {
}
