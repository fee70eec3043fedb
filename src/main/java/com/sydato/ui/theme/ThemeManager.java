package com.sydato.ui.theme;

/**
 * Holds the theme currently loaded, for views that colour themselves outside an inflation. Until a
 * theme is loaded it is an empty theme, whose colours all read as black.
 */
public class ThemeManager {
    public static AppTheme THEME = new AppTheme();
}
