package com.sydato.ui.theme;

/**
 * A view that colours itself from the app theme; the theme's layout inflater factory calls
 * applyTheme on each such view it creates.
 */
public interface AppThemeThemeable {
    void applyTheme(AppTheme theme);
}
