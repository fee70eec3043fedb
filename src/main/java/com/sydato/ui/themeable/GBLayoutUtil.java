/*
 * Gives a view a themed background based on the Chameleon style attached to it. setBackground
 * reads the view's style and asks ChameleonStyleGraph.findClosestParent to match it against a
 * fixed list of known styles, then branches on the result. Flat-background styles, the card
 * overlay and the footer set their background at once and return. Row-like styles fill four state
 * colours that are combined into one state-list drawable at the end. A view with no style, or
 * whose style matches none of the known ones, keeps its current background.
 */
package com.sydato.ui.themeable;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.annotation.IdRes;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.core.StyleUtil;
import com.sydato.models.ThemeColor;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.ui.util.StateListDrawableUtil;

public class GBLayoutUtil {
    public static void setBackground(View view, AppTheme theme) {
        // NO_ID means the view carries no Chameleon style, so its background is left as it is.
        @IdRes int idChameleonStyleRes = StyleUtil.getChameleonStyle(view);
        if(idChameleonStyleRes == View.NO_ID) {
            return;
        }

        final @IdRes int idRow              = R.style.GuidebookWidget_Row;
        final @IdRes int idRowLayer         = R.style.GuidebookWidget_Row_Layer;
        final @IdRes int idRowCard          = R.style.GuidebookWidget_Row_Card;
        final @IdRes int idRowDrawer        = R.style.GuidebookWidget_DrawerRow;
        final @IdRes int idCardOverlay      = R.style.GuidebookWidget_Card_Overlay;
        final @IdRes int idAppBgdIconRow    = R.style.GuidebookWidget_AppBgdRow;
        final @IdRes int idAppBgd           = R.style.AppBgd;
        final @IdRes int idAppBgdIconPrimary = R.style.AppBgdIconPrimary;
        final @IdRes int idAppPicker        = R.style.PickerBgd;
        final @IdRes int idButtonFooter     = R.style.FooterButton;
        @IdRes int idSwitchRow     = R.style.GuidebookWidget_Switch_Row;
        @IdRes int idFooterBgd           = R.style.FooterBgd;
        @IdRes int idRowBgd           = R.style.RowBgd;
        @IdRes int idNavbarBgd           = R.style.NavbarBgd;
        @IdRes int idLayerBgd           = R.style.LayerBgd;
        @IdRes int idHighlightBgd           = R.style.HighlightBgd;
        @IdRes int idButtonPrimaryBgd           = R.style.ButtonPrimaryBgd;

        // The result is compared against each candidate below. A value equal to none of them
        // reaches the final else and changes nothing.
        final @IdRes int idClosestStyleRes = ChameleonStyleGraph.INSTANCE.findClosestParent(
                idChameleonStyleRes, idRow, idRowLayer, idRowCard, idRowDrawer, idCardOverlay,
                idAppBgdIconRow, idAppBgd, idAppBgdIconPrimary, idAppPicker, idButtonFooter, idSwitchRow, idFooterBgd,
                idRowBgd, idNavbarBgd, idLayerBgd, idHighlightBgd, idButtonPrimaryBgd);

        int colorNormal;
        int colorPressed;
        int colorSelected;
        int colorChecked;

        // Switch rows take the same three row colours as plain rows. The checked state reuses the
        // selected colour.
        if(idClosestStyleRes == idRow) {
            colorNormal = theme.get(ThemeColor.ROW_BGD);
            colorSelected = theme.get(ThemeColor.ROW_BGD_SELECTED);
            colorPressed = theme.get(ThemeColor.ROW_BGD_PRESSED);
            colorChecked = colorSelected;
        } else if(idClosestStyleRes == idSwitchRow) {
            colorNormal = theme.get(ThemeColor.ROW_BGD);
            colorSelected = theme.get(ThemeColor.ROW_BGD_SELECTED);
            colorPressed = theme.get(ThemeColor.ROW_BGD_PRESSED);
            colorChecked = colorSelected;
        } else if(idClosestStyleRes == idRowLayer) {
            colorNormal = theme.get(ThemeColor.LAYER_BGD);
            colorPressed = ColorUtil.lightenOrDarkenColorByAmount(colorNormal, 0.1f, true);
            colorSelected = colorPressed;
            colorChecked = colorPressed;
        } else if(idClosestStyleRes == idRowCard) {
            colorNormal = theme.get(ThemeColor.CARD_BGD);
            colorPressed = theme.get(ThemeColor.CARD_KEYLINE);
            colorSelected = colorPressed;
            colorChecked = colorPressed;
        } else if(idClosestStyleRes == idRowDrawer) {
            colorNormal = theme.get(ThemeColor.DRAWER_ROW_BGD);
            colorSelected = theme.get(ThemeColor.DRAWER_ROW_BGD_SELECTED);
            colorPressed = theme.get(ThemeColor.DRAWER_ROW_BGD_PRESSED);
            colorChecked = colorSelected;
        } else if(idClosestStyleRes == idCardOverlay) {
            if(ColorUtil.isBright(theme.get(ThemeColor.CARD_BGD))) {
                view.setBackgroundResource(R.drawable.grid_cell_overlay_light);
            } else {
                view.setBackgroundResource(R.drawable.grid_cell_overlay_dark);
            }
            return;
        } else if(idClosestStyleRes == idAppBgdIconRow) {
            colorNormal = theme.get(ThemeColor.APP_BGD);
            colorPressed = ColorUtil.lightenOrDarkenColorByAmount(colorNormal, 0.1f, true);
            colorSelected = colorPressed;
            colorChecked = colorPressed;
        } else if(idClosestStyleRes == idButtonFooter) {
            colorNormal = theme.get(ThemeColor.BUTTON_FOOTER_BGD);
            colorSelected = theme.get(ThemeColor.BUTTON_FOOTER_BGD_SELECTED);
            colorChecked = colorSelected;
            colorPressed = ColorUtil.lightenOrDarkenColorByAmount(colorNormal, 0.1f, true);
        } else if (idClosestStyleRes == idAppBgd) {
            view.setBackgroundColor(theme.get(ThemeColor.APP_BGD));
            return;
        } else if (idClosestStyleRes == idAppBgdIconPrimary) {
            view.setBackgroundColor(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
            return;
        } else if (idClosestStyleRes == idAppPicker) {
            view.setBackgroundColor(theme.get(ThemeColor.PICKER_BGD));
            return;
        } else if (idClosestStyleRes == idFooterBgd) {
            ColorDrawable keyline = new ColorDrawable(theme.get(ThemeColor.FOOTER_KEYLINE));
            ColorDrawable bgd = new ColorDrawable(theme.get(ThemeColor.FOOTER_BGD));
            // inset the background from the top so the keyline layer shows above it
            InsetDrawable insetBgd = new InsetDrawable(bgd, 0, view.getResources().getDimensionPixelSize(R.dimen.base_keyline_width), 0, 0);

            // The keyline is layer 0, so it is drawn first and the inset background is painted
            // over it. With a keyline width of 1px on a 48px-tall footer, the top 1px shows the
            // keyline and the remaining 47px show FOOTER_BGD. Swapping the order would let the
            // full-size keyline cover the background entirely.
            Drawable[] layers = new Drawable[2];
            layers[0] = keyline;
            layers[1] = insetBgd;
            LayerDrawable layerDrawable = new LayerDrawable(layers);

            view.setBackground(layerDrawable);
            return;
        } else if (idClosestStyleRes == idRowBgd) {
            view.setBackgroundColor(theme.get(ThemeColor.ROW_BGD));
            return;
        } else if (idClosestStyleRes == idNavbarBgd) {
            view.setBackgroundColor(theme.get(ThemeColor.NAVBAR_BGD));
            return;
        } else if (idClosestStyleRes == idLayerBgd) {
            view.setBackgroundColor(theme.get(ThemeColor.LAYER_BGD));
            return;
        } else if (idClosestStyleRes == idHighlightBgd) {
            view.setBackgroundColor(theme.get(ThemeColor.HIGHLIGHT_BGD));
            return;
        } else if (idClosestStyleRes == idButtonPrimaryBgd) {
            view.setBackgroundColor(theme.get(ThemeColor.BUTTON_PRIMARY_BGD));
            return;
        } else {
            return;
        }

        // Reached only by the branches that assigned all four colours. Each state set pairs with
        // the colour at the same index, and the empty set comes last as the default for a view in
        // none of the listed states. Both the platform's and the app's own state_checked attribute
        // map to colorChecked, so checkable views of either kind show the checked colour.
        view.setBackground(StateListDrawableUtil.fromStates(
                new int[][]{
                        {android.R.attr.state_pressed},
                        {android.R.attr.state_selected},
                        {android.R.attr.state_checked},
                        {R.attr.state_checked},
                        {}
                },
                new int[]{
                        colorPressed,
                        colorSelected,
                        colorChecked,
                        colorChecked,
                        colorNormal
                }
        ));
    }
}
