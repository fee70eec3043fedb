/*
 * Sets a button's colors from an AppTheme according to which known button style the view's
 * Chameleon style resolves to. applyTheme reads the style id stored in the view's chameleon_style
 * tag. For each property it asks ChameleonStyleGraph.INSTANCE.findClosestParent to pick among a
 * list of candidate button styles kept for that property, then sets that style's theme color,
 * sometimes passed through processColor with a Mode and a factor. Each property has its own lookup
 * and candidate list, so one style can take different branches in different blocks. A result that
 * matches none of a block's branches leaves that property unchanged.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.Mode;
import com.sydato.chameleon.ReplacesView;
import com.sydato.ui.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

import static com.sydato.chameleon.Mode.ALPHA;
import static com.sydato.chameleon.Mode.AUTO;
import static com.sydato.chameleon.core.ColorUtil.processColor;
import static com.sydato.models.ThemeColor.*;

@ReplacesView(viewClass = ComponentButton.class)
public class ChameleonGBComponentButton extends GBComponentButton implements AppThemeThemeable {

    // View.ALPHA, inherited, would hide the static import of Mode.ALPHA.
    private static final Mode ALPHA = Mode.ALPHA;

    /**
     * The constructors hand their arguments straight to GBComponentButton; none of them sets the
     * chameleon_style tag that applyTheme reads.
     */
    public ChameleonGBComponentButton(Context context) {
        super(context);
    }

    public ChameleonGBComponentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBComponentButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Makes eleven separate lookups on the same styleId: background, selected border, selected
     * ripple, selected drawable, drawable, border, compound tint, selected background, text,
     * selected text and ripple. No block reads a value set by an earlier one, so their order does
     * not change the result.
     */
    @Override
    public void applyTheme(AppTheme theme) {
        // The tag must already hold an Integer: unboxing a null tag throws NullPointerException,
        // and a tag of another type throws ClassCastException.
        int styleId = (int) getTag(com.sydato.chameleon.R.id.chameleon_style);

        // The candidates include every button style this method handles except Button_Flat_Dialog,
        // which has no background branch.
        int closestBgd = ChameleonStyleGraph.INSTANCE.findClosestParent(styleId,
            R.style.Button_Primary,
            R.style.Button_Danger,
            R.style.Button_Secondary,
            R.style.Button_Cover,
            R.style.Button_Flat,
            R.style.Button_Flat_Banner,
            R.style.Button_Outline,
            R.style.Button_Flat_Small_Icon_Dark,
            R.style.Button_Flat_Small_Icon_Light,
            R.style.Button_NavBarBackground,
            R.style.Button_Flat_Small_Icon_Danger);

        // Primary and Danger fill with a plain theme color. Secondary, Cover, Flat, Flat_Banner
        // and Outline pass theirs through processColor with ALPHA: Secondary with factor 0.01f,
        // the other four with 0f.
        if ( closestBgd == R.style.Button_Primary ) {
            setColor(theme.get(BUTTON_PRIMARY_BGD));
        } else if ( closestBgd == R.style.Button_Danger ) {
            setColor(theme.get(DANGER_PRIMARY));
        } else if ( closestBgd == R.style.Button_Secondary ) {
            setColor(processColor(theme.get(BUTTON_PRIMARY_BGD), ALPHA, 0.01f));
        } else if ( closestBgd == R.style.Button_Cover ) {
            setColor(processColor(theme.get(COVER_TEXT_MAIN), ALPHA, 0f));
        } else if ( closestBgd == R.style.Button_Flat ) {
            setColor(processColor(theme.get(APP_BGD_ICON_PRIMARY), ALPHA, 0f));
        } else if ( closestBgd == R.style.Button_Flat_Banner ) {
            setColor(processColor(theme.get(HIGHLIGHT_BANNER_BGD), ALPHA, 0f));
        } else if ( closestBgd == R.style.Button_Outline ) {
            setColor(processColor(theme.get(BUTTON_PRIMARY_TEXT), ALPHA, 0f));
        } else if ( closestBgd == R.style.Button_Flat_Small_Icon_Dark ) {
            // Small_Icon_Dark fills with ROW_ICON_PRIMARY and Small_Icon_Light with ROW_BGD; the
            // selected-background block below swaps these two.
            setColor(theme.get(ROW_ICON_PRIMARY));
        } else if ( closestBgd == R.style.Button_Flat_Small_Icon_Light ) {
            setColor(theme.get(ROW_BGD));
        } else if ( closestBgd == R.style.Button_NavBarBackground ) {
            setColor(theme.get(NAVBAR_BGD));
        } else if ( closestBgd == R.style.Button_Flat_Small_Icon_Danger ) {
            setColor(theme.get(DANGER_PRIMARY));
        }

        // Unlike the plain border lookup further down, this list and the branches after it have no
        // Button_Flat_Small_Icon_Danger entry.
        int closestBorder = ChameleonStyleGraph.INSTANCE.findClosestParent(styleId,
            R.style.Button_Primary,
            R.style.Button_Danger,
            R.style.Button_Secondary,
            R.style.Button_Cover,
            R.style.Button_Flat,
            R.style.Button_Flat_Banner,
            R.style.Button_Outline,
            R.style.Button_Flat_Small_Icon_Dark,
            R.style.Button_Flat_Small_Icon_Light,
            R.style.Button_NavBarBackground);

        // Each branch sets the same color as its counterpart in the closestBorderColor block.
        // Changing one without the other makes the selected and unselected borders differ.
        if ( closestBorder == R.style.Button_Primary ) {
            setBorderColorSelected(theme.get(BUTTON_PRIMARY_BORDER));
        } else if (closestBorder == R.style.Button_Danger ) {
            setBorderColorSelected(theme.get(DANGER_PRIMARY));
        } else if ( closestBorder == R.style.Button_Secondary ) {
            setBorderColorSelected(theme.get(BUTTON_SECONDARY_BORDER));
        } else if ( closestBorder == R.style.Button_Cover ) {
            setBorderColorSelected(processColor(theme.get(COVER_TEXT_MAIN), ALPHA, 0f));
        } else if ( closestBorder == R.style.Button_Flat ) {
            setBorderColorSelected(processColor(theme.get(APP_BGD_ICON_PRIMARY), ALPHA, 0f));
        } else if ( closestBorder == R.style.Button_Flat_Banner ) {
            setBorderColorSelected(processColor(theme.get(HIGHLIGHT_BANNER_BGD), ALPHA, 0f));
        } else if ( closestBorder == R.style.Button_Outline ) {
            setBorderColorSelected(theme.get(BUTTON_PRIMARY_TEXT));
        } else if ( closestBorder == R.style.Button_Flat_Small_Icon_Dark ) {
            setBorderColorSelected(theme.get(ROW_ICON_PRIMARY));
        } else if ( closestBorder == R.style.Button_Flat_Small_Icon_Light ) {
            // Light takes ROW_ICON_PRIMARY, the same as Dark, for both border colors.
            setBorderColorSelected(theme.get(ROW_ICON_PRIMARY));
        } else if ( closestBorder == R.style.Button_NavBarBackground ) {
            setBorderColorSelected(theme.get(NAVBAR_ICON_PRIMARY));
        }

        int closestRipple = ChameleonStyleGraph.INSTANCE.findClosestParent(styleId,
            R.style.Button_Secondary,
            R.style.Button_Primary,
            R.style.Button_Cover,
            R.style.Button_Danger,
            R.style.Button_Flat,
            R.style.Button_Flat_Banner,
            R.style.Button_Outline,
            R.style.Button_Flat_Small_Icon_Dark,
            R.style.Button_Flat_Small_Icon_Light,
            R.style.Button_NavBarBackground,
            R.style.Button_Flat_Small_Icon_Danger);

        // Most branches pass a theme color through processColor with AUTO and 0.1f. Flat uses
        // ALPHA and 0.5f, Outline uses ALPHA and 0.1f, and Small_Icon_Danger sets ROW_BGD
        // unprocessed. For example, a Button_Flat_Banner result gets processColor(HIGHLIGHT_BGD,
        // AUTO, 0.1f), not the HIGHLIGHT_BANNER_BGD used for its background.
        if ( closestRipple == R.style.Button_Secondary ) {
            setRippleColorSelected(processColor(theme.get(BUTTON_PRIMARY_BGD), AUTO, 0.1f));
        } else if ( closestRipple == R.style.Button_Primary ) {
            setRippleColorSelected(processColor(theme.get(BUTTON_PRIMARY_BGD), AUTO, 0.1f));
        } else if ( closestRipple == R.style.Button_Cover ) {
            setRippleColorSelected(processColor(theme.get(COVER_TEXT_MAIN), AUTO, 0.1f));
        } else if ( closestRipple == R.style.Button_Danger ) {
            setRippleColorSelected(processColor(theme.get(DANGER_PRIMARY), AUTO, 0.1f));
        } else if ( closestRipple == R.style.Button_Flat ) {
            setRippleColorSelected(processColor(theme.get(APP_BGD_ICON_PRIMARY), ALPHA, 0.5f));
        } else if ( closestRipple == R.style.Button_Flat_Banner ) {
            setRippleColorSelected(processColor(theme.get(HIGHLIGHT_BGD), AUTO, 0.1f));
        } else if ( closestRipple == R.style.Button_Outline ) {
            setRippleColorSelected(processColor(theme.get(BUTTON_PRIMARY_TEXT), ALPHA, 0.1f));
        } else if ( closestRipple == R.style.Button_Flat_Small_Icon_Dark ) {
            setRippleColorSelected(processColor(theme.get(ROW_BGD), AUTO, 0.1f));
        } else if ( closestRipple == R.style.Button_Flat_Small_Icon_Light ) {
            setRippleColorSelected(processColor(theme.get(ROW_ICON_PRIMARY), AUTO, 0.1f));
        } else if ( closestRipple == R.style.Button_NavBarBackground ) {
            setRippleColorSelected(processColor(theme.get(NAVBAR_ICON_PRIMARY), AUTO, 0.1f));
        } else if ( closestRipple == R.style.Button_Flat_Small_Icon_Danger ) {
            setRippleColorSelected(theme.get(ROW_BGD));
        }

        // Only Secondary and Primary have drawable branches; any other result leaves both drawable
        // colors unchanged.
        int closestDrawable = ChameleonStyleGraph.INSTANCE.findClosestParent(styleId,
            R.style.Button_Secondary,
            R.style.Button_Primary);

        // The selected drawable colors cross over from the unselected ones set below. Secondary
        // gets BUTTON_PRIMARY_TEXT here and BUTTON_SECONDARY_TEXT there, and Primary gets the
        // reverse. This matches each style's text and selected-text pair.
        if ( closestDrawable == R.style.Button_Secondary ) {
            setDrawableColorSelected(theme.get(BUTTON_PRIMARY_TEXT));
        } else if ( closestDrawable == R.style.Button_Primary ) {
            setDrawableColorSelected(theme.get(BUTTON_SECONDARY_TEXT));
        }

        // Uses the same two candidates, in the same order, as closestDrawable.
        int closestDrawableColor = ChameleonStyleGraph.INSTANCE.findClosestParent(styleId,
            R.style.Button_Secondary,
            R.style.Button_Primary);

        if ( closestDrawableColor == R.style.Button_Secondary ) {
            setDrawableColor(theme.get(BUTTON_SECONDARY_TEXT));
        } else if ( closestDrawableColor == R.style.Button_Primary ) {
            setDrawableColor(theme.get(BUTTON_PRIMARY_TEXT));
        }

        int closestBorderColor = ChameleonStyleGraph.INSTANCE.findClosestParent(styleId,
            R.style.Button_Primary,
            R.style.Button_Danger,
            R.style.Button_Secondary,
            R.style.Button_Cover,
            R.style.Button_Flat,
            R.style.Button_Flat_Banner,
            R.style.Button_Outline,
            R.style.Button_Flat_Small_Icon_Dark,
            R.style.Button_Flat_Small_Icon_Light,
            R.style.Button_NavBarBackground,
            R.style.Button_Flat_Small_Icon_Danger);

        if ( closestBorderColor == R.style.Button_Primary ) {
            setBorderColor(theme.get(BUTTON_PRIMARY_BORDER));
        } else if ( closestBorderColor == R.style.Button_Danger ) {
            setBorderColor(theme.get(DANGER_PRIMARY));
        } else if ( closestBorderColor == R.style.Button_Secondary ) {
            setBorderColor(theme.get(BUTTON_SECONDARY_BORDER));
        } else if ( closestBorderColor == R.style.Button_Cover ) {
            setBorderColor(processColor(theme.get(COVER_TEXT_MAIN), ALPHA, 0f));
        } else if ( closestBorderColor == R.style.Button_Flat ) {
            setBorderColor(processColor(theme.get(APP_BGD_ICON_PRIMARY), ALPHA, 0f));
        } else if ( closestBorderColor == R.style.Button_Flat_Banner ) {
            setBorderColor(processColor(theme.get(HIGHLIGHT_BANNER_BGD), ALPHA, 0f));
        } else if ( closestBorderColor == R.style.Button_Outline ) {
            setBorderColor(theme.get(BUTTON_PRIMARY_TEXT));
        } else if ( closestBorderColor == R.style.Button_Flat_Small_Icon_Dark ) {
            setBorderColor(theme.get(ROW_ICON_PRIMARY));
        } else if ( closestBorderColor == R.style.Button_Flat_Small_Icon_Light ) {
            setBorderColor(theme.get(ROW_ICON_PRIMARY));
        } else if ( closestBorderColor == R.style.Button_NavBarBackground ) {
            setBorderColor(theme.get(NAVBAR_ICON_PRIMARY));
        } else if ( closestBorderColor == R.style.Button_Flat_Small_Icon_Danger ) {
            // This is the only border branch for Small_Icon_Danger; it gives the style
            // DANGER_PRIMARY, the same as Button_Danger.
            setBorderColor(theme.get(DANGER_PRIMARY));
        }

        // Only the three small-icon styles are tinted. ColorStateList.valueOf wraps one color for
        // all states, so the icon tint does not change when the button is pressed or selected.
        int closestTint = ChameleonStyleGraph.INSTANCE.findClosestParent(styleId,
            R.style.Button_Flat_Small_Icon_Dark,
            R.style.Button_Flat_Small_Icon_Light,
            R.style.Button_Flat_Small_Icon_Danger);

        // Each tint matches that style's text color: ROW_BGD for Dark and Danger, ROW_ICON_PRIMARY
        // for Light.
        if ( closestTint == R.style.Button_Flat_Small_Icon_Dark ) {
            setCompoundDrawableTintList(ColorStateList.valueOf(theme.get(ROW_BGD)));
        } else if ( closestTint == R.style.Button_Flat_Small_Icon_Light ) {
            setCompoundDrawableTintList(ColorStateList.valueOf(theme.get(ROW_ICON_PRIMARY)));
        } else if ( closestTint == R.style.Button_Flat_Small_Icon_Danger ) {
            setCompoundDrawableTintList(ColorStateList.valueOf(theme.get(ROW_BGD)));
        }

        int closestSelected = ChameleonStyleGraph.INSTANCE.findClosestParent(styleId,
            R.style.Button_Secondary,
            R.style.Button_Primary,
            R.style.Button_Danger,
            R.style.Button_Cover,
            R.style.Button_Flat,
            R.style.Button_Flat_Banner,
            R.style.Button_Outline,
            R.style.Button_Flat_Small_Icon_Dark,
            R.style.Button_Flat_Small_Icon_Light,
            R.style.Button_NavBarBackground,
            R.style.Button_Flat_Small_Icon_Danger);

        // Differs from the background block for Secondary (plain BUTTON_PRIMARY_BGD instead of the
        // 0.01f ALPHA-processed one) and for Outline (BUTTON_PRIMARY_BGD instead of processed
        // BUTTON_PRIMARY_TEXT). It also differs for the Dark and Light small icons, whose two
        // colors swap. The other handled styles keep the same color in both states.
        if ( closestSelected == R.style.Button_Secondary ) {
            setColorSelected(theme.get(BUTTON_PRIMARY_BGD));
        } else if ( closestSelected == R.style.Button_Primary ) {
            setColorSelected(theme.get(BUTTON_PRIMARY_BGD));
        } else if ( closestSelected == R.style.Button_Danger ) {
            setColorSelected(theme.get(DANGER_PRIMARY));
        } else if ( closestSelected == R.style.Button_Cover ) {
            setColorSelected(processColor(theme.get(COVER_TEXT_MAIN), ALPHA, 0f));
        } else if ( closestSelected == R.style.Button_Flat ) {
            setColorSelected(processColor(theme.get(APP_BGD_ICON_PRIMARY), ALPHA, 0f));
        } else if ( closestSelected == R.style.Button_Flat_Banner ) {
            setColorSelected(processColor(theme.get(HIGHLIGHT_BANNER_BGD), ALPHA, 0f));
        } else if ( closestSelected == R.style.Button_Outline ) {
            setColorSelected(theme.get(BUTTON_PRIMARY_BGD));
        } else if ( closestSelected == R.style.Button_Flat_Small_Icon_Dark ) {
            setColorSelected(theme.get(ROW_BGD));
        } else if ( closestSelected == R.style.Button_Flat_Small_Icon_Light ) {
            setColorSelected(theme.get(ROW_ICON_PRIMARY));
        } else if ( closestSelected == R.style.Button_NavBarBackground ) {
            setColorSelected(theme.get(NAVBAR_BGD));
        } else if ( closestSelected == R.style.Button_Flat_Small_Icon_Danger ) {
            setColorSelected(theme.get(DANGER_PRIMARY));
        }

        // No branch here handles Button_Danger, so a Danger result leaves the text color
        // unchanged. Button_Flat_Dialog appears only in this lookup and the ripple-color one.
        int closestText = ChameleonStyleGraph.INSTANCE.findClosestParent(styleId,
            R.style.Button_Primary,
            R.style.Button_Cover,
            R.style.Button_Secondary,
            R.style.Button_Flat,
            R.style.Button_Flat_Banner,
            R.style.Button_Outline,
            R.style.Button_Flat_Dialog,
            R.style.Button_Flat_Small_Icon_Dark,
            R.style.Button_Flat_Small_Icon_Light,
            R.style.Button_NavBarBackground,
            R.style.Button_Flat_Small_Icon_Danger);

        // Example: a style that resolves to Button_Outline in every lookup ends with background
        // processColor(BUTTON_PRIMARY_TEXT, ALPHA, 0f) and border BUTTON_PRIMARY_TEXT in both
        // states. Its selected background is BUTTON_PRIMARY_BGD, its ripples are
        // processColor(BUTTON_PRIMARY_TEXT, ALPHA, 0.1f), and its text is BUTTON_PRIMARY_TEXT both
        // plain and selected.
        if ( closestText == R.style.Button_Primary ) {
            setTextColor(theme.get(BUTTON_PRIMARY_TEXT));
        } else if ( closestText == R.style.Button_Cover ) {
            setTextColor(theme.get(COVER_TEXT_MAIN));
        } else if ( closestText == R.style.Button_Secondary ) {
            setTextColor(theme.get(BUTTON_SECONDARY_TEXT));
        } else if ( closestText == R.style.Button_Flat ) {
            setTextColor(theme.get(APP_BGD_ICON_PRIMARY));
        } else if ( closestText == R.style.Button_Flat_Banner ) {
            setTextColor(theme.get(HIGHLIGHT_BANNER_ICON_PRIMARY));
        } else if ( closestText == R.style.Button_Outline ) {
            setTextColor(theme.get(BUTTON_PRIMARY_TEXT));
        } else if ( closestText == R.style.Button_Flat_Dialog) {
            setTextColor(theme.get(LAYER_ICON_PRIMARY));
        } else if ( closestText == R.style.Button_Flat_Small_Icon_Dark ) {
            setTextColor(theme.get(ROW_BGD));
        } else if ( closestText == R.style.Button_Flat_Small_Icon_Light ) {
            setTextColor(theme.get(ROW_ICON_PRIMARY));
        } else if ( closestText == R.style.Button_NavBarBackground ) {
            setTextColor(theme.get(NAVBAR_ICON_PRIMARY));
        } else if ( closestText == R.style.Button_Flat_Small_Icon_Danger ) {
            setTextColor(theme.get(ROW_BGD));
        }

        int closestTextSelected = ChameleonStyleGraph.INSTANCE.findClosestParent(styleId,
            R.style.Button_Primary,
            R.style.Button_Danger,
            R.style.Button_Cover,
            R.style.Button_Secondary,
            R.style.Button_Flat,
            R.style.Button_Flat_Banner,
            R.style.Button_Outline,
            R.style.Button_Flat_Small_Icon_Dark,
            R.style.Button_Flat_Small_Icon_Light,
            R.style.Button_NavBarBackground,
            R.style.Button_Flat_Small_Icon_Danger);

        // Primary and Secondary swap BUTTON_PRIMARY_TEXT and BUTTON_SECONDARY_TEXT relative to
        // setTextColor, and Danger gets BUTTON_PRIMARY_TEXT. Each of the other handled styles
        // keeps its unselected text color.
        if ( closestTextSelected == R.style.Button_Primary ) {
            setTextColorSelected(theme.get(BUTTON_SECONDARY_TEXT));
        } else if ( closestTextSelected == R.style.Button_Danger ) {
            setTextColorSelected(theme.get(BUTTON_PRIMARY_TEXT));
        } else if ( closestTextSelected == R.style.Button_Cover ) {
            setTextColorSelected(theme.get(COVER_TEXT_MAIN));
        } else if ( closestTextSelected == R.style.Button_Secondary ) {
            setTextColorSelected(theme.get(BUTTON_PRIMARY_TEXT));
        } else if ( closestTextSelected == R.style.Button_Flat ) {
            setTextColorSelected(theme.get(APP_BGD_ICON_PRIMARY));
        } else if ( closestTextSelected == R.style.Button_Flat_Banner ) {
            setTextColorSelected(theme.get(HIGHLIGHT_BANNER_ICON_PRIMARY));
        } else if ( closestTextSelected == R.style.Button_Outline ) {
            setTextColorSelected(theme.get(BUTTON_PRIMARY_TEXT));
        } else if ( closestTextSelected == R.style.Button_Flat_Small_Icon_Dark ) {
            setTextColorSelected(theme.get(ROW_BGD));
        } else if ( closestTextSelected == R.style.Button_Flat_Small_Icon_Light ) {
            setTextColorSelected(theme.get(ROW_ICON_PRIMARY));
        } else if ( closestTextSelected == R.style.Button_NavBarBackground ) {
            setTextColorSelected(theme.get(NAVBAR_ICON_PRIMARY));
        }else if ( closestTextSelected == R.style.Button_Flat_Small_Icon_Danger ) {
            setTextColorSelected(theme.get(ROW_BGD));
        }

        // Has the same branches and values as the closestRipple block plus a Button_Flat_Dialog
        // branch, so the unselected and selected ripples match for each style that block handles.
        int closestRippleColor = ChameleonStyleGraph.INSTANCE.findClosestParent(styleId,
            R.style.Button_Secondary,
            R.style.Button_Primary,
            R.style.Button_Cover,
            R.style.Button_Danger,
            R.style.Button_Flat,
            R.style.Button_Flat_Banner,
            R.style.Button_Outline,
            R.style.Button_Flat_Dialog,
            R.style.Button_Flat_Small_Icon_Dark,
            R.style.Button_Flat_Small_Icon_Light,
            R.style.Button_NavBarBackground,
            R.style.Button_Flat_Small_Icon_Danger);

        // Secondary, as with setRippleColorSelected above, takes Primary's processed tint of the
        // primary background color.
        if ( closestRippleColor == R.style.Button_Secondary || closestRippleColor == R.style.Button_Primary ) {
            setRippleColor(processColor(theme.get(BUTTON_PRIMARY_BGD), AUTO, 0.1f));
        } else if ( closestRippleColor == R.style.Button_Cover ) {
            setRippleColor(processColor(theme.get(COVER_TEXT_MAIN), AUTO, 0.1f));
        } else if ( closestRippleColor == R.style.Button_Danger ) {
            setRippleColor(processColor(theme.get(DANGER_PRIMARY), AUTO, 0.1f));
        } else if ( closestRippleColor == R.style.Button_Flat ) {
            setRippleColor(processColor(theme.get(APP_BGD_ICON_PRIMARY), ALPHA, 0.5f));
        } else if ( closestRippleColor == R.style.Button_Flat_Banner ) {
            setRippleColor(processColor(theme.get(HIGHLIGHT_BGD), AUTO, 0.1f));
        } else if ( closestRippleColor == R.style.Button_Outline ) {
            setRippleColor(processColor(theme.get(BUTTON_PRIMARY_TEXT), ALPHA, 0.1f));
        } else if ( closestRippleColor == R.style.Button_Flat_Dialog) {
            // Flat_Dialog's ripple is built from the same LAYER_ICON_PRIMARY as its text,
            // processed with ALPHA and 0.5f as Flat's is.
            setRippleColor(processColor(theme.get(LAYER_ICON_PRIMARY), ALPHA, 0.5f));
        } else if ( closestRippleColor == R.style.Button_Flat_Small_Icon_Dark ) {
            setRippleColor(processColor(theme.get(ROW_BGD), AUTO, 0.1f));
        } else if ( closestRippleColor == R.style.Button_Flat_Small_Icon_Light ) {
            setRippleColor(processColor(theme.get(ROW_ICON_PRIMARY), AUTO, 0.1f));
        } else if ( closestRippleColor == R.style.Button_NavBarBackground ) {
            setRippleColor(processColor(theme.get(NAVBAR_ICON_PRIMARY), AUTO, 0.1f));
        } else if ( closestRippleColor == R.style.Button_Flat_Small_Icon_Danger ) {
            setRippleColor(theme.get(ROW_BGD));
        }
    }

}
