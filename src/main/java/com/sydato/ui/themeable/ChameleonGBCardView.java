/*
 * Chooses a card's background colour from the theme according to the card's chameleon style.
 * applyTheme reads the style id from the view tag and asks the shared style graph which of five
 * card styles it relates to. It then maps that answer to one theme colour. An answer that matches
 * none of the five leaves the background as it is.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = CardView.class)
public class ChameleonGBCardView extends GBCardView implements AppThemeThemeable {

    public ChameleonGBCardView(Context context) { super(context); }

    public ChameleonGBCardView(Context context, AttributeSet attrs) { super(context, attrs); }

    public ChameleonGBCardView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override
    public void applyTheme(AppTheme theme) {
        int styleId = (int)getTag(R.id.chameleon_style);

        // The single id returned here selects the branch below; if a new card style is added, it
        // must be listed here and also given its own branch.
        int bgdStyleId = ChameleonStyleGraph.INSTANCE.findClosestParent(
                styleId,
                com.sydato.ui.R.style.HomeCard,
                com.sydato.ui.R.style.PassphraseCard,
                com.sydato.ui.R.style.Card,
                com.sydato.ui.R.style.Card_Banner,
                com.sydato.ui.R.style.Card_AppBgd
        );

        // HomeCard and Card both use CARD_BGD, while PassphraseCard takes INPUT_BGD instead. For
        // example, a card resolved to Card_Banner becomes HIGHLIGHT_BGD, and one resolved to
        // Card_AppBgd takes the plain APP_BGD.
        if (bgdStyleId == com.sydato.ui.R.style.HomeCard) {
            setCardBackgroundColor(theme.get(ThemeColor.CARD_BGD));

        } else if (bgdStyleId == com.sydato.ui.R.style.PassphraseCard) {
            setCardBackgroundColor(theme.get(ThemeColor.INPUT_BGD));

        } else if (bgdStyleId == com.sydato.ui.R.style.Card) {
            setCardBackgroundColor(theme.get(ThemeColor.CARD_BGD));

        } else if (bgdStyleId == com.sydato.ui.R.style.Card_Banner) {
            setCardBackgroundColor(theme.get(ThemeColor.HIGHLIGHT_BGD));

        } else if (bgdStyleId == com.sydato.ui.R.style.Card_AppBgd) {
            setCardBackgroundColor(theme.get(ThemeColor.APP_BGD));
        }
    }

}
