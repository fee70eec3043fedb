/*
 * Gives a search EditText its own background, built as a LayerDrawable. The bottom layer is a
 * rounded translucent fill whose shade depends on whether a reference colour is bright. The top
 * layer is an underline strip whose colour follows focus. Colours come from the AppTheme, picked
 * by which of two style parents is closest to the view's chameleon style. The drawable is rebuilt
 * whenever the theme, the size or any of the three colour setters changes, and setBackground keeps
 * the padding the same across each replacement.
 */
package com.sydato.ui.component

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.StateSet
import androidx.annotation.ColorInt
import com.sydato.chameleon.ChameleonStyleGraph
import com.sydato.chameleon.core.StyleUtil
import com.sydato.models.ThemeColor
import com.sydato.ui.R
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.ThemeManager
import com.sydato.ui.themeable.ChameleonGBCompatEditText
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil
import com.sydato.ui.util.ShapeBuilder
import com.sydato.ui.util.StateListDrawableUtil
import com.sydato.util.CursorUtil

/**
 * A material styled EditText customized for the search view throughout the app according to
 * the Active Theme.
 *
 * StyleGraph parents:
 * - GuidebookWidget.TextFieldBoxSearch
 * - GuidebookWidget.TextFieldBoxSearch.Navbar
 */
open class TextFieldBoxEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ChameleonGBCompatEditText(context, attrs, defStyleAttr) {

    /**
     * Both values are in pixels: at density 3 the underline is 6px high and the corners have a
     * 12px radius.
     */
    private val underlineHeight = resources.displayMetrics.density * 2;
    private val cornerRadius = resources.displayMetrics.density * 4;

    @ColorInt
    private var backgroundReferenceColor: Int = Color.BLACK
    @ColorInt
    private var underlineColorNormal = Color.BLACK
    @ColorInt
    private var underlineColorActivated = Color.BLACK

    /**
     * savePadding still checks this for null.
     */
    private var paddingRect: Rect? = Rect(0, 0, 0, 0)

    /**
     * Colours must be set before createDrawable reads them. Height is 0 at this point, so the
     * underline inset is only right once onSizeChanged rebuilds the drawable.
     */
    init {
        var theme = ThemeManager.THEME;
        setThemeColors(theme)
        background = createDrawable()
    }

    /**
     * Combines a fill and a focus-driven underline into one LayerDrawable sized from the current
     * height and colour fields. A dark reference colour gets a faint white fill (alpha 25), and a
     * bright one gets a faint black fill (alpha 15).
     */
    private fun createDrawable(): LayerDrawable {

        // shape for the background
        val backgroundShape = ShapeBuilder
            .roundRect()
            .radius(cornerRadius)
            .build()

        // shape for the underline
        val underlineShape = ShapeBuilder
            .roundRect()
            .radius(0f, 0f, cornerRadius, cornerRadius)
            .build()

        // calculate the appropriate background color
        val backgroundColor = if (isDark()) Color.argb(25, 255, 255, 255) else Color.argb(15, 0, 0, 0)

        // create a state list drawable for the underline
        val underline = StateListDrawableUtil.fromStates(
            arrayOf(
                intArrayOf(-android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_focused),
                intArrayOf(android.R.attr.state_pressed)
            ),
            intArrayOf(
                underlineColorNormal,
                underlineColorActivated,
                underlineColorActivated
            ),
            underlineShape
        )

        // The single wildcard state makes the fill apply in every view state.
        val background = StateListDrawableUtil.fromStates(
            arrayOf(
                StateSet.WILD_CARD
            ),
            intArrayOf(
                backgroundColor
            ),
            backgroundShape
        )

        // create a layered drawable including the background and underline states
        val drawable = LayerDrawable(arrayOf(background, underline))

        // inset the underline to the calculated height
        drawable.setLayerInset(1, 0, (height.toFloat() - underlineHeight).toInt(), 0, 0)

        // The top inset is the height minus underlineHeight, so only a bottom strip of the
        // underline layer shows. For example, height 150px at density 3 gives an inset of 144 and
        // a 6px strip.
        return drawable
    }

