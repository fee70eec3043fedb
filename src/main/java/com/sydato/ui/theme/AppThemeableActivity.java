package com.sydato.ui.theme;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;

/**
 * An activity coloured by the app theme: when it uses chameleon, its layouts are inflated through
 * the theme's inflater factory, which colours each themeable view with the current theme.
 */
public abstract class AppThemeableActivity extends AppCompatActivity {

    /**
     * The theme this activity was created with; null when it does not use chameleon.
     */
    protected AppTheme currentTheme;

    /**
     * Whether this activity's views take the app theme's colours.
     */
    public boolean usesChameleon() {
        return true;
    }

    /**
     * Whether the activity draws under a see-through status bar.
     */
    protected boolean isTranslucentStatus() {
        return false;
    }

    public AppTheme getCurrentTheme() {
        return currentTheme;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The factory goes in before AppCompat's onCreate, which installs its own only when the
        // inflater has none.
        if (usesChameleon()) {
            currentTheme = ThemeManager.THEME;
            LayoutInflaterCompat.setFactory2(getLayoutInflater(),
                    new AppThemeLayoutInflaterFactory(this, currentTheme));
        }
        super.onCreate(savedInstanceState);

        if (isTranslucentStatus()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
