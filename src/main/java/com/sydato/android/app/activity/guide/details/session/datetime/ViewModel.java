package com.sydato.android.app.activity.guide.details.session.datetime;

/**
 * The text of a session's date and time row: a bold and a plain text on each side (null hides a
 * field) and whether a divider separates the two sides.
 */
public interface ViewModel {

    String getBoldLeft();

    String getBoldRight();

    String getLeft();

    String getRight();

    boolean getShowDivider();
}