    private fun isDark(): Boolean {
        return !ColorUtil.isBright(backgroundReferenceColor);
    }

    /**
     * View.setBackground applies the new drawable's padding, so the padding saved beforehand is
     * put back here.
     */
    private fun restorePadding() {
        setPadding(
            paddingRect!!.left,
            paddingRect!!.top,
            paddingRect!!.right,
            paddingRect!!.bottom
        )
    }

    private fun savePadding() {
        // If the superclass constructor calls setBackground, it does so before this class's
        // initializers run, while paddingRect is still null.
        if (paddingRect == null) {
            paddingRect = Rect()
        }
        paddingRect!!.set(
            paddingLeft,
            paddingTop,
            paddingRight,
            paddingBottom
        )
    }

    /**
     * Apply default color based on view's theme association
     * @param theme AppTheme to apply from
     */
    private fun setThemeColors(theme: AppTheme) {
        // -1 means the view has no chameleon style. The colours then keep their black defaults,
        // and the cursor colour is not set.
        val chameleonStyle = StyleUtil.getChameleonStyle(this);

        if (chameleonStyle == -1) {
            // chameleon not yet enabled
            return;
        }

        val parents = intArrayOf(
            R.style.GuidebookWidget_TextFieldBoxSearch,
            R.style.GuidebookWidget_TextFieldBoxSearch_Navbar
        )

        // The Navbar palette is used only when Navbar is the closest parent. Any other result uses
        // the app background palette.
        when (ChameleonStyleGraph.findClosestParent(chameleonStyle, *parents)) {
            R.style.GuidebookWidget_TextFieldBoxSearch_Navbar -> {
                backgroundReferenceColor = theme[ThemeColor.NAVBAR_BGD];
                underlineColorNormal = theme[ThemeColor.NAVBAR_ICON_SUB];
                underlineColorActivated = theme[ThemeColor.NAVBAR_ICON_PRIMARY];
                setTextColor(theme[ThemeColor.NAVBAR_TEXT_MAIN]);
                setHintTextColor(theme[ThemeColor.NAVBAR_TEXT_SUB]);
            }
            else -> {
                backgroundReferenceColor = theme[ThemeColor.APP_BGD];
                underlineColorNormal = theme[ThemeColor.APP_BGD_ICON_SECONDARY];
                underlineColorActivated = theme[ThemeColor.APP_BGD_ICON_PRIMARY];
                setTextColor(theme[ThemeColor.APP_BGD_TEXT_MAIN]);
                setHintTextColor(theme[ThemeColor.APP_BGD_TEXT_SUB]);
            }
        }

        // The cursor colour comes from a fixed resource, not from the theme argument.
        CursorUtil.setCursorColor(this, AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary));
    }

    /**
     * Reapplying a theme overwrites colours given through the three setters below, unless the view
     * has no chameleon style.
     */
    override fun applyTheme(theme: AppTheme) {
        super.applyTheme(theme)
        setThemeColors(theme)
        background = createDrawable()
    }

    /**
     * Rebuilds the drawable so the underline inset matches the new height.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        background = createDrawable()
    }

    /**
     * Wrapping the super call keeps the view's padding unchanged whatever padding the new drawable
     * carries.
     */
    override fun setBackground(background: Drawable?) {
        savePadding()
        super.setBackground(background)
        restorePadding()
    }

    fun setBackgroundReferenceColor(@ColorInt backgroundReferenceColor: Int) {
        this.backgroundReferenceColor = backgroundReferenceColor
        background = createDrawable()
    }

    fun setUnderlineColorActivated(@ColorInt underlineColorActivated: Int) {
        this.underlineColorActivated = underlineColorActivated
        background = createDrawable()
    }

    fun setUnderlineColorNormal(@ColorInt underlineColorNormal: Int) {
        this.underlineColorNormal = underlineColorNormal
        background = createDrawable()
    }
}
