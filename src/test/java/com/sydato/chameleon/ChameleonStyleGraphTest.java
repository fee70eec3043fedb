/*
 * Checks style ancestry lookups on a graph built from the app's style resources, and that a
 * keyline widget styled as a card takes its colour from the theme through that ancestry. The graph
 * is a shared singleton, initialised before each test from a resource fetcher over the test
 * application.
 */
package com.sydato.chameleon;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;

import org.robolectric.RuntimeEnvironment;

import com.sydato.chameleon.core.DefaultResourceFetcher;
import com.sydato.chameleon.core.StyleUtil;
import com.sydato.models.ThemeColor;
import com.sydato.ui.R;
import com.sydato.ui.R3;
import com.sydato.ui.component.Keyline;
import com.sydato.ui.theme.AppTheme;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The style graph built from the app's style resources: each style inherits the style its name
 * extends, and a style may be named by its resource id or by its R3 number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChameleonStyleGraphTest {

    @Before
    public void setUp() {
        ChameleonStyleGraph.init(new DefaultResourceFetcher(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void nearestListedAncestorWinsWhateverTheArgumentOrder() {
        // Overlay_AppBgd is a nearer ancestor of the translucent style than Overlay is, so it is
        // returned even though Overlay comes first among the candidates.
        int found = ChameleonStyleGraph.INSTANCE.findClosestParent(R.style.Overlay_AppBgd_Translucent,
                R.style.Overlay, R.style.Overlay_Cover, R.style.Overlay_AppBgd);

        assertEquals(R.style.Overlay_AppBgd, found);
        // -1 is the result when no candidate is an ancestor of the style.
        assertEquals(-1, ChameleonStyleGraph.INSTANCE.findClosestParent(R.style.Keyline_Card, R.style.Overlay));
    }

    @Test
    public void r3NumbersNameTheSameStylesAsTheirResourceIds() {
        // The style is given by its resource id but the candidates by R3 number. The match comes
        // back as the R3 number, so both schemes resolve to the same styles.
        int found = ChameleonStyleGraph.INSTANCE.findClosestParent(R.style.Keyline_Card,
                R3.style.Keyline, R3.style.Keyline_AppBgd, R3.style.Keyline_Card);

        assertEquals(R3.style.Keyline_Card, found);
    }

    @Test
    public void keylineOfACardStyleTakesTheCardKeylineColour() {
        AppTheme theme = new AppTheme();
        // The two keyline colours get distinct values so the assertion can tell which theme entry
        // the widget took.
        theme.put(ThemeColor.APP_BGD_KEYLINE, 0xFF000011);
        theme.put(ThemeColor.CARD_KEYLINE, 0xFF000022);
        Keyline keyline = new Keyline(RuntimeEnvironment.getApplication());

        StyleUtil.setStyle(keyline, R.style.Keyline_Card);
        keyline.applyTheme(theme);

        assertEquals(0xFF000022, ((ColorDrawable) keyline.getBackground()).getColor());
    }
}
