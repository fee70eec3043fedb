/*
 * Button that draws its own per-state background and text colors. The constructor reads colors,
 * border, ripple and radius from XML into protected fields. refresh then builds the background as
 * a StateListDrawable of rounded shapes, with a ripple layer when SdkUtil.isLollipop is true,
 * tints compound drawables and sets a text ColorStateList. Each setter changes a field and
 * rebuilds only the affected part; setSelected rebuilds everything. hideContent and showContent
 * swap the text color to transparent and back, and originalTextColor keeps the color to restore.
 * onLayout resets the corner radius to half the height.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.graphics.drawable.DrawableCompat;

import com.sydato.ui.R;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.ui.util.SdkUtil;
import com.sydato.ui.util.ShapeBuilder;

/**
 * Custom button designed for apps with themes that need more granular control on a button's state
 */
public class ComponentButton extends AppCompatButton {

    /**
     * Fill of the default state, and also of the pressed state when SdkUtil.isLollipop is true.
     */
    protected int backgroundColor;
    /**
     * Fill of the selected and pressed-plus-selected states.
     */
    protected int colorSelected;
    protected int textColor;
    /**
     * -1 marks "not given"; refreshDrawableColor leaves compound drawables untouched when both
     * drawable colors are -1.
     */
    protected int drawableColor;
    protected int textColorSelected;
    protected int borderColor;
    protected int borderColorSelected;
    protected int rippleColor;
    protected int rippleColorSelected;
    protected int drawableColorSelected;
    /**
     * In pixels; hasOutline is true exactly when this is above 0.
     */
    protected int borderWidth;
    /**
     * Overwritten on each layout with half the view height; e.g. a 48 px tall button gets a radius
     * of 24, which gives fully rounded ends.
     */
    protected float cornerRadius;
    protected float alpha;
    protected boolean hasOutline;
    /**
     * When true, refreshBackground returns at once, leaving the android:background drawable in
     * place.
     */
    protected boolean hasBackgroundDrawable;
    // The text color of this button based on backgroundColor
    // If a custom textColor is set, this is set to that value
    private int originalTextColor;
    // Set by hideContent and cleared by showContent
    private boolean contentHidden;

    public ComponentButton(Context context) {
        this(context, null);
    }

