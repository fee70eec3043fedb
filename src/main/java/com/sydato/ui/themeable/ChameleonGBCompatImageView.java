/*
 * Tints image views from the app theme according to the role their chameleon style plays.
 * applyTheme reads the style id from the view tag and asks the shared style graph to pick among
 * thirty-one icon-related styles. An if/else chain then maps the chosen style to one ThemeColor
 * and passes it to setTint. Two styles, Icon_Banner and ChatImageLoadingError, adjust the colour
 * with ColorUtil before tinting. An answer that matches none of the candidates leaves the current
 * tint in place.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.Mode;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = AppCompatImageView.class)
public class ChameleonGBCompatImageView extends GBCompatImageView implements AppThemeThemeable {

    public ChameleonGBCompatImageView(Context context) { super(context); }

    public ChameleonGBCompatImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public ChameleonGBCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override
    public void applyTheme(AppTheme theme) {
        // The tag must hold an Integer under chameleon_style; if it is absent or of another type,
        // the cast throws and no tint is applied.
        int styleId = (int)getTag(R.id.chameleon_style);

         // Adding a new icon style takes two edits: list it here and add a matching branch below,
         // because a candidate with no branch falls through the chain and leaves the tint
         // unchanged.
         int closestAncestor = ChameleonStyleGraph.INSTANCE.findClosestParent(styleId,
                 com.sydato.ui.R.style.Button_Toolbar,
                 com.sydato.ui.R.style.Icon_Navbar_Primary,
                 com.sydato.ui.R.style.ScheduleAlertImage,
                 com.sydato.ui.R.style.Badge_Drawer,
                 com.sydato.ui.R.style.Chevron_Drawer,
                 com.sydato.ui.R.style.CardIcon,
                 com.sydato.ui.R.style.CardIcon_SubText,
                 com.sydato.ui.R.style.ImageButton,
                 com.sydato.ui.R.style.Icon_Row_Primary,
                 com.sydato.ui.R.style.Icon_Row_Secondary,
                 com.sydato.ui.R.style.Icon_Row_Text_Main,
                 com.sydato.ui.R.style.Icon_Row_Text_Sub,
                 com.sydato.ui.R.style.Icon_AppBgd_Primary,
                 com.sydato.ui.R.style.Icon_AppBgd_Secondary,
                 com.sydato.ui.R.style.Icon_Footer_Primary,
                 com.sydato.ui.R.style.Icon_Footer_Secondary,
                 com.sydato.ui.R.style.Icon_Layer_Primary,
                 com.sydato.ui.R.style.Icon_Layer_Secondary,
                 com.sydato.ui.R.style.Icon_Card_Primary,
                 com.sydato.ui.R.style.Icon_Card_Secondary,
                 com.sydato.ui.R.style.Icon_Card_Text_Main,
                 com.sydato.ui.R.style.Icon_Card_Text_Sub,
                 com.sydato.ui.R.style.Icon_Row_Keyline,
                 com.sydato.ui.R.style.Icon_Button_Primary,
                 com.sydato.ui.R.style.Icon_Drawer_Row_Primary,
                 com.sydato.ui.R.style.Icon_Drawer_Row_Secondary,
                 com.sydato.ui.R.style.Icon_Banner,
                 com.sydato.ui.R.style.ChatImageLoadingError,
                 com.sydato.ui.R.style.section_title,
                 com.sydato.ui.R.style.GuidebookWidget_DropDownIcon,
                 com.sydato.ui.R.style.Icon_Danger
         );

         // Button_Toolbar and Icon_Navbar_Primary share NAVBAR_ICON_PRIMARY, so toolbar buttons
         // and navbar icons always get the same tint.
         if (closestAncestor == com.sydato.ui.R.style.Button_Toolbar) {
             int color = theme.get(ThemeColor.NAVBAR_ICON_PRIMARY);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_Navbar_Primary) {
             int color = theme.get(ThemeColor.NAVBAR_ICON_PRIMARY);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.ScheduleAlertImage) {
             int color = theme.get(ThemeColor.APP_BGD_ICON_PRIMARY);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Badge_Drawer) {
             // Drawer badges and chevrons use the general row icon colours, not the DRAWER_ROW_
             // icon colours that the Icon_Drawer_Row styles further down use.
             int color = theme.get(ThemeColor.ROW_ICON_PRIMARY);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Chevron_Drawer) {
             int color = theme.get(ThemeColor.ROW_ICON_SECONDARY);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.CardIcon) {
             // CardIcon takes the secondary card icon colour, the same as Icon_Card_Secondary, and
             // CardIcon_SubText takes the same colour as Icon_Card_Text_Sub.
             int color = theme.get(ThemeColor.CARD_ICON_SECONDARY);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.CardIcon_SubText) {
             int color = theme.get(ThemeColor.CARD_TEXT_SUB);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.ImageButton) {
             // ImageButton styles are tinted with APP_BGD_LINK, a link colour rather than an icon
             // colour.
             int color = theme.get(ThemeColor.APP_BGD_LINK);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_Row_Primary) {
             int color = theme.get(ThemeColor.ROW_ICON_PRIMARY);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_Row_Secondary) {
             int color = theme.get(ThemeColor.ROW_ICON_SECONDARY);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_Row_Text_Main) {
             // Icon_Row_Text_Main and Icon_Row_Text_Sub take row text colours rather than icon
             // colours, so these icons share the tint of ROW_TEXT_MAIN and ROW_TEXT_SUB text.
             int color = theme.get(ThemeColor.ROW_TEXT_MAIN);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_Row_Text_Sub) {
             int color = theme.get(ThemeColor.ROW_TEXT_SUB);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_AppBgd_Primary) {
             int color = theme.get(ThemeColor.APP_BGD_ICON_PRIMARY);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_AppBgd_Secondary) {
             int color = theme.get(ThemeColor.APP_BGD_ICON_SECONDARY);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_Footer_Primary) {
             // Footer, layer and card styles each map to the primary or secondary icon colour of
             // the matching palette; for example, Icon_Layer_Secondary resolves to
             // LAYER_ICON_SECONDARY.
             int color = theme.get(ThemeColor.FOOTER_ICON_PRIMARY);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_Footer_Secondary) {
             int color = theme.get(ThemeColor.FOOTER_ICON_SECONDARY);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_Layer_Primary) {
             int color = theme.get(ThemeColor.LAYER_ICON_PRIMARY);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_Layer_Secondary) {
             int color = theme.get(ThemeColor.LAYER_ICON_SECONDARY);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_Card_Primary) {
             int color = theme.get(ThemeColor.CARD_ICON_PRIMARY);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_Card_Secondary) {
             int color = theme.get(ThemeColor.CARD_ICON_SECONDARY);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_Card_Text_Main) {
             int color = theme.get(ThemeColor.CARD_TEXT_MAIN);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_Card_Text_Sub) {
             int color = theme.get(ThemeColor.CARD_TEXT_SUB);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_Row_Keyline) {
             int color = theme.get(ThemeColor.ROW_KEYLINE);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_Button_Primary) {
             // Icon_Button_Primary takes the BUTTON_PRIMARY_TEXT colour, a text colour rather than
             // an icon colour.
             int color = theme.get(ThemeColor.BUTTON_PRIMARY_TEXT);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_Drawer_Row_Primary) {
             int color = theme.get(ThemeColor.DRAWER_ROW_ICON_PRIMARY);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_Drawer_Row_Secondary) {
             int color = theme.get(ThemeColor.DRAWER_ROW_ICON_SECONDARY);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_Banner) {
             int color = theme.get(ThemeColor.HIGHLIGHT_BGD);
             // The banner icon starts from HIGHLIGHT_BGD, the same colour ChameleonGBCardView
             // gives Card_Banner backgrounds. It is passed through ColorUtil.processColor with
             // Mode.DARKEN and 0.1f before tinting, instead of using the raw background colour.
             color = ColorUtil.processColor(color, Mode.DARKEN, 0.1f);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.ChatImageLoadingError) {
             int color = theme.get(ThemeColor.APP_BGD);
             // ChatImageLoadingError starts from APP_BGD and goes through Mode.AUTO with the same
             // 0.1f amount; the adjusted value, not the raw app background, becomes the tint.
             color = ColorUtil.processColor(color, Mode.AUTO, 0.1f);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.section_title) {
             int color = theme.get(ThemeColor.LIST_HEADER_TEXT);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.GuidebookWidget_DropDownIcon) {
             int color = theme.get(ThemeColor.PICKER_ICON_PRIMARY);
             setTint(color);
         } else if (closestAncestor == com.sydato.ui.R.style.Icon_Danger) {
             int color = theme.get(ThemeColor.DANGER_PRIMARY);
             setTint(color);
         }
    }
}
