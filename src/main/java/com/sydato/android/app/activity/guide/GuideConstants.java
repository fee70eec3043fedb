/*
 * Empty final class with no members or constants.
 */
package com.sydato.android.app.activity.guide;

public final class GuideConstants {}