    public ComponentButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComponentButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Custom color attributes
        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.ComponentButton, defStyle, 0);

        // Background attribute
        TypedArray c = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.background });

        try {
            // A white button color, set or defaulted, marks the background as a drawable; the android:background
            // check below overwrites that flag.
            backgroundColor = a.getColor(R.styleable.ComponentButton_button_color, Color.WHITE);
            colorSelected = a.getColor(R.styleable.ComponentButton_button_color_selected,
                    Color.WHITE);

            if (backgroundColor == Color.WHITE) {
                hasBackgroundDrawable = true;
            }

            // With infer_text_color, all four text and drawable colors take one value: black when
            // ColorUtil.isBright says the background is bright, white otherwise.
            if (a.getBoolean(R.styleable.ComponentButton_infer_text_color, false)) {
                int textColor = getResources().getColor(android.R.color.white);
                if (ColorUtil.isBright(backgroundColor)) {
                    textColor = getResources().getColor(android.R.color.black);
                }
                this.textColor = textColor;
                this.textColorSelected = textColor;
                this.drawableColor = textColor;
                this.drawableColorSelected = textColor;
            } else {
                this.textColor = a.getColor(R.styleable.ComponentButton_button_text_color, Color.WHITE);
                this.textColorSelected = a.getColor(R.styleable.ComponentButton_button_text_color_selected, Color.WHITE);
                ColorStateList stateList = getTextColors();
                // White is the "not given" default here, so the text colors fall back to the
                // view's existing text color list, and the selected color to that list's
                // pressed-state color.
                if (this.textColor == Color.WHITE) {
                    this.textColor = stateList.getDefaultColor();
                }

                if (this.textColorSelected == Color.WHITE) {
                    this.textColorSelected = stateList.getColorForState(new int[] { android.R.attr.state_pressed }, stateList.getDefaultColor());
                }

                // -1 is the unset marker checked by refreshDrawableColor.
                this.drawableColor = a.getColor(R.styleable.ComponentButton_button_drawable_color, -1);
                this.drawableColorSelected = a.getColor(R.styleable.ComponentButton_button_drawable_color_selected, -1);
            }

            borderColor = a.getColor(R.styleable.ComponentButton_button_border_color, Color.WHITE);
            borderColorSelected = a.getColor(R.styleable
                    .ComponentButton_button_border_color_selected, Color.WHITE);

            rippleColor = a.getColor(R.styleable.ComponentButton_button_ripple_color, Color.WHITE);
            rippleColorSelected = a.getColor(R.styleable.ComponentButton_button_ripple_color_selected, Color.WHITE);

            borderWidth = a.getDimensionPixelSize(R.styleable.ComponentButton_button_border_width, 0);

            cornerRadius =
                    a.getDimensionPixelSize(R.styleable.ComponentButton_button_corner_radius, 0);

            alpha = a.getFloat(R.styleable.ComponentButton_button_alpha, getAlpha());

            hasOutline = borderWidth > 0;
            // Index 0 of c is android:background, the only attribute requested; a resource id
            // above -1 means one was given.
            hasBackgroundDrawable = c.getResourceId(0, -1) > -1;
        } finally {
            a.recycle();
            c.recycle();
        }

        // Captured only after every branch above has settled textColor, so showContent restores
        // the resolved color.
        originalTextColor = textColor;

        int[] attributes = new int[] { android.R.attr.gravity };
        // The gravity attribute defaults to center.
        TypedArray b = context.obtainStyledAttributes(attrs, attributes);
        setGravity(b.getInt(0, Gravity.CENTER));
        b.recycle();

        // Set from the text present at construction time; later text changes do not update it.
        setContentDescription(getText());

        // Runs last, after every field has been read, since each refresh step uses them.
        refresh();
    }

    private boolean backgroundIsColorDrawable() {
        return getBackground() instanceof ColorDrawable;
    }
    /**
     * Returns the color of a plain ColorDrawable background and white for any other background
     * type.
     */
    @ColorInt
    private int getSuperBackgroundColor() {
        if (backgroundIsColorDrawable()) {
            return ((ColorDrawable) getBackground()).getColor();
        } else {
            // Default to white
            return Color.WHITE;
        }
    }

    /**
     * Writes the field directly instead of calling setTextColor, so originalTextColor keeps the
     * visible color. refreshDrawableColor then returns early while contentHidden is set, so the
     * transparent tint applied here stays.
     */
    public void hideContent() {
        textColor = getResources().getColor(R.color.transparent);
        contentHidden = true;
        tintDrawable(textColor);
        refresh();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilds the background with the new radius on every layout pass, since setCornerRadius
        // calls refreshBackground.
        setCornerRadius(getHeight() / 2);

        invalidate();
    }

    public void refresh() {
        refreshBackground();
        refreshDrawableColor();
        refreshTextColor();
    }

    /**
     * Builds new drawables on each call from the current fields.
     */
    public void refreshBackground() {
        if (hasBackgroundDrawable) {
            return;
        }

        // A white ShapeDrawable serves as a ripple mask
        ShapeDrawable rippleMask = new ShapeDrawable(ShapeBuilder.roundRect()
                .radius(cornerRadius).build());
        rippleMask.getPaint().setColor(Color.WHITE);

        // A StateListDrawable is used to activate / deactivate different drawables based on the state
        // of the button
        StateListDrawable stateDrawable = new StateListDrawable();

        ShapeDrawableWithBorder pressedDrawable = new ShapeDrawableWithBorder(ShapeBuilder.roundRect()
                .radius(cornerRadius).build());
        pressedDrawable.setStrokeColor(borderColorSelected);
        pressedDrawable.setStrokeWidth(borderWidth);

        if (SdkUtil.isLollipop()) {
            // With ripple content, set the background color to be same as backgroundColor
            pressedDrawable.getPaint().setColor(backgroundColor);
        } else {
            // All other versions set the drawable's background color to the ripple Color
            // If the selected color matches the selected border color, use the ripple color for the border
            pressedDrawable.getPaint().setColor(rippleColor);
            // Only on the non-ripple path: when the selected fill matches the selected border, the
            // pressed border takes the ripple color as well.
            if (colorSelected == borderColorSelected) {
                pressedDrawable.setStrokeColor(rippleColor);
            }
        }

        // Selected drawable has an opaque colored background to indicate it has been selected
        ShapeDrawable selectedDrawable;

        // Default drawable uses the normal background color
        ShapeDrawable defaultDrawable;

        if (hasOutline) {
            ShapeDrawableWithBorder selectedDrawableWithBorder =
                    new ShapeDrawableWithBorder(ShapeBuilder.roundRect().radius(cornerRadius).build());
            selectedDrawable = selectedDrawableWithBorder;
            selectedDrawableWithBorder.setStrokeColor(borderColorSelected);
            selectedDrawableWithBorder.setStrokeWidth(borderWidth);

            ShapeDrawableWithBorder defaultDrawableWithBorder =
                    new ShapeDrawableWithBorder(ShapeBuilder.roundRect().radius(cornerRadius).build());
            defaultDrawable = defaultDrawableWithBorder;
            defaultDrawableWithBorder.setStrokeColor(borderColor);
            defaultDrawableWithBorder.setStrokeWidth(borderWidth);
        } else {
            selectedDrawable = new ShapeDrawable(ShapeBuilder.roundRect().radius(cornerRadius).build());
            defaultDrawable = new ShapeDrawable(ShapeBuilder.roundRect().radius(cornerRadius).build());
        }

        selectedDrawable.getPaint().setColor(colorSelected);
        defaultDrawable.getPaint().setColor(backgroundColor);

        // Add the drawables to the StateListDrawable
        stateDrawable.addState(PRESSED_SELECTED_STATE_SET, selectedDrawable);
        stateDrawable.addState(SELECTED_STATE_SET, selectedDrawable);
        stateDrawable.addState(PRESSED_STATE_SET, pressedDrawable);
        stateDrawable.addState(EMPTY_STATE_SET, defaultDrawable);

        if (SdkUtil.isLollipop()){
            // For Lollipop versions, add a ripple content with states, and a ShapeDrawable
            // mask (white)

            int[][] rippleStates = new int[][] {PRESSED_SELECTED_STATE_SET, SELECTED_STATE_SET,
                    PRESSED_STATE_SET, EMPTY_STATE_SET};
            // Parallel to rippleStates: both selected states ripple with rippleColorSelected, the
            // others with rippleColor.
            int[] rippleColorsList = new int[] {rippleColorSelected, rippleColorSelected, rippleColor, rippleColor};
            ColorStateList rippleColorStates = new ColorStateList(rippleStates, rippleColorsList);

            RippleDrawable rippleDrawable = new RippleDrawable(rippleColorStates, null, rippleMask);

            // The state fills are drawn underneath and the ripple on top; the white mask keeps the
            // ripple within the same rounded shape.
            setBackground(new LayerDrawable(new Drawable[] {stateDrawable, rippleDrawable}));
        } else {
            setBackground(stateDrawable);
        }
    }

    public void refreshDrawableColor() {
       // Returns early when content is hidden or neither drawable color was set, leaving compound
       // drawables as they are.
       if (contentHidden || getCompoundDrawables().length < 4
               || (drawableColor == -1 && drawableColorSelected == -1)) {
           return;
       }

        // getCompoundDrawables returns left, top, right and bottom; each is tinted with the
        // selected or normal drawable color according to isSelected.
        setCompoundDrawablesWithIntrinsicBounds(
                DrawableUtil.tint(getCompoundDrawables()[0],
                        isSelected() ? drawableColorSelected : drawableColor),
                DrawableUtil.tint(getCompoundDrawables()[1],
                        isSelected() ? drawableColorSelected : drawableColor),
                DrawableUtil.tint(getCompoundDrawables()[2],
                        isSelected() ? drawableColorSelected : drawableColor),
                DrawableUtil.tint(getCompoundDrawables()[3],
                        isSelected() ? drawableColorSelected : drawableColor));
    }

    public void refreshTextColor() {
        int[][] states = new int[][] {
                SELECTED_STATE_SET,
                PRESSED_STATE_SET,
                EMPTY_STATE_SET,
        };

        // While content is hidden, the selected state also uses textColor (transparent), so
        // selected text stays hidden too.
        int[] colors = new int[] {
                contentHidden ? textColor : textColorSelected,
                textColor,
                textColor,
        };

        setTextColor(new ColorStateList(states, colors));
    }

    public void setBorderColor(int color) {
        borderColor = color;

        invalidate();
        refreshBackground();
    }

    public void setBorderColorSelected(int color) {
        borderColorSelected = color;
        refreshBackground();
    }

    /**
     * Only updates the fields; the new width and outline take effect at the next
     * refreshBackground, for example from onLayout.
     */
    public void setBorderWidth(int width) {
        borderWidth = width;
        hasOutline = width > 0;
        invalidate();
    }

    public void setButtonAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setColor(int color) {
        backgroundColor = color;
        refreshBackground();
    }

    public void setColorSelected(int color) {
        colorSelected = color;
        refreshBackground();
    }

    /**
     * Sets the selected and normal variants to the same values, so the button looks the same
     * whether or not it is selected.
     */
    public void setColors(int backgroundColor, int borderColor, int textColor) {
        this.textColor = textColor;
        this.textColorSelected = textColor;
        refreshTextColor();

        setColor(backgroundColor);
        setColorSelected(backgroundColor);

        setBorderColor(borderColor);
        setBorderColorSelected(borderColor);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        refreshBackground();
    }

    /**
     * Takes effect at the next refreshDrawableColor, for example through refresh, setSelected or
     * showContent.
     */
    public void setDrawableColor(int color) {
        drawableColor = color;
    }

    public void setDrawableColorSelected(int color) {
        drawableColorSelected = color;
    }

    public void setRippleColor(int color) {
        rippleColor = color;
        refreshBackground();
    }

    public void setRippleColorSelected(int color) {
        rippleColorSelected = color;
        refreshBackground();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        refresh();
    }

    @Override
    public void setTextColor(int color) {
        // Transparent is excluded from originalTextColor, so setting it cannot overwrite the color
        // that showContent restores.
        textColor = color;
        if (color != getResources().getColor(R.color.transparent)) {
            originalTextColor = textColor;
        }
        refreshTextColor();
    }

    public void setTextColorSelected(int textColorSelected) {
        this.textColorSelected = textColorSelected;
        refreshTextColor();
    }

    public void showContent() {
        textColor = originalTextColor;
        contentHidden = false;
        // The following refresh re-tints compound drawables with drawableColor again when either
        // drawable color is set.
        tintDrawable(textColor);
        refresh();
    }

    protected void tintDrawable(@ColorInt int color) {
        // Empty compound drawable slots are null and are skipped.
        for (Drawable drawable : getCompoundDrawables()) {
            if (drawable != null) {
                Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(wrappedDrawable, color);
            }
        }
    }
}
