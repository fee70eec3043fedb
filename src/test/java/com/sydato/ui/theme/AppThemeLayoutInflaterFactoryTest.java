/*
 * Reads a theme's JSON with Gson and AppThemeDeserializer, then checks its colors by ThemeColor
 * and checks that a layout inflated through AppThemeLayoutInflaterFactory takes those colors.
 * setUp initialises ChameleonStyleGraph before the theme is built and used.
 */
package com.sydato.ui.theme;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.core.DefaultResourceFetcher;
import com.sydato.models.ThemeColor;
import com.sydato.persistence.BaseAppTheme;
import com.sydato.ui.R;
import com.sydato.ui.component.Keyline;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A view inflated through the theme's inflater factory is coloured from the theme the app loads
 * (a theme's JSON read with AppThemeDeserializer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppThemeLayoutInflaterFactoryTest {

    /**
     * Gives an id, a name and two colors, one as six-digit hex and one as three-digit shorthand.
     * Every other color is absent.
     */
    private static final String THEME_JSON =
            "{\"id\": 7, \"name\": \"Harbour\", \"app_bgd_keyline\": \"#123456\", \"card_keyline\": \"#f0a\"}";

    private AppTheme theme;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        ChameleonStyleGraph.init(new DefaultResourceFetcher(RuntimeEnvironment.getApplication()));
        Gson gson = new GsonBuilder().registerTypeAdapter(BaseAppTheme.class, new AppThemeDeserializer()).create();
        // The deserializer is registered for BaseAppTheme but returns an AppTheme, hence the cast.
        theme = (AppTheme) gson.fromJson(THEME_JSON, BaseAppTheme.class);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void inflatedKeylineTakesTheLoadedThemesColour() {
        // The factory goes on a cloned inflater so the activity's own inflater is left unchanged;
        // a LayoutInflater accepts a factory only once.
        LayoutInflater inflater = LayoutInflater.from(activity).cloneInContext(activity);
        LayoutInflaterCompat.setFactory2(inflater, new AppThemeLayoutInflaterFactory(activity, theme));

        // keyline_full should inflate to a Keyline whose background is app_bgd_keyline: #123456
        // with full alpha gives 0xFF123456.
        View view = inflater.inflate(R.layout.keyline_full, null);

        assertEquals(Keyline.class, view.getClass());
        assertEquals(0xFF123456, ((ColorDrawable) view.getBackground()).getColor());
    }

    @Test
    public void themeReadsShorthandColoursAndGivesBlackForColoursItLacks() {
        // #f0a expands each digit to ff00aa, which with opaque alpha gives 0xFFFF00AA. NAVBAR_BGD
        // is missing from the JSON and comes back black.
        assertEquals(0xFFFF00AA, (int) theme.get(ThemeColor.CARD_KEYLINE));
        assertEquals(Color.BLACK, (int) theme.get(ThemeColor.NAVBAR_BGD));
        assertEquals(7, theme.getId());
    }

    @Test
    public void themeReadsNamedColours() {
        Gson gson = new GsonBuilder().registerTypeAdapter(BaseAppTheme.class, new AppThemeDeserializer()).create();
        AppTheme named = (AppTheme) gson.fromJson(
                "{\"id\": 8, \"navbar_bgd\": \"navy\", \"card_keyline\": \"white\"}", BaseAppTheme.class);

        // Color names are read too: navy gives 0xFF000080 and white gives Color.WHITE.
        assertEquals(0xFF000080, (int) named.get(ThemeColor.NAVBAR_BGD));
        assertEquals(Color.WHITE, (int) named.get(ThemeColor.CARD_KEYLINE));
    }
}
