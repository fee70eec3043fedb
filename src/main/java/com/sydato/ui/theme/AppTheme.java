package com.sydato.ui.theme;

import com.sydato.persistence.BaseAppTheme;

/**
 * The theme the app's screens and themeable views are coloured with.
 */
public class AppTheme extends BaseAppTheme {
}
