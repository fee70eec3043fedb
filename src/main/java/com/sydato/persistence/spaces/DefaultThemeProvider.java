package com.sydato.persistence.spaces;

import com.sydato.persistence.BaseAppTheme;

/** The theme written for a space that has none of its own. */
public interface DefaultThemeProvider {
    BaseAppTheme getDefaultTheme();
}
