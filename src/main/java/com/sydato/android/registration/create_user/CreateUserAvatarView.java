/*
 * Shows a user avatar image next to a round change-avatar button. Its colours start as resource
 * defaults loaded in init, and applyTheme can overwrite them. The button's background and icon
 * tint are built once, in onFinishInflate, from the colour fields as they stand then. A theme
 * applied after inflation therefore changes only the fields, not the button already on screen. In
 * layout edit mode the children are never looked up, so getAvatar returns null.
 */
package com.sydato.android.registration.create_user;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.util.StateSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.models.ThemeColor;
import com.sydato.ui.component.ShapeDrawableWithBorder;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.chameleon.core.ColorUtil;

public class CreateUserAvatarView extends FrameLayout
        implements AppThemeThemeable {

    private ImageView avatar;
    private ImageView changeAvatar;

    /**
     * Colour ints read by makeButtonBackground and onFinishInflate. They are filled from resources
     * by init and may be replaced by applyTheme.
     */
    @ColorInt private int buttonPrimaryText;
    @ColorInt private int buttonPrimaryBgd;
    @ColorInt private int buttonPrimaryBgdPressed;
    @ColorInt private int rowBgd;
    @ColorInt private int rowBgdPressed;

    public CreateUserAvatarView(Context context) {
        super(context);
        init();
    }

    public CreateUserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CreateUserAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Gives every field a resource colour, so the button has colours even when no theme is ever
     * applied. Each constructor calls it right after super.
     */
    private void init() {
        buttonPrimaryText = ContextCompat.getColor(getContext(), R.color.button_primary_text);

        buttonPrimaryBgd = ContextCompat.getColor(getContext(), R.color.button_primary_bgd);
        buttonPrimaryBgdPressed = ContextCompat.getColor(getContext(), R.color.button_primary_bgd_pressed);

        rowBgd = ContextCompat.getColor(getContext(), R.color.row_bgd);
        rowBgdPressed = ContextCompat.getColor(getContext(), R.color.row_bgd_pressed);
    }

    /**
     * Builds an oval fill in the primary button colour with a ring in the row colour, for both
     * normal and pressed states. The ring is 2dp, so on a screen with density 3 the stroke is
     * (int)(2*3) = 6 px.
     */
    private Drawable makeButtonBackground() {
        ShapeDrawableWithBorder normalState = new ShapeDrawableWithBorder(new OvalShape());
        normalState.setStrokeWidth((int) (2 * getResources().getDisplayMetrics().density));
        normalState.setStrokeColor(rowBgd);
        normalState.getPaint().setColor(buttonPrimaryBgd);

        ShapeDrawableWithBorder pressedState = new ShapeDrawableWithBorder(new OvalShape());
        pressedState.setStrokeWidth((int) (2 * getResources().getDisplayMetrics().density));
        pressedState.setStrokeColor(rowBgdPressed);
        pressedState.getPaint().setColor(buttonPrimaryBgdPressed);

        StateListDrawable drawable = new StateListDrawable();
        // The pressed entry must be added first, because StateListDrawable uses the first entry
        // that matches. Added after the wildcard, it would never show.
        drawable.addState(new int[] {android.R.attr.state_pressed}, pressedState);
        drawable.addState(StateSet.WILD_CARD, normalState);
        return drawable;
    }

    @Override
    public void applyTheme(AppTheme theme) {
        this.buttonPrimaryText = theme.get(ThemeColor.BUTTON_PRIMARY_TEXT);

        this.rowBgd = theme.get(ThemeColor.ROW_BGD);
        this.rowBgdPressed = theme.get(ThemeColor.ROW_BGD_PRESSED);

        this.buttonPrimaryBgd = theme.get(ThemeColor.BUTTON_PRIMARY_BGD);
        // The pressed fill is not read from the theme. ColorUtil derives it from the theme's
        // primary button background with an amount of 0.08.
        this.buttonPrimaryBgdPressed = ColorUtil.lightenOrDarkenColorByAmount(buttonPrimaryBgd, .08f, true);
    }

    public ImageView getAvatar() {
        return avatar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout editor preview skips lookups, so avatar and changeAvatar stay null there.
        if (isInEditMode()) return;

        avatar = (ImageView)findViewById(R.id.createUserAvatar);
        changeAvatar = (ImageView)findViewById(R.id.createUserChangeAvatar);
        // Uses the colour fields' current values; a later applyTheme call does not rebuild this
        // background or tint.
        changeAvatar.setBackground(makeButtonBackground());
        changeAvatar.setColorFilter(buttonPrimaryText);
    }
}
