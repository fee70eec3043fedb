/*
 * Recolors a text view from the active AppTheme by asking ChameleonStyleGraph which of several
 * known styles is closest to the style id stored in the view's tag. applyTheme first lets the
 * parent class apply its own theming. It then runs five independent lookups, each with its own
 * candidate array: compound drawable tint, background color, background tint, hint color and text
 * color. Each lookup yields one style id, which is compared with that group's candidates, and the
 * matching branch writes one ThemeColor from the theme to the view. A style listed in more than
 * one array, such as section_title or badge, can get one property from each group.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;

/**
 * The annotation records AppCompatTextView as its viewClass value. The three constructors below
 * follow the standard View constructor shapes, so the class can be built in code or inflated from
 * layout XML with attributes.
 */
@ReplacesView(viewClass = AppCompatTextView.class)
public class ChameleonGBCompatTextView extends GBCompatTextView {

    /**
     * Code-only construction with no XML attributes; all setup is delegated to the parent.
     */
    public ChameleonGBCompatTextView(Context context) {
        super(context);
    }

    /**
     * Constructor used by layout inflation; attrs go to the parent unchanged, and no theming
     * happens until applyTheme is called.
     */
    public ChameleonGBCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr names a theme attribute that supplies default styling; it is passed through
     * unchanged.
     */
    public ChameleonGBCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Precondition: the view's R.id.chameleon_style tag must hold an Integer style id. The cast
     * unboxes it, so a missing tag throws NullPointerException and a tag of another type throws
     * ClassCastException. A later call with a different theme re-reads every color. Within each
     * group, though, a property is rewritten only when the resolved style matches one of that
     * group's candidates; otherwise it keeps its previous value.
     */
    @Override
    public void applyTheme(AppTheme theme) {
        // Runs first, so every setter below runs after the parent's theming and wins for any
        // property that both set.
        super.applyTheme(theme);

        // Read once per call and reused for all five lookups.
        int styleId = (int) getTag(R.id.chameleon_style);
        // Every lookup goes to the one shared singleton graph; the view keeps none of the graph's
        // answers between calls.
        ChameleonStyleGraph styleGraph = ChameleonStyleGraph.INSTANCE;
        // Reused by the groups that have several candidates. Each reassignment discards the
        // previous group's answer, so every if-chain tests only the result of its own lookup.
        int closestParent;

        // This group holds a single candidate, so the result is tested against that one style.
        // Only views whose closest match is Text_AppBgd_IconPrimary get their compound drawables
        // tinted. The text color chain below gives the same style's text the same theme color, so the icon and the
        // text match.
        if (styleGraph.findClosestParent(styleId, new int[] {
                com.sydato.ui.R.style.Text_AppBgd_IconPrimary
        }) == com.sydato.ui.R.style.Text_AppBgd_IconPrimary) {
            // ColorStateList.valueOf builds a list with one color for every state, so the compound
            // drawables keep the same tint when pressed, focused or disabled.
            setCompoundDrawableTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY)));
        }

        // Background group. The four section title variants share LIST_HEADER_BGD, so their
        // branches differ only in the id they test. Worked case: a view whose style resolves to
        // section_title here gets LIST_HEADER_BGD as background. If the text lookup below also
        // resolves to section_title, it gets LIST_HEADER_TEXT as its text color, giving a matching
        // header pair.
        closestParent = styleGraph.findClosestParent(styleId, new int[] {
                com.sydato.ui.R.style.section_title,
                com.sydato.ui.R.style.GuidebookTheme_section_title,
                com.sydato.ui.R.style.section_title_refresh,
                com.sydato.ui.R.style.GuidebookTheme_section_title_refresh,
                com.sydato.ui.R.style.Text_Banner,
                com.sydato.ui.R.style.Text_Layer_KeylineBgd
        });

        // closestParent holds a single id, so at most one branch runs. If it equals none of the
        // six candidates, the background is left as the parent or the layout set it.
        // setBackgroundColor replaces any background drawable that is not a plain color with a
        // color drawable, so a shaped background from the style is not kept in these branches.
        if (closestParent == com.sydato.ui.R.style.section_title) {
            setBackgroundColor(theme.get(ThemeColor.LIST_HEADER_BGD));
        } else if (closestParent == com.sydato.ui.R.style.GuidebookTheme_section_title) {
            setBackgroundColor(theme.get(ThemeColor.LIST_HEADER_BGD));
        } else if (closestParent == com.sydato.ui.R.style.section_title_refresh) {
            setBackgroundColor(theme.get(ThemeColor.LIST_HEADER_BGD));
        } else if (closestParent == com.sydato.ui.R.style.GuidebookTheme_section_title_refresh) {
            setBackgroundColor(theme.get(ThemeColor.LIST_HEADER_BGD));
        } else if (closestParent == com.sydato.ui.R.style.Text_Banner) {
            // Text_Banner pairs HIGHLIGHT_BGD here with HIGHLIGHT_TEXT_MAIN in the text color chain below, so the
            // banner text is drawn in the highlight text color on the highlight background.
            setBackgroundColor(theme.get(ThemeColor.HIGHLIGHT_BGD));
        } else if (closestParent == com.sydato.ui.R.style.Text_Layer_KeylineBgd) {
            // Keyline layer text is filled with the layer keyline color as a solid background,
            // unlike Text_Layer below, which only changes the text color.
            setBackgroundColor(theme.get(ThemeColor.LAYER_KEYLINE));
        }

        // This lookup sets the background tint rather than the background color, so it does not
        // overwrite a color chosen in the previous group. Badge uses BADGE_BGD here and BADGE_TEXT
        // in the text color chain below.
        closestParent = styleGraph.findClosestParent(styleId, new int[] {
                com.sydato.ui.R.style.GuidebookTheme_SpinnerItemStyle,
                com.sydato.ui.R.style.badge
        });

        // Worked case: a spinner item resolving to GuidebookTheme_SpinnerItemStyle gets a
        // PICKER_ICON_PRIMARY tint here. If the text lookup resolves to the same style, it also
        // gets PICKER_TEXT_MAIN as its text color.
        if (closestParent == com.sydato.ui.R.style.GuidebookTheme_SpinnerItemStyle) {
            // A tint colors the existing background drawable instead of replacing it, so the
            // drawable's shape and padding are kept.
            setSupportBackgroundTintList(ColorStateList.valueOf(theme.get(ThemeColor.PICKER_ICON_PRIMARY)));
        } else if (closestParent == com.sydato.ui.R.style.badge) {
            setSupportBackgroundTintList(ColorStateList.valueOf(theme.get(ThemeColor.BADGE_BGD)));
        }

        // Only the hint color is set here. The text color for Text_AppBgd_Row comes from the text color chain below,
        // so a row style gets ROW_TEXT_MAIN for its text and ROW_TEXT_SUB for its hint.
        if (styleGraph.findClosestParent(styleId, new int[] {
                com.sydato.ui.R.style.Text_AppBgd_Row
        }) == com.sydato.ui.R.style.Text_AppBgd_Row) {
            // Passing a single int sets the hint to one color for every state.
            setTextColorHint(theme.get(ThemeColor.ROW_TEXT_SUB));
        }

        // Text color group, the largest. Each candidate in this array has a branch below, and many
        // styles share one color: Header, AccountProviderHeaderText, MobileAdminHeader and
        // Text_Overline all use APP_BGD_TEXT_SUB. To support a new style, add its id here and add
        // a matching branch. An id that is listed here but has no branch can still be resolved,
        // yet it changes nothing.
        closestParent = styleGraph.findClosestParent(styleId, new int[] {
                com.sydato.ui.R.style.Text_AppBgd,
                com.sydato.ui.R.style.Text_AppBgd_Sub,
                com.sydato.ui.R.style.Text_AppBgd_IconPrimary,
                com.sydato.ui.R.style.Text_Card,
                com.sydato.ui.R.style.Text_Card_Sub,
                com.sydato.ui.R.style.Text_NavbarBgd,
                com.sydato.ui.R.style.Text_Row,
                com.sydato.ui.R.style.Text_AppBgd_Row,
                com.sydato.ui.R.style.Text_AppBgd_Row_Sub,
                com.sydato.ui.R.style.Pill,
                com.sydato.ui.R.style.Header,
                com.sydato.ui.R.style.ListStyleSub,
                com.sydato.ui.R.style.listStyleHeader,
                com.sydato.ui.R.style.section_title,
                com.sydato.ui.R.style.GuidebookTheme_section_title,
                com.sydato.ui.R.style.section_title_refresh,
                com.sydato.ui.R.style.GuidebookTheme_section_title_refresh,
                com.sydato.ui.R.style.schedule_section_title,
                com.sydato.ui.R.style.GuidebookTheme_schedule_section_title,
                com.sydato.ui.R.style.Text_Picker,
                com.sydato.ui.R.style.EmptyViewText_Main,
                com.sydato.ui.R.style.EmptyViewText_Sub,
                com.sydato.ui.R.style.EmptyViewText_Main_Card,
                com.sydato.ui.R.style.EmptyViewText_Sub_Card,
                com.sydato.ui.R.style.GuidebookTheme_DropDownItemTextAppearance,
                com.sydato.ui.R.style.GuidebookTheme_DropDownItemTextAppearance_AppBgd,
                com.sydato.ui.R.style.GuidebookTheme_SpinnerItemStyle,
                com.sydato.ui.R.style.ButtonText_Footer,
                com.sydato.ui.R.style.item_container_menu_menuitem_text,
                com.sydato.ui.R.style.item_container_menu_parent_text,
                com.sydato.ui.R.style.item_container_menu_menuitem_subtext,
                com.sydato.ui.R.style.appBgdLink,
                com.sydato.ui.R.style.AccountProviderHeaderText,
                com.sydato.ui.R.style.GuideHeader_Main,
                com.sydato.ui.R.style.GuideHeader_Sub,
                com.sydato.ui.R.style.Text_Layer,
                com.sydato.ui.R.style.FeedText,
                com.sydato.ui.R.style.FeedText_Sub,
                com.sydato.ui.R.style.FeedBanner_Main,
                com.sydato.ui.R.style.FeedBanner_Sub,
                com.sydato.ui.R.style.Text_Cover,
                com.sydato.ui.R.style.Text_Cover_Sub,
                com.sydato.ui.R.style.Text_Callout,
                com.sydato.ui.R.style.Text_Link,
                com.sydato.ui.R.style.badge,
                com.sydato.ui.R.style.Text_AppBgd_Row_IconPrimary,
                com.sydato.ui.R.style.Text_Banner,
                com.sydato.ui.R.style.MobileAdminHeader,
                com.sydato.ui.R.style.TextAppearance_AppCompat_Subhead,
                com.sydato.ui.R.style.GuidebookTheme_Dialog_TitleText,
                com.sydato.ui.R.style.ActionBarTitleText,
                com.sydato.ui.R.style.GuidebookWidget_PopupList,
                com.sydato.ui.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Text,
                com.sydato.ui.R.style.GuidebookWidget_TextView_SingleLine_AdHocEvent,
                com.sydato.ui.R.style.GuidebookWidget_Switch,
                com.sydato.ui.R.style.GuidebookWidget_Switch_Row,
                com.sydato.ui.R.style.Text_Layer_Sub,
                com.sydato.ui.R.style.Text_Highlight,
                com.sydato.ui.R.style.Text_Overline,
                com.sydato.ui.R.style.Text_Overline_Card,
                com.sydato.ui.R.style.ItemScheduleTime,
                com.sydato.ui.R.style.ItemScheduleTime_Card,
                com.sydato.ui.R.style.ItemScheduleTime_Sub,
                com.sydato.ui.R.style.ItemScheduleTime_Card_Sub,
                com.sydato.ui.R.style.GuidebookTheme_Dialog_TitleText,
                com.sydato.ui.R.style.GuidebookTheme_Dialog_SubtitleText,
                com.sydato.ui.R.style.Icon_Footer_Primary,
                com.sydato.ui.R.style.Text_Footer,
                com.sydato.ui.R.style.Text_Danger_Small,
                com.sydato.ui.R.style.Text_Overline_Primary,
                com.sydato.ui.R.style.ButtonPrimaryText
        });

        // For distinct ids the order of the branches does not change the result, because
        // closestParent equals at most one of them. When it matches none, the text color from the
        // parent or the layout stays.
        if (closestParent == com.sydato.ui.R.style.Text_AppBgd) {
            setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.Text_AppBgd_Sub) {
            setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.Text_AppBgd_IconPrimary) {
            setTextColor(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
        } else if (closestParent == com.sydato.ui.R.style.Text_Card) {
            setTextColor(theme.get(ThemeColor.CARD_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.Text_Card_Sub) {
            setTextColor(theme.get(ThemeColor.CARD_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.Text_NavbarBgd) {
            setTextColor(theme.get(ThemeColor.NAVBAR_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.Text_Row) {
            // Plain row text and app-background row text resolve to the same ROW_TEXT_MAIN, so the
            // two row styles read alike.
            setTextColor(theme.get(ThemeColor.ROW_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.Text_AppBgd_Row) {
            setTextColor(theme.get(ThemeColor.ROW_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.Text_AppBgd_Row_Sub) {
            setTextColor(theme.get(ThemeColor.ROW_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.Pill) {
            setTextColor(theme.get(ThemeColor.PILL_TEXT));
        } else if (closestParent == com.sydato.ui.R.style.Header) {
            setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.ListStyleSub) {
            setTextColor(theme.get(ThemeColor.ROW_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.listStyleHeader) {
            setTextColor(theme.get(ThemeColor.ROW_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.section_title) {
            // All six section title styles, including the two schedule variants, share
            // LIST_HEADER_TEXT.
            setTextColor(theme.get(ThemeColor.LIST_HEADER_TEXT));
        } else if (closestParent == com.sydato.ui.R.style.GuidebookTheme_section_title) {
            setTextColor(theme.get(ThemeColor.LIST_HEADER_TEXT));
        } else if (closestParent == com.sydato.ui.R.style.section_title_refresh) {
            setTextColor(theme.get(ThemeColor.LIST_HEADER_TEXT));
        } else if (closestParent == com.sydato.ui.R.style.GuidebookTheme_section_title_refresh) {
            setTextColor(theme.get(ThemeColor.LIST_HEADER_TEXT));
        } else if (closestParent == com.sydato.ui.R.style.schedule_section_title) {
            setTextColor(theme.get(ThemeColor.LIST_HEADER_TEXT));
        } else if (closestParent == com.sydato.ui.R.style.GuidebookTheme_schedule_section_title) {
            setTextColor(theme.get(ThemeColor.LIST_HEADER_TEXT));
        } else if (closestParent == com.sydato.ui.R.style.Text_Picker) {
            setTextColor(theme.get(ThemeColor.PICKER_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.EmptyViewText_Main) {
            // Empty-state text follows the surface it sits on: the plain variants use app
            // background colors, and the _Card variants use card colors.
            setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.EmptyViewText_Sub) {
            setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.EmptyViewText_Main_Card) {
            setTextColor(theme.get(ThemeColor.CARD_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.EmptyViewText_Sub_Card) {
            setTextColor(theme.get(ThemeColor.CARD_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.GuidebookTheme_DropDownItemTextAppearance) {
            // The base drop-down text appearance uses the layer text color, while its _AppBgd
            // variant switches to the app background's main text color.
            setTextColor(theme.get(ThemeColor.LAYER_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.GuidebookTheme_DropDownItemTextAppearance_AppBgd) {
            setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.GuidebookTheme_SpinnerItemStyle) {
            setTextColor(theme.get(ThemeColor.PICKER_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.ButtonText_Footer) {
            setTextColor(theme.get(ThemeColor.BUTTON_FOOTER_TEXT));
        } else if (closestParent == com.sydato.ui.R.style.item_container_menu_menuitem_text) {
            // Menu item text and parent text both use DRAWER_ROW_TEXT_MAIN; only the subtext steps
            // down to DRAWER_ROW_TEXT_SUB.
            setTextColor(theme.get(ThemeColor.DRAWER_ROW_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.item_container_menu_parent_text) {
            setTextColor(theme.get(ThemeColor.DRAWER_ROW_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.item_container_menu_menuitem_subtext) {
            setTextColor(theme.get(ThemeColor.DRAWER_ROW_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.appBgdLink) {
            // appBgdLink and Text_Link, at the branch further down, both resolve to APP_BGD_LINK.
            setTextColor(theme.get(ThemeColor.APP_BGD_LINK));
        } else if (closestParent == com.sydato.ui.R.style.AccountProviderHeaderText) {
            setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.GuideHeader_Main) {
            // Guide headers, feed banners and cover text all use the COVER text pair, with main or
            // sub chosen by the style's variant.
            setTextColor(theme.get(ThemeColor.COVER_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.GuideHeader_Sub) {
            setTextColor(theme.get(ThemeColor.COVER_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.Text_Layer) {
            setTextColor(theme.get(ThemeColor.LAYER_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.FeedText) {
            setTextColor(theme.get(ThemeColor.CARD_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.FeedText_Sub) {
            setTextColor(theme.get(ThemeColor.CARD_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.FeedBanner_Main) {
            setTextColor(theme.get(ThemeColor.COVER_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.FeedBanner_Sub) {
            setTextColor(theme.get(ThemeColor.COVER_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.Text_Cover) {
            setTextColor(theme.get(ThemeColor.COVER_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.Text_Cover_Sub) {
            setTextColor(theme.get(ThemeColor.COVER_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.Text_Callout) {
            setTextColor(theme.get(ThemeColor.CALLOUT_TEXT));
        } else if (closestParent == com.sydato.ui.R.style.Text_Link) {
            setTextColor(theme.get(ThemeColor.APP_BGD_LINK));
        } else if (closestParent == com.sydato.ui.R.style.badge) {
            setTextColor(theme.get(ThemeColor.BADGE_TEXT));
        } else if (closestParent == com.sydato.ui.R.style.Text_AppBgd_Row_IconPrimary) {
            // This style's text takes an icon color. Nothing in this method tints its compound
            // drawables, because the tint group tests Text_AppBgd_IconPrimary alone.
            setTextColor(theme.get(ThemeColor.ROW_ICON_PRIMARY));
        } else if (closestParent == com.sydato.ui.R.style.Text_Banner) {
            // Pairs with the HIGHLIGHT_BGD background set above for Text_Banner. Text_Highlight,
            // further down, gets the same text color but no background from this method.
            setTextColor(theme.get(ThemeColor.HIGHLIGHT_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.MobileAdminHeader) {
            setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.TextAppearance_AppCompat_Subhead) {
            setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.GuidebookTheme_Dialog_TitleText) {
            setTextColor(theme.get(ThemeColor.LAYER_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.ActionBarTitleText) {
            setTextColor(theme.get(ThemeColor.NAVBAR_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.GuidebookWidget_PopupList) {
            // Popup list and popup menu item text resolve to LAYER_TEXT_MAIN, like the base
            // drop-down appearance.
            setTextColor(theme.get(ThemeColor.LAYER_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Text) {
            setTextColor(theme.get(ThemeColor.LAYER_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.GuidebookWidget_TextView_SingleLine_AdHocEvent) {
            setTextColor(theme.get(ThemeColor.ROW_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.GuidebookWidget_Switch) {
            // The plain switch uses the app background's main text color, while the _Row variant
            // below uses ROW_TEXT_MAIN.
            setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.GuidebookWidget_Switch_Row) {
            setTextColor(theme.get(ThemeColor.ROW_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.Text_Layer_Sub) {
            setTextColor(theme.get(ThemeColor.LAYER_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.Text_Highlight) {
            setTextColor(theme.get(ThemeColor.HIGHLIGHT_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.Text_Overline) {
            setTextColor(theme.get(ThemeColor.APP_BGD_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.Text_Overline_Card) {
            setTextColor(theme.get(ThemeColor.CARD_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.ItemScheduleTime) {
            // Schedule times have four variants: row or card surface, each in a main and a sub
            // color.
            setTextColor(theme.get(ThemeColor.ROW_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.ItemScheduleTime_Card) {
            setTextColor(theme.get(ThemeColor.CARD_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.ItemScheduleTime_Sub) {
            setTextColor(theme.get(ThemeColor.ROW_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.ItemScheduleTime_Card_Sub) {
            setTextColor(theme.get(ThemeColor.CARD_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.GuidebookTheme_Dialog_TitleText) {
            setTextColor(theme.get(ThemeColor.LAYER_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.GuidebookTheme_Dialog_SubtitleText) {
            setTextColor(theme.get(ThemeColor.LAYER_TEXT_SUB));
        } else if (closestParent == com.sydato.ui.R.style.Icon_Footer_Primary) {
            // Only the text color is set for this icon style. The footer icon color reaches
            // glyph-like text, but compound drawables are untouched here.
            setTextColor(theme.get(ThemeColor.FOOTER_ICON_PRIMARY));
        } else if (closestParent == com.sydato.ui.R.style.Text_Footer) {
            setTextColor(theme.get(ThemeColor.FOOTER_TEXT_MAIN));
        } else if (closestParent == com.sydato.ui.R.style.Text_Danger_Small) {
            // Small danger text is drawn in DANGER_PRIMARY whatever surface it sits on, since no
            // background is set for it in this method.
            setTextColor(theme.get(ThemeColor.DANGER_PRIMARY));
        } else if (closestParent == com.sydato.ui.R.style.Text_Overline_Primary) {
            // Overline primary text borrows ROW_ICON_PRIMARY, the same color as
            // Text_AppBgd_Row_IconPrimary above.
            setTextColor(theme.get(ThemeColor.ROW_ICON_PRIMARY));
        } else if (closestParent == com.sydato.ui.R.style.ButtonPrimaryText) {
            // Last branch. Primary button text gets BUTTON_PRIMARY_TEXT, and no background or tint
            // is applied to it by this method.
            setTextColor(theme.get(ThemeColor.BUTTON_PRIMARY_TEXT));
        }
    }

}
