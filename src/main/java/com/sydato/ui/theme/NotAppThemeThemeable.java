package com.sydato.ui.theme;

/**
 * A view that the theme's layout inflater factory leaves unthemed, together with its children.
 */
public interface NotAppThemeThemeable {
}
