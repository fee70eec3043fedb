/*
 * A frame layout that inflates an avatar image and a round "change avatar" button. It paints that
 * button's background and icon tint from five cached color fields. Every constructor inflates the
 * binding into this view and then calls init, which fills those fields from color resources.
 * onFinishInflate builds the first background from the fields. applyTheme later overwrites them
 * from an AppTheme and builds the background and tint again. Click handling for the button is
 * handed to the owner through setChangeAvatarClickListener.
 */
package com.sydato.android.feature.user.profile.edit_settings.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.util.StateSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.NonNull
import androidx.core.content.ContextCompat
import com.sydato.android.R
import com.sydato.android.databinding.ViewEditSettingsAvatarBinding
import com.sydato.models.ThemeColor
import com.sydato.ui.component.ShapeDrawableWithBorder
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.chameleon.core.ColorUtil

class EditSettingsAvatarView : FrameLayout, AppThemeThemeable {
    private val binding: ViewEditSettingsAvatarBinding
    /**
     * Public so the owning screen can load the avatar image straight into it.
     */
    val avatarView: ImageView
    /**
     * The row colors are used for the button's border ring, and the primary-button colors fill it,
     * each with a pressed variant.
     */
    private var rowBgdPressed: Int = 0
    private var rowBgd: Int = 0
    private var buttonPrimaryBgd: Int = 0
    private var buttonPrimaryBgdPressed: Int = 0

    @ColorInt private var buttonPrimaryText: Int = 0

    /**
     * Every constructor force-unwraps context, so a null context throws here. Inflation happens
     * before init so that binding and avatarView are set when construction finishes.
     */
    constructor(context: Context?) : super(context!!) {
        binding = ViewEditSettingsAvatarBinding.inflate(LayoutInflater.from(this.context), this)
        avatarView = binding.editSettingsAvatar

        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        binding = ViewEditSettingsAvatarBinding.inflate(LayoutInflater.from(this.context), this)
        avatarView = binding.editSettingsAvatar

        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr) {
        binding = ViewEditSettingsAvatarBinding.inflate(LayoutInflater.from(this.context), this)
        avatarView = binding.editSettingsAvatar

        init()
    }

    /**
     * Resource defaults only. They stay in effect until applyTheme replaces them.
     */
    private fun init() {
        buttonPrimaryText = ContextCompat.getColor(context, R.color.button_primary_text)
        buttonPrimaryBgd = ContextCompat.getColor(context, R.color.button_primary_bgd)
        buttonPrimaryBgdPressed = ContextCompat.getColor(context, R.color.button_primary_bgd_pressed)
        rowBgd = ContextCompat.getColor(context, R.color.row_bgd)
        rowBgdPressed = ContextCompat.getColor(context, R.color.row_bgd_pressed)
    }

    private fun makeButtonBackground(): Drawable {
        val normalBackgroundShape = ShapeDrawableWithBorder(OvalShape())
        // The border is 2dp turned into whole pixels, truncated. At density 2.0 that gives 4 px,
        // and at density 1.5 it gives 3 px.
        normalBackgroundShape.setStrokeWidth((2 * resources.displayMetrics.density).toInt())
        normalBackgroundShape.setStrokeColor(rowBgd)
        normalBackgroundShape.paint.color = buttonPrimaryBgd

        val pressedBackgroundShape = ShapeDrawableWithBorder(OvalShape())
        pressedBackgroundShape.setStrokeWidth((2 * resources.displayMetrics.density).toInt())
        pressedBackgroundShape.setStrokeColor(rowBgdPressed)
        pressedBackgroundShape.paint.color = buttonPrimaryBgdPressed

        val background = StateListDrawable()
        // The pressed state must be added before WILD_CARD. StateListDrawable picks the first
        // state that matches, and a wildcard placed first would hide the pressed look.
        background.addState(intArrayOf(android.R.attr.state_pressed), pressedBackgroundShape)
        background.addState(StateSet.WILD_CARD, normalBackgroundShape)
        return background
    }

    override fun applyTheme(@NonNull theme: AppTheme) {
        buttonPrimaryText = theme[ThemeColor.BUTTON_PRIMARY_TEXT]
        rowBgd = theme[ThemeColor.ROW_BGD]
        rowBgdPressed = theme[ThemeColor.ROW_BGD_PRESSED]

        buttonPrimaryBgd = theme[ThemeColor.BUTTON_PRIMARY_BGD]
        // The pressed fill is not read from the theme. It is the primary background shifted by
        // 0.08.
        buttonPrimaryBgdPressed = ColorUtil.lightenOrDarkenColorByAmount(buttonPrimaryBgd, .08f, true)

        // The background is rebuilt because drawables that were already made keep the colors they
        // were built with.
        binding.editSettingsChangeAvatar.background = makeButtonBackground()
        binding.editSettingsChangeAvatar.setColorFilter(buttonPrimaryText)
    }

    /**
     * Colors are applied here, and again whenever a theme is applied after inflation, which
     * rebuilds the button's background and tint.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout editor preview skips the themed drawables.
        if (isInEditMode) return

        binding.editSettingsChangeAvatar.background = makeButtonBackground()
        binding.editSettingsChangeAvatar.setColorFilter(buttonPrimaryText)
    }

    fun setChangeAvatarClickListener(onClick: () -> Unit) {
        // Each call replaces the previous listener. The clicked view is not passed on to onClick.
        binding.editSettingsChangeAvatar.setOnClickListener { onClick() }
    }
}
